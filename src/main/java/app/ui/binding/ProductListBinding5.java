/*
 * Binds the catalog product list screen. Setters store the catalog model, a loading flag, filter
 * and sort flags and a CatalogHolder, OR a bit into dirtyFlags and request a rebind;
 * executeBindings then applies only the parts whose bits are set. Bit 0x20 comes from
 * invalidateAll and is part of every mask, so a full invalidation redraws everything. It also runs
 * the setup done only then: image height, click listeners, and the list/grid toggle's icon and
 * text from the saved view mode. Clicks reach onClick through three ClickHandler instances, which
 * open the filter dialog or the sort sheet, or switch the RecyclerView between list and grid and
 * save the new mode.
 */
package app.ui.binding;

import android.app.Activity;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jalrivio.R;

import java.util.ArrayList;

import app.ui.actions.CatalogHolder;
import app.deals.FilterOptionsDialog;
import app.deals.SortBottomSheet;
import app.ui.generated.callback.ClickHandler;
import app.model.catalog.CatalogItem;
import app.util.AppUtils;
import app.util.BindingAdapters;
import app.util.DeviceUtils;
import app.util.ToastUtils;

	public class ProductListBinding5 extends CatalogProductsBinding implements ClickHandler.Listener {

		/**
		 * No included layouts, so mapBindings receives null for them.
		 */
		@Nullable
		public static final ViewDataBinding.IncludedLayouts includes = null;

		/**
		 * Maps untagged view ids to slots 9 to 17 of the bindings array; slots 0 to 8 hold tagged
		 * views that the constructor casts into fields.
		 */
		@Nullable
		public static final SparseIntArray viewIds = new SparseIntArray();

		/**
		 * Pending work bits: 1 catalog model, 2 loading flag, 4 filter flag, 8 sort flag, 0x10
		 * config, 0x20 full invalidation. The constructor's invalidateAll replaces the initial -1
		 * with 0x20.
		 */
		public long dirtyFlags = -1;

		@Nullable
		public final View.OnClickListener sortClickListener;

		@Nullable
		public final View.OnClickListener viewModeClickListener;

		@Nullable
		public final View.OnClickListener filterClickListener;

		@NonNull
		public final RelativeLayout rootLayout;

		@NonNull
		public final AppCompatImageView productImage;

		@NonNull
		public final RelativeLayout filterButton;

		@NonNull
		public final AppCompatImageView sortIcon;

		@NonNull
		public final RelativeLayout sortButton;

		@NonNull
		public final AppCompatImageView filterIcon;

		@NonNull
		public final ProgressBar loadingProgress;

		static {
			viewIds.put(R.id.catalog_product_list_layout, 9);
			viewIds.put(R.id.app_bar_layout, 10);
			viewIds.put(R.id.products_options_layout, 11);
			viewIds.put(R.id.filter_tv, 12);
			viewIds.put(R.id.sort_tv, 13);
			viewIds.put(R.id.product_list_container, 14);
			viewIds.put(R.id.products_rv, 15);
			viewIds.put(R.id.toolbar, 16);
			viewIds.put(R.id.toolbar_title, 17);
		}

		/**
		 * mapBindings fills an 18-slot array from the root view, using tags for slots 0 to 8 and
		 * viewIds for 9 to 17, and the private constructor casts the slots.
		 */
		public ProductListBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewIds));
		}

		private ProductListBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
			// Local field count 1: only the catalog model is observed, registered as local field 0
			// in setProductsViewModel.
			super(bindingComponent, root, 1, (AppBarLayout) bindings[10], (CoordinatorLayout) bindings[9],
					(RecyclerView) bindings[7], (AppCompatTextView) bindings[12], (RelativeLayout) bindings[14],
					(LinearLayoutCompat) bindings[11], (RecyclerView) bindings[15], (AppCompatTextView) bindings[13],
					(AppCompatTextView) bindings[6], (Toolbar) bindings[16], (TextView) bindings[17]);
			// Clearing the tags removes the binding markers now that each view is held in a field.
			productListContainer.setTag(null);
			rootLayout = (RelativeLayout) bindings[0];
			rootLayout.setTag(null);
			productImage = (AppCompatImageView) bindings[1];
			productImage.setTag(null);
			filterButton = (RelativeLayout) bindings[2];
			filterButton.setTag(null);
			sortIcon = (AppCompatImageView) bindings[3];
			sortIcon.setTag(null);
			sortButton = (RelativeLayout) bindings[4];
			sortButton.setTag(null);
			filterIcon = (AppCompatImageView) bindings[5];
			filterIcon.setTag(null);
			loadingProgress = (ProgressBar) bindings[8];
			loadingProgress.setTag(null);
			viewModeToggle.setTag(null);
			setRootTag(root);
			// Each ClickHandler calls onClick with its id, so these ids must match the branches
			// tested there.
			sortClickListener = new ClickHandler(this, 2);
			viewModeClickListener = new ClickHandler(this, 3);
			filterClickListener = new ClickHandler(this, 1);
			// Schedules the first full bind; no view is updated until executeBindings runs.
			invalidateAll();
		}

		@Override
		public void setProductsViewModel(@Nullable CatalogItem productsViewModel) {
			// Registering the model as local field 0 makes its later property changes arrive at
			// onFieldChange, which sets bit 1 again.
			updateRegistration(0, productsViewModel);
			this.mProductsViewModel = productsViewModel;
			// Flag updates take the same lock that executeBindings uses to read and clear them.
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			notifyPropertyChanged(2);
			super.requestRebind();
		}

		@Override
		public void setFilterEnabled(@Nullable Boolean filterEnabled) {
			this.mFilterEnabled = filterEnabled;
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			notifyPropertyChanged(32);
			super.requestRebind();
		}

		@Override
		public void setHasProducts(@Nullable Boolean showProgress) {
			// A true value shows loadingProgress at the next bind; false or null hides it.
			this.mHasProducts = showProgress;
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			notifyPropertyChanged(20);
			super.requestRebind();
		}

		@Override
		public void executeBindings() {
			long dirtyFlags;
			synchronized (this) {
				// Snapshot and reset under the lock, so a setter running during this pass marks
				// work for the next pass instead of being cleared. Bits ORed into the local copy
				// below stay local.
				dirtyFlags = this.dirtyFlags;
				this.dirtyFlags = 0L;
			}
			Boolean showProgress = this.mHasProducts;
			Boolean filterEnabled = this.mFilterEnabled;
			CatalogItem productsViewModel = this.mProductsViewModel;
			Boolean sortEnabled = this.mSortEnabled;
			CatalogHolder presenter = this.mCatalogConfig;
			// Bits 0x2 or 0x20: loading flag changed or full invalidation. safeUnbox turns null
			// into false, so a missing value hides the progress bar (8 is View.GONE, 0 is
			// View.VISIBLE).
			long progressFlags = dirtyFlags & 0x22L;
			int progressVisibility;
			if (progressFlags != 0L) {
				boolean showProgressValue = ViewDataBinding.safeUnbox(showProgress);
				if (progressFlags != 0L) {
					dirtyFlags |= showProgressValue ? 8388608L : 4194304L;
				}
				if (!showProgressValue) {
					progressVisibility = 8;
				} else {
					progressVisibility = 0;
				}
			} else {
				progressVisibility = 0;
			}
			// Filter icon follows the same pattern with bit 0x4 and is visible only when
			// mFilterEnabled is true.
			long filterFlags = dirtyFlags & 0x24L;
			int filterIconVisibility;
			if (filterFlags != 0L) {
				boolean filterEnabledValue = ViewDataBinding.safeUnbox(filterEnabled);
				if (filterFlags != 0L) {
					dirtyFlags |= filterEnabledValue ? 131072L : 65536L;
				}
				if (!filterEnabledValue) {
					filterIconVisibility = 8;
				} else {
					filterIconVisibility = 0;
				}
			} else {
				filterIconVisibility = 0;
			}
			// Catalog part, bits 0x1 or 0x20. A null model yields null banner fields and no
			// categories.
			long modelFlags = dirtyFlags & 0x21L;
			String bannerImage = null;
			int hasBannerImage;
			String bannerDominantColor;
			int categoriesVisibility;
			if (modelFlags != 0L) {
				ArrayList<String> categories;
				if (productsViewModel != null) {
					bannerImage = productsViewModel.bannerImage;
					categories = productsViewModel.categories;
					bannerDominantColor = productsViewModel.bannerDominantColor;
				} else {
					categories = null;
					bannerDominantColor = null;
				}
				if (bannerImage != null) {
					hasBannerImage = 1;
				} else {
					hasBannerImage = 0;
				}
				if (modelFlags != 0L) {
					if (hasBannerImage != 0) {
						dirtyFlags |= 0x80L;
					} else {
						dirtyFlags |= 0x40L;
					}
				}
				int noCategories;
				// A null or empty categories list hides productListContainer; for example, three
				// categories give size 3 and visibility 0.
				if ((categories != null ? categories.size() : 0) == 0) {
					noCategories = 1;
				} else {
					noCategories = 0;
				}
				if ((dirtyFlags & 0x21L) != 0L) {
					dirtyFlags |= noCategories != 0 ? 512L : 256L;
				}
				categoriesVisibility = noCategories != 0 ? 8 : 0;
			} else {
				bannerImage = null;
				bannerDominantColor = null;
				categoriesVisibility = 0;
				hasBannerImage = 0;
			}
			// Sort icon uses bit 0x8 and is visible only when mSortEnabled is true.
			long sortFlags = dirtyFlags & 0x28L;
			int sortIconVisibility;
			if (sortFlags != 0L) {
				boolean sortEnabledValue = ViewDataBinding.safeUnbox(sortEnabled);
				if (sortFlags != 0L) {
					dirtyFlags |= sortEnabledValue ? 8192L : 4096L;
				}
				if (!sortEnabledValue) {
					sortIconVisibility = 8;
				} else {
					sortIconVisibility = 0;
				}
			} else {
				sortIconVisibility = 0;
			}
			long staticFlags = dirtyFlags & 0x20L;
			if (staticFlags != 0L && staticFlags != 0L) {
				long flagsWithMode;
				long modeFlag;
				if (AppUtils.getCatalogViewMode(getRoot().getContext()) == 1) {
					flagsWithMode = dirtyFlags | 0x8000L;
					modeFlag = 2097152L;
				} else {
					flagsWithMode = dirtyFlags | 0x4000L;
					modeFlag = 1048576L;
				}
				dirtyFlags = flagsWithMode | modeFlag;
			}
			// Bit 0x80 is set above only when bannerImage is non-null, so showBannerImage is 1
			// only for a non-null, non-empty bannerImage.
			int showBannerImage = (dirtyFlags & 0x80L) != 0L && (bannerImage != null ? !bannerImage.isEmpty() : true) ? 1 : 0;
			long bannerFlags = dirtyFlags & 0x21L;
			if (bannerFlags != 0L) {
				if (hasBannerImage == 0) {
					showBannerImage = 0;
				}
				if (bannerFlags != 0L) {
					if (showBannerImage != 0) {
						dirtyFlags |= 0x80000L;
					} else {
						dirtyFlags |= 0x40000L;
					}
				}
			} else {
				showBannerImage = 0;
			}
			int bannerVisible;
			// The banner also needs the model's showBanner to be non-zero; bit 0x80000 records
			// that showBannerImage passed.
			if ((dirtyFlags & 0x80000L) != 0L && (productsViewModel != null ? productsViewModel.showBanner : 0) != 0) {
				bannerVisible = 1;
			} else {
				bannerVisible = 0;
			}
			long imageFlags = dirtyFlags & 0x21L;
			int productImageVisibility;
			if (imageFlags != 0L) {
				// Example: a non-empty bannerImage with showBanner 0 gives bannerVisible 0, so
				// productImage becomes GONE; only when both conditions hold is it VISIBLE.
				if (showBannerImage == 0) {
					bannerVisible = 0;
				}
				if (imageFlags != 0L) {
					dirtyFlags |= bannerVisible != 0 ? 2048L : 1024L;
				}
				if (bannerVisible == 0) {
					productImageVisibility = 8;
				} else {
					productImageVisibility = 0;
				}
			} else {
				productImageVisibility = 0;
			}
			// Applied together on a model change or a full invalidation. The image load runs even
			// when productImage is hidden, and bannerDominantColor goes to the placeholder.
			if ((0x21L & dirtyFlags) != 0L) {
				productListContainer.setVisibility(categoriesVisibility);
				this.productImage.setVisibility(productImageVisibility);
				BindingAdapters.ViewAdapters.loadImageWithPlaceholder(this.productImage, bannerImage, bannerDominantColor);
			}
			// Setup that runs only when invalidateAll has set bit 0x20.
			if ((dirtyFlags & 0x20L) != 0L) {
				AppCompatImageView productImage = this.productImage;
				// Height is two thirds of the screen width in integer math; for example, a width
				// of 1080 gives 2160 / 3 = 720.
				BindingAdapters.ViewAdapters.setLayoutHeight((View) productImage, DeviceUtils.screenWidth * 2 / 3);
				filterButton.setOnClickListener(filterClickListener);
				sortButton.setOnClickListener(sortClickListener);
				AppCompatTextView viewModeToggle = this.viewModeToggle;
				AppCompatTextView drawableSource;
				int drawableRes;
				// view mode 1 is the list layout, any other value the grid layout
				if (AppUtils.getCatalogViewMode(getRoot().getContext()) == 1) {
					drawableSource = this.viewModeToggle;
					drawableRes = R.drawable.ic_list_view_wrapper;
				} else {
					drawableSource = this.viewModeToggle;
					drawableRes = R.drawable.ic_grid_view_wrapper;
				}
				// getDrawableFromResource resolves the icon through the toggle view's own
				// resources.
				TextViewBindingAdapter.setDrawableStart(viewModeToggle, ViewDataBinding.getDrawableFromResource(drawableSource, drawableRes));
				this.viewModeToggle.setOnClickListener(viewModeClickListener);
				AppCompatTextView viewModeText = this.viewModeToggle;
				Resources resources;
				int textRes;
				// The label uses the same mode test as the icon, so list mode pairs
				// ic_list_view_wrapper with R.string.list.
				if (AppUtils.getCatalogViewMode(getRoot().getContext()) == 1) {
					resources = this.viewModeToggle.getResources();
					textRes = R.string.list;
				} else {
					resources = this.viewModeToggle.getResources();
					textRes = R.string.grid;
				}
				TextViewBindingAdapter.setText(viewModeText, resources.getString(textRes));
			}
			// Each icon's visibility is written only when its own bit or 0x20 is set; otherwise
			// the view keeps its current state.
			if ((dirtyFlags & 0x28L) != 0L) {
				sortIcon.setVisibility(sortIconVisibility);
			}
			if ((0x24L & dirtyFlags) != 0L) {
				filterIcon.setVisibility(filterIconVisibility);
			}
			if ((dirtyFlags & 0x22L) != 0L) {
				this.loadingProgress.setVisibility(progressVisibility);
			}
		}

		@Override
		public boolean hasPendingBindings() {
			synchronized (this) {
				if (dirtyFlags != 0L) {
					return true;
				}
				return false;
			}
		}

		@Override
		public void invalidateAll() {
			synchronized (this) {
				// Assigning 0x20 instead of ORing loses nothing, because 0x20 is in every mask
				// checked in executeBindings.
				dirtyFlags =  32L;
			}
			requestRebind();
		}

		@Override
		public boolean onFieldChange(int localFieldId, Object o, int fieldId) {
			if (localFieldId != 0) {

				return false;
			}
			return onCatalogChanged((CatalogItem) o, fieldId);
		}

		@Override
		public boolean setVariable(int variableId, @Nullable Object o) {
			if (20 == variableId) {

				setHasProducts((Boolean) o);
			} else if (32 == variableId) {

				setFilterEnabled((Boolean) o);
			} else if (2 == variableId) {

				setProductsViewModel((CatalogItem) o);
			} else if (45 == variableId) {

				setSortEnabled((Boolean) o);
			} else if (1 == variableId) {

				setCatalogConfig((CatalogHolder) o);
			} else {

				return false;
			}
			return true;
		}

		@Override
		public void setSortEnabled(@Nullable Boolean sortEnabled) {
			this.mSortEnabled = sortEnabled;
			synchronized (this) {
				dirtyFlags |= 8L;
			}
			notifyPropertyChanged(45);
			super.requestRebind();
		}

		@Override
		public void setCatalogConfig(@Nullable CatalogHolder presenter) {
			// mCatalogConfig is read by onClick when a click happens; while it is null, every
			// click is ignored.
			this.mCatalogConfig = presenter;
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			notifyPropertyChanged(1);
			super.requestRebind();
		}

		/**
		 * Only fieldId 0 marks the catalog dirty with bit 1; other property ids return false and
		 * cause no rebind.
		 */
		public final boolean onCatalogChanged(CatalogItem catalogItem, int fieldId) {

			boolean result = false;
			if (fieldId != 0) {
				return result;
			}
			synchronized (this) {
				dirtyFlags = dirtyFlags | 1L;
				result = true;
			}
			return result;
		}

		// 1: filter button, 2: sort button, 3: list/grid toggle
		@Override
		public final void onClick(int clickedId, View view) {
			if (clickedId != 1) {
				if (clickedId != 2) {
					if (clickedId == 3) {
						CatalogHolder presenter = this.mCatalogConfig;
						if (presenter != null) {
							// Assumes productsRv already has an adapter. The current layout is
							// inferred from the view type at position 0, and type 1 is treated as
							// the list layout.
							RecyclerView productsRv = presenter.mContext.getContentViewBinding().productsRv;
							RecyclerView.Adapter adapter = productsRv.getAdapter();
							if (adapter.getItemViewType(0) == 1) {
								RecyclerView productsList = presenter.mContext.getContentViewBinding().productsRv;
								// The list becomes a two-column grid, and saving mode 2 makes the
								// next full bind show the grid icon and text.
								productsList.setLayoutManager(new GridLayoutManager(presenter.mContext, 2));
								AppCompatTextView toggle = (AppCompatTextView) view;
								toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(presenter.mContext,
										R.drawable.ic_grid_view_wrapper), null, null, null);
								toggle.setText(presenter.mContext.getResources().getString(R.string.grid));
								AppUtils.Companion.setCatalogViewMode(presenter.mContext, 2);
							} else {
								RecyclerView productsList = presenter.mContext.getContentViewBinding().productsRv;
								// Otherwise the view switches to a single-column list and saves
								// mode 1.
								productsList.setLayoutManager(new LinearLayoutManager(presenter.mContext));
								AppCompatTextView toggle = (AppCompatTextView) view;
								toggle.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(presenter.mContext,
										R.drawable.ic_list_view_wrapper), null, null, null);
								toggle.setText(presenter.mContext.getResources().getString(R.string.list));
								AppUtils.Companion.setCatalogViewMode(presenter.mContext, 1);
							}
						}
					}
				} else {
					CatalogHolder presenter = this.mCatalogConfig;
					if (presenter != null) {
						// Reads the catalog from the activity's content binding rather than from
						// this binding's field, and expects it to be non-null.
						CatalogItem catalog = presenter.mContext.getContentViewBinding().mProductsViewModel;
						if (!catalog.sortOptions.isEmpty()) {
							SortBottomSheet sortSheet = new SortBottomSheet();
							sortSheet.show(presenter.mContext.getSupportFragmentManager(), sortSheet.getTag());
						} else {
							ToastUtils.Companion toastUtils = ToastUtils.Companion;
							Activity activity = presenter.mContext;
							String message = activity.getString(R.string.sort_options_not_available);
							toastUtils.show(activity, message);
						}
					}
				}
			} else {
				CatalogHolder presenter = this.mCatalogConfig;
				if (presenter != null) {
					// The empty-options check applies only when the search query is empty. With
					// any query text, such as a five-character query, the dialog opens whatever
					// filterOptions holds.
					if (presenter.mContext.getSearchQuery().length() <= 0) {
						CatalogItem catalog = presenter.mContext.getContentViewBinding().mProductsViewModel;
						if (catalog.filterOptions.isEmpty()) {
							ToastUtils.Companion toastUtils = ToastUtils.Companion;
							Activity activity = presenter.mContext;
							String message = activity.getString(R.string.filter_options_not_available);
							toastUtils.show(activity, message);
							return;
						}
					}
					FilterOptionsDialog filterDialog = new FilterOptionsDialog();
					filterDialog.show(presenter.mContext.getSupportFragmentManager(), filterDialog.getTag());
				}
			}
		}
	}
