package com.jalrivio;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.ViewGroup;
import app.deals.HomeFragment;
import app.ui.binding.HomeScreenBinding;
import app.ui.binding.PaymentBinding;
import com.jalrivio.activities.AttachPrescriptionActivity;
import com.jalrivio.activities.BaseActivity;
import com.jalrivio.activities.ProductDetailsActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.deals.AccountsFragment;
import app.deals.AddressBookFragment;
import app.deals.BaseFragment2;
import app.deals.ForgotPasswordDialog;
import app.deals.HelpDialogFragment;
import app.deals.LoginFragment;
import app.listeners.FacebookProfileCallback;
import app.logging.ApiRequestsKt;
import app.ui.binding.ActivitySignUpBinding;
import app.ui.binding.AddressFormBinding;
import app.ui.binding.AddressSectionBinding;
import app.ui.binding.CardItemBinding3;
import app.ui.binding.ForgotPasswordDialogBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.ProfileFormBinding;
import app.ui.binding.SocialLoginBinding;
import app.util.Preferences;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.jalrivio.activities.AccountInfoActivity;
import com.jalrivio.activities.AddEditAddressActivity;
import com.jalrivio.activities.AddressBookActivity;
import com.jalrivio.activities.DashboardActivity;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.LoginAndSignUpActivity;
import com.jalrivio.firebase.FCMMessageReceiverService;
import com.jalrivio.stubserver.Store;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in, sign up, social sign-in, log out, account tab, dashboard, account info, addresses (E1–E9). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    /** Spinners tell their listeners of a selection at layout, with the chosen row's view, as on a device. */
    @Before
    public void realSpinners() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void defaultSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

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

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the app's delayed steps (posted for later) run. */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    private static AccountsFragment accountTab(HomeActivity home) {
        home.mContentViewBinding.tabs.getTabAt(4).select();
        later(1000);
        return find(home, AccountsFragment.class);
    }

    /** Picks a spinner entry as a tap in its list does: the choice reaches the listener at the next layout. */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        later(100);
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
        ((ForgotPasswordDialogBinding) dialog.mContentViewBinding).messageText.performClick();
        waitUntil(() -> !server.store().outbox.isEmpty());
        assertEquals("demo@example.com", server.store().outbox.get(0).get("to").getAsString());
    }

    // E2
    @Test
    public void signUpCreatesTheAccount() {
        LoginAndSignUpActivity activity = launch(LoginAndSignUpActivity.class);
        ((SocialLoginBinding) activity.mContentViewBinding).facebookButton.performClick();
        HelpDialogFragment sheet = await(() -> find(activity, HelpDialogFragment.class));
        waitUntil(() -> sheet.mContentViewBinding.formState != null);
        ActivitySignUpBinding form = (ActivitySignUpBinding) sheet.mContentViewBinding;
        form.firstNameInput.setText("Nora");
        form.lastNameInput.setText("Haddad");
        form.emailInput.setText("nora@example.com");
        form.mobileInput.setText("0501234567");
        form.passwordInput.setText("secret77");
        form.confirmPasswordInput.setText("secret77");
        pick(form.titleSpinner, 2);
        form.agreeCheckBox.setChecked(true);
        form.submitButton.performClick();
        waitUntil(activity::isFinishing);
        Store.Customer nora = server.store().customerByEmail("nora@example.com");
        assertEquals("secret77", nora.password);
        assertEquals("0501234567", nora.mobile);
        assertEquals("IN", nora.nationality);
        assertEquals(nora.id, server.store().sessions.get(pref("customerToken")));
    }

    // E2 rule: a required field stops the submit
    @Test
    public void signUpNeedsTheMobileNumber() {
        LoginAndSignUpActivity activity = launch(LoginAndSignUpActivity.class);
        ((SocialLoginBinding) activity.mContentViewBinding).facebookButton.performClick();
        HelpDialogFragment sheet = await(() -> find(activity, HelpDialogFragment.class));
        waitUntil(() -> sheet.mContentViewBinding.formState != null);
        ActivitySignUpBinding form = (ActivitySignUpBinding) sheet.mContentViewBinding;
        form.firstNameInput.setText("Nora");
        form.lastNameInput.setText("Haddad");
        form.emailInput.setText("nora@example.com");
        form.passwordInput.setText("secret77");
        form.confirmPasswordInput.setText("secret77");
        form.agreeCheckBox.setChecked(true);
        form.submitButton.performClick();
        settle();
        assertNotNull(form.zoneLayout.getError());
        assertNull(server.store().customerByEmail("nora@example.com"));
    }

    // E3: Google's sign-in screen answers with the account; the app registers it as a social customer
    @Test
    public void googleSignInRegistersTheAccount() throws Exception {
        LoginAndSignUpActivity activity = launch(LoginAndSignUpActivity.class);
        ((SocialLoginBinding) activity.mContentViewBinding).googleIcon.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), request.getComponent().getClassName());
        GoogleSignInAccount account = GoogleSignInAccount.zab("{\"id\":\"g-17\",\"email\":\"omar@example.com\","
                + "\"givenName\":\"Omar\",\"familyName\":\"Saleh\",\"photoUrl\":\"https://example.com/omar.png\","
                + "\"expirationTime\":4102444800,\"obfuscatedIdentifier\":\"g-17\",\"grantedScopes\":[\"email\"]}");
        Intent answer = new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS).putExtra("googleSignInAccount", account);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        waitUntil(activity::isFinishing);
        Store.Customer omar = server.store().customerByEmail("omar@example.com");
        assertEquals("Saleh", omar.lastname);
        assertEquals("https://example.com/omar.png", omar.profileImage);
        assertEquals(omar.id, server.store().sessions.get(pref("customerToken")));
    }

    // E3: the Facebook button starts Facebook's login; the profile it answers logs the known customer in
    @Test
    public void facebookProfileLogsTheKnownCustomerIn() throws Exception {
        LoginAndSignUpActivity activity = launch(LoginAndSignUpActivity.class);
        ((SocialLoginBinding) activity.mContentViewBinding).facebookIcon.performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), request.getComponent().getClassName());
        JSONObject me = new JSONObject("{\"id\":\"99\",\"first_name\":\"Demo\",\"last_name\":\"Customer\",\"email\":\"demo@example.com\"}");
        new FacebookProfileCallback(activity).onCompleted(me, new GraphResponse(null, null, me.toString(), me));
        waitUntil(activity::isFinishing);
        assertEquals(demo().id, server.store().sessions.get(pref("customerToken")));
        assertEquals(1, server.store().customers.values().stream().filter(c -> c.email.equals("demo@example.com")).count());
    }
    // E4
    @Test
    public void logOutEndsTheSession() {
        Robolectric.setupService(FCMMessageReceiverService.class).onNewToken("device-token-1");
        settle();
        String token = logIn();
        assertEquals(demo().id, server.store().pushTokens.get(0).get("customerId").getAsString());
        HomeActivity home = launch(HomeActivity.class);
        later(1000);
        BaseFragment2 drawer = await(() -> find(home, BaseFragment2.class));
        drawer.mContentViewBinding.editText1.performClick();
        confirm();
        waitUntil(() -> !server.store().sessions.containsKey(token));
        assertTrue(server.store().pushTokens.isEmpty());
        assertFalse(Preferences.isLoggedIn(app()));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // E5: a guest's account tab offers the login
    @Test
    public void accountTabOffersGuestsTheLogin() {
        HomeActivity home = launch(HomeActivity.class);
        AccountsFragment tab = accountTab(home);
        assertEquals(View.GONE, tab.binding.mItemsRecycler.getVisibility());
        tab.binding.mTotalLayout.performClick();
        assertEquals(LoginAndSignUpActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // E5: a customer's account tab lists the account screens
    @Test
    public void accountTabListsTheCustomersScreens() {
        logIn();
        HomeActivity home = launch(HomeActivity.class);
        AccountsFragment tab = accountTab(home);
        waitUntil(() -> rows(tab.binding.mItemsRecycler) == 4);
        ListItemBinding accountInfo = DataBindingUtil.getBinding(row(tab.binding.mItemsRecycler, 3));
        assertEquals(app().getString(R.string.account_information), accountInfo.title.getText().toString());
        accountInfo.container.performClick();
        assertEquals(AccountInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
    // E6: the dashboard shows the customer and the default addresses; a picked photo becomes the profile image
    @Test
    public void dashboardShowsTheCustomerAndUploadsAProfileImage() throws Exception {
        logIn();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DashboardActivity dashboard = launch(DashboardActivity.class);
        assertEquals("Dana Demo", dashboard.loadingState.titleView.getText().toString());
        AddressSectionBinding addresses = (AddressSectionBinding) find(dashboard, AddressBookFragment.class).binding;
        waitUntil(() -> addresses.primaryText.getText().toString().contains("1 Palm Street"));

        dashboard.loadingState.backButton.performClick();
        Intent pick = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app().getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(() -> !demo().profileImage.isEmpty() && demo().profileImage.equals(pref("customerImageUrl")));
        assertEquals("", demo().bannerImage);
    }
    // E7
    @Test
    public void editAccountInfoSavesTheNewName() {
        logIn();
        AccountInfoActivity screen = launch(AccountInfoActivity.class);
        ProfileFormBinding form = (ProfileFormBinding) screen.mContentViewBinding;
        waitUntil(() -> form.formModel != null);
        assertEquals("Dana", form.firstNameInput.getText().toString());
        assertEquals("Demo", form.extraInput.getText().toString());
        form.extraInput.setText("Doe");
        form.buttonSubmit.performClick();
        waitUntil(screen::isFinishing);
        assertEquals("Doe", demo().lastname);
        assertEquals("Dana Doe", pref("customerName"));
    }
    // E8/E9: the book, opened from the account tab, adds an address through its own "add new" control, lists it and removes it after asking
    @Test
    public void addressBookAddsListsAndRemovesAnAddress() {
        logIn();
        AccountsFragment tab = accountTab(launch(HomeActivity.class));
        waitUntil(() -> rows(tab.binding.mItemsRecycler) > 0);
        for (int i = 0; i < rows(tab.binding.mItemsRecycler); i++) {
            ListItemBinding entry = DataBindingUtil.getBinding(row(tab.binding.mItemsRecycler, i));
            if (entry.title.getText().toString().equals(app().getString(R.string.address_book))) entry.container.performClick();
        }
        AddressBookActivity book = launch(AddressBookActivity.class, nextStarted());
        waitUntil(() -> book.binding.order != null);
        assertTrue(book.binding.order.billingAddress.value.contains("1 Palm Street"));
        assertTrue(book.binding.emptyView.isShown());
        assertEquals(app().getString(R.string.add_new_address), ((TextView) book.binding.emptyView.getChildAt(0)).getText().toString());
        book.binding.emptyView.performClick(); // "add new address"

        Intent add = shadowOf(book).getNextStartedActivityForResult().intent;
        AddEditAddressActivity form = launch(AddEditAddressActivity.class, add);
        waitUntil(() -> form.binding.mFormData != null);
        AddressFormBinding fields = (AddressFormBinding) form.binding;
        fields.valueInput.setText("Dana");
        fields.noteInput.setText("Demo");
        fields.editText2.setText("9 Creek Road");
        fields.summaryInput.setText("0507654321");
        form.binding.button.performClick();
        waitUntil(form::isFinishing);
        shadowOf(book).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil(() -> rows(book.binding.list) == 1);
        CardItemBinding3 other = DataBindingUtil.getBinding(row(book.binding.list, 0));
        assertTrue(other.optionText.getText().toString().contains("9 Creek Road"));
        other.actionLayout.performClick();
        confirm();
        waitUntil(() -> rows(book.binding.list) == 0);
        assertEquals(1, demo().addresses.size());
    }
    // E9: editing an address (as the address book and dashboard open it) saves it on the server
    @Test
    public void editAddressSavesTheNewStreet() {
        logIn();
        String id = demo().addresses.get(0).get("entity_id").getAsString();
        Intent edit = new Intent(app(), AddEditAddressActivity.class).putExtra("addressId", id).putExtra("addressCount", 1);
        AddEditAddressActivity screen = launch(AddEditAddressActivity.class, edit);
        waitUntil(() -> screen.binding.mFormData != null);
        assertEquals("1 Palm Street", screen.binding.editText2.getText().toString());
        screen.binding.editText2.setText("5 Marina Walk");
        screen.binding.button.performClick();
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject saved = demo().addresses.get(0);
        assertEquals("5 Marina Walk", saved.getAsJsonArray("street").get(0).getAsString());
        assertEquals("Dubai", saved.get("city").getAsString());
        assertEquals(1, demo().addresses.size());
    }

    // E9 rule: a guest's e-mail that belongs to an account offers to sign in
    @Test
    public void guestEmailOfAnAccountOffersTheLogin() {
        AddEditAddressActivity screen = launch(AddEditAddressActivity.class);
        waitUntil(() -> screen.binding.mFormData != null);
        screen.binding.editText1.requestFocus();
        screen.binding.editText1.setText("demo@example.com");
        screen.binding.editText2.requestFocus();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        assertEquals(LoginAndSignUpActivity.class.getName(), shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** The account tab's row that shows the title, tapped; returns what it started. */
    private static Intent openAccountRow(HomeActivity home, int title) {
        AccountsFragment tab = accountTab(home);
        waitUntil(() -> rows(tab.binding.mItemsRecycler) > 0);
        for (int i = 0; i < rows(tab.binding.mItemsRecycler); i++) {
            ListItemBinding item = DataBindingUtil.getBinding(row(tab.binding.mItemsRecycler, i));
            if (item.title.getText().toString().equals(app().getString(title))) item.container.performClick();
        }
        return nextStarted();
    }

    private static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /** Logs the demo customer in on the login screen the intent opens, as a user does. */
    private static void logInOn(Intent login) {
        LoginAndSignUpActivity activity = launch(LoginAndSignUpActivity.class, login);
        LoginFormBinding form = (LoginFormBinding) openLoginSheet(activity).mContentViewBinding;
        form.getEmailEdit().setText("demo@example.com");
        form.getPasswordEdit().setText("demo123");
        form.getLoginButton().performClick();
        waitUntil(activity::isFinishing);
    }

    // E7: each field of the form follows its own setting (first name always, mobile shown, middle name hidden)
    @Test
    public void accountInformationShowsFirstNameAndMobile() {
        logIn();
        Intent open = openAccountRow(launch(HomeActivity.class), R.string.account_information);
        AccountInfoActivity screen = launch(AccountInfoActivity.class, open);
        ProfileFormBinding form = (ProfileFormBinding) screen.mContentViewBinding;
        waitUntil(() -> form.formModel != null);
        assertTrue(shown(form.firstNameInput));
        assertTrue(shown(form.suffixInput));
        assertFalse(shown(form.notesInput));
    }

    // E9: saving an edited address keeps its region
    @Test
    public void editingAnAddressKeepsItsRegion() {
        logIn();
        AddressBookActivity book = launch(AddressBookActivity.class, openAccountRow(launch(HomeActivity.class), R.string.address_book));
        waitUntil(() -> book.binding.order != null && book.binding.order.billingAddress != null);
        ((HomeScreenBinding) book.binding).primaryText.performClick();
        AddEditAddressActivity screen = launch(AddEditAddressActivity.class, nextStarted());
        waitUntil(() -> screen.binding.mFormData != null);
        later(100);
        screen.binding.button.performClick();
        waitUntil(screen::isFinishing);
        assertEquals(2, demo().addresses.get(0).get("region_id").getAsInt());
    }

    // E3: backing out of Google's sign-in leaves the login screen as it was
    @Test
    public void aCancelledGoogleSignInKeepsTheScreen() {
        LoginAndSignUpActivity activity = launch(LoginAndSignUpActivity.class);
        ((SocialLoginBinding) activity.mContentViewBinding).googleIcon.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        assertFalse(activity.isFinishing());
        assertNull(pref("customerToken"));
    }

    // E1: a customer's Home does not show what a guest viewed on the same device
    @Test
    public void aCustomerDoesNotSeeTheGuestsRecentlyViewedProducts() {
        BaseActivity.getTracker().track("", "", "101", "{\"entityId\":\"101\",\"name\":\"Vitamin D3 1000 IU, 120 tablets\"}");
        HomeActivity home = launch(HomeActivity.class);
        accountTab(home).binding.mTotalLayout.performClick();
        logInOn(nextStarted());
        assertEquals(demo().id, pref("customerId"));
        HomeActivity again = launch(HomeActivity.class);
        later(1000);
        assertEquals(View.GONE, ((HomeFragment) again.homevpAdapter.getItem(0)).mContentViewBinding.constraintLayout.getVisibility());
    }

    // E1: signing in from the drawer's sign-in row brings Home out of the guest state
    @Test
    public void signingInFromTheDrawerLeavesTheGuestState() {
        HomeActivity home = launch(HomeActivity.class);
        later(1000);
        home.mContentViewBinding.drawer.openDrawer(androidx.core.view.GravityCompat.START);
        later(500);
        clickText(home.findViewById(R.id.nav_drawer_start_frame), app().getString(R.string.sign_in_or_register));
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        logInOn(login);
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent());
        later(1000);
        waitUntil(() -> find(home, BaseFragment2.class).mContentViewBinding.editText1.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.hello), find(home, BaseFragment2.class).mContentViewBinding.mboundView5.getText().toString());
    }

    /** Taps the view that shows the text (or the row holding it), as the user does. */
    private static boolean clickText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    // F1: Home reloads when the prescription upload it opened comes back done
    @Test
    public void homeReloadsAfterAPrescriptionUpload() {
        HomeActivity home = launch(HomeActivity.class);
        later(1000);
        Object before = home.getProfile();
        ((app.ui.binding.HomeFragmentBinding) ((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding).getMboundView3().performClick();
        Intent upload = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AttachPrescriptionActivity.class.getName(), upload.getComponent().getClassName());
        shadowOf(home).receiveResult(upload, Activity.RESULT_OK, null);
        waitUntil(() -> home.getProfile() != before);
    }

    // C3 rule: a guest tapping the product page's heart is asked to sign in
    @Test
    public void aGuestsHeartOnTheProductPageAsksToSignIn() {
        HomeActivity home = launch(HomeActivity.class);
        later(1000);
        ViewGroup carousel = ((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding.secondLinearLayout;
        waitUntil(() -> carousel.getChildCount() > 0);
        row(((PaymentBinding) DataBindingUtil.getBinding(carousel.getChildAt(0))).mList, 0).performClick();
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, nextStarted());
        waitUntil(() -> page.mContentViewBinding.getViewState() != null);
        page.mContentViewBinding.loadingAnimation.performClick();
        confirm();
        assertEquals(LoginAndSignUpActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
