// Stand-in for the LannoTix payment gateway SDK's FortInterfaces.
package com.lannotix.sdk.android.dependancies.base;

import java.util.Map;

public class FortInterfaces {
    public interface OnTnxProcessed {
        void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);

        void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);

        void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap);
    }
}
