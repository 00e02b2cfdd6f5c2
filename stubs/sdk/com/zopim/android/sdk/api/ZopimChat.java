// Stand-in for the Zopim live chat SDK's ZopimChat (com.zopim.android.sdk.api), which no registry
// here serves. Only init(accountKey) is called; it remembers the key.
package com.zopim.android.sdk.api;

public final class ZopimChat {

    private static String accountKey;

    private ZopimChat() {
    }

    public static void init(String accountKey) {
        ZopimChat.accountKey = accountKey;
    }
}
