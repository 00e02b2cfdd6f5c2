/*
 * Robolectric tests that drive the app's pharmacy screens the way a user would: prescription
 * upload, the prescription list, dose reminders with their alarms and notification, the store
 * finder with its filter sheet, and the contact form. Each test opens a screen, taps and types,
 * and then checks two things: what the screen shows, and what reached the stub server's store (its
 * prescriptions, the demo customer's doses, and the mail outbox). Private helpers hold the shared
 * paths. home() waits for the store id before anything is tapped, fromGallery hands a picked image
 * back as a picker result, and reminders, newReminder and pick walk the dose-reminder list. Tests
 * that turn the screen keep an ActivityController so that they can call recreate().
 */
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
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.deals.ImagePickerBottomSheet;
import app.deals.StoreFilterSheet;
import app.logging.ApiRequestsKt;
import app.ui.binding.AddressFormBinding3;
import app.ui.binding.MedicineFormBinding;
import com.google.gson.JsonObject;
import com.jalrivio.activities.AddAddressActivity;
import com.jalrivio.activities.AttachPrescriptionActivity;
import com.jalrivio.activities.ContactUsActivity;
import com.jalrivio.activities.DosesReminderActivity;
import com.jalrivio.activities.DosesReminderListActivity;
import com.jalrivio.activities.HomeActivity;
import com.jalrivio.activities.MyprescriptionListActivity;
import com.jalrivio.activities.StoreFinderActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Pharmacy, stores and support jobs. */
@RunWith(RobolectricTestRunner.class)
public class PharmacyJobsTest extends AppTestBase {

    /**
     * The seeded customer, read straight from the stub store. The reminder tests treat its doses
     * list as starting with one reminder, which is why they wait for sizes of 1 or 2.
     */
    private Store.Customer demo() {
        return server.store().customerByEmail("demo@example.com");
    }

    /** A small photo on the device, as the gallery would hand it over. */
    private static String photo(String name) throws Exception {
        // The file goes in the app's cache directory under the given name, so calling this twice
        // with the same name writes over the same path.
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 40 bitmap written as PNG gives real image bytes at the path, so whatever
            // reads the picked path gets a decodable picture. The quality argument has no effect
            // for lossless PNG.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static int rows(RecyclerView list) {
        // Returns -1 while no adapter is set, which keeps "not bound yet" apart from "bound but
        // empty". A wait on rows(...) == 1 therefore keeps polling instead of failing on a null
        // adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at the position, scrolled to as a user scrolls, once it is shown. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the scroll and a frame must come first, or the next call would throw.
        list.scrollToPosition(position);
        frame();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertShown(row);
        return row;
    }

