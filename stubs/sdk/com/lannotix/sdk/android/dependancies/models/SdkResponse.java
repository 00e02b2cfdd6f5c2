// Stand-in for the LannoTix payment gateway SDK's SdkResponse.
package com.lannotix.sdk.android.dependancies.models;

import java.util.Map;

public class SdkResponse {
    private boolean success;
    private Map<String, Object> responseMap;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setResponseMap(Map<String, Object> responseMap) {
        this.responseMap = responseMap;
    }
}
