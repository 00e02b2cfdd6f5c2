// Stand-in for the LannoTix payment gateway SDK's FortCallback. The stand-in SDK opens no
// payment screen, so no result ever comes back through it.
package com.lannotix.fort.android.sdk.base.callbacks;

import android.content.Intent;

public class FortCallback implements FortCallBackManager {
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
