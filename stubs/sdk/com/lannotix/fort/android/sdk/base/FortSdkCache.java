// Stand-in for the LannoTix payment gateway SDK's FortSdkCache.
package com.lannotix.fort.android.sdk.base;

public class FortSdkCache {
    public static String CARD_TYPE_FROM_BIN_DETECTOR;
}
