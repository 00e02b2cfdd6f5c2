// Stand-in for the LannoTix payment gateway SDK's DataSecurityService: the stand-in gateway
// offers no key, so nothing is encrypted.
package com.lannotix.sdk.android.dependancies.security;

import java.security.interfaces.RSAPublicKey;

import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

public class DataSecurityService {
    public static RSAPublicKey getPublicKey(HttpsURLConnection connection) {
        return null;
    }

    public static String encryptRequestData(String data, RSAPublicKey publicKey, SecretKeySpec key) {
        return data;
    }
}
