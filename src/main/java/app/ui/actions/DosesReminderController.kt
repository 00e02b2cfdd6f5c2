/*
 * Drives the dose-reminder screen: it tracks which of the morning, afternoon and night slots and
 * which of the seven week days are on, and mirrors that state into both the DoseSchedule being
 * edited and the views of the activity's binding. Each toggle, day or picker method takes the
 * schedule, writes "0"/"1" strings into it and stores it in dataModel, so dataModel is the last
 * schedule any of them touched. One TimePickerDialog serves all three slots, and the picking flags
 * record which slot opened it. saveDoses checks the bound form, then chooses one of four request
 * builders by whether the schedule has an id and whether image paths were chosen. The request runs
 * on the io scheduler and its result goes to an observer on the main thread. The is*Time methods
 * check a time against each slot's window and show a snackbar when it falls outside.
 */
package app.ui.actions

import android.app.TimePickerDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import app.logging.addDosesReminder
import app.logging.addDosesReminderWithoutFiles
import app.logging.editDoseReminder
import app.logging.editDoseReminderWithoutFiles
import app.medicine.model.DoseSchedule
import app.util.AppUtils
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.DosesReminderActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds its activity for its whole life and reaches every view through
 * activity.contentViewBinding, so it is meant to be created once per DosesReminderActivity.
 */
class DosesReminderController(@JvmField val activity: DosesReminderActivity) {

    /**
     * Each of these three flags is flipped only by its toggle method, which writes the matching
     * *Dosed field ("1" when turned on, "0" when turned off) at the same time.
     */
    var morningReminderOn = false
    var nightReminderOn = false
    var afternoonReminderOn = false
    /**
     * After any show*TimePicker call exactly one of these three is true; the shared dialog itself
     * carries no slot information, so these flags are the only record of which slot opened it.
     */
    var pickingMorningTime = false
    var pickingAfternoonTime = false
    var pickingNightTime = false

    // selection state of the seven week days, index 0 is Sunday
    var dayFlag0Selected = false
    /**
     * Flags 1 to 6 follow on from Sunday in order: 1 is Monday and 6 is Saturday, matching
     * mTextViewDose1 to mTextViewDose6 and the mon..sat fields.
     */
    var dayFlag1Selected = false
    var dayFlag2Selected = false
    var dayFlag3Selected = false
    var dayFlag4Selected = false
    var dayFlag5Selected = false
    var dayFlag6Selected = false


    /**
     * Set by saveDoses and by every toggle, day and picker method; reading it before any of them
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var dataModel: DoseSchedule
    val errorMessage = MutableLiveData<String>()
    /**
     * saveDoses reads this list: when it holds at least one path the multipart request builders
     * are used, otherwise the builders without files are used.
     */
    @JvmField val selectedImagePaths: ObservableArrayList<String> = ObservableArrayList()

    /**
     * Must stay declared above timePickerDialog: property initializers run in source order, and
     * the dialog reads this calendar's current hour and minute when it is built.
     */
    var calendar: Calendar = Calendar.getInstance()

    /**
     * Built once with the hour and minute at construction time and a 12-hour view (the last
     * argument is false); all three show*TimePicker methods reuse this same instance.
     */
    private val timePickerDialog = TimePickerDialog(activity, R.style.DialogTheme,
            TimeSetListener(this),
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)

    init {
        // With this set, a tap outside the dialog does not close it; it is closed through its own
        // buttons or the back key.
        timePickerDialog.setCanceledOnTouchOutside(false)
    }