    /** Home, opened from the launcher's screen, once its store has loaded. */
    private static HomeActivity home() {
        HomeActivity home = launch(HomeActivity.class);
        // Runs one second of the main looper clock so that delayed startup work has run before the
        // wait below starts polling.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Taps on Home before the store config has an id could act on an unloaded store, so
        // callers only get Home back once the id is non-empty.
        waitUntil(() -> !home.getStoreConfig().getStoreId().isEmpty());
        settle();
        return home;
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** True when a user sees the view (the same checks as assertShown). */
    private static boolean isShown(View view) {
        // Null is handled first, so the result of shown(...) can be passed straight in. pick shows
        // that shown returns null when nothing matches.
        if (view == null) return false;
        try {
            assertShown(view);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /**
     * Full upload path: attach a gallery photo, continue to the address form, submit, and check
     * the request the stub server stored.
     */
    @Test
    public void aPrescriptionPhotoIsSentWithTheContactAddress() throws Exception {
        logIn();
        // Storage and camera permissions are granted before the upload screen opens. The tests
        // that open the photo picker all do this; the test that never opens it does not.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AttachPrescriptionActivity attach = uploadFromHome();
        tapText(screen(attach), "Add a prescription");
        fromGallery(attach, "prescription.png");
        // A picked prescription shows up as the first child of addressLayout. The documents test
        // checks that this layout stays empty for a document, so the two kinds are listed apart.
        assertShown(attach.mContentViewBinding.addressLayout.getChildAt(0));

        tapText(screen(attach), "Continue");
        // The intent that "Continue" started is launched as the next screen, so whatever it
        // carries reaches the address form.
        AddAddressActivity address = launch(AddAddressActivity.class, started(AddAddressActivity.class));
        AddressFormBinding3 form = (AddressFormBinding3) address.mContentViewBinding;
        // Going by the values typed here and the checks below, the binding's field names don't
        // match their contents. firstNameInput takes the name, nameInput the email,
        // descriptionInput the phone, and lastNameInput and mobileInput the two street lines.
        type(form.firstNameInput, "Dana Demo");
        type(form.nameInput, "demo@example.com");
        type(form.descriptionInput, "0501234567");
        type(form.lastNameInput, "1 Palm Street");
        type(form.mobileInput, "Apt 2");
        // Tapping containerLayout is what submits the form; the wait that follows is for the
        // request to arrive.
        tap(form.containerLayout);
        // Exactly one prescription is expected, because this is the only upload made in the test.
        waitUntil(() -> server.store().prescriptions.size() == 1);
        JsonObject sent = server.store().prescriptions.get(0);
        assertEquals("Dana Demo", sent.get("name").getAsString());
        // The two street lines arrive joined by ", ", so "1 Palm Street" plus "Apt 2" becomes "1
        // Palm Street, Apt 2".
        assertEquals("1 Palm Street, Apt 2", sent.get("street").getAsString());
        assertEquals(1, sent.getAsJsonArray("images").size());
        assertEquals(demo().id, sent.get("customerId").getAsString());
    }

    /** The upload screen, from Home's "Upload prescription" card. */
    private AttachPrescriptionActivity uploadFromHome() {
        tapText(screen(home()), "Upload prescription");
        return launch(AttachPrescriptionActivity.class, started(AttachPrescriptionActivity.class));
    }

    // the address step is reached only with a prescription attached
    @Test
    public void withoutAPrescriptionTheAddressStepStaysClosed() {
        AttachPrescriptionActivity attach = uploadFromHome();
        tapText(screen(attach), "Continue");
        // A null from nextStarted means the tap started no activity at all.
        assertNull(nextStarted());
    }

    // the add-documents control carries its word, and a tap on the word adds a document
    @Test
    public void aDocumentIsAddedFromItsWord() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AttachPrescriptionActivity attach = uploadFromHome();
        tapText(screen(attach), "Add documents");
        fromGallery(attach, "document.png");
        assertShown(attach.mContentViewBinding.actionLayout.getChildAt(0));
        // Zero children in addressLayout shows the document was not filed as a prescription.
        assertEquals(0, attach.mContentViewBinding.addressLayout.getChildCount());
    }

    // the photo sheet comes back when the screen turns, and still adds the prescription
    @Test
    public void thePhotoSheetOutlivesATurnOfTheScreen() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<AttachPrescriptionActivity> upload = turnableUpload();
        tapText(screen(upload.get()), "Add a prescription");
        settle();
        // The sheet is open when the activity is recreated. fromGallery then looks it up by tag in
        // the new activity's fragment manager, so the test only passes if the sheet was restored.
        upload.recreate();
        fromGallery(upload.get(), "prescription.png");
        assertShown(upload.get().mContentViewBinding.addressLayout.getChildAt(0));
    }

    // the valid-prescription hint stays open when the screen turns
    @Test
    public void theValidPrescriptionHintOutlivesATurnOfTheScreen() {
        ActivityController<AttachPrescriptionActivity> upload = turnableUpload();
        tapText(screen(upload.get()), "What is a valid prescription?");
        settle();
        upload.recreate();
        settle();
        // requireDialog throws if the restored fragment has no dialog, so reaching the title check
        // means the hint really came back open.
        DialogFragment hint = (DialogFragment) upload.get().getSupportFragmentManager().findFragmentByTag("Prescription hint");
        assertShown(shown(hint.requireDialog().getWindow().getDecorView(), app().getString(R.string.valid_prescription_title)));
    }

    /** The upload screen from Home's card, kept so that a test can turn it. */
    private ActivityController<AttachPrescriptionActivity> turnableUpload() {
        tapText(screen(home()), "Upload prescription");
        // setup() takes the activity through create, start and resume. Keeping the controller,
        // rather than only the activity, is what allows recreate() later.
        ActivityController<AttachPrescriptionActivity> upload = Robolectric.buildActivity(AttachPrescriptionActivity.class, started(AttachPrescriptionActivity.class)).setup();
        settle();
        return upload;
    }

    /** Picks the photo in the picker sheet's gallery, as the file picker hands it back. */
    private static void fromGallery(AttachPrescriptionActivity attach, String name) throws Exception {
        settle();
        // The cast fails if another fragment holds the tag, so this also checks that the picker
        // sheet is the fragment that is showing.
        ImagePickerBottomSheet sheet = (ImagePickerBottomSheet) attach.getSupportFragmentManager().findFragmentByTag("Add Photo Selection");
        tapText(sheet.getView(), "Choose from gallery");
        // The gallery choice must start the file picker's activity. The picker is never run; its
        // result is built by hand below.
        Intent pick = nextStarted();
        assertEquals(ImagePickActivity.class.getName(), pick.getComponent().getClassName());
        ImageFile image = new ImageFile();
        image.setPath(photo(name));
        ArrayList<ImageFile> picked = new ArrayList<>(Collections.singletonList(image));
        // Delivers RESULT_OK for the picker intent with a one-item list under the
        // "ResultPickImage" key, just as the picker would hand it back.
        shadowOf(attach).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
        // A frame lets the new thumbnail lay out before the caller's assertShown runs.
        frame();
    }

    /**
     * Uploads a prescription through the API call itself, then checks that the list screen shows
     * it along with its attachments.
     */
    @Test
    public void myPrescriptionsListsTheUploadedOnes() throws Exception {
        logIn();
        RequestBody jpeg = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        // One part named "image" and one named "additional_doc[]", so the prescription should list
        // 1 + 1 = 2 attachments.
        ArrayList<MultipartBody.Part> images = new ArrayList<>(Collections.singletonList(MultipartBody.Part.createFormData("image", "p.jpg", jpeg)));
        ArrayList<MultipartBody.Part> docs = new ArrayList<>(Collections.singletonList(MultipartBody.Part.createFormData("additional_doc[]", "d.jpg", jpeg)));
        // The raw List casts let the typed ArrayLists pass whatever element type the Kotlin
        // function declares. blockingFirst waits for the first emission so the prescription is on
        // the server before the list opens.
        ApiRequestsKt.addPrescription(app(), (java.util.List) images, (java.util.List) docs, "Dana", "demo@example.com", "0501234567",
                "1 Palm Street", "Dubai", "2", "00000", "AE").blockingFirst();

        MyprescriptionListActivity list = launch(MyprescriptionListActivity.class, fromDrawer("My prescriptions", MyprescriptionListActivity.class));
        RecyclerView prescriptions = list.contentViewBinding.recyclerView;
        waitUntil(() -> rows(prescriptions) == 1);
        // Each prescription row has a nested list of its attachments, reached through the row's
        // data binding.
        RecyclerView attachments = ((app.ui.binding.DetailListBaseBinding) DataBindingUtil.getBinding(row(prescriptions, 0))).mRecycleViewDocuments;
        assertEquals(2, rows(attachments));
        // Scrolling to the second attachment and finding it shown checks that the last item is
        // reachable, not just counted.
        row(attachments, 1);
    }

    // a customer without prescriptions is told so
    @Test
    public void myPrescriptionsSaysSoWhenThereAreNone() {
        logIn();
        MyprescriptionListActivity list = launch(MyprescriptionListActivity.class, fromDrawer("My prescriptions", MyprescriptionListActivity.class));
        // The empty-state fragment is looked up by tag once the load has finished; frame() then
        // lays it out before its text is checked.
        waitUntil(() -> list.getSupportFragmentManager().findFragmentByTag("EmptyStateFragment") != null);
        frame();
        View empty = list.getSupportFragmentManager().findFragmentByTag("EmptyStateFragment").requireView();
        assertShown(shown(empty, app().getString(R.string.no_prescriptions_yet)));
    }

    /** Fills the reminder form for Omega 3, every day in the morning, and waits until the server has it. */
    private void saveOmega3(DosesReminderActivity screen) {
        MedicineFormBinding form = (MedicineFormBinding) screen.contentViewBinding;
        type(form.mEditTextMedicineName, "Omega 3");
        // Tapping "Morning" turns on the morning slot, and the checkbox marks every day. Together
        // they make the smallest form that saves.
        tapText(screen(screen), "Morning");
        tap(form.mCheckboxAllDay);
        tapText(screen(screen), "Save");
        // Two doses are expected because the customer starts with one seeded reminder.
        waitUntil(() -> demo().doses.size() == 2);
    }

    @Test
    public void aNewDoseReminderIsSaved() {
        DosesReminderActivity screen = newReminder();
        saveOmega3(screen);
        // Index 1 is the new reminder, added after the seeded one.
        JsonObject saved = demo().doses.get(1);
        assertEquals("Omega 3", saved.get("medicine_name").getAsString());
        assertEquals("1", saved.get("morning_dosed").getAsString());
        // No time was picked in the form, so the morning slot was saved with 09:00 AM.
        assertEquals("09:00 AM", saved.get("morning_dosed_time").getAsString());
        // Mon is "1" because the all-day checkbox was ticked.
        assertEquals("1", saved.get("Mon").getAsString());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        TextView name = done.findViewById(R.id.mMedicineName);
        assertShown(name);
        assertEquals("Omega 3", name.getText().toString());
    }

    // a reminder needs a time of day
    @Test
    public void aReminderWithoutATimeOfDayIsNotSent() {
        DosesReminderActivity screen = newReminder();
        MedicineFormBinding form = (MedicineFormBinding) screen.contentViewBinding;
        type(form.mEditTextMedicineName, "Omega 3");
        tap(form.mCheckboxAllDay);
        tapText(screen(screen), "Save");
        // settle() is used instead of a wait because nothing should happen. The count staying at
        // the seeded 1 and the hidden progress bar both show no request went out.
        settle();
        assertEquals(1, demo().doses.size());
        assertFalse(isShown(form.progressBar));
    }

    /** The reminder list, opened from the drawer, with the demo customer's reminder loaded. */
    private DosesReminderListActivity reminders() {
        logIn();
        DosesReminderListActivity list = launch(DosesReminderListActivity.class, fromDrawer("Dose reminders", DosesReminderListActivity.class));
        // One row is the seeded reminder. Callers rely on it being row 0.
        waitUntil(() -> rows(list.mContentViewBinding.recyclerView) == 1);
        return list;
    }

    /** The new reminder form, from the reminder list's add control. */
    private DosesReminderActivity newReminder() {
        DosesReminderListActivity list = reminders();
        tapText(screen(list), "Add a dose reminder");
        return launch(DosesReminderActivity.class, started(DosesReminderActivity.class));
    }

    /** Picks an entry of the reminder's menu, as the user does from the row's "Options" control. */
    private static void pick(DosesReminderListActivity list, String entry) {
        tapText(row(list.mContentViewBinding.recyclerView, 0), "Options");
        // The options popup's content view may wrap its list, so the first ListView is searched
        // for inside it.
        ListView items = menuList(shadowOf(app()).getLatestPopupWindow().getContentView());
        frame();
        // Only laid-out children are checked, so the adapter position is the first visible
        // position plus the child index. For example, a match at child 1 with first visible
        // position 2 is clicked as position 3.
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (shown(item, entry) != null) {
                assertShown(item);
                items.performItemClick(item, items.getFirstVisiblePosition() + i, items.getItemIdAtPosition(items.getFirstVisiblePosition() + i));
                frame();
                return;
            }
        }
        // Reached only when no laid-out menu item shows the entry's text.
        fail("the menu shows no " + entry);
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree has none.
     */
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
        // Counts every alarm the app has scheduled through the shadow alarm manager, not just the
        // alarms of one reminder.
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
    }

