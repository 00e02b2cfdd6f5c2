/*
 * Binds a catalog screen layout to two variables, a loading flag and a PrescriptionLauncher view
 * model. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose inputs
 * changed. The loading flag drives the progress bar's visibility. The view model is read only when
 * appBarContent is clicked, through the ClickHandler that calls onClick.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalrivio.R;

import app.ui.actions.PrescriptionLauncher;
import app.ui.generated.callback.ClickHandler;
public class CatalogBinding extends AppBarBinding2 implements ClickHandler.Listener {
  @Nullable
  public static final IncludedLayouts includedLayouts = null;

  
  @Nullable
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // These views carry no bindings. The map only tells mapBindings which slot, 3 to 8, of the
    // 9-entry bindings array each one fills; slots 0 to 2 hold the bound views read in the
    // constructor.
    viewIdMap.put(R.id.catalog_product_list_layout, 3);
    viewIdMap.put(R.id.app_bar_layout, 4);
    viewIdMap.put(R.id.product_list_container, 5);
    viewIdMap.put(R.id.toolbar, 6);
    viewIdMap.put(R.id.mImageViewBack, 7);
    viewIdMap.put(R.id.mTextViewTitle, 8);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;
  @NonNull
  public final ProgressBar loadingBar;
  // listeners
  @Nullable
  public final android.view.View.OnClickListener mCallback3;

  public CatalogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }
  private CatalogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[5]
        , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
    this.appBarContent.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loadingBar = (ProgressBar) bindings[2];
    this.loadingBar.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so only the view bit 0x4 is left. Both executeBindings
        // masks (0x4 and 0x5) contain that bit, so the next bind sets the click listener and the
        // progress bar's visibility.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // An unknown id returns false, so the caller can tell this layout has no such variable. A
      // value of the wrong type makes the cast throw ClassCastException.
      if (20 == variableId) {
        setLoading((java.lang.Boolean) variable);
      }
      else if (1 == variableId) {
        setViewModel((app.ui.actions.PrescriptionLauncher) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

    public void setLoading(@Nullable Boolean Loading) {
      this.expanded = Loading;
      // The lock shares mDirtyFlags with executeBindings, which clears it under the same lock. A
      // setter that runs during a bind leaves its bit for the next pass.
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(20);
      super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PrescriptionLauncher ViewModel) {
      this.viewModel = ViewModel;
      synchronized(this) {
        // No executeBindings mask tests bit 0x2, so this changes no view. The new model takes
        // effect the next time onClick reads this.viewModel.
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(1);
      super.requestRebind();
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The snapshot and the reset happen in one locked step, so bits set while the views below
      // are updated survive for the next rebind.
      mDirtyFlags = 0;
    }
    java.lang.Boolean loading = expanded;
    app.ui.actions.PrescriptionLauncher viewModel = this.viewModel;
    int loadingViewGONEViewVISIBLE = 0;

    if ((dirtyFlags & 0x5L) != 0) {
        // safeUnbox turns a null Boolean into false. So a loading flag that was never set gives
        // View.GONE, and only TRUE gives View.VISIBLE.
        boolean loadingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        if ((dirtyFlags & 0x5L) != 0) {
            dirtyFlags |= loadingUnboxed ? 0x10L : 0x8L;
        }
        // read loading ? View.VISIBLE : View.GONE, a null loading counts as false
        loadingViewGONEViewVISIBLE = loadingUnboxed ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.appBarContent.setOnClickListener(mCallback3);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.loadingBar.setVisibility(loadingViewGONEViewVISIBLE);
    }
  }
  // callback impls
    @Override
    public final void onClick(int position, View view) {
      // viewModel
      app.ui.actions.PrescriptionLauncher viewModel = this.viewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      // A click that comes before setViewModel, or after the model was set to null, does nothing.
      if (viewModelJavaLangObjectNull) {




        viewModel.openPrescriptionScreen();
      }
    }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): loading
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): android.databinding.viewDirtyFlag
      flag 3 (0x8L): loading ? View.VISIBLE : View.GONE == false
      flag 4 (0x10L): loading ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