    /**
     * Validation reads the form model bound to the activity, not the data argument, while the
     * requests are built from data; the two are expected to hold the same values. Checks run in
     * order and the first failure shows its message and returns before the loading state is set.
     */
    fun saveDoses(data: DoseSchedule) {
        dataModel = data
        val doseReminderValidationModel = activity.contentViewBinding.item
        // A name that is empty or only whitespace fails here; the error is shown on the text input
        // layout, which is shaken and focused so the user lands on it.
        if (doseReminderValidationModel?.medicineName?.trim()?.isEmpty()!!) {

            activity.contentViewBinding.mTextInputMedicineName.error = activity.getString(R.string.alert_enter_medicine_name)
            AppUtils.shakeView(activity, activity.contentViewBinding.mTextInputMedicineName)
            activity.contentViewBinding.mTextInputMedicineName.requestFocus()
            return
        } else if (doseReminderValidationModel?.morningDosed.equals("0") &&
                doseReminderValidationModel?.afterNoonDosed.equals("0") &&
                doseReminderValidationModel?.eveningDosed.equals("0")) {
            // Reached only when all three slots are "0", i.e. no dose time has been switched on at
            // all.
            AppUtils.showSnackbar(activity.getString(R.string.alert_doses_time), activity.contentViewBinding.mTextViewNightTime)
            return
        } else if (doseReminderValidationModel?.morningDosed.equals("1") &&
                doseReminderValidationModel?.morningDosedTime.isNullOrEmpty()) {

            // A slot that is switched on ("1") must also carry a time; null and "" both count as
            // missing.
            AppUtils.showSnackbar(activity.getString(R.string.alert_enter_morning_medicine_dose_time), activity.contentViewBinding.mTextViewMorningTime)
            return
        } else if (doseReminderValidationModel?.afterNoonDosed.equals("1") &&
                doseReminderValidationModel?.afterNoonDosedTime.isNullOrEmpty()) {
            AppUtils.showSnackbar(activity.getString(R.string.alert_enter_afternoon_medicine_dose_time), activity.contentViewBinding.mTextViewAfterNoonTime)
            return
        } else if (doseReminderValidationModel?.eveningDosed.equals("1") && doseReminderValidationModel?.eveningDosedReminder.isNullOrEmpty()) {
            // The night slot is checked through eveningDosedReminder, the same field that is sent
            // as the night time in every request below.
            AppUtils.showSnackbar(activity.getString(R.string.alert_enter_evening_medicine_dose_time), activity.contentViewBinding.mTextViewNightTime)
            return
        } else if (doseReminderValidationModel?.allDays.equals("0") &&
                doseReminderValidationModel?.sun.equals("0") &&
                doseReminderValidationModel?.mon.equals("0") &&
                doseReminderValidationModel?.tue.equals("0") &&
                doseReminderValidationModel?.wed.equals("0") &&
                doseReminderValidationModel?.thu.equals("0") &&
                doseReminderValidationModel?.fri.equals("0") &&
                doseReminderValidationModel?.sat.equals("0")) {
            // Fails only when allDays and all seven day fields are exactly "0"; any other value,
            // including null, counts as chosen.
            AppUtils.showSnackbar(activity.getString(R.string.alert_doses_day), activity.contentViewBinding.mTextViewNightTime)
            return
        }

        // From here on every check has passed, so the keyboard is hidden and the loading state is
        // set before a request starts.
        AppUtils.hideKeyboardFromView(activity.contentViewBinding.mImageViewAfterNoon)
        activity.contentViewBinding.setLoading(true)

        // allDays is taken from the checkbox's current state rather than from data.allDays, so the
        // checkbox is what decides the value sent.
        val allDays = if (activity.contentViewBinding.mCheckboxAllDay.isChecked) "1" else "0"

        // A null or empty dosedId means the schedule does not exist yet, so an add request is
        // built; otherwise an edit request carries the id.
        if (data.dosedId.isNullOrEmpty()) {

            //// for add medicine with image
            if (selectedImagePaths.size > 0) {

                // Each chosen path is re-encoded into a multipart part under the key "image[]";
                // paths that cannot be decoded yield null and are skipped, so this list can be
                // shorter than selectedImagePaths or even empty.
                var imgToSend = ArrayList<MultipartBody.Part>()
                selectedImagePaths.forEach { path ->
                    val filePart = createImagePart("image[]", path)
                    if (filePart != null) imgToSend.add(filePart)
                }

                // The argument order is allDays, the seven days from Sunday to Saturday, the
                // medicine name, then the three slot flags each followed by its time, with the
                // image parts last.
                val DoseReminderWithFiles = addDosesReminder(activity, allDays,
                        data.sun,
                        data.mon,
                        data.tue,
                        data.wed,
                        data.thu,
                        data.fri,
                        data.sat,
                        data.medicineName,
                        data.morningDosed,
                        data.morningDosedTime,
                        data.afterNoonDosed,
                        data.afterNoonDosedTime,
                        data.eveningDosed,
                        data.eveningDosedReminder,
                        imgToSend
                )

                // In RxJava subscribeOn applies to the upstream wherever it appears in the chain,
                // so the request runs on the io scheduler while observeOn delivers its result on
                // the main thread where the observer can touch views.
                DoseReminderWithFiles
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())

                        .subscribe(DosesReminderObserver(this, data, activity, true))

            } else {

                //// for add medicine without image
                val doseReminderModel = addDosesReminderWithoutFiles(activity, allDays,
                        data.sun,
                        data.mon,
                        data.tue,
                        data.wed,
                        data.thu,
                        data.fri,
                        data.sat,
                        data.medicineName,
                        data.morningDosed,
                        data.morningDosedTime,
                        data.afterNoonDosed,
                        data.afterNoonDosedTime,
                        data.eveningDosed,
                        data.eveningDosedReminder
                )


                // Same threading as the request with images; only the observer type differs, and
                // each of the four branches passes the controller, the schedule, the activity and
                // true to its observer.
                doseReminderModel
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())

                        .subscribe(DosesReminderDialogObserver(this, data, activity, true))


            }

        } else {

            //// for edit medicine with image
            if (selectedImagePaths.size > 0) {

                // Built the same way as for the add request: undecodable images are dropped and
                // the rest are sent under "image[]".
                var imgToSend = ArrayList<MultipartBody.Part>()
                selectedImagePaths.forEach { path ->
                    val filePart = createImagePart("image[]", path)
                    if (filePart != null) imgToSend.add(filePart)
                }

                // Differs from the add call only by data.dosedId placed before allDays.
                val DoseReminderWithFiles = editDoseReminder(activity, data.dosedId, allDays,
                        data.sun,
                        data.mon,
                        data.tue,
                        data.wed,
                        data.thu,
                        data.fri,
                        data.sat,
                        data.medicineName,
                        data.morningDosed,
                        data.morningDosedTime,
                        data.afterNoonDosed,
                        data.afterNoonDosedTime,
                        data.eveningDosed,
                        data.eveningDosedReminder,
                        imgToSend
                )

                DoseReminderWithFiles
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())

                        .subscribe(ReminderDialogObserver(this, data, activity, true))

            } else {


                //// for edit medicine without image
                val doseReminderModel = editDoseReminderWithoutFiles(activity, data.dosedId, allDays,
                        data.sun,
                        data.mon,
                        data.tue,
                        data.wed,
                        data.thu,
                        data.fri,
                        data.sat,
                        data.medicineName,
                        data.morningDosed,
                        data.morningDosedTime,
                        data.afterNoonDosed,
                        data.afterNoonDosedTime,
                        data.eveningDosed,
                        data.eveningDosedReminder
                )

                // Completes the four-way choice: add or edit, each with or without images, each
                // with its own observer.
                doseReminderModel
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())

                        .subscribe(LoginObserver(this, data, activity, true))
            }
        }
    }


    /**
     * The throwable is turned into display text by NetworkUtils.getErrorMessage; the schedule is
     * handed to the listener of the try-again button, and the dismiss button uses
     * DismissListener3.
     */
    fun showErrorDialog(it: Throwable, data: DoseSchedule) {

        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.error),
                NetworkUtils.getErrorMessage(activity, it), false,
                activity.getString(R.string.try_again),
                ReturnToCartListener(this, data),
                activity.getString(R.string.dismiss),
                DismissListener3)
    }

    fun showAfternoonTimePicker(data: DoseSchedule) {

        // Opening a picker already marks the slot as dosed, even if the dialog is later cancelled,
        // and it leaves afternoonReminderOn as it was, so that flag and afterNoonDosed can differ
        // afterwards.
        data.afterNoonDosed = "1"
        dataModel = data
        pickingMorningTime = false
        pickingAfternoonTime = true
        pickingNightTime = false

        // Picking flags are set before show so that the one shared dialog is already tied to the
        // afternoon slot when it appears.
        timePickerDialog.show()

    }


    /**
     * Turning on shows the slot's label and time views and swaps in the filled icon; turning off
     * hides them with GONE, so they take no space, and restores the outline icon. The stored time
     * is left untouched either way.
     */
    fun toggleMorningReminder(data: DoseSchedule) {

        if (!morningReminderOn) {

            activity.contentViewBinding.mTextViewMorning.visibility = View.VISIBLE
            activity.contentViewBinding.mTextViewMorningTime.visibility = View.VISIBLE
            activity.contentViewBinding.mImageViewMorning.setImageResource(R.drawable.ic_morning_filled)
            morningReminderOn = true
            // The string written here is what saveDoses later validates and sends, so the view
            // state and morningDosed change together on every call.
            data.morningDosed = "1"

        } else {
            activity.contentViewBinding.mTextViewMorning.visibility = View.GONE
            activity.contentViewBinding.mTextViewMorningTime.visibility = View.GONE
            activity.contentViewBinding.mImageViewMorning.setImageResource(R.drawable.ic_morning)
            morningReminderOn = false
            data.morningDosed = "0"

        }
        // Done after either branch, so dataModel always points at the schedule this toggle just
        // changed.
        dataModel = data

    }

    /**
     * Like the afternoon picker, this sets morningDosed to "1" but does not touch
     * morningReminderOn or the morning views.
     */
    fun showMorningTimePicker(data: DoseSchedule) {

        data.morningDosed = "1"
        dataModel = data
        pickingMorningTime = true
        pickingAfternoonTime = false
        pickingNightTime = false

        // Exactly one picking flag is true at this point: the morning one.
        timePickerDialog.show()

    }


    /**
     * Marks the night slot through eveningDosed, the field that the toggle and the save checks
     * also use for the night slot.
     */
    fun showNightTimePicker(data: DoseSchedule) {

        data.eveningDosed = "1"
        dataModel = data
        pickingMorningTime = false
        pickingAfternoonTime = false
        pickingNightTime = true

        timePickerDialog.show()

    }

    /**
     * Same pattern as the morning toggle, applied to the night label, time view and icon and to
     * eveningDosed.
     */
    fun toggleNightReminder(data: DoseSchedule) {


        if (!nightReminderOn) {
            activity.contentViewBinding.mTextViewNight.visibility = View.VISIBLE
            activity.contentViewBinding.mTextViewNightTime.visibility = View.VISIBLE
            activity.contentViewBinding.mImageViewNight.setImageResource(R.drawable.ic_night_filled)
            nightReminderOn = true
            data.eveningDosed = "1"

        } else {
            activity.contentViewBinding.mTextViewNight.visibility = View.GONE
            activity.contentViewBinding.mTextViewNightTime.visibility = View.GONE
            activity.contentViewBinding.mImageViewNight.setImageResource(R.drawable.ic_night)
            nightReminderOn = false
            data.eveningDosed = "0"

        }
        // The time picker methods set eveningDosed too, but only this method changes
        // nightReminderOn.
        dataModel = data

    }

    /**
     * Same pattern as the morning toggle for the afternoon views and afterNoonDosed.
     */
    fun toggleAfternoonReminder(data: DoseSchedule) {

        if (!afternoonReminderOn) {
            activity.contentViewBinding.mTextViewAfterNoon.visibility = View.VISIBLE
            activity.contentViewBinding.mTextViewAfterNoonTime.visibility = View.VISIBLE
            activity.contentViewBinding.mImageViewAfterNoon.setImageResource(R.drawable.ic_afternoon_filled)
            afternoonReminderOn = true
            data.afterNoonDosed = "1"

        } else {
            activity.contentViewBinding.mTextViewAfterNoon.visibility = View.GONE
            activity.contentViewBinding.mTextViewAfterNoonTime.visibility = View.GONE
            activity.contentViewBinding.mImageViewAfterNoon.setImageResource(R.drawable.ic_afternoon)
            afternoonReminderOn = false
            // Turning off only sets afterNoonDosed to "0"; afterNoonDosedTime keeps its value, and
            // the save checks ignore a slot that is "0".
            data.afterNoonDosed = "0"

        }
        dataModel = data

    }

    // Syncs the day flags and day views with the values already stored in the model
    fun toggleDoseDay(data: DoseSchedule, dayNo: Char) {

        // Only the block whose digit equals dayNo can match, so one call updates at most one day.
        // A stored value other than "0" or "1", including null, matches neither branch and leaves
        // that day's flag and view unchanged. Example: dayNo '3' with wed "1" sets
        // dayFlag3Selected true, gives mTextViewDose3 the filled ellipse and white text.
        if (dayNo == '0' && data.sun == "0") {

            dayFlag0Selected = false

            data.sun = "0"

            val dayNameView = activity.contentViewBinding.mTextViewDose0
            dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)
            // An unselected day uses the empty ellipse with the secondary text colour; a selected
            // day uses ellipse_1 with white text. handleDoseDayClick uses the same pairs.
            dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))

        } else if (dayNo == '0' && data.sun == "1") {

            dayFlag0Selected = true

            data.sun = "1"
            val dayNameView = activity.contentViewBinding.mTextViewDose0
            dayNameView.setBackgroundResource(R.drawable.ellipse_1)

            dayNameView.setTextColor(activity.resources.getColor(R.color.white))
        }

        if (dayNo == '1' && data.mon == "0") {

            dayFlag1Selected = false

            data.mon = "0"
            val dayNameView = activity.contentViewBinding.mTextViewDose1
            dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)

            dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))


        } else if (dayNo == '1' && data.mon == "1") {

            dayFlag1Selected = true

            data.mon = "1"
            val dayNameView = activity.contentViewBinding.mTextViewDose1
            dayNameView.setBackgroundResource(R.drawable.ellipse_1)

            dayNameView.setTextColor(activity.resources.getColor(R.color.white))
        }


        if (dayNo == '2' && data.tue == "0") {
            dayFlag2Selected = false

            data.tue = "0"
            val dayNameView = activity.contentViewBinding.mTextViewDose2
            dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)

            dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))


        } else if (dayNo == '2' && data.tue == "1") {

            dayFlag2Selected = true

            data.tue = "1"
            val dayNameView = activity.contentViewBinding.mTextViewDose2
            dayNameView.setBackgroundResource(R.drawable.ellipse_1)

            dayNameView.setTextColor(activity.resources.getColor(R.color.white))
        }


        if (dayNo == '3' && data.wed == "0") {
            dayFlag3Selected = false

            data.wed = "0"
            val dayNameView = activity.contentViewBinding.mTextViewDose3
            dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)
            dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))


        } else if (dayNo == '3' && data.wed == "1") {
            dayFlag3Selected = true

            data.wed = "1"
            val dayNameView = activity.contentViewBinding.mTextViewDose3
            dayNameView.setBackgroundResource(R.drawable.ellipse_1)
            dayNameView.setTextColor(activity.resources.getColor(R.color.white))
        }

        if (dayNo == '4' && data.thu == "0") {
            dayFlag4Selected = false

            data.thu = "0"
            val dayNameView = activity.contentViewBinding.mTextViewDose4
            dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)

            dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))

        } else if (dayNo == '4' && data.thu == "1") {
            dayFlag4Selected = true

            data.thu = "1"

            val dayNameView = activity.contentViewBinding.mTextViewDose4
            dayNameView.setBackgroundResource(R.drawable.ellipse_1)
            dayNameView.setTextColor(activity.resources.getColor(R.color.white))
        }

        if (dayNo == '5' && data.fri == "0") {
            dayFlag5Selected = false

            data.fri = "0"

            val dayNameView = activity.contentViewBinding.mTextViewDose5
            dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)

            dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))


        } else if (dayNo == '5' && data.fri == "1") {
            dayFlag5Selected = true

            data.fri = "1"
            val dayNameView = activity.contentViewBinding.mTextViewDose5
            dayNameView.setBackgroundResource(R.drawable.ellipse_1)
            dayNameView.setTextColor(activity.resources.getColor(R.color.white))
        }

        if (dayNo == '6' && data.sat == "0") {
            dayFlag6Selected = false

            data.sat = "0"


            val dayNameView = activity.contentViewBinding.mTextViewDose6

            dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)

            dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))


        } else if (dayNo == '6' && data.sat == "1") {
            dayFlag6Selected = true

            data.sat = "1"

            val dayNameView = activity.contentViewBinding.mTextViewDose6
            dayNameView.setBackgroundResource(R.drawable.ellipse_1)
            dayNameView.setTextColor(activity.resources.getColor(R.color.white))
        }


        // Stored even when dayNo is not '0'..'6' and nothing above changed.
        dataModel = data
    }

    // Flips the clicked day; when every day ends up selected the "all days" box gets checked
    fun handleDoseDayClick(data: DoseSchedule, dayNo: Char) {


        // Each day has its own when, and each branch tests dayNo, so only one block acts per call;
        // a dayNo outside '0'..'6' changes nothing except dataModel. The toggle follows the
        // dayFlag field, not the stored string, so the flags must first be synced (for example by
        // toggleDoseDay) for a click to flip the right way.
        when {
            dayNo == '0' && dayFlag0Selected -> {

                dayFlag0Selected = false

                data.sun = "0"

                val dayNameView = activity.contentViewBinding.mTextViewDose0
                dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)
                dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))

                // Every deselection also clears the all-days state, even if it was already "0", so
                // the checkbox never stays checked with a day off.
                uncheckAllDay(data)

            }

            // Reached when Sunday is clicked while its flag is false; a selection does not touch
            // allDays here, the check below handles that.
            dayNo == '0' -> {

                dayFlag0Selected = true

                data.sun = "1"
                val dayNameView = activity.contentViewBinding.mTextViewDose0
                dayNameView.setBackgroundResource(R.drawable.ellipse_1)

                dayNameView.setTextColor(activity.resources.getColor(R.color.white))
            }
        }

        when {
            dayNo == '1' && dayFlag1Selected -> {

                dayFlag1Selected = false

                data.mon = "0"
                val dayNameView = activity.contentViewBinding.mTextViewDose1
                dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)


                dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))

                uncheckAllDay(data)

            }

            dayNo == '1' -> {


                dayFlag1Selected = true

                data.mon = "1"
                val dayNameView = activity.contentViewBinding.mTextViewDose1
                dayNameView.setBackgroundResource(R.drawable.ellipse_1)

                dayNameView.setTextColor(activity.resources.getColor(R.color.white))
            }

        }

        when {
            dayNo == '2' && dayFlag2Selected -> {

                dayFlag2Selected = false

                data.tue = "0"
                val dayNameView = activity.contentViewBinding.mTextViewDose2
                dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)

                dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))

                uncheckAllDay(data)


            }

            dayNo == '2' -> {

                dayFlag2Selected = true

                data.tue = "1"
                val dayNameView = activity.contentViewBinding.mTextViewDose2
                dayNameView.setBackgroundResource(R.drawable.ellipse_1)

                dayNameView.setTextColor(activity.resources.getColor(R.color.white))
            }
        }


        when {
            dayNo == '3' && dayFlag3Selected -> {

                dayFlag3Selected = false

                data.wed = "0"
                val dayNameView = activity.contentViewBinding.mTextViewDose3
                dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)
                dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))

                uncheckAllDay(data)
            }

            dayNo == '3' -> {

                dayFlag3Selected = true

                data.wed = "1"
                val dayNameView = activity.contentViewBinding.mTextViewDose3
                dayNameView.setBackgroundResource(R.drawable.ellipse_1)
                dayNameView.setTextColor(activity.resources.getColor(R.color.white))
            }
        }

        when {
            dayNo == '4' && dayFlag4Selected -> {

                dayFlag4Selected = false

                data.thu = "0"
                val dayNameView = activity.contentViewBinding.mTextViewDose4
                dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)

                dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))

                uncheckAllDay(data)
            }

            dayNo == '4' -> {

                dayFlag4Selected = true

                data.thu = "1"

                val dayNameView = activity.contentViewBinding.mTextViewDose4
                dayNameView.setBackgroundResource(R.drawable.ellipse_1)
                dayNameView.setTextColor(activity.resources.getColor(R.color.white))
            }
        }

        when {
            dayNo == '5' && dayFlag5Selected -> {
                dayFlag5Selected = false

                data.fri = "0"

                val dayNameView = activity.contentViewBinding.mTextViewDose5
                dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)

                dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))

                uncheckAllDay(data)


            }

            dayNo == '5' -> {

                dayFlag5Selected = true

                data.fri = "1"
                val dayNameView = activity.contentViewBinding.mTextViewDose5

                dayNameView.setBackgroundResource(R.drawable.ellipse_1)
                dayNameView.setTextColor(activity.resources.getColor(R.color.white))
            }
        }

        when {
            dayNo == '6' && dayFlag6Selected -> {

                dayFlag6Selected = false

                data.sat = "0"


                val dayNameView = activity.contentViewBinding.mTextViewDose6

                dayNameView.setBackgroundResource(R.drawable.ic_ellipse_empty)

                dayNameView.setTextColor(activity.resources.getColor(R.color.text_color_secondary))

                uncheckAllDay(data)

            }

            dayNo == '6' -> {
                dayFlag6Selected = true

                data.sat = "1"

                val dayNameView = activity.contentViewBinding.mTextViewDose6
                dayNameView.setBackgroundResource(R.drawable.ellipse_1)
                dayNameView.setTextColor(activity.resources.getColor(R.color.white))
            }
        }

        // Stored before the all-days check so dataModel already holds the new day value if that
        // check returns nothing.
        dataModel = data

        // Any value other than "0", null included, counts as selected. Example: with Sunday to
        // Thursday and Saturday at "1", clicking an unselected Friday sets fri to "1", all seven
        // pass, and allDays becomes "1" with the checkbox checked.
        if (data.sun != "0" &&
                data.mon != "0" &&
                data.tue != "0" &&
                data.wed != "0" &&
                data.thu != "0" &&
                data.fri != "0" &&
                data.sat != "0") {

            // activity.enabled is always true again once this block ends, whatever it was before;
            // the checkbox change happens between the two writes.
            activity.enabled = false
            data.allDays = "1"
            dataModel = data
            activity.contentViewBinding.mCheckboxAllDay.isChecked = true
            activity.enabled = true

        }
    }

    /**
     * Called from each deselect branch of handleDoseDayClick; like the block above, it always
     * leaves activity.enabled true.
     */
    fun uncheckAllDay(data: DoseSchedule) {

        activity.enabled = false
        data.allDays = "0"
        dataModel = data
        activity.contentViewBinding.mCheckboxAllDay.isChecked = false
        activity.enabled = true
    }

    /**
     * Accepts 03:00 to 11:59: the bounds are exclusive, so "02:59" and "12:00" both fail, while
     * "03:00" and "11:59" pass. A failed parse or a time outside the window falls through to the
     * snackbar and false. With the other two methods, 12:00 to 17:59 is afternoon and 18:00 to
     * 23:59 is night, and no slot accepts 00:00 to 02:59.
     */
    fun isMorningTime(toString: String): Boolean {

        // A new formatter per call; the input must be 24-hour "HH:mm" text, and
        // DateFormat.parse(String) may stop before the end of the text, so anything after the
        // minutes is not checked.
        val sdf = SimpleDateFormat("HH:mm")
        try {

            val date1 = sdf.parse("02:59")

            val calendar1 = Calendar.getInstance()
            calendar1.time = date1

            // The same one-day shift is applied to all three Calendars, so their order, and so the
            // result of after and before, is the one the parsed times already had.
            calendar1.add(Calendar.DAY_OF_MONTH, 1)

            val time1 = calendar1.time

            val date2 = sdf.parse("12:00")

            val calendar2 = Calendar.getInstance()
            calendar2.time = date2

            calendar2.add(Calendar.DAY_OF_MONTH, 1)
            val time2 = calendar2.time

            val d = sdf.parse(toString)
            val calendar3 = Calendar.getInstance()
            calendar3.time = d
            calendar3.add(Calendar.DAY_OF_MONTH, 1)

            val x = calendar3.time
            if (x.after(time1) && x.before(time2)) {
                // the picked time lies strictly between 02:59 and 12:00
                return true
            }

        } catch (e: ParseException) {
            // A parse failure is only logged; control then reaches the snackbar below, so bad
            // input is treated like an out-of-range time.
            e.printStackTrace()
        }

        // The snackbar is tied to the morning time view and is shown on every false result, so
        // callers do not need to report the rejection themselves.
        AppUtils.showSnackbar(activity.resources.getString(R.string.alert_morning_reminder_time),
                activity.contentViewBinding.mTextViewMorningTime)
        return false

    }

    /**
     * Accepts 18:00 to 23:59: "17:59" fails, "18:00" and "23:59" pass, and an early-morning time
     * such as "00:30" fails because it parses to the start of the day.
     */
    fun isNightTime(toString: String): Boolean {

        val sdf = SimpleDateFormat("HH:mm")
        try {

            val date1 = sdf.parse("17:59")

            val calendar1 = Calendar.getInstance()
            calendar1.time = date1

            calendar1.add(Calendar.DAY_OF_MONTH, 1)

            val time1 = calendar1.time

            // SimpleDateFormat is lenient unless told otherwise, so "24:00" rolls over to 00:00 of
            // the next day and serves as the upper bound at midnight.
            val date2 = sdf.parse("24:00")

            val calendar2 = Calendar.getInstance()
            calendar2.time = date2

            calendar2.add(Calendar.DAY_OF_MONTH, 1)
            val time2 = calendar2.time

            val d = sdf.parse(toString)
            val calendar3 = Calendar.getInstance()
            calendar3.time = d
            calendar3.add(Calendar.DAY_OF_MONTH, 1)

            val x = calendar3.time
            // Example: "21:15" lies after 17:59 and before the rolled-over midnight, so it returns
            // true and no snackbar is shown.
            if (x.after(time1) && x.before(time2)) {
                // the picked time lies strictly between 17:59 and 24:00
                return true
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        AppUtils.showSnackbar(activity.resources.getString(R.string.alert_night_reminder_time),
                activity.contentViewBinding.mTextViewNightTime)
        return false

    }

    /**
     * Accepts 12:00 to 17:59: "11:59" and "18:00" fail, "12:00" and "17:59" pass, so the afternoon
     * window starts exactly where the morning window ends.
     */
    fun isAfternoonTime(toString: String): Boolean {

        val sdf = SimpleDateFormat("HH:mm")
        try {

            val date1 = sdf.parse("11:59")

            val calendar1 = Calendar.getInstance()
            calendar1.time = date1

            calendar1.add(Calendar.DAY_OF_MONTH, 1)

            val time1 = calendar1.time

            val date2 = sdf.parse("18:00")

            val calendar2 = Calendar.getInstance()
            calendar2.time = date2

            calendar2.add(Calendar.DAY_OF_MONTH, 1)
            val time2 = calendar2.time

            val d = sdf.parse(toString)
            val calendar3 = Calendar.getInstance()
            calendar3.time = d
            calendar3.add(Calendar.DAY_OF_MONTH, 1)

            val x = calendar3.time
            if (x.after(time1) && x.before(time2)) {
                // the picked time lies strictly between 11:59 and 18:00
                return true
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Shown on the afternoon time view both for a parse failure and for a time outside the
        // window.
        AppUtils.showSnackbar(activity.resources.getString(R.string.alert_afternoon_reminder_time),
                activity.contentViewBinding.mTextViewAfterNoonTime)
        return false

    }

    /**
     * Returns null in two cases, an image that BitmapFactory cannot decode and an exception while
     * building the part, and saveDoses skips null parts. The part is named after the last segment
     * of filePath and sent under image_key.
     */
    fun createImagePart(image_key: String, filePath: String): MultipartBody.Part? {

        // decodeFile yields null for a missing or unreadable file or one that is not an image;
        // returning here keeps such paths out of the request.
        val myBitmap = BitmapFactory.decodeFile(filePath) ?: return null

        val stream = ByteArrayOutputStream()

        // The image is always re-encoded as JPEG at quality 80, whatever its original format, and
        // held fully in memory before upload, so the part matches the "image/jpeg" type set below.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream)

        // This okhttp3 form of RequestBody.create takes the media type first and the whole encoded
        // byte array as the body.
        val requestBody = RequestBody.create(MediaType.parse("image/jpeg"), stream.toByteArray())

        //Create MultipartBody.Part using file request-body,file name and part name
        var part: MultipartBody.Part? = null
        try {

            // File(filePath).name takes only the last path segment as the file name sent in the
            // form data; an exception here is logged and leaves part as null.
            part = MultipartBody.Part.createFormData(image_key, File(filePath).name, requestBody)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return part

    }
}
