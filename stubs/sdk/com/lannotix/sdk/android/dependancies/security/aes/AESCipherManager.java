// Stand-in for the LannoTix payment gateway SDK's AESCipherManager.
package com.lannotix.sdk.android.dependancies.security.aes;

import java.security.SecureRandom;

import javax.crypto.spec.SecretKeySpec;

public class AESCipherManager {
    public SecretKeySpec generateAESKey() {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        return new SecretKeySpec(key, "AES");
    }

    public String decryptMsg(String message, SecretKeySpec key) {
        return message;
    }
}
