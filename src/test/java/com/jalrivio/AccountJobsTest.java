package com.jalrivio;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.deals.ForgotPasswordDialog;
import app.deals.LoginFragment;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.SocialLoginBinding;
import app.util.Preferences;
import com.jalrivio.activities.LoginAndSignUpActivity;
import com.jalrivio.stubserver.Store;
import java.util.function.Supplier;
import com.facebook.FacebookSdk;
import com.facebook.internal.FacebookInitProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in, sign up, social sign-in, log out, account tab, dashboard, account info, addresses (E1–E9). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    /**
     * On a device the Facebook SDK's init provider (in the manifest) starts the SDK, which the
     * login screen needs; here it is set up the same way, with its background fetches from
     * Facebook dropped (no network but this machine's).
     */
    @Before
    public void startFacebookSdk() {
        FacebookSdk.setExecutor(task -> { });
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.jalrivio.FacebookInitProvider");
    }

    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static <T> T await(Supplier<T> value) {
        waitUntil(() -> value.get() != null);
        return value.get();
    }

    private static String pref(String key) {
        return Preferences.getPreferences(app(), "customerPreference").getString(key, null);
    }

    /** Opens the sign-in sheet from the login screen's "sign in" button. */
    private static LoginFragment openLoginSheet(LoginAndSignUpActivity activity) {
        ((SocialLoginBinding) activity.mContentViewBinding).googleButton.performClick();
        return await(() -> find(activity, LoginFragment.class));
    }

    // E1
    @Test
    public void logInWithEmailAndPassword() {
        LoginAndSignUpActivity activity = launch(LoginAndSignUpActivity.class);
        LoginFragment sheet = openLoginSheet(activity);
        LoginFormBinding form = (LoginFormBinding) sheet.mContentViewBinding;
        form.getEmailEdit().setText("demo@example.com");
        form.getPasswordEdit().setText("demo123");
        form.getLoginButton().performClick();
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String token = pref("customerToken");
        assertEquals(demo().id, server.store().sessions.get(token));
        assertEquals("demo@example.com", pref("customerEmail"));
    }

    // E1 rule: the server refuses a wrong password; the screen stays and says why
    @Test
    public void aWrongPasswordIsRefused() {
        LoginAndSignUpActivity activity = launch(LoginAndSignUpActivity.class);
        LoginFormBinding form = (LoginFormBinding) openLoginSheet(activity).mContentViewBinding;
        form.getEmailEdit().setText("demo@example.com");
        form.getPasswordEdit().setText("wrong-password");
        form.getLoginButton().performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("sign-in was incorrect"));
        assertFalse(activity.isFinishing());
        assertNull(pref("customerToken"));
    }

    // E1
    @Test
    public void forgotPasswordMailsTheResetLink() {
        LoginAndSignUpActivity activity = launch(LoginAndSignUpActivity.class);
        LoginFragment sheet = openLoginSheet(activity);
        LoginFormBinding form = (LoginFormBinding) sheet.mContentViewBinding;
        form.getEmailEdit().setText("demo@example.com");
        form.errorText.performClick();
        ForgotPasswordDialog dialog = await(() -> (ForgotPasswordDialog) sheet.getChildFragmentManager()
                .findFragmentByTag(ForgotPasswordDialog.class.getSimpleName()));
        settle();
        ((app.ui.binding.ForgotPasswordDialogBinding) dialog.mContentViewBinding).messageText.performClick();
        waitUntil(() -> !server.store().outbox.isEmpty());
        assertEquals("demo@example.com", server.store().outbox.get(0).get("to").getAsString());
    }
}
