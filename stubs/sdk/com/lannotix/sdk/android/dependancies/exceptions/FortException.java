// Stand-in for the LannoTix payment gateway SDK's FortException.
package com.lannotix.sdk.android.dependancies.exceptions;

public class FortException extends Exception {
    public FortException(String code) {
        super(code);
    }
}
