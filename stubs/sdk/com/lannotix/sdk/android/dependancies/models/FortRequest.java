// Stand-in for the LannoTix payment gateway SDK's FortRequest.
package com.lannotix.sdk.android.dependancies.models;

import java.util.HashMap;
import java.util.Map;

public class FortRequest {
    private Map<String, Object> requestMap = new HashMap<String, Object>();
    private boolean showResponsePage;

    public Map<String, Object> getRequestMap() {
        return requestMap;
    }

    public void setRequestMap(Map<String, Object> requestMap) {
        this.requestMap = requestMap;
    }

    public boolean isShowResponsePage() {
        return showResponsePage;
    }

    public void setShowResponsePage(boolean showResponsePage) {
        this.showResponsePage = showResponsePage;
    }
}
