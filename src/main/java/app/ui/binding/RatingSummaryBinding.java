/*
 * Binds a product rating summary screen to a ProductReview model, a loading flag and a
 * ProductNavigator2. Setters record bits in dirtyFlags (1 model, 2 loading, 4 navigator) and
 * request a rebind. invalidateAll sets bit 8, which every mask in executeBindings includes, so a
 * full pass refreshes all texts, the rating bar and the progress bar, and attaches the click
 * listener. Tapping the rating layout opens the reviewed product through the navigator.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrivio.R;

import app.ui.actions.ProductNavigator2;
import app.ui.generated.callback.ClickHandler;
import app.cart.ProductReview;
import app.util.BindingAdapters;

	public class RatingSummaryBinding extends ToolbarListBinding3 implements ClickHandler.Listener {

		/**
		 * No included layouts, so mapBindings receives null for them.
		 */
		@Nullable
		public static final ViewDataBinding.IncludedLayouts includes = null;

		/**
		 * The untagged toolbar, title and list views take slots 12 to 14; slots 0 to 11 are tagged
		 * views cast in the constructor.
		 */
		@Nullable
		public static final SparseIntArray viewIds = new SparseIntArray();

		public long dirtyFlags = -1;

		@Nullable
		public final View.OnClickListener clickListener;

		@NonNull
		public final RelativeLayout rootLayout;
		@NonNull
		public final NestedScrollView scrollView;
		@NonNull
		public final AppCompatTextView titleText;
		@NonNull
		public final ProgressBar loadingProgress;
		@NonNull
		public final LinearLayoutCompat ratingLayout;
		@NonNull
		public final AppCompatImageView starIcon;
		@NonNull
		public final AppCompatTextView ratingLabel;
		@NonNull
		public final AppCompatRatingBar ratingBar;
		@NonNull
		public final AppCompatTextView starsText;
		@NonNull
		public final AppCompatTextView reviewsText;
		@NonNull
		public final AppCompatTextView summaryText;
		@NonNull
		public final AppCompatTextView countText;

		static {
			viewIds.put(R.id.toolbar, 12);
			viewIds.put(R.id.toolbar_title, 13);
			viewIds.put(R.id.rating_data_rv, 14);
		}

		public RatingSummaryBinding(@Nullable DataBindingComponent bindingComponent,
				 @NonNull View root) {
			// mapBindings fills a 15-slot array, and the private constructor hands slots 12 to 14
			// to the superclass.
			this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
		}

		private RatingSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] mapBindings) {

			// Local field count 1: only the ProductReview model is observed, as local field 0.
			super(bindingComponent, root, 1,
					(RecyclerView) mapBindings[14],
					(Toolbar) mapBindings[12],
					(TextView) mapBindings[13]);

			rootLayout = (RelativeLayout) mapBindings[0];
			rootLayout.setTag(null);
			scrollView = (NestedScrollView) mapBindings[1];
			scrollView.setTag(null);
			titleText = (AppCompatTextView) mapBindings[10];
			titleText.setTag(null);
			loadingProgress = (ProgressBar) mapBindings[11];
			loadingProgress.setTag(null);
			ratingLayout = (LinearLayoutCompat) mapBindings[2];
			ratingLayout.setTag(null);
			starIcon = (AppCompatImageView) mapBindings[3];
			starIcon.setTag(null);
			ratingLabel = (AppCompatTextView) mapBindings[4];
			ratingLabel.setTag(null);
			ratingBar = (AppCompatRatingBar) mapBindings[5];
			ratingBar.setTag(null);
			starsText = (AppCompatTextView) mapBindings[6];
			starsText.setTag(null);
			reviewsText = (AppCompatTextView) mapBindings[7];
			reviewsText.setTag(null);
			summaryText = (AppCompatTextView) mapBindings[8];
			summaryText.setTag(null);
			countText = (AppCompatTextView) mapBindings[9];
			countText.setTag(null);
			setRootTag(root);
			// onClick has a single action and does not check this id.
			clickListener = new ClickHandler(this, 1);
			invalidateAll();
		}

		@Override
		public void setLoading(@Nullable Boolean loading) {
			// True shows loadingProgress at the next bind; false or null hides it.
			mLoading = loading;
			synchronized (this) {
				dirtyFlags = dirtyFlags | 2L;
			}
			notifyPropertyChanged(20);
			super.requestRebind();
		}

		@Override
		public void executeBindings() {
			long dirtyFlags;
			synchronized (this) {
				// Snapshot and reset under the lock, so setters that run during the pass schedule
				// another one.
				dirtyFlags = this.dirtyFlags;
				this.dirtyFlags = 0L;
			}
			Boolean isLoading = this.mLoading;
			float averageRating = 0.0F;
			ProductReview rating = this.mProductsModel;
			ProductNavigator2 controller = this.mConfig;
			// Bits 0x2 or 0x8. safeUnbox turns null into false, which gives GONE.
			long loadingFlags = dirtyFlags & 0xaL;
			int progressVisibility;
			if (loadingFlags != 0L) {
				boolean isLoadingSafe = ViewDataBinding.safeUnbox(isLoading);
				if (loadingFlags != 0L) {
					dirtyFlags |= isLoadingSafe ? 32L : 16L;
				}
				if (!isLoadingSafe) {
					progressVisibility = 8;
				} else {
					progressVisibility = 0;
				}
			} else {
				progressVisibility = 0;
			}
			long ratingFlags = dirtyFlags & 9L;
			String reviewDetail = null;
			String thumbNail;
			String dominantColor;
			String reviewDate;
			String starsLabel;
			String reviewTitle;
			String productName;
			String reviewsLabel;
			int contentVisibility;
			// Rating part, bits 0x1 or 0x8. A null model hides scrollView and clears the texts,
			// but the labels are still formatted with 0.0 stars and 0 reviews.
			if (ratingFlags != 0L) {
				int totalProductReviews;
				if (rating != null) {
					averageRating = rating.averageRating;
					totalProductReviews = rating.totalProductReviews;
					reviewDetail = rating.reviewDetail;
					thumbNail = rating.thumbNail;
					reviewTitle = rating.reviewTitle;
					dominantColor = rating.dominantColor;
					reviewDate = rating.reviewDate;
					productName = rating.productName;
				} else {
					productName = null;
					thumbNail = null;
					reviewTitle = null;
					dominantColor = null;
					reviewDate = null;
					totalProductReviews = 0;
				}
				int noRating;
				if (rating == null) {
					noRating = 1;
				} else {
					noRating = 0;
				}
				if (ratingFlags != 0L) {
					dirtyFlags |= noRating != 0 ? 128L : 64L;
				}
				// Example: averageRating 4.5 and 12 reviews pass 4.5 to R.string.x_stars and 12 to
				// R.string.x_reviews.
				starsLabel = starsText.getResources().getString(R.string.x_stars, Float.valueOf(averageRating));
				reviewsLabel = reviewsText.getResources().getString(R.string.x_reviews, Integer.valueOf(totalProductReviews));
				contentVisibility = noRating != 0 ? 8 : 0;
			} else {
				reviewDetail = null;
				productName = null;
				starsLabel = null;
				thumbNail = null;
				reviewsLabel = null;
				dominantColor = null;
				reviewTitle = null;
				reviewDate = null;
				contentVisibility = 0;
				averageRating = 0.0F;
			}
			if ((9L & dirtyFlags) != 0L) {
				// reviewDetail goes to titleText, thumbNail with a dominantColor placeholder to
				// starIcon, productName to ratingLabel, reviewTitle to summaryText and reviewDate
				// to countText.
				this.scrollView.setVisibility(contentVisibility);
				TextViewBindingAdapter.setText(titleText, reviewDetail);
				BindingAdapters.ViewAdapters.loadImageWithPlaceholder(starIcon, thumbNail, dominantColor);
				TextViewBindingAdapter.setText(ratingLabel, productName);
				RatingBarBindingAdapter.setRating(this.ratingBar, averageRating);
				TextViewBindingAdapter.setText(starsText, starsLabel);
				TextViewBindingAdapter.setText(reviewsText, reviewsLabel);
				TextViewBindingAdapter.setText(summaryText, reviewTitle);
				TextViewBindingAdapter.setText(this.countText, reviewDate);
			}
			if ((0xaL & dirtyFlags) != 0L) {
				this.loadingProgress.setVisibility(progressVisibility);
			}
			// The listener is attached only during a full invalidation.
			if ((dirtyFlags & 8L) != 0L) {
				this.ratingLayout.setOnClickListener(clickListener);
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
				// Assigning 8 is enough because bit 8 is part of every mask in executeBindings.
				dirtyFlags = 8L;
			}
			requestRebind();
		}

		@Override
		public boolean onFieldChange(int localFieldId, Object o, int fieldId) {
			// Only the registered model, local field 0, is observed.
			switch (localFieldId) {
			case 0:
				return onRatingChanged((ProductReview) o, fieldId);
			}
			return false;
		}

		@Override
		public boolean setVariable(int variableId, @Nullable Object o) {
			// Each id matches the one its setter passes to notifyPropertyChanged; unknown ids
			// return false.
			switch (variableId) {
			case 20:
				setLoading((Boolean) o);
				break;
			case 2:
				setProductsModel((ProductReview) o);
				break;
			case 1:
				setConfig((ProductNavigator2) o);
				break;
			default:
				return false;
			}
			return true;
		}

		@Override
		public void setProductsModel(@Nullable ProductReview rating) {
			// Registers the model as local field 0 so that its property changes reach
			// onRatingChanged through onFieldChange.
			updateRegistration(0, rating);
			this.mProductsModel = rating;
			synchronized (this) {
				dirtyFlags = dirtyFlags | 1L;
			}
			notifyPropertyChanged(2);
			super.requestRebind();
			return;
		}

		@Override
		public void setConfig(@Nullable ProductNavigator2 controller) {
			// The navigator is read only when a click happens.
			this.mConfig = controller;
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			notifyPropertyChanged(1);
			super.requestRebind();
		}

		public final boolean onRatingChanged(ProductReview rating, int fieldId) {
			boolean result = false;
			synchronized (this) {
				// Only fieldId 0 marks the model dirty; other property ids return false.
				if (fieldId == 0) {
					dirtyFlags = dirtyFlags | 1L;
					result = true;
				}
			}
			return result;
		}

		@Override
		public final void onClick(int clickedId, View view) {
			ProductNavigator2 config = this.mConfig;
			ProductReview product = this.mProductsModel;
			// Both the navigator and the model must be set; otherwise the tap does nothing.
			if (config != null && product != null) {
				config.openProduct(product.productId, product.productName);
			}
		}
	}
