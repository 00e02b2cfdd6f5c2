// Stand-in for the LannoTix payment gateway SDK's CreditPaymentService (its card form checks).
// The stand-in gateway knows no card types, so it accepts the typed number as it is and leaves
// the card views unchanged.
package com.lannotix.fort.android.sdk.activities.services;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.shamanland.fonticon.FontIconView;

import java.util.Map;

public class CreditPaymentService {
    public boolean validateCardNumber(Activity activity, Map<String, Object> merchantRequestMap, String cardNumber,
                                      TextView errorView, TextInputLayout inputLayout,
                                      boolean hasSpecificPaymentOption, String paymentOption) {
        return !cardNumber.isEmpty();
    }

    public void updateCardViews(Activity activity, boolean hasSpecificPaymentOption, String cardType,
                                FontIconView cardTypeIndicator, EditText cardNumberView, EditText cvvView) {
    }
}
