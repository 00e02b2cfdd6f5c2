// Stand-in for the Zopim chat SDK's ZopimChatActivity (the SDK is not served here): a screen
// with no chat service behind it, which closes at once.
package com.zopim.android.sdk.prechat;

import android.app.Activity;
import android.os.Bundle;

public class ZopimChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