    // edit, from the reminder list
    @Test
    public void anExistingReminderIsEdited() {
        DosesReminderListActivity list = reminders();
        pick(list, "Edit");
        DosesReminderActivity screen = launch(DosesReminderActivity.class, started(DosesReminderActivity.class));
        MedicineFormBinding form = (MedicineFormBinding) screen.contentViewBinding;
        // The edit form opens filled in with the seeded reminder's name.
        assertEquals("Vitamin D3", form.mEditTextMedicineName.getText().toString());
        type(form.mEditTextMedicineName, "Vitamin D3 2000 IU");
        tapText(screen(screen), "Save");
        waitUntil(() -> demo().doses.get(0).get("medicine_name").getAsString().equals("Vitamin D3 2000 IU"));
        // The count stays at 1 and the morning time stays at 08:00 AM, so the edit replaced the
        // reminder in place and kept the fields it did not touch.
        assertEquals(1, demo().doses.size());
        assertEquals("08:00 AM", demo().doses.get(0).get("morning_dosed_time").getAsString());
    }

    // the row shows the reminder's slot and its time, and the alarm is set for it
    @Test
    public void theReminderListSchedulesTheAlarms() {
        DosesReminderListActivity list = reminders();
        app.ui.binding.CardItemBinding2 row = DataBindingUtil.getBinding(row(list.mContentViewBinding.recyclerView, 0));
        assertShown(shown(row.getRoot(), "Vitamin D3"));
        assertShown(shown(row.getRoot(), "08:00 AM"));
        assertEquals(1, alarms());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The trigger time is read through a Calendar in the default time zone, so hour 8 lines up
        // with the "08:00 AM" the row shows.
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(8, at.get(java.util.Calendar.HOUR_OF_DAY));
    }

