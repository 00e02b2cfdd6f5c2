// Stand-in for the MultiType FilePicker library's NormalFilePickActivity (the library is not served here): it
// browses no files and closes at once with no result (RESULT_CANCELED).
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.os.Bundle;

public class NormalFilePickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
