/*
 * Binds one downloadable product row. A DownloadItem supplies the name, date, status, remaining
 * downloads, message and order number, and a DownloadableProductsPresenter handles taps.
 * setPresenter, setViewModel and setVariable store values in the ViewModelBinding fields, set
 * dirty bits and request a rebind; executeBindings later reads those fields and pushes text and
 * visibility into the views. Two ClickHandler instances with source ids 1 and 2 route taps on
 * downloadButton and footer to onClick, which opens order details or starts a download.
 */
package app.ui.binding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;
import com.jalrivio.activities.BaseActivity;
import com.jalrivio.activities.MyDownloadableProductsActivity;

import app.ui.generated.callback.ClickHandler;
import app.cart.DownloadItem;
import app.logging.ApiRequestsKt;
import app.ui.actions.DownloadProductsSubscriber;
import app.ui.actions.DownloadableProductsPresenter;
import app.util.AppUtils;
import app.util.DeviceUtils;
import app.util.BindingAdapters.ViewAdapters;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DownloadItemBinding extends ViewModelBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray viewIdMap = null;


    @NonNull
    public final LinearLayoutCompat actionsRow;
    @NonNull
    public final RelativeLayout downloadButton;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AppCompatTextView priceView;
    @NonNull
    public final AppCompatTextView statusView;
    @NonNull
    public final AppCompatTextView remainingView;
    @NonNull
    public final AppCompatTextView countView;
    @NonNull
    public final LinearLayoutCompat footer;
    @Nullable
    public final View.OnClickListener firstClickListener;
    @Nullable
    public final View.OnClickListener secondClickListener;

    // Bit 1: presenter changed, bit 2: view model changed, bit 4: full rebind
    public long dirtyFlags = -1L;


    public DownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for nine views; slot 2 is the title kept by ViewModelBinding, and the
        // rest become this class's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private DownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2]);
        this.actionsRow = (LinearLayoutCompat) bindings[0];
        // Each setTag(null) clears the tag mapBindings used to locate that view, once the view is
        // captured.
        this.actionsRow.setTag(null);
        this.downloadButton = (RelativeLayout) bindings[1];
        this.downloadButton.setTag(null);
        this.nameView = (AppCompatTextView) bindings[3];
        this.nameView.setTag(null);
        this.priceView = (AppCompatTextView) bindings[4];
        this.priceView.setTag(null);
        this.statusView = (AppCompatTextView) bindings[5];
        this.statusView.setTag(null);
        this.remainingView = (AppCompatTextView) bindings[6];
        this.remainingView.setTag(null);
        this.countView = (AppCompatTextView) bindings[7];
        this.countView.setTag(null);
        this.footer = (LinearLayoutCompat) bindings[8];
        this.footer.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The source ids 1 and 2 given here are the cases onClick switches on.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        // Sets dirtyFlags to 4 in place of its initial all-bits value, so the first bind attaches
        // the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(@Nullable DownloadableProductsPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // No block in executeBindings tests bit 1, so a presenter change alone updates no
            // view; onClick picks up the new presenter on the next tap.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags in one locked step, so a setter that runs during
            // binding marks bits for the next pass instead of having them erased.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DownloadableProductsPresenter presenter = this.presenter;
        final DownloadItem viewModel = this.viewModel;
        // Mask 0x6 covers the view model bit and the full rebind bit. Example: after setViewModel
        // alone the flags are 2, and 0x6 & 2 = 2, so the row text is rebuilt. After invalidateAll
        // they are 4, which gives the same result plus the listener block below.
        final long viewModelDirty = 0x6L & dirtyFlags;
        String viewModelRemaining = null;
        String viewModelName;
        String viewModelMessage;
        String viewModelStatusCode;
        String viewModelStatus;
        String viewModelPrice;
        int countViewVisibility;
        String titleText;
        String remainingText;
        if (viewModelDirty != 0L) {
            boolean viewModelIsOrderExist;
            String viewModelIncrementId;
            String viewModelProName;
            // A null view model leaves the item fields null and the order flag false, so countView
            // is shown.
            if (viewModel != null) {
                viewModelStatusCode = viewModel.getState();
                viewModelPrice = viewModel.getDate();
                viewModelIsOrderExist = viewModel.isOrderExist;
                viewModelStatus = viewModel.status;
                viewModelProName = viewModel.proName;
                viewModelRemaining = viewModel.remainingDownloads;
                viewModelMessage = viewModel.message;
                viewModelIncrementId = viewModel.incrementId;
            } else {
                viewModelIsOrderExist = false;
                viewModelIncrementId = null;
                viewModelStatusCode = null;
                viewModelPrice = null;
                viewModelStatus = null;
                viewModelProName = null;
                viewModelMessage = null;
            }
            if (viewModelDirty != 0L) {
                dirtyFlags |= viewModelIsOrderExist ? 0x10L : 0x8L;
            }
            // countView is hidden when an order exists for the item and shown otherwise.
            countViewVisibility = viewModelIsOrderExist ? View.GONE : View.VISIBLE;
            // Formats the remaining count into the remaining_downloads_x_amount string resource,
            // taken from the view's resources.
            remainingText = remainingView.getResources().getString(R.string.remaining_downloads_x_amount, viewModelRemaining);
            // The order number is prefixed with a hash sign, so an increment id of 100001 becomes
            // #100001.
            titleText = "#" + viewModelIncrementId;
            viewModelName = viewModelProName;
        } else {
            // These defaults are never applied: the block that sets the texts uses the same 0x6
            // test, so it is skipped whenever this branch runs.
            countViewVisibility = 0;
            remainingText = null;
            titleText = null;
            viewModelName = null;
            viewModelStatusCode = null;
            viewModelPrice = null;
            viewModelStatus = null;
            viewModelMessage = null;
        }

        // Listeners are attached only on a full rebind, because the ClickHandler objects are final
        // and onClick reads the current presenter and view model at tap time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.downloadButton.setOnClickListener(firstClickListener);
            this.footer.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, viewModelName);
            TextViewBindingAdapter.setText(this.priceView, viewModelPrice);
            TextViewBindingAdapter.setText(this.statusView, viewModelStatus);
            ViewAdapters.setOrderStatusBackground(this.statusView, viewModelStatusCode);
            TextViewBindingAdapter.setText(this.remainingView, remainingText);
            TextViewBindingAdapter.setText(this.countView, viewModelMessage);
            this.countView.setVisibility(countViewVisibility);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than ORing them in, since bit 4 alone already triggers
            // every block in executeBindings.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the presenter and id 2 the view model, matching the ids the setters
        // pass to notifyPropertyChanged; any other id returns false.
        if (1 == variableId) {
            setPresenter((DownloadableProductsPresenter) variable);
        } else if (2 == variableId) {
            setViewModel((DownloadItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DownloadItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                final DownloadableProductsPresenter presenter = this.presenter;
                final DownloadItem viewModel = this.viewModel;
                // Both presenter and view model must be set; otherwise the tap is ignored.
                final boolean presenterNonNull = ((presenter) != null);
                final boolean viewModelNonNull = ((viewModel) != null);
                if (presenterNonNull && viewModelNonNull) {
                    presenter.openOrderDetails(viewModel.incrementId);
                }
                return;
            }
            case 2: {
                final DownloadableProductsPresenter presenter = this.presenter;
                final DownloadItem viewModel = this.viewModel;
                final boolean presenterNonNull = ((presenter) != null);
                final boolean viewModelNonNull = ((viewModel) != null);
                if (presenterNonNull && viewModelNonNull) {
                    String hash = viewModel.hash;
                    // Without the storage write permission, the tap only requests it with request
                    // code 1003, and below API level 23 it does nothing. Each tap checks again, so
                    // the download runs on a later tap once the permission is granted.
                    if (ContextCompat.checkSelfPermission(presenter.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            presenter.activity.requestPermissions(permissions, 1003);
                        }
                    } else {
                        presenter.activity.getBinding().setSelected(true);
                        // The request key is a digest of the text downloadProduct followed by the
                        // device IP, the installation id and the item hash. The ETag stored under
                        // that key is sent with the request.
                        presenter.activity.setRequestKey(AppUtils.Companion.digest("downloadProduct"
                                + DeviceUtils.getIp(presenter.activity)
                                + DeviceUtils.getInstallationId(presenter.activity) + hash));
                        MyDownloadableProductsActivity activity = presenter.activity;
                        BaseActivity baseActivity = BaseActivity.instance;
                        // The download call runs on the io scheduler, and its result is delivered
                        // on the main thread to a DownloadProductsSubscriber built from the
                        // presenter and its activity.
                        ApiRequestsKt.downloadProduct(activity, BaseActivity.getDatabase().getETag(presenter.activity.getRequestKey()),
                                hash).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new DownloadProductsSubscriber(presenter,
                                presenter.activity, true));
                    }
                }
                return;
            }
        }
    }
}
