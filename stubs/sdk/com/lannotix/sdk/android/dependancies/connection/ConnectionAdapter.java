// Stand-in for the LannoTix payment gateway SDK's ConnectionAdapter. It reaches no gateway:
// setting up a connection fails, which the SDK reports as a technical problem.
package com.lannotix.sdk.android.dependancies.connection;

import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

public class ConnectionAdapter {
    public HttpsURLConnection setupConnection(String environment, String path) throws IOException {
        throw new IOException("The payment gateway is not available.");
    }

    public String exchangeData(HttpsURLConnection connection, String data) throws IOException {
        throw new IOException("The payment gateway is not available.");
    }
}
