package com.jalrivio;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import app.cart.CustomerProfile2;
import app.cart.ObservableState;
import app.deals.ImagePickerBottomSheet;
import app.deals.StoreFilterSheet;
import app.logging.ApiRequestsKt;
import app.ui.binding.AddressFormBinding3;
import app.ui.binding.ImagePickerDialogBinding;
import app.ui.binding.MedicineFormBinding;
import app.util.Preferences;
import com.google.gson.JsonObject;
import com.jalrivio.activities.AddAddressActivity;
import com.jalrivio.activities.AttachPrescriptionActivity;
import com.jalrivio.activities.ContactUsActivity;
import com.jalrivio.activities.DosesReminderActivity;
import com.jalrivio.activities.DosesReminderListActivity;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.MyprescriptionListActivity;
import com.jalrivio.activities.StoreFinderActivity;
import com.jalrivio.broadcast_receivers.AlarmClockReceiver;
import com.jalrivio.stubserver.Store;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pharmacy, stores and support jobs (F1–F5, G1–G2). */
@RunWith(RobolectricTestRunner.class)
public class PharmacyJobsTest extends AppTestBase {

    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
    }

    /** A small photo on the device, as the gallery would hand it over. */
    private static String photo(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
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

    // F1
    @Test
    public void aPrescriptionPhotoIsSentWithTheContactAddress() throws Exception {
        logIn();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AttachPrescriptionActivity attach = launch(AttachPrescriptionActivity.class);
        app.ui.binding.PrescriptionUploadBinding screen = (app.ui.binding.PrescriptionUploadBinding) attach.mContentViewBinding;
        screen.mSubmitButton.performClick();
        settle();
        ImagePickerBottomSheet sheet = (ImagePickerBottomSheet) attach.getSupportFragmentManager().findFragmentByTag("Add Photo Selection");
        ImagePickerDialogBinding picker = DataBindingUtil.getBinding(sheet.getView());
        picker.getGalleryCardView().performClick();
        Intent pick = nextStarted();
        assertEquals(ImagePickActivity.class.getName(), pick.getComponent().getClassName());

        ImageFile image = new ImageFile();
        image.setPath(photo("prescription.png"));
        ArrayList<ImageFile> picked = new ArrayList<>(Collections.singletonList(image));
        shadowOf(attach).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        assertEquals(1, attach.mContentViewBinding.addressLayout.getChildCount());

        attach.mContentViewBinding.stateLayout.performClick();
        Intent toAddress = nextStarted();
        assertEquals(AddAddressActivity.class.getName(), toAddress.getComponent().getClassName());
        AddAddressActivity address = launch(AddAddressActivity.class, toAddress);
        AddressFormBinding3 form = (AddressFormBinding3) address.mContentViewBinding;
        type(form.firstNameInput, "Dana Demo");
        type(form.nameInput, "demo@example.com");
        type(form.descriptionInput, "0501234567");
        type(form.lastNameInput, "1 Palm Street");
        type(form.mobileInput, "Apt 2");
        form.containerLayout.performClick();
        waitUntil(() -> server.store().prescriptions.size() == 1);
        JsonObject sent = server.store().prescriptions.get(0);
        assertEquals("Dana Demo", sent.get("name").getAsString());
        assertEquals("1 Palm Street, Apt 2", sent.get("street").getAsString());
        assertEquals(1, sent.getAsJsonArray("images").size());
        assertEquals(demo().id, sent.get("customerId").getAsString());
    }

    // F1 rule: the address step is reached only with a prescription attached
    @Test
    public void withoutAPrescriptionTheAddressStepStaysClosed() {
        AttachPrescriptionActivity attach = launch(AttachPrescriptionActivity.class);
        attach.mContentViewBinding.stateLayout.performClick();
        assertNull(nextStarted());
    }

    // F2
    @Test
    public void myPrescriptionsListsTheUploadedOnes() throws Exception {
        logIn();
        RequestBody jpeg = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        ArrayList<MultipartBody.Part> images = new ArrayList<>(Collections.singletonList(MultipartBody.Part.createFormData("image", "p.jpg", jpeg)));
        ArrayList<MultipartBody.Part> docs = new ArrayList<>(Collections.singletonList(MultipartBody.Part.createFormData("additional_doc[]", "d.jpg", jpeg)));
        ApiRequestsKt.addPrescription(app(), (java.util.List) images, (java.util.List) docs, "Dana", "demo@example.com", "0501234567",
                "1 Palm Street", "Dubai", "2", "00000", "AE").blockingFirst();

        MyprescriptionListActivity list = launch(MyprescriptionListActivity.class, fromDrawer("My prescriptions", MyprescriptionListActivity.class));
        RecyclerView prescriptions = list.contentViewBinding.recyclerView;
        waitUntil(() -> rows(prescriptions) == 1);
        RecyclerView attachments = ((app.ui.binding.DetailListBaseBinding) DataBindingUtil.getBinding(row(prescriptions, 0))).mRecycleViewDocuments;
        assertEquals(2, rows(attachments));
    }

    // F3
    @Test
    public void aNewDoseReminderIsSaved() {
        DosesReminderActivity screen = newReminder();
        MedicineFormBinding form = (MedicineFormBinding) screen.contentViewBinding;
        type(form.mEditTextMedicineName, "Omega 3");
        form.morningContainer.performClick();
        form.mCheckboxAllDay.performClick();
        form.saveText.performClick();
        waitUntil(() -> demo().doses.size() == 2);
        JsonObject saved = demo().doses.get(1);
        assertEquals("Omega 3", saved.get("medicine_name").getAsString());
        assertEquals("1", saved.get("morning_dosed").getAsString());
        assertEquals("09:00 AM", saved.get("morning_dosed_time").getAsString());
        assertEquals("1", saved.get("Mon").getAsString());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Omega 3", ((TextView) done.findViewById(R.id.mMedicineName)).getText().toString());
    }

    // F3 rule: a reminder needs a time of day
    @Test
    public void aReminderWithoutATimeOfDayIsNotSent() {
        DosesReminderActivity screen = newReminder();
        MedicineFormBinding form = (MedicineFormBinding) screen.contentViewBinding;
        type(form.mEditTextMedicineName, "Omega 3");
        form.mCheckboxAllDay.performClick();
        form.saveText.performClick();
        settle();
        assertEquals(1, demo().doses.size());
        assertFalse(form.getLoading() != null && form.getLoading());
    }

    /** The reminder list, opened from the drawer, with the demo customer's reminder loaded. */
    private DosesReminderListActivity reminders() {
        logIn();
        DosesReminderListActivity list = launch(DosesReminderListActivity.class, fromDrawer("Dose reminders", DosesReminderListActivity.class));
        waitUntil(() -> rows(list.mContentViewBinding.recyclerView) == 1);
        return list;
    }

    /** The new reminder form, from the reminder list's add control. */
    private DosesReminderActivity newReminder() {
        DosesReminderListActivity list = reminders();
        list.mContentViewBinding.textView.performClick();
        return launch(DosesReminderActivity.class, started(DosesReminderActivity.class));
    }

    /** Picks an entry of the reminder's menu, as the user does from the row's menu icon. */
    private static void pick(DosesReminderListActivity list, int itemId) {
        View menuIcon = ((app.ui.binding.CardItemBinding2) DataBindingUtil.getBinding(row(list.mContentViewBinding.recyclerView, 0))).image;
        menuIcon.performClick();
        ListView items = menuList(shadowOf(app()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                return;
            }
        }
        fail("the menu has no such item");
    }

    private static ListView menuList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = menuList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    // F3 (edit, from the reminder list)
    @Test
    public void anExistingReminderIsEdited() {
        DosesReminderListActivity list = reminders();
        pick(list, R.id.menu_item_edit);
        Intent edit = nextStarted();
        assertEquals(DosesReminderActivity.class.getName(), edit.getComponent().getClassName());
        DosesReminderActivity screen = launch(DosesReminderActivity.class, edit);
        MedicineFormBinding form = (MedicineFormBinding) screen.contentViewBinding;
        assertEquals("Vitamin D3", form.mEditTextMedicineName.getText().toString());
        type(form.mEditTextMedicineName, "Vitamin D3 2000 IU");
        form.saveText.performClick();
        waitUntil(() -> demo().doses.get(0).get("medicine_name").getAsString().equals("Vitamin D3 2000 IU"));
        assertEquals(1, demo().doses.size());
        assertEquals("08:00 AM", demo().doses.get(0).get("morning_dosed_time").getAsString());
    }

    // F4
    @Test
    public void theReminderListSchedulesTheAlarms() {
        DosesReminderListActivity list = reminders();
        assertEquals("Vitamin D3", list.getDoses().get(0).medicineName);
        assertEquals(1, alarms());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(java.util.Calendar.HOUR_OF_DAY));
    }

    // F4 (deactivate)
    @Test
    public void aDeactivatedReminderIsOffOnTheServerAndItsAlarmCancelled() {
        DosesReminderListActivity list = reminders();
        pick(list, R.id.menu_item_inactive);
        waitUntil(() -> demo().doses.get(0).get("status").getAsString().equals("0"));
        settle();
        assertEquals("0", list.getDoses().get(0).getStatus());
        assertEquals(0, alarms());
    }

    // F4 (delete)
    @Test
    public void aDeletedReminderLeavesTheServerAndTheList() {
        DosesReminderListActivity list = reminders();
        pick(list, R.id.menu_item_delete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> demo().doses.isEmpty());
        settle();
        assertEquals(View.VISIBLE, list.mContentViewBinding.container.getVisibility());
        assertEquals(0, alarms());
    }

    // F5
    @Test
    public void theDoseAlarmNotifiesAndOpensTheReminderList() {
        reminders();
        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = shadowOf(alarmManager).getNextScheduledAlarm().operation;
        Intent broadcast = shadowOf(operation).getSavedIntent();
        new AlarmClockReceiver().onReceive(app(), broadcast);

        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(shadowOf(shown).getContentText().toString().startsWith("Vitamin D3"));
        assertEquals(1, alarms());

        Intent[] opened = shadowOf(shown.contentIntent).getSavedIntents();
        launch(HomeActivity.class, opened[opened.length - 1]);
        Intent next;
        do {
            next = nextStarted();
        } while (next != null && !DosesReminderListActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }

    /** The screen of the given type that the app started last, or null. */
    // G1
    @Test
    public void theStoreFinderShowsTheStoresAndFiltersThemByCountryAndName() {
        StoreFinderActivity finder = launch(StoreFinderActivity.class, fromDrawer("Store finder", StoreFinderActivity.class));
        waitUntil(() -> finder.getMarkerList().size() == 4);

        shadowOf(finder).clickMenuItem(R.id.menu_item_filter);
        settle();
        StoreFilterSheet sheet = (StoreFilterSheet) finder.getSupportFragmentManager().findFragmentByTag(StoreFilterSheet.class.getSimpleName());
        sheet.mContentViewBinding.categorySpinner.setSelection(1);
        settle();
        assertEquals("GB", sheet.getSelectedCountry());
        sheet.mContentViewBinding.applyButton.performClick();
        waitUntil(() -> finder.getMarkerList().size() == 1);

        RecyclerView byName = sheet.mContentViewBinding.attributesList;
        assertEquals(1, rows(byName));
        ((app.ui.binding.ItemActionBinding) DataBindingUtil.getBinding(row(byName, 0))).container.performClick();
        settle();
        app.ui.binding.ItemDetailsBindingBase panel = DataBindingUtil.getBinding(finder.getInfoWindow().fragment.getView());
        assertEquals(": High Street Chemist", panel.titleText.getText().toString());
    }

    // G2
    @Test
    public void theContactFormReachesTheStore() {
        ContactUsActivity contact = launch(ContactUsActivity.class);
        type(contact.mContentViewBinding.nameInput, "Ada");
        type(contact.mContentViewBinding.emailInput, "ada@example.com");
        type(contact.mContentViewBinding.phoneInput, "0501234567");
        type(contact.mContentViewBinding.addressInput, "Do you deliver on Fridays?");
        ((app.ui.binding.ContactUsBinding) contact.mContentViewBinding).submitButton2.performClick();
        waitUntil(contact::isFinishing);
        JsonObject mail = server.store().outbox.get(server.store().outbox.size() - 1);
        assertEquals("Contact from Ada", mail.get("subject").getAsString());
        assertTrue(mail.get("body").getAsString().contains("Do you deliver on Fridays?"));
    }

    // G2 rule: the comment is required
    @Test
    public void aContactFormWithoutACommentIsNotSent() {
        ContactUsActivity contact = launch(ContactUsActivity.class);
        int before = server.store().outbox.size();
        type(contact.mContentViewBinding.nameInput, "Ada");
        type(contact.mContentViewBinding.emailInput, "ada@example.com");
        ((app.ui.binding.ContactUsBinding) contact.mContentViewBinding).submitButton2.performClick();
        settle();
        assertNotNull(contact.mContentViewBinding.addressLayout.getError());
        assertEquals(before, server.store().outbox.size());
        assertFalse(contact.isFinishing());
    }

    // G2 (live chat)
    @Test
    public void liveChatOpensTheChatScreen() {
        ContactUsActivity contact = launch(ContactUsActivity.class);
        contact.mContentViewBinding.submitButton.performClick();
        assertEquals(com.zopim.android.sdk.prechat.ZopimChatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