    // a row shows no time for the slots that are off, and no day markers for an every-day reminder
    @Test
    public void aRowShowsOnlyItsSlotsAndDays() {
        DosesReminderListActivity list = reminders();
        app.ui.binding.CardItemBinding2 row = DataBindingUtil.getBinding(row(list.mContentViewBinding.recyclerView, 0));
        assertShown(shown(row.getRoot(), "Morning"));
        assertShown(shown(row.getRoot(), "All days"));
        // The seeded reminder has only a morning slot and is set for all days, so the other time
        // views and the day-letter view must stay hidden.
        assertFalse(isShown(row.subtitleView));
        assertFalse(isShown(row.footerTitleView));
        assertFalse(isShown(row.title));
        assertFalse(isShown(shown(list.mContentViewBinding.container, "You have no dose reminders yet")));
    }

    // a reminder on some days shows the letters of its days
    @Test
    public void aWeekdayReminderShowsItsDayLetters() {
        // The seeded record is changed on the stub store before the list loads. Alldays, Sat and
        // Sun are set to "0", which leaves a reminder on some days only.
        JsonObject dose = demo().doses.get(0);
        dose.addProperty("Alldays", "0");
        dose.addProperty("Sat", "0");
        dose.addProperty("Sun", "0");
        DosesReminderListActivity list = reminders();
        app.ui.binding.CardItemBinding2 row = DataBindingUtil.getBinding(row(list.mContentViewBinding.recyclerView, 0));
        assertShown(row.title);
        assertEquals("M", row.title.getText().toString());
        assertEquals("F", row.discountValue.getText().toString());
        assertShown(row.priceLabel);
        assertEquals("S", row.priceLabel.getText().toString());
        assertFalse(isShown(shown(row.getRoot(), "All days")));
    }

