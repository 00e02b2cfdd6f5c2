package com.jalrivio;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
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
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Cart and checkout jobs (D1–D8). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest extends AppTestBase {

    private static void addToCart(String productId, int qty) {
        ApiRequestsKt.addToCart(app(), productId, String.valueOf(qty), new JSONObject(), new ArrayList<>(), new JSONArray()).blockingFirst();
    }

    private Store.Basket basket() {
        return server.store().baskets.get("c:" + demo().id);
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks as the user does, then lets the screen draw (bindings run on the next frame). */
    private static void click(View view) {
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Presses the confirm button of the dialog on screen. */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
    }

    /** Opens the cart sheet the way the abandoned-cart notification does (Home with the "email" extra) and waits for its rows. */
    private static CartBottomSheet openCart(int expectedRows) {
        Intent intent = new Intent(app(), HomeActivity.class).putExtra("email", true);
        HomeActivity home = launch(HomeActivity.class, intent);
        // Home loads its page a second after it opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(CartBottomSheet.class.getSimpleName()) != null);
        CartBottomSheet sheet = (CartBottomSheet) home.getSupportFragmentManager().findFragmentByTag(CartBottomSheet.class.getSimpleName());
        waitUntil(() -> sheet.mContentViewBinding.item != null && rows(sheet.mContentViewBinding.list) == expectedRows);
        return sheet;
    }

    // D1: the cart action in Home's toolbar opens the cart
    @Test
    public void homesToolbarOpensTheCart() {
        logIn();
        addToCart("101", 1);
        HomeActivity home = launch(HomeActivity.class);
        click(home.mContentViewBinding.toolbar.getMenu().findItem(R.id.menu_item_cart).getActionView());
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag(CartBottomSheet.class.getSimpleName()) != null);
        CartBottomSheet sheet = (CartBottomSheet) home.getSupportFragmentManager().findFragmentByTag(CartBottomSheet.class.getSimpleName());
        waitUntil(() -> rows(sheet.mContentViewBinding.list) == 1);
    }

    // D1: the cart action in the product page's toolbar opens the cart
    @Test
    public void theProductPagesToolbarOpensTheCart() {
        logIn();
        addToCart("105", 1);
        CartBottomSheet cart = openCart(1);
        click(DataBindingUtil.<ProductItemBinding5>getBinding(row(cart.mContentViewBinding.list, 0)).leftColumn);
        ProductDetailsActivity page = launch(ProductDetailsActivity.class, nextStarted());
        click(page.mContentViewBinding.toolbar.getMenu().findItem(R.id.menu_item_cart).getActionView());
        waitUntil(() -> page.getSupportFragmentManager().findFragmentByTag(CartBottomSheet.class.getSimpleName()) != null);
    }

    // D1: a cart that can go to checkout shows its checkout card
    @Test
    public void theCartShowsItsCheckoutCard() {
        logIn();
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(1);
        assertEquals(View.VISIBLE, ((CartFragmentBindingImpl) sheet.mContentViewBinding).card.getVisibility());
    }

    // D1: a line shows the options chosen for it
    @Test
    public void aCartLineShowsItsOptions() throws Exception {
        logIn();
        ApiRequestsKt.addToCart(app(), "103", "1", new JSONObject().put("options", new JSONObject().put("1", "12")),
                new ArrayList<>(), new JSONArray()).blockingFirst();
        CartBottomSheet sheet = openCart(1);
        ProductItemBinding5 line = DataBindingUtil.getBinding(row(sheet.mContentViewBinding.list, 0));
        assertEquals(View.VISIBLE, line.table.getVisibility());
        TableRow option = (TableRow) line.table.getChildAt(0);
        assertEquals("Pack size:", ((TextView) option.getChildAt(0)).getText().toString());
        assertEquals("180 capsules", ((TextView) option.getChildAt(1)).getText().toString());
    }

    // D1: change a quantity and update the cart
    @Test
    public void cartShowsItsLinesAndUpdatesAQuantity() {
        logIn();
        addToCart("101", 1);
        addToCart("102", 1);
        CartBottomSheet sheet = openCart(2);
        CartFragmentBindingImpl binding = (CartFragmentBindingImpl) sheet.mContentViewBinding;
        assertEquals(app().getString(R.string.basket_x_items, 2), binding.subtitleView.getText().toString());
        assertEquals(3, rows(binding.thumbnails));

        ProductItemBinding5 first = DataBindingUtil.getBinding(row(binding.list, 0));
        click(first.quantityRow);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        ActionListBinding menu = DataBindingUtil.getBinding(popup.getContentView());
        click(menu.optionThree);
        click(binding.titleView2);
        waitUntil(() -> basket().items.get(0).get("qty").getAsInt() == 3);
        assertEquals(1, basket().items.get(1).get("qty").getAsInt());

        click(DataBindingUtil.<ProductItemBinding5>getBinding(row(binding.list, 1)).leftColumn);
        Intent product = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("102", product.getStringExtra("productId"));
    }

    // D1: remove a line
    @Test
    public void removingALineTakesItOutOfTheCart() {
        logIn();
        addToCart("101", 1);
        addToCart("102", 1);
        CartBottomSheet sheet = openCart(2);
        ProductItemBinding5 first = DataBindingUtil.getBinding(row(sheet.mContentViewBinding.list, 0));
        click(first.detailsLayout);
        confirm();
        waitUntil(() -> rows(sheet.mContentViewBinding.list) == 1);
        assertEquals("102", basket().items.get(0).get("productId").getAsString());
    }

    // D1: empty the cart
    @Test
    public void emptyingTheCartClearsIt() {
        logIn();
        addToCart("101", 2);
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(2);
        click(((CartFragmentBindingImpl) sheet.mContentViewBinding).clearCartButton);
        confirm();
        waitUntil(() -> rows(sheet.mContentViewBinding.list) == 0);
        assertTrue(basket().items.isEmpty());
    }

    // D1: move a line to the wish list
    @Test
    public void movingALineToTheWishlist() {
        logIn();
        addToCart("110", 1);
        CartBottomSheet sheet = openCart(1);
        ProductItemBinding5 line = DataBindingUtil.getBinding(row(sheet.mContentViewBinding.list, 0));
        click(line.contentLayout);
        confirm();
        waitUntil(() -> rows(sheet.mContentViewBinding.list) == 0);
        assertEquals("110", demo().wishlist.get(0).get("productId").getAsString());
    }

    // D1: apply a coupon
    @Test
    public void aCouponIsAppliedAndShown() {
        logIn();
        addToCart("111", 2);
        CartBottomSheet sheet = openCart(1);
        CartFragmentBindingImpl binding = (CartFragmentBindingImpl) sheet.mContentViewBinding;
        binding.discountCodeInput.setText("SAVE10");
        click(binding.applyDiscountButton);
        waitUntil(() -> "SAVE10".equals(binding.discountAppliedText.getText().toString()));
        assertEquals("SAVE10", basket().coupon);
        assertEquals(4, rows(binding.thumbnails));
    }

    // D1 rule: an unknown coupon is refused with the server's message
    @Test
    public void anUnknownCouponIsRefused() {
        logIn();
        addToCart("111", 1);
        CartBottomSheet sheet = openCart(1);
        CartFragmentBindingImpl binding = (CartFragmentBindingImpl) sheet.mContentViewBinding;
        binding.discountCodeInput.setText("NOPE");
        click(binding.applyDiscountButton);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The coupon code \"NOPE\" is not valid.", ShadowToast.getTextOfLatestToast());
        assertEquals("", basket().coupon);
    }

    // D1: use reward points
    @Test
    public void rewardPointsAreAppliedToThePriceDetails() {
        logIn();
        addToCart("119", 1);
        CartBottomSheet sheet = openCart(1);
        CartFragmentBindingImpl binding = (CartFragmentBindingImpl) sheet.mContentViewBinding;
        int points = demo().rewardPoints;
        assertEquals("You have " + points + " reward points.", binding.rewardText.getText().toString());
        binding.checkBox.performClick();
        waitUntil(() -> rows(binding.thumbnails) == 4);
        assertEquals(points, basket().points);
        assertTrue(binding.checkBox.isChecked());
    }

    // D2: a customer goes straight to checkout
    @Test
    public void aCustomerProceedsStraightToCheckout() {
        logIn();
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(1);
        click(((CartFragmentBindingImpl) sheet.mContentViewBinding).proceedButton);
        Intent next = nextStarted();
        assertEquals(CheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("isVirtualCart", true));
    }

    // D2: a guest chooses between signing in, registering and checking out as a guest
    @Test
    public void aGuestChoosesGuestCheckout() {
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(1);
        click(((CartFragmentBindingImpl) sheet.mContentViewBinding).proceedButton);
        CartSummaryDialog choice = (CartSummaryDialog) sheet.getChildFragmentManager().getFragments().get(0);
        ButtonBarBinding buttons = (ButtonBarBinding) choice.mContentViewBinding;
        assertEquals(View.VISIBLE, buttons.secondButton.getVisibility());
        click(buttons.secondButton);
        assertEquals(CheckoutActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static CheckoutActivity openCheckout() {
        return launch(CheckoutActivity.class, new Intent(app(), CheckoutActivity.class).putExtra("isVirtualCart", false));
    }

    /** Delivery step: picks the first shipping method offered and continues. */
    private static void chooseDelivery(CheckoutActivity checkout) {
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        waitUntil(() -> !delivery.getMethodViews().isEmpty());
        click(delivery.getMethodViews().get(0));
        click(delivery.mContentViewBinding.changeLink);
        waitUntil(() -> checkout.mContentViewBinding.navigationViewpager.getCurrentItem() == 1);
        PaymentMethodFragment payment = (PaymentMethodFragment) checkout.pagerAdapter.getItem(1);
        waitUntil(() -> payment.binding.group.getChildCount() > 0);
        settle();
    }

    /** Payment step: picks the method and continues to the review. */
    private static PaymentInfoFragment choosePayment(CheckoutActivity checkout, String code) {
        PaymentMethodFragment payment = (PaymentMethodFragment) checkout.pagerAdapter.getItem(1);
        ((RadioButton) payment.binding.group.findViewWithTag(code)).performClick();
        ShadowLooper.idleMainLooper();
        click(((CheckoutBinding2) payment.binding).getPlaceOrderView());
        waitUntil(() -> checkout.mContentViewBinding.navigationViewpager.getCurrentItem() == 2);
        return (PaymentInfoFragment) checkout.pagerAdapter.getItem(2);
    }

    private static void placeOrder(PaymentInfoFragment review) {
        click(((CheckoutBindingImpl) review.mContentViewBinding).actionText);
    }

    // D3: the delivery step
    @Test
    public void deliveryStepSavesTheShippingMethodAndMovesOn() {
        logIn();
        addToCart("105", 2);
        CheckoutActivity checkout = openCheckout();
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        waitUntil(() -> !delivery.getMethodViews().isEmpty());
        assertEquals(1, rows(delivery.mContentViewBinding.recyclerView));
        chooseDelivery(checkout);
        assertEquals("flatrate_flatrate", basket().shippingMethod);
    }

    // D3: a guest adds the delivery address in checkout and the order goes there
    @Test
    public void aGuestAddsTheDeliveryAddressInCheckout() {
        addToCart("105", 1);
        int before = server.store().orders.size();
        CheckoutActivity checkout = openCheckout();
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        waitUntil(() -> !delivery.getMethodViews().isEmpty());
        click(delivery.mContentViewBinding.continueButton);
        ShadowActivity.IntentForResult add = shadowOf(checkout).getNextStartedActivityForResult();
        AddEditAddressActivity form = launch(AddEditAddressActivity.class, add.intent);
        waitUntil(() -> form.binding.mFormData != null);
        AddressFormBinding fields = (AddressFormBinding) form.binding;
        fields.editText1.setText("gina@example.com");
        fields.valueInput.setText("Gina");
        fields.noteInput.setText("Guest");
        fields.summaryInput.setText("0500000000");
        fields.editText2.setText("2 Sea Road");
        click(fields.button);
        assertTrue(form.isFinishing());
        shadowOf(checkout).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        waitUntil(() -> rows(delivery.mContentViewBinding.recyclerView) == 1);
        chooseDelivery(checkout);
        placeOrder(choosePayment(checkout, "cashondelivery"));
        waitUntil(() -> server.store().orders.size() == before + 1);
        JsonObject order = server.store().orders.get(before);
        assertEquals("gina@example.com", order.get("email").getAsString());
        assertTrue(order.toString().contains("2 Sea Road"));
    }

    // D3 rule: a customer with no address cannot continue from the delivery step
    @Test
    public void aCustomerWithNoAddressCannotContinue() {
        logIn();
        demo().addresses.clear();
        demo().defaultShipping = "";
        addToCart("105", 1);
        CheckoutActivity checkout = openCheckout();
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        waitUntil(() -> !delivery.getMethodViews().isEmpty());
        click(delivery.getMethodViews().get(0));
        click(delivery.mContentViewBinding.changeLink);
        settle();
        assertEquals(app().getString(R.string.shipping_address_select_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, checkout.mContentViewBinding.navigationViewpager.getCurrentItem());
    }

    // D3: collect the order at a store chosen from the stores near the device's location
    @Test
    public void aStorePickupOrderNamesTheStore() {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CheckoutActivity checkout = openCheckout();
        ShippingInfoFragment delivery = (ShippingInfoFragment) checkout.pagerAdapter.getItem(0);
        waitUntil(() -> !delivery.getMethodViews().isEmpty());
        View pickup = null;
        for (View method : delivery.getMethodViews()) if ("storepickup_storepickup".equals(method.getTag())) pickup = method;
        click(pickup);
        StoreListBottomSheet stores = delivery.storeListBottomSheetFragment;
        // The location stand-in: a network fix in Dubai.
        Location here = new Location("network");
        here.setLatitude(25.19);
        here.setLongitude(55.27);
        stores.onLocationChanged(here);
        waitUntil(() -> rows(stores.mContentViewBinding.itemList) == 4);
        ItemCardBinding2 first = DataBindingUtil.getBinding(row(stores.mContentViewBinding.itemList, 0));
        click(first.optionButton);
        assertNotNull(delivery.selectedStore);
        click(delivery.mContentViewBinding.changeLink);
        waitUntil(() -> checkout.mContentViewBinding.navigationViewpager.getCurrentItem() == 1);
        PaymentMethodFragment payment = (PaymentMethodFragment) checkout.pagerAdapter.getItem(1);
        waitUntil(() -> payment.binding.group.getChildCount() > 0);
        settle();
        placeOrder(choosePayment(checkout, "cashondelivery"));
        waitUntil(() -> server.store().orders.size() == before + 1);
        assertEquals(delivery.selectedStore.placeId, server.store().orders.get(before).get("pickupStore").getAsString());
    }

    // D4: the payment method step
    @Test
    public void paymentStepOffersTheServersMethods() {
        logIn();
        addToCart("105", 2);
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        PaymentMethodFragment payment = (PaymentMethodFragment) checkout.pagerAdapter.getItem(1);
        assertNotNull(payment.binding.group.findViewWithTag("cashondelivery"));
        assertNotNull(payment.binding.group.findViewWithTag("lannotix"));
        PaymentInfoFragment review = choosePayment(checkout, "cashondelivery");
        assertEquals("cashondelivery", review.mContentViewBinding.mPaymentOption.getNote());
    }

    // D5: review and place the order, cash on delivery
    @Test
    public void cashOnDeliveryPlacesTheOrder() {
        logIn();
        addToCart("105", 2);
        int before = server.store().orders.size();
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        PaymentInfoFragment review = choosePayment(checkout, "cashondelivery");
        placeOrder(review);
        waitUntil(() -> server.store().orders.size() == before + 1);
        JsonObject order = server.store().orders.get(before);
        assertEquals("cashondelivery", order.get("paymentMethod").getAsString());
        assertTrue(basket().items.isEmpty());
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = nextStarted();
        assertEquals(OrderPlacedActivity.class.getName(), next.getComponent().getClassName());
    }

    // D5: a prescription photo taken with the checkout's camera goes with the order
    @Test
    public void aPrescriptionPhotoIsSentWithTheOrder() throws Exception {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        PaymentInfoFragment review = choosePayment(checkout, "cashondelivery");
        click(review.mContentViewBinding.iconView);
        ImagePickerBottomSheet sheet = (ImagePickerBottomSheet) checkout.getSupportFragmentManager().findFragmentByTag("Add Photo Selection");
        click(DataBindingUtil.<ImagePickerDialogBinding>getBinding(sheet.requireView()).cardView);
        ShadowActivity.IntentForResult camera = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes its photo to the file the app handed to it, then reports back.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", sheet.getTempImageFile());
        shadowOf(checkout).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertEquals(1, review.mContentViewBinding.mOrderDetails.prescriptionImages.size());
        placeOrder(review);
        waitUntil(() -> server.store().orders.size() == before + 1);
        assertEquals(1, server.store().orders.get(before).getAsJsonArray("prescriptions").size());
    }

    // D5 rule: the card gateway stand-in answers unpaid, so the order is cancelled
    @Test
    public void anUnpaidCardOrderIsCancelled() {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        placeOrder(choosePayment(checkout, "lannotix"));
        waitUntil(() -> server.store().orders.size() == before + 1 && server.store().orders.get(before).has("payment"));
        assertEquals("canceled", server.store().orders.get(before).get("status").getAsString());
    }

    // D5: the card gateway pays (the test's own call makes the stand-in pay)
    @Test
    public void aPaidCardOrderIsInvoiced() {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        PaymentInfoFragment review = choosePayment(checkout, "lannotix");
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
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals("processing", server.store().orders.get(before).get("status").getAsString());
        assertEquals(OrderPlacedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Places the order with the hosted-page method and opens the page checkout started for it. */
    private static WebPaymentActivity payOnTheWebPage(CheckoutActivity checkout) {
        chooseDelivery(checkout);
        placeOrder(choosePayment(checkout, "webpay"));
        waitUntil(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(checkout).peekNextStartedActivityForResult();
        assertEquals(WebPaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        return launch(WebPaymentActivity.class, started.intent);
    }

    /** The address of the page's link with the text, as the page at the address shows it. */
    private static String link(String page, String text) throws Exception {
        String html = new String(new URL(page).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("<a href=\"([^\"]+)\">" + text + "</a>").matcher(html);
        assertTrue(html, m.find());
        return new URL(new URL(page), m.group(1)).toString();
    }

    // D6: checkout pays on the hosted page, which ends on the shop's success address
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
        pay.setInstanceFollowRedirects(false);
        assertEquals(302, pay.getResponseCode());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, pay.getHeaderField("Location")));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        shadowOf(checkout).receiveResult(shadowOf(checkout).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        assertEquals(OrderPlacedActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("processing", server.store().orders.get(before).get("status").getAsString());
    }

    // D6 rule: cancelling on the hosted page cancels the order, as an unpaid card order is
    @Test
    public void aCancelledWebPaymentCancelsTheOrder() throws Exception {
        logIn();
        addToCart("105", 1);
        int before = server.store().orders.size();
        CheckoutActivity checkout = openCheckout();
        WebPaymentActivity page = payOnTheWebPage(checkout);
        WebView web = page.binding.webView;
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(shadowOf(web).getLastLoadedUrl(), "Cancel")));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        shadowOf(checkout).receiveResult(shadowOf(checkout).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, shadowOf(page).getResultIntent());
        waitUntil(() -> server.store().orders.get(before).has("payment"));
        assertEquals("canceled", server.store().orders.get(before).get("status").getAsString());
    }

    // D7: the order-placed page shows the order and opens it
    @Test
    public void theOrderPlacedPageShowsTheNewOrder() {
        logIn();
        addToCart("105", 1);
        CheckoutActivity checkout = openCheckout();
        chooseDelivery(checkout);
        placeOrder(choosePayment(checkout, "cashondelivery"));
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
        OrderPlacedActivity placed = launch(OrderPlacedActivity.class, nextStarted());
        String incrementId = server.store().orders.get(server.store().orders.size() - 1).get("incrementId").getAsString();
        assertEquals(app().getString(R.string.your_order_id_is_x, incrementId), placed.contentViewBinding.cancelText.getText().toString());
        assertEquals(View.GONE, ((OrderSummaryBinding2) placed.contentViewBinding).createAccountCard.getVisibility());
        click(placed.contentViewBinding.cancelText);
        Intent details = nextStarted();
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(incrementId, details.getStringExtra("incrementId"));
    }

    // D7: after a guest order the page offers an account
    @Test
    public void aGuestIsOfferedAnAccountAfterTheOrder() throws Exception {
        addToCart("105", 1);
        JSONObject address = new JSONObject().put("firstname", "Gina").put("lastname", "Guest").put("street", "2 Sea Road")
                .put("city", "Dubai").put("country_id", "AE").put("telephone", "0500000000").put("email", "gina@example.com");
        OrderResult order = ApiRequestsKt.placeOrder(app(), "cashondelivery", new JSONObject().put("shippingAddress", address), "",
                new PaymentResponseData()).blockingFirst();
        assertTrue(order.getSuccess());
        OrderPlacedActivity placed = launch(OrderPlacedActivity.class,
                new Intent(app(), OrderPlacedActivity.class).putExtra("saveOrderResponse", order));
        assertEquals(View.VISIBLE, ((OrderSummaryBinding2) placed.contentViewBinding).createAccountCard.getVisibility());
        assertEquals(app().getString(R.string.email_address_x, "gina@example.com"), placed.contentViewBinding.titleText.getText().toString());
        click(placed.contentViewBinding.confirmButton);
        assertNotNull(placed.getSupportFragmentManager().findFragmentByTag(HelpDialogFragment.class.getSimpleName()));
    }

    // D8: a cart change sets the reminder; the alarm's notification reopens the cart
    @Test
    public void anAbandonedCartIsRecalledTwoHoursLater() {
        logIn();
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(1);
        click(((CartFragmentBindingImpl) sheet.mContentViewBinding).titleView2);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        waitUntil(() -> alarms.peekNextScheduledAlarm() != null);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        long wait = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(wait > 7_100_000L && wait <= 7_200_000L);

        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        Notification reminder = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(34555);
        assertEquals(app().getString(R.string.your_cart_misses_you), shadowOf(reminder).getContentTitle().toString());
        Intent tap = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("email", false));
    }

    // D8 rule: emptying the cart takes the reminder away
    @Test
    public void anEmptiedCartIsNotRecalled() {
        logIn();
        addToCart("105", 1);
        CartBottomSheet sheet = openCart(1);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
        click(((CartFragmentBindingImpl) sheet.mContentViewBinding).titleView2);
        waitUntil(() -> alarms.peekNextScheduledAlarm() != null);
        click(((CartFragmentBindingImpl) sheet.mContentViewBinding).clearCartButton);
        confirm();
        waitUntil(() -> alarms.peekNextScheduledAlarm() == null);
    }
}
