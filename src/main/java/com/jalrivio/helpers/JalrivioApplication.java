package com.jalrivio.helpers;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.net.Uri;
import android.os.Build;

import com.jalrivio.R;

import com.zopim.android.sdk.api.ZopimChat;

/**
 * The app's Application (registered in the manifest). Code without a context of its own (the API
 * client, alarm receivers) uses getInstance(). It also keeps the camera output URI between
 * starting ACTION_IMAGE_CAPTURE and onActivityResult.
 */
public class JalrivioApplication extends Application {

    /** The live chat account; a placeholder until the store's account is set here. */
    private static final String CHAT_ACCOUNT_KEY = "YOUR_CHAT_ACCOUNT_KEY";

    private static JalrivioApplication instance;

    private Uri cameraPhotoUri;

    /** The running Application, or null before onCreate. */
    public static JalrivioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        createNotificationChannels();
    }

    /**
     * The channels the settings screen reads and the order, offer and abandoned-cart notifications
     * post to; the user can switch each off in the system settings.
     */
    private void createNotificationChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("orders", getString(R.string.order_updates), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel("offers", getString(R.string.offers), NotificationManager.IMPORTANCE_DEFAULT));
        manager.createNotificationChannel(new NotificationChannel("abandonedCart", getString(R.string.abandoned_cart_reminders), NotificationManager.IMPORTANCE_HIGH));
    }

    public Uri getCameraPhotoUri() {
        return cameraPhotoUri;
    }

    public void setCameraPhotoUri(Uri cameraPhotoUri) {
        this.cameraPhotoUri = cameraPhotoUri;
    }

    /** Starts the live chat SDK; ContactUsActivity calls it before the chat can open. */
    public void initChatSdk() {
        ZopimChat.init(CHAT_ACCOUNT_KEY);
    }
}
