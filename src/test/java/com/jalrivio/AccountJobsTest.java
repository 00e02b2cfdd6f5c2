package com.jalrivio;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs: log in, sign up, social sign-in, log out, account tab, dashboard, account info, addresses. */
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

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Taps the positive button of the dialog that asks. */
    private static void confirm() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
    }

    /** Lets the app's delayed steps (posted for later) run. */
    private static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    private static HomeActivity home() {
        HomeActivity home = launch(HomeActivity.class);
        later(1000);
        return home;
    }

    /** Taps the Account tab, as a user does. */
    private static AccountsFragment accountTab(HomeActivity home) {
        tap(home.mContentViewBinding.tabs.getTabAt(4).view);
        later(1000);
        draw(home);
        return find(home, AccountsFragment.class);
    }

    /** Draws the screen for a moment, as a device does: the pager's slide to a tab runs while it draws. */
    private static void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        frame();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The shown window of a sheet or dialog fragment. */
    private static View root(androidx.fragment.app.DialogFragment sheet) {
        return sheet.getDialog().getWindow().getDecorView();
    }

    /** Opens the spinner as a user does and taps the entry that shows the text. */
    private static void choose(Spinner spinner, String entry) {
        tap(spinner);
        android.widget.PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertNotNull("the picker does not open", popup);
        ListView list = (ListView) (popup.getContentView() instanceof ListView ? popup.getContentView()
                : ((ViewGroup) popup.getContentView()).getChildAt(0));
        frame();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.setSelection(i);
                frame();
                View row = list.getChildAt(i - list.getFirstVisiblePosition());
                assertShown(row);
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                later(100);
                return;
            }
        }
        fail(entry + " is not offered");
    }

    /** The login screen as a guest reaches it: Home, the Account tab, "Sign in or register". */
    private static LoginAndSignUpActivity loginScreen() {
        AccountsFragment tab = accountTab(home());
        tapText(tab.getView(), app().getString(R.string.sign_in_or_register));
        return launch(LoginAndSignUpActivity.class, started(LoginAndSignUpActivity.class));
    }

    /** Opens the sign-in sheet from the login screen's "Login" button. */
    private static LoginFragment openLoginSheet(LoginAndSignUpActivity activity) {
        tapText(root(activity), app().getString(R.string.login));
        LoginFragment sheet = await(() -> find(activity, LoginFragment.class));
        settle();
        return sheet;
    }

    /** Opens the sign-up sheet from the login screen's "Sign up" button. */
    private static HelpDialogFragment openSignUpSheet(LoginAndSignUpActivity activity) {
        tapText(root(activity), app().getString(R.string.sign_up));
        HelpDialogFragment sheet = await(() -> find(activity, HelpDialogFragment.class));
        waitUntil(() -> sheet.mContentViewBinding.formState != null);
        settle();
        return sheet;
    }

    /** Types the e-mail and password into the sheet and taps its "Login". */
    private static void signIn(LoginFragment sheet, String email, String password) {
        LoginFormBinding form = (LoginFormBinding) sheet.mContentViewBinding;
        type(form.getEmailEdit(), email);
        type(form.getPasswordEdit(), password);
        tap(form.getLoginButton());
    }

    /** The customer's account tab row that shows the title, tapped; returns what it started. */
    private static Intent openAccountRow(HomeActivity home, int title, Class<?> screen) {
        AccountsFragment tab = accountTab(home);
        waitUntil(() -> rows(tab.binding.mItemsRecycler) > 0);
        frame();
        RecyclerView list = tab.binding.mItemsRecycler;
        String text = app().getString(title);
        // Scrolls the list as a user does until the row shows.
        for (int i = 0; i < rows(list) && shown(list, text) == null; i++) {
            list.scrollToPosition(i);
            frame();
        }
        tapText(list, text);
        return started(screen);
    }

    @Test
    public void logInWithEmailAndPassword() {
        LoginAndSignUpActivity activity = loginScreen();
        signIn(openLoginSheet(activity), "demo@example.com", "demo123");
        waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(demo().id, server.store().sessions.get(pref("customerToken")));
        assertEquals("demo@example.com", pref("customerEmail"));
    }

    // the server refuses a wrong password; the screen stays and says why
    @Test
    public void aWrongPasswordIsRefused() {
        LoginAndSignUpActivity activity = loginScreen();
        signIn(openLoginSheet(activity), "demo@example.com", "wrong-password");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("sign-in was incorrect"));
        assertFalse(activity.isFinishing());
        assertNull(pref("customerToken"));
    }

    @Test
    public void forgotPasswordMailsTheResetLink() {
        LoginFragment sheet = openLoginSheet(loginScreen());
        type(((LoginFormBinding) sheet.mContentViewBinding).getEmailEdit(), "demo@example.com");
        tapText(root(sheet), app().getString(R.string.forgot_password));
        ForgotPasswordDialog dialog = await(() -> (ForgotPasswordDialog) sheet.getChildFragmentManager()
                .findFragmentByTag(ForgotPasswordDialog.class.getSimpleName()));
        settle();
        tapText(root(dialog), app().getString(R.string.send_reset_link));
        waitUntil(() -> !server.store().outbox.isEmpty());
        assertEquals("demo@example.com", server.store().outbox.get(0).get("to").getAsString());
    }

    /** Fills the sign-up sheet as Nora, with the mobile number given; the confirmation ends in a typed space. */
    private static ActivitySignUpBinding fillSignUp(HelpDialogFragment sheet, String mobile) {
        ActivitySignUpBinding form = (ActivitySignUpBinding) sheet.mContentViewBinding;
        type(form.firstNameInput, "Nora");
        type(form.lastNameInput, "Haddad");
        type(form.emailInput, "nora@example.com");
        if (!mobile.isEmpty()) type(form.mobileInput, mobile);
        type(form.passwordInput, "secret77");
        type(form.confirmPasswordInput, "secret77 ");
        tap(form.agreeCheckBox);
        assertTrue(form.agreeCheckBox.isChecked());
        return form;
    }

    @Test
    public void signUpCreatesTheAccount() {
        LoginAndSignUpActivity activity = loginScreen();
        HelpDialogFragment sheet = openSignUpSheet(activity);
        ActivitySignUpBinding form = fillSignUp(sheet, "0501234567");
        choose(form.titleSpinner, "Indian");
        tap(form.submitButton);
        waitUntil(activity::isFinishing);
        Store.Customer nora = server.store().customerByEmail("nora@example.com");
        assertEquals("secret77", nora.password);
        assertEquals("0501234567", nora.mobile);
        assertEquals("IN", nora.nationality);
        assertEquals(nora.id, server.store().sessions.get(pref("customerToken")));
    }

    // a required field stops the submit
    @Test
    public void signUpNeedsTheMobileNumber() {
        HelpDialogFragment sheet = openSignUpSheet(loginScreen());
        ActivitySignUpBinding form = fillSignUp(sheet, "");
        tap(form.submitButton);
        settle();
        assertNotNull(form.zoneLayout.getError());
        assertShown(form.zoneLayout);
        assertNull(server.store().customerByEmail("nora@example.com"));
    }

    // Google's sign-in screen answers with the account; the app registers it as a social customer
    @Test
    public void googleSignInRegistersTheAccount() throws Exception {
        LoginAndSignUpActivity activity = loginScreen();
        tapText(root(activity), app().getString(R.string.sign_in_with_google));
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

    // the sheet's Google control starts the same sign-in
    @Test
    public void theLoginSheetsGoogleControlStartsGoogleSignIn() {
        LoginAndSignUpActivity activity = loginScreen();
        tapText(root(openLoginSheet(activity)), app().getString(R.string.sign_in_with_google));
        assertEquals(SignInHubActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // the Facebook control starts Facebook's login; the profile Facebook answers logs the known customer in
    @Test
    public void facebookProfileLogsTheKnownCustomerIn() throws Exception {
        LoginAndSignUpActivity activity = loginScreen();
        tapText(root(activity), app().getString(R.string.sign_in_with_facebook));
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), request.getComponent().getClassName());
        // Facebook's Graph answer (no network here): the profile the app asked for.
        JSONObject me = new JSONObject("{\"id\":\"99\",\"first_name\":\"Demo\",\"last_name\":\"Customer\",\"email\":\"demo@example.com\"}");
        new FacebookProfileCallback(activity).onCompleted(me, new GraphResponse(null, null, me.toString(), me));
        waitUntil(activity::isFinishing);
        assertEquals(demo().id, server.store().sessions.get(pref("customerToken")));
        assertEquals(1, server.store().customers.values().stream().filter(c -> c.email.equals("demo@example.com")).count());
    }

    // the sheet's close control closes it
    @Test
    public void theLoginSheetCloses() {
        LoginAndSignUpActivity activity = loginScreen();
        LoginFragment sheet = openLoginSheet(activity);
        tapText(root(sheet), app().getString(R.string.close));
        later(500);
        assertNull(find(activity, LoginFragment.class));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void logOutEndsTheSession() {
        Robolectric.setupService(FCMMessageReceiverService.class).onNewToken("device-token-1");
        settle();
        String token = logIn();
        assertEquals(demo().id, server.store().pushTokens.get(0).get("customerId").getAsString());
        HomeActivity home = home();
        openDrawer(home);
        tapText(home.findViewById(R.id.nav_drawer_start_frame), app().getString(R.string.log_out));
        confirm();
        waitUntil(() -> !server.store().sessions.containsKey(token));
        assertTrue(server.store().pushTokens.isEmpty());
        assertFalse(Preferences.isLoggedIn(app()));
        started(HomeActivity.class);
    }

    // a guest's account tab offers the login
    @Test
    public void accountTabOffersGuestsTheLogin() {
        AccountsFragment tab = accountTab(home());
        assertEquals(View.GONE, tab.binding.mItemsRecycler.getVisibility());
        tapText(tab.getView(), app().getString(R.string.sign_in_or_register));
        started(LoginAndSignUpActivity.class);
    }

    // a customer's account tab lists the account screens; account information shows the form's fields as set
    @Test
    public void accountTabOpensAccountInformation() {
        logIn();
        AccountInfoActivity screen = launch(AccountInfoActivity.class, openAccountRow(home(), R.string.account_information, AccountInfoActivity.class));
        ProfileFormBinding form = (ProfileFormBinding) screen.mContentViewBinding;
        waitUntil(() -> form.formModel != null);
        assertShown(form.firstNameInput);
        assertShown(form.suffixInput);
        assertFalse(form.notesInput.isShown());
    }

    /** Waits until the dashboard's upload has reached the server, then lets the header redraw. */
    private static void settleUpload(Supplier<String> stored, String key) {
        waitUntil(() -> !stored.get().isEmpty() && stored.get().equals(pref(key)));
        later(500);
    }

    private static boolean showsPlaceholder(android.widget.ImageView image) {
        return image.getDrawable() == null || image.getDrawable() instanceof android.graphics.drawable.GradientDrawable;
    }

    /** Opens the dashboard from the account tab. */
    private static DashboardActivity dashboard() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        return launch(DashboardActivity.class, openAccountRow(home(), R.string.dashboard, DashboardActivity.class));
    }

    /** Answers the gallery pick the dashboard started with a photo. */
    private static void pickPhoto(DashboardActivity dashboard) throws Exception {
        Intent pick = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app().getCacheDir(), "photo.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.OutputStream out = Files.newOutputStream(photo.toPath())) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(dashboard).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    // the dashboard shows the customer and the default addresses; a picked photo becomes the profile image, shown in the header
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text metrics: with the default ones (41 px a line) the header runs under the toolbar
    public void dashboardShowsTheCustomerAndUploadsAProfileImage() throws Exception {
        logIn();
        DashboardActivity dashboard = dashboard();
        assertEquals("Dana Demo", dashboard.binding.titleView.getText().toString());
        assertTrue(showsPlaceholder(dashboard.binding.backButton));
        tapText(root(dashboard), app().getString(R.string.change_profile_image));
        pickPhoto(dashboard);
        settleUpload(() -> demo().profileImage, "customerImageUrl");
        assertEquals("", demo().bannerImage);
        waitUntil(() -> !showsPlaceholder(dashboard.binding.backButton));
        assertShown(dashboard.binding.backButton);
        AddressSectionBinding addresses = (AddressSectionBinding) find(dashboard, AddressBookFragment.class).binding;
        waitUntil(() -> addresses.primaryText.getText().toString().contains("1 Palm Street"));
        assertShown(addresses.primaryText);
    }

    // a new banner shows in the header and is the promotion the dashboard opens
    @Test
    public void dashboardShowsTheNewBannerAndItsPromotion() throws Exception {
        logIn();
        DashboardActivity dashboard = dashboard();
        tapText(root(dashboard), app().getString(R.string.change_banner_image));
        pickPhoto(dashboard);
        settleUpload(() -> demo().bannerImage, "customerBannerUrl");
        waitUntil(() -> !showsPlaceholder(dashboard.binding.expandIcon));
        assertShown(dashboard.binding.expandIcon);
        tapText(root(dashboard), app().getString(R.string.show_promotion));
        assertNotNull(await(() -> find(dashboard, app.deals.FullImageDialogFragment.class)));
    }

    @Test
    public void editAccountInfoSavesTheNewName() {
        logIn();
        AccountInfoActivity screen = launch(AccountInfoActivity.class, openAccountRow(home(), R.string.account_information, AccountInfoActivity.class));
        ProfileFormBinding form = (ProfileFormBinding) screen.mContentViewBinding;
        waitUntil(() -> form.formModel != null);
        assertEquals("Dana", form.firstNameInput.getText().toString());
        assertEquals("Demo", form.extraInput.getText().toString());
        type(form.extraInput, "Doe");
        tap(form.buttonSubmit);
        waitUntil(screen::isFinishing);
        assertEquals("Doe", demo().lastname);
        assertEquals("Dana Doe", pref("customerName"));
    }

    /** The address book, opened from the account tab. */
    private static AddressBookActivity addressBook() {
        AddressBookActivity book = launch(AddressBookActivity.class, openAccountRow(home(), R.string.address_book, AddressBookActivity.class));
        waitUntil(() -> book.binding.order != null && book.binding.order.billingAddress != null);
        frame();
        return book;
    }

    /** The book's "Add new address", tapped; the form it opens, loaded. */
    private static AddEditAddressActivity addAddress(AddressBookActivity book, Intent[] request) {
        tapText(root(book), app().getString(R.string.add_new_address));
        request[0] = shadowOf(book).getNextStartedActivityForResult().intent;
        AddEditAddressActivity form = launch(AddEditAddressActivity.class, request[0]);
        waitUntil(() -> form.binding.mFormData != null);
        later(100);
        return form;
    }

    private static void fillName(AddEditAddressActivity form, String street) {
        AddressFormBinding fields = (AddressFormBinding) form.binding;
        type(fields.valueInput, "Dana");
        type(fields.noteInput, "Demo");
        type(fields.editText2, street);
        type(fields.summaryInput, "0507654321");
    }

    // the book, opened from the account tab, adds an address through its own "add new" control, lists it and removes it after asking
    @Test
    public void addressBookAddsListsAndRemovesAnAddress() {
        logIn();
        AddressBookActivity book = addressBook();
        assertTrue(book.binding.order.billingAddress.value.contains("1 Palm Street"));
        Intent[] add = new Intent[1];
        AddEditAddressActivity form = addAddress(book, add);
        fillName(form, "9 Creek Road");
        tapText(root(form), app().getString(R.string.save));
        waitUntil(form::isFinishing);
        shadowOf(book).receiveResult(add[0], shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil(() -> rows(book.binding.list) == 1);
        frame();
        CardItemBinding3 other = DataBindingUtil.getBinding(book.binding.list.getChildAt(0));
        assertTrue(other.optionText.getText().toString().contains("9 Creek Road"));
        assertEquals("Abu Dhabi", demo().addresses.get(1).get("city").getAsString());
        tap(other.actionLayout);
        confirm();
        waitUntil(() -> rows(book.binding.list) == 0);
        assertEquals(1, demo().addresses.size());
    }

    // an address in a country with no city list is stored with its picked state and the city typed, not the first country's
    @Test
    public void anAddressInAnotherCountryKeepsItsTypedCity() {
        logIn();
        AddEditAddressActivity form = addAddress(addressBook(), new Intent[1]);
        fillName(form, "5 Park Avenue");
        choose(form.binding.spinner2, "United States");
        assertFalse(form.binding.spinner1.isShown());
        choose(form.binding.spinner4, "New York");
        type(form.findViewById(R.id.city_input), "New York");
        tapText(root(form), app().getString(R.string.save));
        waitUntil(form::isFinishing);
        JsonObject saved = demo().addresses.get(1);
        assertEquals("US", saved.get("country_id").getAsString());
        assertEquals(43, saved.get("region_id").getAsInt());
        assertEquals("New York", saved.get("city").getAsString());
    }

    // the form's location control asks for the location and saves nothing
    @Test
    public void theLocationControlAsksForTheLocation() {
        logIn();
        AddEditAddressActivity form = addAddress(addressBook(), new Intent[1]);
        tapText(root(form), app().getString(R.string.use_my_current_location));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(form).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(form.isFinishing());
        assertEquals(1, demo().addresses.size());
    }

    /**
     * The device's geocoder, answering for the places a test names. Robolectric's ShadowGeocoder
     * holds its answer in one Geocoder object, and the app makes a new one for each fix.
     */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        static final Map<String, List<Address>> places = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = places.getOrDefault(latitude + "," + longitude, Collections.emptyList());
            return found.subList(0, Math.min(maxResults, found.size()));
        }
    }

    // with the device's location on, the form's location control fills street, city and country from the geocoder's answer for the fix
    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void theLocationControlFillsTheAddressOfTheFix() {
        logIn();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager location = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Address place = new Address(Locale.US);
        place.setAddressLine(0, "350 Fifth Avenue");
        place.setLocality("New York");
        place.setCountryCode("US");
        PlaceGeocoder.places.put("40.7484,-73.9857", Collections.singletonList(place));
        AddEditAddressActivity form = addAddress(addressBook(), new Intent[1]);
        tapText(root(form), app().getString(R.string.use_my_current_location));
        settle();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(40.7484);
        here.setLongitude(-73.9857);
        location.simulateLocation(here);
        waitUntil(() -> form.binding.editText2.getText().toString().equals("350 Fifth Avenue"));
        frame();
        TextView city = form.findViewById(R.id.city_input);
        assertShown(city);
        assertEquals("New York", city.getText().toString());
        assertEquals("United States", form.binding.spinner2.getSelectedItem());
    }

    // editing the default address from the book saves the new street and keeps its city and region
    @Test
    public void editAddressSavesTheNewStreet() {
        logIn();
        AddressBookActivity book = addressBook();
        tap(((HomeScreenBinding) book.binding).primaryText);
        AddEditAddressActivity screen = launch(AddEditAddressActivity.class, started(AddEditAddressActivity.class));
        waitUntil(() -> screen.binding.mFormData != null);
        later(100);
        assertEquals("1 Palm Street", screen.binding.editText2.getText().toString());
        type(screen.binding.editText2, "5 Marina Walk");
        tapText(root(screen), app().getString(R.string.save));
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonObject saved = demo().addresses.get(0);
        assertEquals("5 Marina Walk", saved.getAsJsonArray("street").get(0).getAsString());
        assertEquals("Dubai", saved.get("city").getAsString());
        assertEquals(2, saved.get("region_id").getAsInt());
        assertEquals(1, demo().addresses.size());
    }


    /** Logs the demo customer in on the login screen the intent opens, as a user does. */
    private static void logInOn(Intent login) {
        LoginAndSignUpActivity activity = launch(LoginAndSignUpActivity.class, login);
        signIn(openLoginSheet(activity), "demo@example.com", "demo123");
        waitUntil(activity::isFinishing);
    }

    // backing out of Google's sign-in leaves the login screen as it was
    @Test
    public void aCancelledGoogleSignInKeepsTheScreen() {
        LoginAndSignUpActivity activity = loginScreen();
        tapText(root(activity), app().getString(R.string.sign_in_with_google));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        assertFalse(activity.isFinishing());
        assertNull(pref("customerToken"));
    }

    // a customer's Home does not show what a guest viewed on the same device
    @Test
    public void aCustomerDoesNotSeeTheGuestsRecentlyViewedProducts() {
        BaseActivity.getDatabase().addRecentlyViewed("", "", "101", "{\"entityId\":\"101\",\"name\":\"Vitamin D3 1000 IU, 120 tablets\"}");
        AccountsFragment tab = accountTab(home());
        tapText(tab.getView(), app().getString(R.string.sign_in_or_register));
        logInOn(started(LoginAndSignUpActivity.class));
        assertEquals(demo().id, pref("customerId"));
        HomeActivity again = home();
        assertEquals(View.GONE, ((HomeFragment) again.homevpAdapter.getItem(0)).mContentViewBinding.constraintLayout.getVisibility());
    }

    // signing in from the drawer's sign-in row brings Home out of the guest state
    @Test
    public void signingInFromTheDrawerLeavesTheGuestState() {
        HomeActivity home = home();
        openDrawer(home);
        tapText(home.findViewById(R.id.nav_drawer_start_frame), app().getString(R.string.sign_in_or_register));
        Intent login = shadowOf(home).getNextStartedActivityForResult().intent;
        logInOn(login);
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent());
        later(1000);
        BaseFragment2 drawer = find(home, BaseFragment2.class);
        waitUntil(() -> drawer.mContentViewBinding.editText1.getVisibility() == View.VISIBLE);
        assertShown(drawer.mContentViewBinding.mboundView5);
        assertEquals(app().getString(R.string.hello), drawer.mContentViewBinding.mboundView5.getText().toString());
    }

    // Home reloads when the prescription upload it opened comes back done
    @Test
    public void homeReloadsAfterAPrescriptionUpload() {
        HomeActivity home = home();
        Object before = home.getStoreConfig();
        tap(((app.ui.binding.HomeFragmentBinding) ((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding).getMboundView3());
        Intent upload = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AttachPrescriptionActivity.class.getName(), upload.getComponent().getClassName());
        shadowOf(home).receiveResult(upload, Activity.RESULT_OK, null);
        waitUntil(() -> home.getStoreConfig() != before);
    }

    // a guest tapping the product page's heart is asked to sign in
    @Test
    public void aGuestsHeartOnTheProductPageAsksToSignIn() {
        HomeActivity home = home();
        ViewGroup carousel = ((HomeFragment) home.homevpAdapter.getItem(0)).mContentViewBinding.secondLinearLayout;
        waitUntil(() -> carousel.getChildCount() > 0);
        RecyclerView cards = ((PaymentBinding) DataBindingUtil.getBinding(carousel.getChildAt(0))).mList;
        frame();
        tap(cards.getChildAt(0));
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, started(ProductDetailsActivity.class));
        waitUntil(() -> page.mContentViewBinding.getViewState() != null);
        tapText(page.mContentViewBinding.getRoot(), app().getString(R.string.wishlist));
        confirm();
        started(LoginAndSignUpActivity.class);
    }
}
