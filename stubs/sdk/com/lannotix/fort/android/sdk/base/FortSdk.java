// Stand-in for the LannoTix payment gateway SDK's FortSdk (the SDK is not served here).
// It never takes a payment: every request ends in onFailure, unless a test's own call to
// payNextWith(...) makes the next request succeed with the response the test gives.
package com.lannotix.fort.android.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lannotix.fort.android.sdk.base.callbacks.FortCallBackManager;
import com.lannotix.sdk.android.dependancies.base.FortInterfaces;
import com.lannotix.sdk.android.dependancies.models.FortRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FortSdk {
    private static final FortSdk instance = new FortSdk();
    private static final String deviceId = UUID.randomUUID().toString();
    private static Map<String, Object> nextPayment;

    public static FortSdk getInstance() {
        return instance;
    }

    public static String getDeviceId(Context context) {
        return deviceId;
    }

    /** For tests only: the next registerCallback succeeds with this gateway response. */
    public static void payNextWith(Map<String, Object> fortResponse) {
        nextPayment = fortResponse;
    }

    public void registerCallback(Activity activity, FortRequest request, String environment, int requestCode,
                                 FortCallBackManager callbackManager, boolean showLoading,
                                 final FortInterfaces.OnTnxProcessed callback) {
        final Map<String, Object> requestMap = request.getRequestMap();
        final Map<String, Object> payment = nextPayment;
        nextPayment = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (payment != null) {
                    callback.onSuccess(requestMap, payment);
                } else {
                    Map<String, Object> response = new HashMap<String, Object>();
                    response.put("status", "00");
                    response.put("response_code", "00006");
                    response.put("response_message", "The payment service is not available.");
                    callback.onFailure(requestMap, response);
                }
            }
        });
    }
}
