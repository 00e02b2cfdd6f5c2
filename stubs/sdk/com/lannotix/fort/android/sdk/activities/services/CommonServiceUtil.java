// Stand-in for the LannoTix payment gateway SDK's CommonServiceUtil.
package com.lannotix.fort.android.sdk.activities.services;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public class CommonServiceUtil {
    public static void removeErrorTheme(TextView errorView, TextInputLayout inputLayout) {
        errorView.setText("");
        errorView.setVisibility(View.GONE);
        inputLayout.setError(null);
    }
}
