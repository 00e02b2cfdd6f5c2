/*
 * Runs the cart and checkout flows end to end under Robolectric against the test server, and
 * checks both what the screens show and what the server's store records. Tests seed the basket
 * through the API call, open the cart sheet from Home's toolbar, then walk the checkout pager's
 * three pages: delivery, payment method and review. Each helper waits for the page it needs before
 * tapping. The server's store is the state the assertions read: baskets keyed by customer, orders,
 * wishlist, coupon and points. An order count taken before placing is then used as the index of
 * the new order. The helpers must run in pager order (chooseDelivery, then choosePayment, then
 * placeOrder), and two static fields carry intents found inside waiting lambdas back to their
 * callers.
 */
package com.jalrivio;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.annotation.Config;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TableRow;
import android.widget.TextView;
import app.deals.ImagePickerBottomSheet;
import app.ui.binding.AddressFormBinding;
import app.ui.binding.ImagePickerDialogBinding;
import com.jalrivio.activities.AddEditAddressActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.shadows.ShadowActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.deals.CartBottomSheet;
import app.deals.CartSummaryDialog;
import app.deals.HelpDialogFragment;
import app.deals.PaymentInfoFragment;
import app.deals.PaymentMethodFragment;
import app.deals.ShippingInfoFragment;
import app.deals.StoreListBottomSheet;
import app.logging.ApiRequestsKt;
import app.model.payment.PaymentResponseData;
import app.payment.model.OrderResult;
import app.ui.binding.ActionListBinding;
import app.ui.binding.ButtonBarBinding;
import app.ui.binding.CartFragmentBindingImpl;
import app.ui.binding.CheckoutBinding2;
import app.ui.binding.CheckoutBindingImpl;
import app.ui.binding.ItemCardBinding2;
import app.ui.binding.OrderSummaryBinding2;
import app.ui.binding.ProductItemBinding5;
import app.util.Preferences;
import com.google.gson.JsonObject;
import com.jalrivio.activities.CheckoutActivity;
import com.jalrivio.activities.LoginAndSignUpActivity;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.OrderDetailsActivity;
import com.jalrivio.activities.OrderPlacedActivity;
import com.jalrivio.activities.ProductDetailsActivity;
import com.jalrivio.activities.WebPaymentActivity;
import com.jalrivio.helpers.JalrivioApplication;
import com.jalrivio.stubserver.Store;
import com.lannotix.fort.android.sdk.base.FortSdk;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Cart and checkout jobs, from Home's toolbar cart action (or the abandoned-cart notification) on. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest extends AppTestBase {

    /**
     * Adds through the API layer rather than the UI, blocking on the first emission so the
     * server's basket already holds the line before a test opens any screen. The quantity goes as
     * text, and the option, list and array arguments are passed empty. Tests that need a chosen
     * option call ApiRequestsKt.addToCart directly instead.
     */
    private static void addToCart(String productId, int qty) {
        ApiRequestsKt.addToCart(app(), productId, String.valueOf(qty), new JSONObject(), new ArrayList<>(), new JSONArray()).blockingFirst();
    }

    /**
     * The basket key is "c:" followed by the customer's id, so a customer with id 7 reads "c:7".
     * The store is read afresh on each call, so waitUntil lambdas that call this see the server's
     * later changes.
     */
    private Store.Basket basket() {
        return server.store().baskets.get("c:" + demo().id);
    }

    /**
     * Returns -1 when no adapter is set yet, so a wait for 0 rows cannot pass before the list has
     * been given its data.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The shown row of the list at the position, scrolled to as a user scrolls. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is scrolled first and frame() lets layout run before the lookup.
        list.scrollToPosition(position);
        frame();
        // Throws NullPointerException if the position is still not bound, for example when it is
        // beyond the adapter's item count.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertShown(row);
        return row;
    }

    /** The cart line at the position, as its row is shown. */
    private static ProductItemBinding5 line(CartBottomSheet sheet, int position) {
        // The binding's type is inferred from the return type, so a row bound to another layout
        // fails with ClassCastException here.
        return DataBindingUtil.getBinding(row(sheet.mContentViewBinding.list, position));
    }

    /** Checks the shown radio button with the text. */
    private static void check(View group, String text) {
        // shown gives null when no shown view carries the text; the message names the missing
        // text.
        View button = shown(group, text);
        assertNotNull("\"" + text + "\" is not shown", button);
        tap(button);
        // The cast throws if the view with the text is not a RadioButton, and the assertion proves
        // the tap really checked it rather than merely landing on it.
        assertTrue(((RadioButton) button).isChecked());
    }

    /** Lets the screen draw for a moment, as a device does: a pager's page slides in while it draws. */
    private static void draw(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        // The bitmap matches the decor view's size, and Bitmap.createBitmap throws on a zero width
        // or height, so the screen must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms advance the main looper by 960 ms in all, drawing after each step
        // so that work tied to drawing moves forward frame by frame.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /** The next screen of the type the screen started for a result (skipping others started before it), or null. */
    private static Intent startedForResult(Activity screen, Class<?> type) {
        // Each call removes an entry from the screen's queue, so entries of other types seen
        // before the match are dropped for good, and the loop ends when the queue returns null.
        for (ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult(); next != null;
                next = shadowOf(screen).getNextStartedActivityForResult()) {
            // Intents without a component, such as implicit actions, are skipped rather than
            // compared.
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) return next.intent;
        }
        return null;
    }

    /** Presses the confirm button of the dialog on screen. */
    private static void confirm() {
        // Throws ClassCastException if the latest dialog is not an androidx AlertDialog; the
        // positive button is the one treated as confirm.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
    }

    /** Home with its page loaded. */
    private static HomeActivity home(Intent intent) {
        // Both the plain Home intent and the notification's saved intent go through this helper,
        // so Home is tested the same way whichever way it was opened.
        HomeActivity home = launch(HomeActivity.class, intent);
        // Home loads its page a second after it opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        return home;
    }

    /** The cart sheet the screen shows, once it holds the rows. */
    private static CartBottomSheet cartSheet(FragmentActivity screen, int expectedRows) {
        // The sheet is found only if it was added under its simple class name as the tag.
        String tag = CartBottomSheet.class.getSimpleName();
        // The first wait is for the fragment to exist. The second lambda captures the found sheet,
        // so it must not start before the first wait ends.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        CartBottomSheet sheet = (CartBottomSheet) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // The binding's item must be set and the row count must match exactly, so a test that
        // expects 2 rows keeps waiting while the list shows 1.
        waitUntil(() -> sheet.mContentViewBinding.item != null && rows(sheet.mContentViewBinding.list) == expectedRows);
        frame();
        return sheet;
    }

    /** Opens the cart from the cart action in Home's toolbar and waits for its rows. */
    private static CartBottomSheet openCart(int expectedRows) {
        HomeActivity home = home(new Intent(app(), HomeActivity.class));
        // The cart menu item shows an action view, so the view itself is tapped rather than the
        // menu item being performed.
        tap(home.mContentViewBinding.toolbar.getMenu().findItem(R.id.menu_item_cart).getActionView());
        return cartSheet(home, expectedRows);
    }

    private static CartFragmentBindingImpl cart(CartBottomSheet sheet) {
        // The cast exposes the card, proceed, clear-cart, discount and check-box views the tests
        // use, and throws ClassCastException if the sheet holds another binding.
        return (CartFragmentBindingImpl) sheet.mContentViewBinding;
    }

    // the cart action in Home's toolbar opens the cart
    @Test
    public void homesToolbarOpensTheCart() {
        // Logging in first puts the line in the customer's basket, the one basket() reads; the
        // guest tests skip this.
        logIn();
        addToCart("101", 1);
        CartBottomSheet sheet = openCart(1);
        assertShown(line(sheet, 0).titleText);
        assertEquals("Vitamin D3 1000 IU, 120 tablets", line(sheet, 0).titleText.getText().toString());
    }

    // the cart action in the product page's toolbar opens the cart
    @Test
    public void theProductPagesToolbarOpensTheCart() {
        logIn();
        addToCart("105", 1);
        CartBottomSheet cart = openCart(1);
        // Tapping the line's root starts the product page. started() returns the intent it sent,
        // and launch opens that page as a separate activity.
        tap(line(cart, 0).getRoot());
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, started(ProductDetailsActivity.class));
        tap(page.mContentViewBinding.toolbar.getMenu().findItem(R.id.menu_item_cart).getActionView());
        // cartSheet looks in the product page's own fragment manager, which shows the sheet was
        // opened from that screen and not from Home.
        cartSheet(page, 1);
    }

    // a cart that can go to checkout shows its checkout card
    @Test
    public void theCartShowsItsCheckoutCard() {
        logIn();
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(1);
        assertShown(cart(sheet).card);
        assertShown(cart(sheet).proceedButton);
    }

    // a line shows the options chosen for it
    @Test
    public void aCartLineShowsItsOptions() throws Exception {
        logIn();
        // The options object maps option id "1" to value "12"; the line must then show the label
        // "Pack size:" with the value "180 capsules".
        ApiRequestsKt.addToCart(app(), "103", "1", new JSONObject().put("options", new JSONObject().put("1", "12")),
                new ArrayList<>(), new JSONArray()).blockingFirst();
        CartBottomSheet sheet = openCart(1);
        ProductItemBinding5 line = line(sheet, 0);
        // Each option is one TableRow in the line's table, with the label at child 0 and the value
        // at child 1; only the first row is checked.
        TableRow option = (TableRow) line.table.getChildAt(0);
        assertShown(option.getChildAt(1));
        assertEquals("Pack size:", ((TextView) option.getChildAt(0)).getText().toString());
        assertEquals("180 capsules", ((TextView) option.getChildAt(1)).getText().toString());
    }

    // change a quantity and update the cart
    @Test
    public void cartShowsItsLinesAndUpdatesAQuantity() {
        logIn();
        addToCart("101", 1);
        addToCart("102", 1);
        CartBottomSheet sheet = openCart(2);
        CartFragmentBindingImpl binding = cart(sheet);
        assertShown(binding.subtitleView);
        // The subtitle is the plural string formatted with the line count, 2 here.
        assertEquals(app().getString(R.string.basket_x_items, 2), binding.subtitleView.getText().toString());

        // The quantity choices open in a PopupWindow, which is read back through the application's
        // shadow and its content view's binding.
        tap(line(sheet, 0).quantityRow);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ActionListBinding menu = DataBindingUtil.getBinding(popup.getContentView());
        // optionThree picks the third choice, which the later wait expects as quantity 3.
        tap(menu.optionThree);
        // The new quantity reaches the server only after titleView2 is tapped; the wait then
        // expects the first line at 3, while the second line stays at 1.
        tap(binding.titleView2);
        waitUntil(() -> basket().items.get(0).get("qty").getAsInt() == 3);
        assertEquals(1, basket().items.get(1).get("qty").getAsInt());
    }

    // remove a line (its Remove shows on a tablet in landscape)
    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    public void removingALineTakesItOutOfTheCart() {
        logIn();
        addToCart("101", 1);
        addToCart("102", 1);
        CartBottomSheet sheet = openCart(2);
        tapText(line(sheet, 0).getRoot(), app().getString(R.string.remove));
        // confirm() answers the dialog that the Remove tap opened.
        confirm();
        waitUntil(() -> rows(sheet.mContentViewBinding.list) == 1);
        // After the removal the remaining line moves to index 0, so finding "102" there shows that
        // the first line was removed.
        assertEquals("102", basket().items.get(0).get("productId").getAsString());
    }

    // edit a line on its product page: the page shows the line's options and quantity and updates the line
    @Test
    public void editingALineKeepsItsOptionsAndQuantity() throws Exception {
        logIn();
        // Quantity 2 with option id "3" set to "33"; both must survive the edit.
        ApiRequestsKt.addToCart(app(), "115", "2", new JSONObject().put("options", new JSONObject().put("3", "33")),
                new ArrayList<>(), new JSONArray()).blockingFirst();
        CartBottomSheet sheet = openCart(1);
        tapText(line(sheet, 0).getRoot(), app().getString(R.string.edit));
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, started(ProductDetailsActivity.class));
        waitUntil(() -> page.mContentViewBinding.getViewState() != null);
        frame();
        TextView qty = page.findViewById(R.id.qty_tv);
        assertShown(qty);
        assertEquals("2", qty.getText().toString());
        // The size spinner is found by type among chartLayout's children. The last match wins, and
        // if there is none, size stays null and assertShown fails.
        Spinner size = null;
        for (int i = 0; i < page.mContentViewBinding.chartLayout.getChildCount(); i++) {
            if (page.mContentViewBinding.chartLayout.getChildAt(i) instanceof Spinner) size = (Spinner) page.mContentViewBinding.chartLayout.getChildAt(i);
        }
        assertShown(size);
        // Only the start of the selected item's text is checked.
        assertTrue(size.getSelectedItem().toString().startsWith("Size 5"));
        tap(page.findViewById(R.id.add_to_cart_btn));
        // The page finishes once its update is done. The basket must then still hold one line, not
        // two, so the edit replaced the line rather than adding a new one.
        waitUntil(() -> page.isFinishing());
        assertEquals(1, basket().items.size());
        assertEquals(2, basket().items.get(0).get("qty").getAsInt());
        assertEquals("33", basket().items.get(0).getAsJsonObject("options").get("3").getAsString());
    }

    // empty the cart
    @Test
    public void emptyingTheCartClearsIt() {
        logIn();
        // Two units of 101 and one of 105 still give 2 rows, because rows count lines and not
        // units.
        addToCart("101", 2);
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(2);
        tap(cart(sheet).clearCartButton);
        confirm();
        waitUntil(() -> rows(sheet.mContentViewBinding.list) == 0);
        assertTrue(basket().items.isEmpty());
    }

    // move a line to the wish list
    @Test
    public void movingALineToTheWishlist() {
        logIn();
        addToCart("110", 1);
        CartBottomSheet sheet = openCart(1);
        tapText(line(sheet, 0).getRoot(), app().getString(R.string.move_to_wishlist));
        confirm();
        waitUntil(() -> rows(sheet.mContentViewBinding.list) == 0);
        // The moved product must be the first entry of the customer's wishlist on the server.
        assertEquals("110", demo().wishlist.get(0).get("productId").getAsString());
    }

    /** Opens the discount code field, as its heading does. */
    private static void openDiscount(CartFragmentBindingImpl binding) {
        // The heading toggles the field, so it is tapped only while the field is hidden; tapping
        // an open field would close it.
        if (binding.header.getVisibility() != View.VISIBLE) tap(binding.titleView);
    }

    // apply a coupon
    @Test
    public void aCouponIsAppliedAndShown() {
        logIn();
        addToCart("111", 2);
        CartBottomSheet sheet = openCart(1);
        CartFragmentBindingImpl binding = cart(sheet);
        openDiscount(binding);
        type(binding.discountCodeInput, "SAVE10");
        tap(binding.applyDiscountButton);
        // The wait is on the shown applied code, and the server's basket coupon is checked
        // afterwards.
        waitUntil(() -> "SAVE10".equals(binding.discountAppliedText.getText().toString()));
        assertShown(binding.discountAppliedText);
        assertEquals("SAVE10", basket().coupon);
        // The code's Remove takes it off again.
        tapText(binding.header, app().getString(R.string.remove));
        // A removed coupon leaves an empty string, not null, the same value the refused-coupon
        // test expects.
        waitUntil(() -> basket().coupon.isEmpty());
    }

    // an unknown coupon is refused with the server's message
    @Test
    public void anUnknownCouponIsRefused() {
        logIn();
        addToCart("111", 1);
        CartBottomSheet sheet = openCart(1);
        CartFragmentBindingImpl binding = cart(sheet);
        openDiscount(binding);
        type(binding.discountCodeInput, "NOPE");
        tap(binding.applyDiscountButton);
        // The wait ends at the first toast shown, which must be the server's refusal message
        // quoting the typed code.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The coupon code \"NOPE\" is not valid.", ShadowToast.getTextOfLatestToast());
        assertEquals("", basket().coupon);
    }

    // use reward points
    @Test
    public void rewardPointsAreAppliedToThePriceDetails() {
        logIn();
        addToCart("119", 1);
        CartBottomSheet sheet = openCart(1);
        CartFragmentBindingImpl binding = cart(sheet);
        // The points are read before the tap; the basket must then hold all of them, and the box
        // must stay checked.
        int points = demo().rewardPoints;
        tap(binding.checkBox);
        waitUntil(() -> basket().points == points);
        assertTrue(binding.checkBox.isChecked());
    }

    // a customer goes straight to checkout
    @Test
    public void aCustomerProceedsStraightToCheckout() {
        logIn();
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(1);
        tap(cart(sheet).proceedButton);
        // getBooleanExtra defaults to true here, so only an explicit false extra passes; a missing
        // extra fails just as true does.
        assertFalse(started(CheckoutActivity.class).getBooleanExtra("isVirtualCart", true));
    }

    /** A guest's way from the cart to checkout: proceed, then choose guest checkout among sign in, guest and sign up. */
    private static CheckoutActivity guestCheckout() {
        CartBottomSheet sheet = openCart(1);
        tap(cart(sheet).proceedButton);
        // get(0) assumes that the choice dialog is the sheet's only child fragment.
        CartSummaryDialog choice = (CartSummaryDialog) sheet.getChildFragmentManager().getFragments().get(0);
        tap(((ButtonBarBinding) choice.mContentViewBinding).secondButton);
        return launch(CheckoutActivity.class, started(CheckoutActivity.class));
    }

    /** A customer's way from Home's cart action to checkout. */
    private static CheckoutActivity openCheckout() {
        CartBottomSheet sheet = openCart(1);
        tap(cart(sheet).proceedButton);
        // For a logged-in customer, proceed starts checkout at once, with no choice dialog
        // between.
        return launch(CheckoutActivity.class, started(CheckoutActivity.class));
    }

    /** Delivery step: picks the first shipping method offered and continues. */
    private static void chooseDelivery(CheckoutActivity checkout) {
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        // The shipping methods come from the server, so the method views are empty until its
        // answer arrives.
        waitUntil(() -> !delivery.getMethodViews().isEmpty());
        tap(delivery.getMethodViews().get(0));
        // changeLink is what moves the pager on from delivery; the wait for item 1 confirms the
        // move happened.
        tap(delivery.mContentViewBinding.changeLink);
        waitUntil(() -> checkout.mContentViewBinding.navigationViewpager.getCurrentItem() == 1);
        PaymentMethodFragment payment = (PaymentMethodFragment) checkout.pagerAdapter.getItem(1);
        // The payment radio buttons are added once the server's methods arrive. settle and draw
        // then let the page slide in, so check() can find them shown.
        waitUntil(() -> payment.binding.group.getChildCount() > 0);
        settle();
        draw(checkout);
    }

    /** Payment step: taps the shown method with the title and continues to the review. */
    private static PaymentInfoFragment choosePayment(CheckoutActivity checkout, String title) {
        PaymentMethodFragment payment = (PaymentMethodFragment) checkout.pagerAdapter.getItem(1);
        check(payment.binding.group, title);
        // The cast to CheckoutBinding2 reaches the payment page's place-order view, which here
        // moves the pager to the review at item 2.
        tap(((CheckoutBinding2) payment.binding).getPlaceOrderView());
        waitUntil(() -> checkout.mContentViewBinding.navigationViewpager.getCurrentItem() == 2);
        settle();
        draw(checkout);
        return (PaymentInfoFragment) checkout.pagerAdapter.getItem(2);
    }

    /**
     * The waiting lambda cannot assign a local variable, so the match is kept in this field. It is
     * overwritten on every match, so once orderPlaced returns it holds this test's intent.
     */
    private static Intent placed;

    /** Waits until checkout opens the order-placed page (skipping the screens started before it). */
    private static Intent orderPlaced() {
        waitUntil(() -> {
            // nextStarted empties the started queue as it goes, so screens started before the
            // order-placed page are dropped, and each poll scans only what is new.
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(OrderPlacedActivity.class.getName())) {
                    placed = next;
                    return true;
                }
            }
            return false;
        });
        return placed;
    }

    private static void placeOrder(PaymentInfoFragment review) {
        // The cast to CheckoutBindingImpl exposes actionText, the review's place-order control.
        tap(((CheckoutBindingImpl) review.mContentViewBinding).actionText);
    }

    // the delivery step
    @Test
    public void deliveryStepSavesTheShippingMethodAndMovesOn() {
        logIn();
        addToCart("105", 2);
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        // The first offered method is flat rate, and the basket records its code once the delivery
        // step continues.
        assertEquals("flatrate_flatrate", basket().shippingMethod);
    }

    // checkout turned sideways on its delivery step still goes on to payment
    @Test
    public void aTurnedCheckoutGoesOnToPayment() {
        logIn();
        addToCart("105", 2);
        tap(cart(openCart(1)).proceedButton);
        // The activity is built through ActivityController rather than launch so that it can be
        // recreated; setup() runs it through create, start and resume.
        ActivityController<CheckoutActivity> turned = Robolectric.buildActivity(CheckoutActivity.class, started(CheckoutActivity.class)).setup();
        settle();
        // "+land" adds landscape to the current qualifiers. recreate() then rebuilds the activity
        // as a rotation would, and turned.get() returns the new instance.
        RuntimeEnvironment.setQualifiers("+land");
        turned.recreate();
        settle();
        chooseDelivery(turned.get());
        PaymentMethodFragment payment = (PaymentMethodFragment) turned.get().pagerAdapter.getItem(1);
        // The cash method is looked up by its method code, which the radio buttons carry as their
        // tag.
        assertShown(payment.binding.group.findViewWithTag("cashondelivery"));
    }

    /** The guest's address form, opened from checkout's delivery step. */
    private static AddEditAddressActivity openGuestAddressForm(CheckoutActivity checkout) {
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        waitUntil(() -> !delivery.getMethodViews().isEmpty());
        // The page is drawn before continueButton is tapped so that the button is laid out and
        // shown.
        draw(checkout);
        tap(delivery.mContentViewBinding.continueButton);
        // For a guest without an address, continue starts the address form for a result;
        // startedForResult skips any other screens started before it.
        AddEditAddressActivity form = launch(AddEditAddressActivity.class, startedForResult(checkout, AddEditAddressActivity.class));
        // The form is ready only once its form data is bound; typing before then could be lost.
        waitUntil(() -> form.binding.mFormData != null);
        return form;
    }

    /** The guest's delivery address, added in checkout's address form. */
    private static void addGuestAddress(CheckoutActivity checkout) {
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        AddEditAddressActivity form = openGuestAddressForm(checkout);
        // The form's own intent is later given back as the request, so receiveResult can match it
        // to what checkout started.
        Intent add = form.getIntent();
        AddressFormBinding fields = (AddressFormBinding) form.binding;
        type(fields.editText1, "gina@example.com");
        type(fields.valueInput, "Gina");
        type(fields.noteInput, "Guest");
        type(fields.summaryInput, "0500000000");
        type(fields.editText2, "2 Sea Road");
        tap(fields.button);
        // Saving finishes the form. The two screens run apart here, so receiveResult hands its
        // code and data to checkout, which then lists the new address as one row.
        assertTrue(form.isFinishing());
        shadowOf(checkout).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil(() -> rows(delivery.mContentViewBinding.recyclerView) == 1);
    }

    // a customer with no address cannot continue from the delivery step
    @Test
    public void aCustomerWithNoAddressCannotContinue() {
        logIn();
        // The addresses and the default shipping are cleared on the server's customer before
        // checkout opens, so checkout loads none.
        demo().addresses.clear();
        demo().defaultShipping = "";
        addToCart("105", 1);
        CheckoutActivity checkout = openCheckout();
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        waitUntil(() -> !delivery.getMethodViews().isEmpty());
        tap(delivery.getMethodViews().get(0));
        tap(delivery.mContentViewBinding.changeLink);
        settle();
        assertEquals(app().getString(R.string.shipping_address_select_error), ShadowToast.getTextOfLatestToast());
        // After the refusal the pager is still on the delivery page, item 0.
        assertEquals(0, checkout.mContentViewBinding.navigationViewpager.getCurrentItem());
    }

    // collect the order at a store chosen from the stores near the device's location
    @Test
    public void aStorePickupOrderNamesTheStore() {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        // The location permission and an enabled network provider are set before checkout opens,
        // so the store list can ask for a fix.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The device's location is on.
        ShadowLocationManager location = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        CheckoutActivity checkout = openCheckout();
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        waitUntil(() -> !delivery.getMethodViews().isEmpty());
        View pickup = null;
        // The pickup method is found by its code tag. If no such method is offered, pickup stays
        // null and the tap fails.
        for (View method : delivery.getMethodViews()) if ("storepickup_storepickup".equals(method.getTag())) pickup = method;
        tap(pickup);
        settle();
        StoreListBottomSheet stores = delivery.storeListBottomSheetFragment;
        // The system's location service gives a network fix at Dubai Marina.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(25.08);
        here.setLongitude(55.14);
        location.simulateLocation(here);
        // The list must show exactly 4 stores near the simulated fix before one is picked.
        waitUntil(() -> rows(stores.mContentViewBinding.itemList) == 4);
        ItemCardBinding2 first = DataBindingUtil.getBinding(row(stores.mContentViewBinding.itemList, 0));
        // The first row's optionButton picks that store, and its name then shows on the delivery
        // page.
        tap(first.optionButton);
        settle();
        assertShown(delivery.mContentViewBinding.nameText);
        assertEquals("Marina Pharmacy", delivery.mContentViewBinding.nameText.getText().toString());
        tap(delivery.mContentViewBinding.changeLink);
        waitUntil(() -> checkout.mContentViewBinding.navigationViewpager.getCurrentItem() == 1);
        PaymentMethodFragment payment = (PaymentMethodFragment) checkout.pagerAdapter.getItem(1);
        waitUntil(() -> payment.binding.group.getChildCount() > 0);
        settle();
        draw(checkout);
        placeOrder(choosePayment(checkout, "Cash On Delivery"));
        waitUntil(() -> server.store().orders.size() == before + 1);
        // The index before points at the new order, whose pickupStore must equal the placeId of
        // the store the delivery page kept.
        assertEquals(delivery.selectedStore.placeId, server.store().orders.get(before).get("pickupStore").getAsString());
    }

    // with no store picked, the delivery and review pages show no store card ("nullnull")
    @Test
    public void noStoreCardWithoutAPickedStore() {
        logIn();
        addToCart("105", 1);
        CheckoutActivity checkout = openCheckout();
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        waitUntil(() -> !delivery.getMethodViews().isEmpty());
        // Java string concatenation writes a null field as "null", so these texts are what two
        // null store fields would show, with and without a comma between.
        assertNull(shown(delivery.requireView(), "nullnull"));
        assertNull(shown(delivery.requireView(), "null,null"));
        chooseDelivery(checkout);
        PaymentInfoFragment review = choosePayment(checkout, "Cash On Delivery");
        assertNull(shown(review.requireView(), "nullnull"));
        assertNull(shown(review.requireView(), "null,null"));
    }

    // the payment method step shows the server's methods, and the shown method is the one chosen
    @Test
    public void paymentStepOffersTheServersMethods() {
        logIn();
        addToCart("105", 2);
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        PaymentMethodFragment payment = (PaymentMethodFragment) checkout.pagerAdapter.getItem(1);
        assertShown(payment.binding.group.findViewWithTag("cashondelivery"));
        assertShown(payment.binding.group.findViewWithTag("lannotix"));
        PaymentInfoFragment review = choosePayment(checkout, "Cash On Delivery");
        // The review's payment option keeps the chosen method's code in its note.
        assertEquals("cashondelivery", review.mContentViewBinding.mPaymentOption.getNote());
    }

    // review and place the order, cash on delivery
    @Test
    public void cashOnDeliveryPlacesTheOrder() {
        logIn();
        addToCart("105", 2);
        int before = server.store().orders.size();
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        placeOrder(choosePayment(checkout, "Cash On Delivery"));
        waitUntil(() -> server.store().orders.size() == before + 1);
        // The new order sits at the index equal to the count taken before placing.
        JsonObject order = server.store().orders.get(before);
        assertEquals("cashondelivery", order.get("paymentMethod").getAsString());
        // Placing the order also empties the basket on the server.
        assertTrue(basket().items.isEmpty());
        orderPlaced();
    }

    // a prescription photo taken with the checkout's camera goes with the order
    @Test
    public void aPrescriptionPhotoIsSentWithTheOrder() throws Exception {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        // The storage and camera permissions are granted up front, so the picker can start the
        // camera without asking.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        PaymentInfoFragment review = choosePayment(checkout, "Cash On Delivery");
        tapText(review.mContentViewBinding.getRoot(), app().getString(R.string.add_prescription));
        // The picker sheet is found by this tag in checkout's fragment manager.
        ImagePickerBottomSheet sheet = (ImagePickerBottomSheet) checkout.getSupportFragmentManager().findFragmentByTag("Add Photo Selection");
        frame();
        // cardView starts the camera, as the next assertion on the action shows.
        tap(DataBindingUtil.<ImagePickerDialogBinding>getBinding(sheet.requireView()).cardView);
        ShadowActivity.IntentForResult camera = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes its photo to the file the app handed to it, then reports back.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", sheet.getTempImageFile());
        // The result carries no data, so the photo can only be read from that file.
        shadowOf(checkout).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(1, review.mContentViewBinding.mOrderDetails.prescriptionImages.size());
        placeOrder(review);
        waitUntil(() -> server.store().orders.size() == before + 1);
        // The server's order must carry exactly one prescription.
        assertEquals(1, server.store().orders.get(before).getAsJsonArray("prescriptions").size());
    }

    // the card gateway stand-in answers unpaid, so the order is cancelled
    @Test
    public void anUnpaidCardOrderIsCancelled() {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        placeOrder(choosePayment(checkout, "Credit / Debit Card"));
        // The order exists before its payment result is recorded, so the wait also requires a
        // payment field before the status is read.
        waitUntil(() -> server.store().orders.size() == before + 1 && server.store().orders.get(before).has("payment"));
        assertEquals("canceled", server.store().orders.get(before).get("status").getAsString());
    }

    // the card gateway pays (the test's own call makes the stand-in pay)
    @Test
    public void aPaidCardOrderIsInvoiced() {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        PaymentInfoFragment review = choosePayment(checkout, "Credit / Debit Card");
        // These fields make up the payment answer. payNextWith is called before placeOrder, so the
        // payment that placing starts answers with them.
        Map<String, Object> paid = new HashMap<>();
        paid.put("fort_id", "F-1");
        paid.put("token_name", "tok");
        paid.put("customer_ip", "10.0.2.15");
        paid.put("merchant_reference", "ref");
        paid.put("authorization_code", "auth");
        paid.put("payment_option", "VISA");
        paid.put("card_number", "400555******0001");
        paid.put("amount", "850");
        FortSdk.payNextWith(paid);
        placeOrder(review);
        orderPlaced();
        // A paid card order must end in the processing status.
        assertEquals("processing", server.store().orders.get(before).get("status").getAsString());
    }

    /** The hosted payment page checkout started for a result. */
    private static Intent webPayment;

    /** Places the order with the hosted-page method and opens the page checkout started for it. */
    private static WebPaymentActivity payOnTheWebPage(CheckoutActivity checkout) {
        chooseDelivery(checkout);
        placeOrder(choosePayment(checkout, "Online Payment"));
        // Assignment inside the lambda keeps the found intent in the static field, for the same
        // reason as placed.
        waitUntil(() -> (webPayment = startedForResult(checkout, WebPaymentActivity.class)) != null);
        // Robolectric's WebView stand-in lays out at 0 px, so the page's links are followed through its client.
        return launch(WebPaymentActivity.class, webPayment);
    }

    /** The address of the page's link with the text, as the page at the address shows it. */
    private static String link(String page, String text) throws Exception {
        // The page is fetched over HTTP and decoded as UTF-8, the same way the WebView would
        // request it.
        String html = new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The link text is inserted into the pattern unescaped, so it must hold no regex special
        // characters; "Pay now" and "Cancel" hold none. The href must be in double quotes.
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\">" + text + "</a>").matcher(html);
        // The page's HTML is the failure message, so a missing link shows what the page held.
        assertTrue(html, m.find());
        // A relative href is resolved against the page's own address.
        return new URL(new URL(page), m.group(1)).toString();
    }

    // checkout pays on the hosted page, which ends on the shop's success address
    @Test
    public void theWebPaymentPageEndsOnTheSuccessAddress() throws Exception {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        CheckoutActivity checkout = openCheckout();
        WebPaymentActivity page = payOnTheWebPage(checkout);
        WebView web = page.binding.webView;
        String start = shadowOf(web).getLastLoadedUrl();
        // Pay now: the provider takes the payment and sends the page on to the success address.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(start, "Pay now")));
        HttpURLConnection pay = (HttpURLConnection) new URL(link(start, "Pay now")).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read.
        pay.setInstanceFollowRedirects(false);
        assertEquals(302, pay.getResponseCode());
        // The success address is intercepted (true), and the page then sets RESULT_OK.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay.getHeaderField("Location")));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The hosted page and checkout run apart, so the page's result is handed to checkout by
        // hand.
        shadowOf(checkout).receiveResult(webPayment, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        orderPlaced();
        assertEquals("processing", server.store().orders.get(before).get("status").getAsString());
    }

    // cancelling on the hosted page cancels the order, as an unpaid card order is
    @Test
    public void aCancelledWebPaymentCancelsTheOrder() throws Exception {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        CheckoutActivity checkout = openCheckout();
        WebPaymentActivity page = payOnTheWebPage(checkout);
        WebView web = page.binding.webView;
        // The Cancel link is intercepted at once, and the page sets RESULT_CANCELED.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(shadowOf(web).getLastLoadedUrl(), "Cancel")));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        shadowOf(checkout).receiveResult(webPayment, Activity.RESULT_CANCELED, shadowOf(page).getResultIntent());
        // The order exists before its payment result, so the wait is on the payment field and not
        // on the order count.
        waitUntil(() -> server.store().orders.get(before).has("payment"));
        assertEquals("canceled", server.store().orders.get(before).get("status").getAsString());
    }

    // the order-placed page shows the order and opens it
    @Test
    public void theOrderPlacedPageShowsTheNewOrder() {
        logIn();
        addToCart("105", 1);
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        placeOrder(choosePayment(checkout, "Cash On Delivery"));
        OrderPlacedActivity placed = launch(OrderPlacedActivity.class, orderPlaced());
        // The order just placed is the last one in the store.
        String incrementId = server.store().orders.get(server.store().orders.size() - 1).get("incrementId").getAsString();
        assertShown(placed.contentViewBinding.cancelText);
        assertEquals(app().getString(R.string.your_order_id_is_x, incrementId), placed.contentViewBinding.cancelText.getText().toString());
        // For a logged-in customer the account card is gone and no create-account text is shown.
        assertEquals(View.GONE, ((OrderSummaryBinding2) placed.contentViewBinding).createAccountCard.getVisibility());
        assertNull(shown(placed.contentViewBinding.getRoot(), app().getString(R.string.create_account)));
        tap(placed.contentViewBinding.cancelText);
        // Tapping the order id opens the order's details, passing its incrementId.
        assertEquals(incrementId, started(OrderDetailsActivity.class).getStringExtra("incrementId"));
    }

    // a guest who types the email of an account in checkout's address form is offered the login
    @Test
    public void aGuestTypingAnAccountsEmailIsOfferedTheLogin() {
        // There is no logIn, so the cart and checkout belong to a guest.
        addToCart("105", 1);
        AddEditAddressActivity form = openGuestAddressForm(guestCheckout());
        TextView title = form.binding.toolbar.findViewById(R.id.toolbar_title);
        assertShown(title);
        assertEquals(app().getString(R.string.new_address), title.getText().toString());
        type(form.binding.editText1, "demo@example.com");
        // Moving focus off the email field is what starts the account check; the wait is for the
        // dialog it shows.
        form.binding.editText2.requestFocus();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        // Confirming starts the login screen for a result from the form.
        assertEquals(LoginAndSignUpActivity.class.getName(), shadowOf(form).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // a guest adds the delivery address in checkout, picks a shown payment method, the order goes there
    // and the order-placed page offers an account
    @Test
    public void aGuestOrdersToTheAddressAddedInCheckoutAndIsOfferedAnAccount() {
        addToCart("105", 1);
        int before = server.store().orders.size();
        CheckoutActivity checkout = guestCheckout();
        addGuestAddress(checkout);
        chooseDelivery(checkout);
        placeOrder(choosePayment(checkout, "Cash On Delivery"));
        OrderPlacedActivity placed = launch(OrderPlacedActivity.class, orderPlaced());
        JsonObject order = server.store().orders.get(before);
        assertEquals("gina@example.com", order.get("email").getAsString());
        // The typed street must appear somewhere in the order's JSON.
        assertTrue(order.toString().contains("2 Sea Road"));
        assertShown(((OrderSummaryBinding2) placed.contentViewBinding).createAccountCard);
        assertEquals(app().getString(R.string.email_address_x, "gina@example.com"), placed.contentViewBinding.titleText.getText().toString());
        tap(placed.contentViewBinding.confirmButton);
        // confirmButton opens the help dialog, found by its simple class name as the tag.
        assertNotNull(placed.getSupportFragmentManager().findFragmentByTag(HelpDialogFragment.class.getSimpleName()));
    }

    // a cart change sets the reminder; the alarm's notification reopens the cart
    @Test
    public void anAbandonedCartIsRecalledTwoHoursLater() {
        logIn();
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(1);
        // Tapping titleView2 sends a cart change, and the change schedules the reminder alarm.
        tap(cart(sheet).titleView2);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        waitUntil(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        // The trigger time minus now must lie above 7,100,000 ms and at most 7,200,000 ms, which
        // is two hours, with up to 100 s allowed to have passed since scheduling.
        assertTrue(wait > 7_100_000L && wait <= 7_200_000L);

        alarms.fireAlarm(alarm);
        // Firing only delivers the alarm; idling the main looper lets the notification be posted.
        ShadowLooper.idleMainLooper();
        Notification reminder = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(34555);
        assertEquals(app().getString(R.string.your_cart_misses_you), shadowOf(reminder).getContentTitle().toString());
        // A tap on the notification opens Home, which shows the cart.
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        HomeActivity home = home(tap);
        assertShown(line(cartSheet(home, 1), 0).titleText);
    }

    // emptying the cart takes the reminder away
    @Test
    public void anEmptiedCartIsNotRecalled() {
        logIn();
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        // The alarm is scheduled only after a change, so the test waits for it before emptying the
        // cart.
        tap(cart(sheet).titleView2);
        waitUntil(() -> alarms.peekNextScheduledAlarm() != null);
        tap(cart(sheet).clearCartButton);
        confirm();
        // Emptying the cart must cancel the scheduled alarm, leaving none pending.
        waitUntil(() -> alarms.peekNextScheduledAlarm() == null);
    }
}
