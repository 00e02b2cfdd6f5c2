/*
 * Binds the home screen's drawer layout: it shows a progress bar while loading is true and picks a
 * locale-specific logo for the menu button. Ten view slots are mapped and passed up to
 * HomeDrawerBinding: three come from layout tags (drawer, menu button, progress bar) and seven
 * from ids. State moves as dirty bits. Setters and field-change callbacks OR bits into
 * mDirtyFlags, and executeBindings takes and clears them under the lock before it updates views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalrivio.R;

import app.common.LocaleUtils;
import app.model.parcel.StoreConfig;
import app.ui.actions.HomeNavigator2;
import app.util.BindingAdapters;

public class HomeDrawerBinding2 extends HomeDrawerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 3 to 9. Slots 0 to 2 are the tagged drawer, menu button and
        // progress bar, which gives the total of 10.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.mTextViewTitleHome, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.mDividerTab, 6);
        sViewsWithIds.put(R.id.tabs, 7);
        sViewsWithIds.put(R.id.nav_drawer_start, 8);
        sViewsWithIds.put(R.id.nav_drawer_start_frame, 9);
    }

    // views
    @NonNull
    public final ProgressBar mboundView2;

    public HomeDrawerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeDrawerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. onFieldChange handles that single field,
        // slot 0, as the store config.
        super(bindingComponent, root, 1
            , (DrawerLayout) bindings[0]
            , (View) bindings[6]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (NavigationView) bindings[8]
            , (FrameLayout) bindings[9]
            , (TabLayout) bindings[7]
            , (Toolbar) bindings[3]
            , (ViewPager) bindings[5]
            );
        this.drawer.setTag(null);
        this.menuButton.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 store config changed, 0x2 loading, 0x8 full rebind. A full
                // rebind sets only 0x8, which the masks in executeBindings treat as covering both
                // the logo and the progress bar.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 20 is loading, 2 is the store config and 1 is the page navigator. Any other id
        // returns false.
        if (20 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (2 == variableId) {
            // The config is stored without setting a dirty bit or requesting a rebind, so this
            // call alone redraws nothing.
            this.viewModel = (StoreConfig) variable;
        }
        else if (1 == variableId) {
            // accepted, but nothing in this layout is bound to it
            HomeNavigator2 pageState = (HomeNavigator2) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((StoreConfig) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModel(StoreConfig ViewModel, int fieldId) {
        // Only field id 0, meaning the whole object changed, sets 0x1 and returns true. Any other
        // field id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = this.loading;
        int loadingViewVisibleGone = 0;
        boolean loadingBoolean = false;

        // Mask 0xa means loading or full rebind. A null Boolean leaves loadingBoolean false, so
        // the bar is hidden.
        if ((dirtyFlags & 0xaL) != 0) {

                if (loading != null) {
                    loadingBoolean = ViewDataBinding.safeUnbox(loading);
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(loadingBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // For example, setLoading(true) sets 0x2; 0x2 & 0xa is non-zero, so the bar
                // becomes VISIBLE. setLoading(false) or null gives GONE, which also removes the
                // bar from the layout.
                loadingViewVisibleGone = ((loadingBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            if((dirtyFlags & 0x8L) != 0) {
                if(LocaleUtils.isLocale(this, "ar")) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The locale is read only on a full rebind, so a locale change shows on the logo only
        // after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            // the logo follows the Arabic or English locale
            BindingAdapters.setImageDrawable(this.menuButton, ViewDataBinding.getDrawableFromResource(this.menuButton, LocaleUtils.isLocale(this, "ar") ? R.drawable.ic_logo_in_arabic_small : R.drawable.ic_logo_in_english_small));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView2.setVisibility(loadingViewVisibleGone);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
