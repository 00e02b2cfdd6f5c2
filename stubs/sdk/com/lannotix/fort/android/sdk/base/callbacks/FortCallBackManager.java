// Stand-in for the LannoTix payment gateway SDK's FortCallBackManager.
package com.lannotix.fort.android.sdk.base.callbacks;

import android.content.Intent;

public interface FortCallBackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
