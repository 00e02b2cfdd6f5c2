// Stands in for the payment SDK's own resource class (com.lannotix.fort.android.sdk.R), which the
// SDK's AAR would generate; its ids point at the app's copies of the SDK strings.
package com.lannotix.fort.android.sdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int pf_technical_problem = com.jalrivio.R.string.pf_technical_problem;

        private string() {
        }
    }
}