    // deactivate, on the reminder left after another was deleted: its row shows it off
    @Test
    public void aDeactivatedReminderIsOffOnTheServerAndItsAlarmCancelled() {
        DosesReminderListActivity list = reminders();
        tapText(screen(list), "Add a dose reminder");
        // The add intent is kept so that the form's result can be handed back to the list for that
        // same intent.
        Intent add = started(DosesReminderActivity.class);
        DosesReminderActivity screen = launch(DosesReminderActivity.class, add);
        saveOmega3(screen);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The confirmation dialog is closed with its OK button before the form's result code is
        // read.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTextViewOk));
        // The form's result code is fed back to the list as the answer to the add intent. The wait
        // that follows expects the list to show two rows.
        shadowOf(list).receiveResult(add, shadowOf(screen).getResultCode(), null);
        waitUntil(() -> rows(list.mContentViewBinding.recyclerView) == 2);
        // Row 0 is deleted, and the wait for one remaining dose confirms it. The check further
        // down shows the reminder left is the new one.
        pick(list, "Delete");
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> demo().doses.size() == 1);
        settle();

        pick(list, "Inactive");
        waitUntil(() -> demo().doses.get(0).get("status").getAsString().equals("0"));
        settle();
        // No alarms remain: the deleted reminder's alarm and the deactivated one's are both gone.
        assertEquals(0, alarms());
        app.ui.binding.CardItemBinding2 row = DataBindingUtil.getBinding(row(list.mContentViewBinding.recyclerView, 0));
        assertShown(shown(row.getRoot(), "Omega 3"));
        // The card's semi-transparent white background is how the row marks a reminder as off.
        assertEquals("the row does not show the reminder off", app().getColor(R.color.white_semi_transparent), row.cardView.getCardBackgroundColor().getDefaultColor());
    }

    // delete
    @Test
    public void aDeletedReminderLeavesTheServerAndTheList() {
        DosesReminderListActivity list = reminders();
        pick(list, "Delete");
        // The delete must be confirmed with the dialog's positive button before the request goes
        // out.
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> demo().doses.isEmpty());
        settle();
        assertShown(shown(list.mContentViewBinding.container, "You have no dose reminders yet"));
        assertEquals(0, alarms());
    }

    /**
     * Fires the dose alarm by hand, then checks the notification it posts and where tapping that
     * notification leads.
     */
    @Test
    public void theDoseAlarmNotifiesAndOpensTheReminderList() throws Exception {
        reminders();
        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = shadowOf(alarmManager).getNextScheduledAlarm().operation;
        // Sending the scheduled PendingIntent stands in for the alarm going off at its trigger
        // time.
        operation.send();
        settle();

        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(shadowOf(shown).getContentText().toString().startsWith("Vitamin D3"));
        // After the alarm fires, one alarm is still scheduled.
        assertEquals(1, alarms());

        // The last saved intent is the one the notification opens. Home is launched with it and
        // must go on to start the reminder list.
        Intent[] opened = shadowOf(shown.contentIntent).getSavedIntents();
        launch(HomeActivity.class, opened[opened.length - 1]);
        started(DosesReminderListActivity.class);
    }

    /**
     * Four stores load as markers. Picking the second country narrows them to one, and choosing
     * that store by name opens its info panel with its details.
     */
    @Test
    public void theStoreFinderShowsTheStoresAndFiltersThemByCountryAndName() {
        StoreFinderActivity finder = launch(StoreFinderActivity.class, fromDrawer("Store finder", StoreFinderActivity.class));
        waitUntil(() -> finder.getMarkerList().size() == 4);

        tapText(finder.contentViewBinding.toolbar, "Filter");
        settle();
        StoreFilterSheet sheet = (StoreFilterSheet) finder.getSupportFragmentManager().findFragmentByTag(StoreFilterSheet.class.getSimpleName());
        assertShown(sheet.mContentViewBinding.categorySpinner);
        sheet.mContentViewBinding.categorySpinner.setSelection(1);
        settle();
        // Index 1 of the spinner is expected to be "United Kingdom", and only one of the four
        // stores is there.
        assertEquals("United Kingdom", ((TextView) sheet.mContentViewBinding.categorySpinner.getSelectedView()).getText().toString());
        tapText(sheet.getView(), "Apply");
        waitUntil(() -> finder.getMarkerList().size() == 1);

        tapText(sheet.getView(), "Store name");
        RecyclerView byName = sheet.mContentViewBinding.attributesList;
        assertEquals(1, rows(byName));
        tapText(row(byName, 0), "High Street Chemist");
        settle();
        app.ui.binding.ItemDetailsBindingBase panel = DataBindingUtil.getBinding(finder.getInfoWindow().fragment.getView());
        // The panel values start with ": ", which sits between each label and its value.
        assertEquals(": High Street Chemist", panel.titleText.getText().toString());
        assertBeside("Name", panel.titleText);
        assertEquals(": london@store.example", panel.totalText.getText().toString());
        assertBeside("Email", panel.totalText);
        assertShown(shown(panel.getRoot(), "Directions"));
    }

    // the store finder turns with a store's panel open and still shows its stores
    @Test
    public void theStoreFinderTurnsWithAStorePanelOpen() {
        // The controller is kept so the finder can be recreated while the store panel is open.
        ActivityController<StoreFinderActivity> finder = Robolectric.buildActivity(StoreFinderActivity.class, fromDrawer("Store finder", StoreFinderActivity.class)).setup();
        waitUntil(() -> finder.get().getMarkerList().size() == 4);
        tapText(finder.get().contentViewBinding.toolbar, "Filter");
        settle();
        StoreFilterSheet sheet = (StoreFilterSheet) finder.get().getSupportFragmentManager().findFragmentByTag(StoreFilterSheet.class.getSimpleName());
        sheet.mContentViewBinding.categorySpinner.setSelection(1);
        settle();
        tapText(sheet.getView(), "Apply");
        waitUntil(() -> finder.get().getMarkerList().size() == 1);
        tapText(sheet.getView(), "Store name");
        tapText(row(sheet.mContentViewBinding.attributesList, 0), "High Street Chemist");
        settle();
        assertNotNull(finder.get().getInfoWindow());
        finder.recreate();
        // The recreated finder loads all four markers again.
        waitUntil(() -> finder.get().getMarkerList().size() == 4);
        assertShown(shown(finder.get().contentViewBinding.toolbar, "Filter"));
    }

    /** The shown label sits on the value's line, before it, and the value is shown on one line. */
    private static void assertBeside(String label, TextView value) {
        // The label is searched for only inside the value's parent, so it must sit in the same
        // container as the value.
        View word = shown((View) value.getParent(), label);
        assertNotNull("\"" + label + "\" is not shown", word);
        assertShown(word);
        assertShown(value);
        Rect at = new Rect(), to = new Rect();
        word.getGlobalVisibleRect(at);
        value.getGlobalVisibleRect(to);
        // Global visible rectangles are compared: the label and the value share a top edge, and
        // the label's right edge is at or left of the value's left edge.
        assertEquals(label + " is not on its value's line", at.top, to.top);
        assertTrue(label + " is not before its value", at.right <= to.left);
        // A value that wraps would fail here even if its first line is placed correctly.
        assertEquals(1, value.getLineCount());
    }

    /**
     * Sends the contact form and checks the mail the stub server stored in its outbox.
     */
    @Test
    public void theContactFormReachesTheStore() {
        ContactUsActivity contact = launch(ContactUsActivity.class, fromDrawer("Contact us", ContactUsActivity.class));
        type(contact.mContentViewBinding.nameInput, "Ada");
        type(contact.mContentViewBinding.emailInput, "ada@example.com");
        type(contact.mContentViewBinding.phoneInput, "0501234567");
        // addressInput is the field that holds the comment; the check below looks for this text in
        // the mail body.
        type(contact.mContentViewBinding.addressInput, "Do you deliver on Fridays?");
        tapText(screen(contact), "Submit");
        // The screen finishing is taken as the sign that the send succeeded.
        waitUntil(contact::isFinishing);
        // The newest outbox entry is read, so mail sent earlier in the run does not matter.
        JsonObject mail = server.store().outbox.get(server.store().outbox.size() - 1);
        assertEquals("Contact from Ada", mail.get("subject").getAsString());
        assertTrue(mail.get("body").getAsString().contains("Do you deliver on Fridays?"));
    }

    // the comment is required
    @Test
    public void aContactFormWithoutACommentIsNotSent() {
        ContactUsActivity contact = launch(ContactUsActivity.class, fromDrawer("Contact us", ContactUsActivity.class));
        // The outbox size is taken first so the test can show that nothing was added.
        int before = server.store().outbox.size();
        type(contact.mContentViewBinding.nameInput, "Ada");
        type(contact.mContentViewBinding.emailInput, "ada@example.com");
        tapText(screen(contact), "Submit");
        settle();
        // The missing comment is reported on addressLayout, and the error's text must be visible
        // inside that layout.
        assertNotNull(contact.mContentViewBinding.addressLayout.getError());
        assertShown(shown(contact.mContentViewBinding.addressLayout, contact.mContentViewBinding.addressLayout.getError().toString()));
        assertEquals(before, server.store().outbox.size());
        assertFalse(contact.isFinishing());
    }

    // live chat
    @Test
    public void liveChatOpensTheChatScreen() {
        ContactUsActivity contact = launch(ContactUsActivity.class, fromDrawer("Contact us", ContactUsActivity.class));
        tapText(screen(contact), "Live chat");
        // Tapping "Live chat" must start the chat SDK's pre-chat activity.
        assertEquals(com.zopim.android.sdk.prechat.ZopimChatActivity.class.getName(), started(com.zopim.android.sdk.prechat.ZopimChatActivity.class).getComponent().getClassName());
    }
}
