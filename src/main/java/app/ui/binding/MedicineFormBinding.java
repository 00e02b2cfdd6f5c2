/*
 * Binds a medicine dose form to a DoseSchedule item, a DosesReminderController and a Boolean
 * loading flag. Each setter stores its value, sets a bit in dirtyFlags and requests a rebind.
 * executeBindings clears those bits and refreshes only the affected views: the item supplies the
 * medicine name and three time texts, and each dose flag equal to "0" hides its row. Sixteen
 * ClickHandler instances, numbered 1 to 16, route taps into onClick, which forwards each tap to
 * the controller together with the current item. The item is observed as local field 0, so its
 * change notices also refresh the item-driven views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrivio.R;

import app.ui.actions.DosesReminderController;
import app.ui.generated.callback.ClickHandler;
import app.medicine.model.DoseSchedule;
import app.util.AppUtils;

public class MedicineFormBinding extends MedicineFormBindingBase implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Assigns layout ids to slots 22 to 33 of the views array, all of which go to the
        // superclass constructor; slots 0 to 21 have no entry here.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 22);
        viewIdMap.put(R.id.mTextViewTitle, 23);
        viewIdMap.put(R.id.mTextInputMedicineName, 24);
        viewIdMap.put(R.id.mLinearImageContainer, 25);
        viewIdMap.put(R.id.mGuideLineOne, 26);
        viewIdMap.put(R.id.mGuideLineTwo, 27);
        viewIdMap.put(R.id.mImageViewMorning, 28);
        viewIdMap.put(R.id.mDividerOne, 29);
        viewIdMap.put(R.id.mImageViewAfterNoon, 30);
        viewIdMap.put(R.id.mDividerTwo, 31);
        viewIdMap.put(R.id.mImageViewNight, 32);
        viewIdMap.put(R.id.mCheckboxAllDay, 33);
    }

    /**
     * Each listener is a ClickHandler whose number, given in the constructor, selects a case in
     * onClick.
     */
    @Nullable
    public final View.OnClickListener dose2ClickListener;
    @Nullable
    public final View.OnClickListener afternoonTimeClickListener;
    @Nullable
    public final View.OnClickListener morningClickListener;
    @Nullable
    public final View.OnClickListener dose6ClickListener;
    @Nullable
    public final View.OnClickListener dose3ClickListener;
    @Nullable
    public final View.OnClickListener nightTimeClickListener;
    @Nullable
    public final View.OnClickListener saveClickListener;
    @Nullable
    public final View.OnClickListener afternoonClickListener;
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener dose0ClickListener;
    @Nullable
    public final View.OnClickListener nightClickListener;
    @Nullable
    public final View.OnClickListener uploadClickListener;
    @Nullable
    public final View.OnClickListener dose1ClickListener;
    @Nullable
    public final View.OnClickListener morningTimeClickListener;
    @Nullable
    public final View.OnClickListener dose5ClickListener;
    @Nullable
    public final View.OnClickListener dose4ClickListener;
    /**
     * Handed to setTextWatcher in executeBindings: name to mEditTextMedicineName, and morning,
     * night and afternoon to the matching time texts. Each is notified when its view's text
     * changes.
     */
    public InverseBindingListener nameChangeListener = new PaymentFieldListener(this);
    public InverseBindingListener morningChangeListener = new LabelTextListener(this);
    public InverseBindingListener nightChangeListener = new LabelNoteListener(this);
    public InverseBindingListener afternoonChangeListener = new ContentTextListener(this);
    /**
     * Pending-change bits: 0x1 item, 0x2 loading, 0x4 controller, 0x8 full rebind. Starting at -1
     * marks everything dirty until invalidateAll narrows it to 0x8.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout rootContainer;
    @NonNull
    public final AppCompatTextView saveText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialCardView cardContainer;
    @NonNull
    public final LinearLayoutCompat morningContainer;
    @NonNull
    public final LinearLayoutCompat afternoonContainer;
    @NonNull
    public final LinearLayoutCompat nightContainer;


    public MedicineFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root) {
        // Thirty-four slots cover indices 0 to 33; 33 is the highest viewIdMap entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, includedLayouts, viewIdMap));
    }

    private MedicineFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root, final Object[] views) {
        // The 1 is the observed local field count; only the item, at index 0, is observed. Views
        // go to the superclass in its parameter order, not in index order, so slot 33 comes first.
        super(bindingComponent, root, 1, (AppCompatCheckBox) views[33],
                (View) views[29],
                (View) views[31],
                (TextInputEditText) views[2],
                (Guideline) views[26],
                (Guideline) views[27],
                (AppCompatImageView) views[30],
                (AppCompatImageView) views[1],
                (AppCompatImageView) views[28],
                (AppCompatImageView) views[32],
                (LinearLayout) views[25],
                (TextInputLayout) views[24],
                (AppCompatTextView) views[9],
                (AppCompatTextView) views[14],
                (AppCompatTextView) views[7],
                (AppCompatTextView) views[8],
                (AppCompatTextView) views[12],
                (AppCompatTextView) views[23],
                (AppCompatTextView) views[16],
                (AppCompatTextView) views[11],
                (AppCompatTextView) views[10],
                (AppCompatTextView) views[18],
                (AppCompatTextView) views[19],
                (AppCompatTextView) views[13],
                (AppCompatTextView) views[17],
                (AppCompatTextView) views[15],
                (Toolbar) views[22]);
        // Clearing tags on the bound views, both those held by the superclass and this class's
        // own, removes the layout's binding markers once each view is held in a field.
        this.mEditTextMedicineName.setTag(null);
        this.mImageViewBack.setTag(null);
        this.mTextViewAfterNoon.setTag(null);
        this.mTextViewDose1.setTag(null);
        this.mTextViewMorning.setTag(null);
        this.mTextViewMorningTime.setTag(null);
        this.mTextViewNightTime.setTag(null);
        this.mTextViewDose3.setTag(null);
        this.mTextViewNight.setTag(null);
        this.rootContainer = (RelativeLayout) views[0];
        this.rootContainer.setTag(null);
        this.saveText = (AppCompatTextView) views[20];
        this.saveText.setTag(null);
        this.progressBar = (ProgressBar) views[21];
        this.progressBar.setTag(null);
        this.cardContainer = (MaterialCardView) views[3];
        this.cardContainer.setTag(null);
        this.morningContainer = (LinearLayoutCompat) views[4];
        this.morningContainer.setTag(null);
        this.afternoonContainer = (LinearLayoutCompat) views[5];
        this.afternoonContainer.setTag(null);
        this.nightContainer = (LinearLayoutCompat) views[6];
        this.nightContainer.setTag(null);
        this.mTextViewAfterNoonTime.setTag(null);
        this.mTextViewDose5.setTag(null);
        this.mTextViewDose6.setTag(null);
        this.mTextViewDose0.setTag(null);
        this.mTextViewDose4.setTag(null);
        this.mTextViewDose2.setTag(null);
        setRootTag(root);
        // The number given to each handler is the sourceId that onClick switches on: 1 back, 2
        // upload, 3 to 5 the morning, afternoon and night rows, 6 to 8 their time texts, 9 to 15
        // the dose texts 0 to 6, and 16 save.
        this.dose2ClickListener = new ClickHandler(this, 11);
        this.afternoonTimeClickListener = new ClickHandler(this, 7);
        this.morningClickListener = new ClickHandler(this, 3);
        this.dose6ClickListener = new ClickHandler(this, 15);
        this.dose3ClickListener = new ClickHandler(this, 12);
        this.nightTimeClickListener = new ClickHandler(this, 8);
        this.saveClickListener = new ClickHandler(this, 16);
        this.afternoonClickListener = new ClickHandler(this, 4);
        this.backClickListener = new ClickHandler(this, 1);
        this.dose0ClickListener = new ClickHandler(this, 9);
        this.nightClickListener = new ClickHandler(this, 5);
        this.uploadClickListener = new ClickHandler(this, 2);
        this.dose1ClickListener = new ClickHandler(this, 10);
        this.morningTimeClickListener = new ClickHandler(this, 6);
        this.dose5ClickListener = new ClickHandler(this, 14);
        this.dose4ClickListener = new ClickHandler(this, 13);
        // Leaves only 0x8 set and schedules the first bind, which fills the views and wires every
        // listener.
        invalidateAll();
    }

    @Override
    public void setLoading(@Nullable final Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // Bit 0x2 limits the next bind to the progress bar's visibility; the change is
            // announced under property id 20.
            dirtyFlags |= 2;
        }

        super.notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        Boolean viewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue = null;
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a setter that runs during the bind
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        viewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue = this.loading;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue = false;
        String itemMedicineName = null;
        boolean itemEveningUndosed = false;
        String itemEveningDosedReminder = null;
        String itemEveningDosed = null;
        boolean itemMorningUndosed = false;
        String itemMorningDosed = null;
        String itemMorningDosedTime = null;
        boolean itemAfterNoonUndosed = false;
        String itemAfterNoonDosedTime = null;
        String itemAfterNoonDosed = null;

        DoseSchedule item = this.item;
        DosesReminderController viewModel = this.viewModel;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int itemEveningVisibility = 0;
        int itemMorningVisibility = 0;
        int itemAfterNoonVisibility = 0;

        // Mask 0xa passes on a loading change or a full rebind. safeUnbox maps null to false, so a
        // null flag hides the progress bar just as false does.
        if ((dirtyFlags & 0xaL) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue = ViewDataBinding.safeUnbox(viewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue);
            if ((dirtyFlags & 0xaL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            viewModelLoadingViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelLoadingObjectBooleanValue0_java_lang_ObjectBooleanValue ? View.VISIBLE : View.GONE;
        }
        // Mask 0x9 passes on an item change or a full rebind. With a null item every string stays
        // null and every undosed flag stays false, so all three rows stay visible while the name
        // and time texts are cleared.
        if ((dirtyFlags & 0x9L) != 0) {

            if (item != null) {
                itemMedicineName = item.medicineName;

                itemEveningDosedReminder = item.eveningDosedReminder;

                itemEveningDosed = item.eveningDosed;

                itemMorningDosed = item.morningDosed;

                itemMorningDosedTime = item.morningDosedTime;

                itemAfterNoonDosedTime = item.afterNoonDosedTime;

                itemAfterNoonDosed = item.afterNoonDosed;
            }

            // A dose flag of "0" hides the matching time row
            if (itemEveningDosed != null) {
                // Only the exact string "0" counts. A null flag or any other value, such as "1",
                // leaves the row visible, while eveningDosed "0" makes itemEveningVisibility GONE.
                itemEveningUndosed = itemEveningDosed.equals("0");
            }

            if ((dirtyFlags & 0x9L) != 0) {
                if (itemEveningUndosed) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }


            if (itemMorningDosed != null) {
                itemMorningUndosed = itemMorningDosed.equals("0");
            }

            if ((dirtyFlags & 0x9L) != 0) {
                if (itemMorningUndosed) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            if (itemAfterNoonDosed != null) {
                itemAfterNoonUndosed = itemAfterNoonDosed.equals("0");
            }

            if ((dirtyFlags & 0x9L) != 0) {
                if (itemAfterNoonUndosed) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // Each visibility drives two views: evening drives the night text and its time,
            // morning the morning text and its time, and afternoon the afternoon text and its
            // time.
            itemEveningVisibility = itemEveningUndosed ? View.GONE : View.VISIBLE;

            itemMorningVisibility = itemMorningUndosed ? View.GONE : View.VISIBLE;

            itemAfterNoonVisibility = itemAfterNoonUndosed ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mEditTextMedicineName, itemMedicineName);

            this.mTextViewAfterNoon.setVisibility(itemAfterNoonVisibility);

            this.mTextViewMorning.setVisibility(itemMorningVisibility);
            TextViewBindingAdapter.setText(this.mTextViewMorningTime, itemMorningDosedTime);

            this.mTextViewMorningTime.setVisibility(itemMorningVisibility);
            // The night time text shows eveningDosedReminder, while the morning and afternoon time
            // texts show their DosedTime fields.
            TextViewBindingAdapter.setText(this.mTextViewNightTime, itemEveningDosedReminder);

            this.mTextViewNightTime.setVisibility(itemEveningVisibility);
            this.mTextViewNight.setVisibility(itemEveningVisibility);
            TextViewBindingAdapter.setText(this.mTextViewAfterNoonTime, itemAfterNoonDosedTime);
            this.mTextViewAfterNoonTime.setVisibility(itemAfterNoonVisibility);
        }
        // Only a full rebind wires the four text watchers and all sixteen click listeners, so they
        // are attached once at first bind. An item change alone (0x1) refreshes text and
        // visibility but skips this block.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mEditTextMedicineName, null, null, null, nameChangeListener);
            this.mImageViewBack.setOnClickListener(backClickListener);
            this.mTextViewDose1.setOnClickListener(dose1ClickListener);
            this.mTextViewMorningTime.setOnClickListener(morningTimeClickListener);
            TextViewBindingAdapter.setTextWatcher(this.mTextViewMorningTime, null, null, null, morningChangeListener);
            this.mTextViewNightTime.setOnClickListener(nightTimeClickListener);
            TextViewBindingAdapter.setTextWatcher(this.mTextViewNightTime, null, null, null, nightChangeListener);
            this.mTextViewDose3.setOnClickListener(dose3ClickListener);
            this.saveText.setOnClickListener(saveClickListener);
            // Tapping the card container triggers the upload handler, id 2.
            this.cardContainer.setOnClickListener(uploadClickListener);
            this.morningContainer.setOnClickListener(morningClickListener);
            this.afternoonContainer.setOnClickListener(afternoonClickListener);
            this.nightContainer.setOnClickListener(nightClickListener);
            this.mTextViewAfterNoonTime.setOnClickListener(afternoonTimeClickListener);
            TextViewBindingAdapter.setTextWatcher(this.mTextViewAfterNoonTime, null, null, null, afternoonChangeListener);
            this.mTextViewDose5.setOnClickListener(dose5ClickListener);
            this.mTextViewDose6.setOnClickListener(dose6ClickListener);
            this.mTextViewDose0.setOnClickListener(dose0ClickListener);
            this.mTextViewDose4.setOnClickListener(dose4ClickListener);
            this.mTextViewDose2.setOnClickListener(dose2ClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one added during a bind, means another executeBindings is due.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is observed; any other id returns false and requests no
        // rebind.
        switch (localFieldId) {
            case 0:
                return onItemChanged((DoseSchedule) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes variable ids: 20 to setLoading, 2 to setItem, 1 to setViewModel. Other ids return
        // false, and a value of the wrong type throws ClassCastException.
        if (20 == variableId) {
            setLoading((Boolean) variable);
        } else if (2 == variableId) {
            setItem((DoseSchedule) variable);
        } else if (1 == variableId) {
            setViewModel((DosesReminderController) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable DoseSchedule item) {
        // Moves the observer from the old item to the new one, so the new item's change notices
        // arrive through onFieldChange as local field 0.
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable DosesReminderController viewModel) {
        // No bound view reads the controller; onClick reads it at tap time, so this only records
        // it for later taps.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Field id 0 is the whole-object change. It marks the item bit and returns true so the base
     * class schedules a rebind; other field ids return false.
     */
    public final boolean onItemChanged(DoseSchedule item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callerView) {
        // Each case reads the controller and the item at tap time. Only the controller is
        // null-checked, so a tap with no controller does nothing, while a null item is passed on
        // as it is.
        switch (sourceId) {
            case 1: {
                DosesReminderController viewModel = this.viewModel;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    // Back closes the controller's activity.
                    viewModel.activity.finish();
                }
                break;
            }
            case 2: {
                DosesReminderController viewModel = this.viewModel;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    int selectedImageCount = viewModel.selectedImagePaths.size();
                    // Adds the images the activity already holds to the paths picked in the
                    // controller. For example, 2 held and 0 picked gives 2, below 3, so the photo
                    // sheet opens; 1 held and 2 picked gives 3, so the alert shows instead.
                    int imageCount = viewModel.activity.getImages().size() + selectedImageCount;
                    // Another image may only be picked while fewer than three are attached
                    if (imageCount < 3) {
                        viewModel.activity.showPhotoSelectionSheet();
                        break;
                    }
                    if (imageCount >= 3) {
                        AppUtils.Companion companion = AppUtils.Companion;
                        String message = viewModel.activity.getString(R.string.alert_upload_image);
                        // These Kotlin checks throw if the message or the anchor view is null. The
                        // snackbar anchors on the night time text of the activity's content
                        // binding.
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull((Object) message, "mContext.getString(R.string.alert_upload_image)");
                        AppCompatTextView nightTimeText = viewModel.activity.getContentViewBinding().mTextViewNightTime;
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(nightTimeText, "mContext.mContentViewBinding.mTextViewNightTime");
                        companion.showSnackbar(message, nightTimeText);
                    }
                }
                break;
            }
            case 3: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    // Ids 3 to 5 toggle the morning, afternoon and night reminders for the current
                    // item.
                    viewModel.toggleMorningReminder(item);
                }
                break;
            }
            case 4: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.toggleAfternoonReminder(item);
                }
                break;
            }
            case 5: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.toggleNightReminder(item);
                }
                break;
            }
            case 6: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    // Ids 6 to 8 open the time picker for their row.
                    viewModel.showMorningTimePicker(item);
                }
                break;
            }
            case 7: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.showAfternoonTimePicker(item);
                }
                break;
            }
            case 8: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.showNightTimePicker(item);
                }
                break;
            }
            case 9: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    // Handler ids 9 to 15 pass the digit characters '0' to '6' in order, so id 9
                    // sends '0' and id 15 sends '6'.
                    viewModel.handleDoseDayClick(item, '0');
                }
                break;
            }
            case 10: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.handleDoseDayClick(item, '1');
                }
                break;
            }
            case 11: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.handleDoseDayClick(item, '2');
                }
                break;
            }
            case 12: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.handleDoseDayClick(item, '3');
                }
                break;
            }
            case 13: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.handleDoseDayClick(item, '4');
                }
                break;
            }
            case 14: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.handleDoseDayClick(item, '5');
                }
                break;
            }
            case 15: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    viewModel.handleDoseDayClick(item, '6');
                }
                break;
            }
            case 16: {
                DosesReminderController viewModel = this.viewModel;
                DoseSchedule item = this.item;
                boolean viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    // Save hands the current item to the controller.
                    viewModel.saveDoses(item);
                }
                break;
            }
            default:
                break;
        }
    }
}
