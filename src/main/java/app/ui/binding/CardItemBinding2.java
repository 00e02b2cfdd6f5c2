/*
 * Binds one dose-schedule card from a DoseSchedule product, turning its medicine name, three dose
 * times, morning, afternoon and evening flags, weekday markers and status into text, visibility,
 * colours and backgrounds on the card's views. Setters record what changed in dirtyFlags under the
 * object lock and request a rebind. executeBindings takes and clears those flags, then updates
 * views only for the bits it finds. The DosesReminderMenu view model is read only when the image
 * is clicked, where it opens a popup menu for the current product. Property changes on the product
 * reach onFieldChange through the observer registered in setProduct.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.jalrivio.R;

import app.ui.actions.DosesReminderMenu;
import app.ui.generated.callback.ClickHandler;
import app.medicine.model.DoseSchedule;
import app.util.BindingAdapters;

public class CardItemBinding2 extends DetailBinding implements ClickHandler.Listener {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Maps the three R.id image views to fixed slots 18 to 20 of the bindings array, and the
	 * private constructor reads them back from those slots.
	 */
	@Nullable
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();

	static {
		includedLayouts = null;
		viewIdToIndex.put(R.id.mimageViewOk, 18);
		viewIdToIndex.put(R.id.mimageViewOkTwo, 19);
		viewIdToIndex.put(R.id.mimageViewOkThird, 20);
	}

	// dirty flag bits: 0x1 product, 0x2 view model, 0x4 initial bind
	public long dirtyFlags = -1;

	// views
	@NonNull
	public final MaterialCardView cardView;
	@NonNull
	public final AppCompatTextView titleView;
	@NonNull
	public final LinearLayoutCompat contentLayout;
	@NonNull
	public final LinearLayoutCompat leftLayout;
	@NonNull
	public final LinearLayoutCompat rightLayout;
	@NonNull
	public final AppCompatTextView subtitleView;
	@NonNull
	public final LinearLayoutCompat footerLayout;
	@NonNull
	public final AppCompatTextView footerTitleView;
	@NonNull
	public final AppCompatTextView footerSubtitleView;
	/**
	 * Built once in the constructor and attached to the image on the initial bind. ClickHandler
	 * forwards clicks to onClick with source id 1.
	 */
	@Nullable
	public final View.OnClickListener clickListener;

	/**
	 * mapBindings walks the view tree under root and fills a 21-slot array (indices 0 to 20),
	 * which the private constructor unpacks by position.
	 */
	public CardItemBinding2(@Nullable DataBindingComponent component, @NonNull View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 21, includedLayouts, viewIdToIndex));
	}

	private CardItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
		// The 1 is the number of observable-field slots this binding can register; setProduct uses
		// slot 0 for the DoseSchedule. The other arguments hand views from fixed array slots to
		// DetailBinding, so the slot numbers must match the layout.
		super(component, root, 1
			, (AppCompatImageView) bindings[2]
			, (AppCompatTextView) bindings[12]
			, (AppCompatTextView) bindings[14]
			, (AppCompatImageView) bindings[18]
			, (AppCompatImageView) bindings[20]
			, (AppCompatImageView) bindings[19]
			, (AppCompatTextView) bindings[16]
			, (AppCompatTextView) bindings[4]
			, (AppCompatTextView) bindings[17]
			, (AppCompatTextView) bindings[11]
			, (AppCompatTextView) bindings[15]
			, (AppCompatTextView) bindings[13]
		);
		// initialize components
		this.image.setTag(null);
		// Clears the tags the layout placed on these views so that mapBindings could find them.
		this.title.setTag(null);
		this.subtitle.setTag(null);
		this.cardView = (MaterialCardView) bindings[0];
		this.cardView.setTag(null);
		this.titleView = (AppCompatTextView) bindings[1];
		this.titleView.setTag(null);
		this.contentLayout = (LinearLayoutCompat) bindings[10];
		this.contentLayout.setTag(null);
		this.leftLayout = (LinearLayoutCompat) bindings[3];
		this.leftLayout.setTag(null);
		this.rightLayout = (LinearLayoutCompat) bindings[5];
		this.rightLayout.setTag(null);
		this.subtitleView = (AppCompatTextView) bindings[6];
		this.subtitleView.setTag(null);
		this.footerLayout = (LinearLayoutCompat) bindings[7];
		this.footerLayout.setTag(null);
		this.footerTitleView = (AppCompatTextView) bindings[8];
		this.footerTitleView.setTag(null);
		this.footerSubtitleView = (AppCompatTextView) bindings[9];
		this.footerSubtitleView.setTag(null);
		this.priceLabel.setTag(null);
		this.priceValue.setTag(null);
		this.discountLabel.setTag(null);
		this.discountValue.setTag(null);
		this.rating.setTag(null);
		this.footer.setTag(null);
		// Stores this binding on the root view. clickListener is created before invalidateAll
		// because the first bind attaches it, and invalidateAll replaces the starting -1 flags
		// with 0x4.
		setRootTag(root);
		// listeners
		this.clickListener = new ClickHandler(this, 1);
		// invalidate
		this.invalidateAll();
	}

	/**
	 * Only stores the view model and sets bit 0x2. executeBindings changes no view for 0x2 alone,
	 * since the view model is read only in onClick.
	 */
	@Override
	public void setViewModel(@Nullable DosesReminderMenu item) {
		this.viewModel = item;
		synchronized(this) {
			this.dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	/**
	 * The 0x5 mask covers a product change (0x1) or the initial bind (0x4), and either one
	 * recomputes and rewrites every product-driven view. The 0x4 bit alone also attaches the click
	 * listener.
	 */
	@Override
	public void executeBindings() {
		long _flags; // local tag for flags
		// Reading and zeroing the flags in one synchronized block means a setter running at the
		// same time either lands in this snapshot or leaves its bit for the next pass.
		synchronized(this) {
			_flags = dirtyFlags;
			dirtyFlags = 0;
		}
		// local variables
		DosesReminderMenu _mViewModel = this.viewModel;
		// With a null product every string below stays null, so each test is false. Weekday views
		// get white text on ellipse_1, the card is white, the three dose layouts and contentLayout
		// are GONE, and footerSubtitleView is VISIBLE.
		DoseSchedule _mProduct = this.product;
		String _t_title = null;
		String _t_morningTime = null;
		String _t_laterTime = null;
		String _t_eveningTime = null;
		Drawable _b_title_tBack = null, _b_subtitle_tBack = null, _b_priceLabel_tBack = null, _b_discountLabel_tBack = null,
				_b_discountValue_Background = null, _b_rating_tBack = null, _b_highlight_tBack = null;
		int _b_title_tColor = 0, _b_subtitle_tColor = 0, _b_priceLabel_tColor = 0, _b_discountLabel_tColor = 0,
				_b_discountValue_Color = 0, _b_rating_tColor = 0, _b_highlight_tColor = 0, _b_cardBackNormal = 0;
		int _b_contentLayout_visible = 0, _b_morningLayout_visible = 0, _b_afternoonLayout_visible = 0,
				_b_eveningLayout_visible = 0, _b_footerSubtitle_visible = 0;

		//data bind
		if ((_flags & 0x5L) != 0) {
			// A weekday string equal to "0" selects the text_color_secondary and
			// ic_ellipsize_empty_wrapper style, while any other value, null included, selects
			// white on ellipse_1. The dose flags use "1" instead: only "1" shows the matching
			// layout.
			String thu = null, active = null, eveningDosed = null, afterNoonDosed = null, fri = null, wed = null,
					sun = null, allDays = null, tue = null, sat = null, mon = null, morningDosed = null;
			if (_mProduct != null) {
				thu = _mProduct.thu;
				_t_laterTime = _mProduct.afterNoonDosedTime;
				active = _mProduct.getStatus();
				eveningDosed = _mProduct.eveningDosed;
				afterNoonDosed = _mProduct.afterNoonDosed;
				fri = _mProduct.fri;
				wed = _mProduct.wed;
				sun = _mProduct.sun;
				allDays = _mProduct.allDays;
				tue = _mProduct.tue;
				_t_title = _mProduct.medicineName;
				_t_eveningTime = _mProduct.eveningDosedReminder;
				sat = _mProduct.sat;
				_t_morningTime = _mProduct.morningDosedTime;
				mon = _mProduct.mon;
				morningDosed = _mProduct.morningDosed;
			}
			// Each test also ORs a pair of branch bits into the local _flags copy, but the view
			// updates further down test only the 0x4 and 0x5 masks.
			boolean _v_thu = thu != null && thu.equals("0");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_thu ? 0x10L | 262144L : 8L | 131072L;
			}
			boolean _v_active = active != null && active.equals("0");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_active ? 268435456L : 134217728L;
			}
			boolean _v_eveningdosed = eveningDosed != null && eveningDosed.equals("1");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_eveningdosed ? 68719476736L : 34359738368L;
			}
			boolean _v_afterNoonDosed = afterNoonDosed != null && afterNoonDosed.equals("1");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_afterNoonDosed ? 1073741824L : 536870912L;
			}
			boolean _v_fri = fri != null && fri.equals("0");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_fri ? 0x1000L | 4398046511104L : 0x800L | 2199023255552L;
			}
			boolean _v_wed = wed != null && wed.equals("0");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_wed ? 65536L : 32768L;
			}
			boolean _v_sun = sun != null && sun.equals("0");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_sun ? 0x400000L | 17179869184L : 0x200000L | 8589934592L;
			}
			boolean _v_alldays = allDays != null && allDays.equals("0");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_alldays ? 0x4000000L | 1099511627776L : 0x2000000L | 549755813888L;
			}
			boolean _v_tue = tue != null && tue.equals("0");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_tue ? 0x4000L | 274877906944L : 0x2000L | 137438953472L;
			}
			boolean _v_wedColor = wed != null && wed.equals("0");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_wedColor ? 64L : 32L;
			}
			boolean _v_sat = sat != null && sat.equals("0");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_sat ? 0x100L | 4294967296L : 0x80L | 2147483648L;
			}
			boolean _v_mon = mon != null && mon.equals("0");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_mon ? 0x100000L | 16777216L : 0x80000L | 8388608L;
			}
			boolean _v_morningdosed = morningDosed != null && morningDosed.equals("1");
			if ((_flags & 0x5L) != 0) {
				_flags |= _v_morningdosed ? 1024L : 512L;
			}

			// Each weekday styles its own view: mon the title, tue the footer, wed the subtitle,
			// thu the rating, fri discountValue, sat discountLabel and sun priceLabel. For example
			// thu = "0" gives rating secondary text on the empty wrapper, while thu = "1" or null
			// gives white on ellipse_1.
			if (_v_thu) {
				_b_rating_tColor = getColorFromResource(rating, R.color.text_color_secondary);
				_b_rating_tBack = getDrawableFromResource(rating, R.drawable.ic_ellipsize_empty_wrapper);
			} else {
				_b_rating_tColor = getColorFromResource(rating, R.color.white);
				_b_rating_tBack = getDrawableFromResource(rating, R.drawable.ellipse_1);
			}
			// A status of "0" dims the card with white_semi_transparent, and any other status, or
			// none, gives plain white.
			if (_v_active) {
				_b_cardBackNormal = getColorFromResource(cardView, R.color.white_semi_transparent);
			} else {
				_b_cardBackNormal = getColorFromResource(cardView, R.color.white);
			}
			// Morning maps to leftLayout, afternoon to rightLayout and evening to footerLayout.
			// Each layout is VISIBLE only when its flag is "1", otherwise GONE, so it takes no
			// space.
			_b_eveningLayout_visible = _v_eveningdosed ? View.VISIBLE : View.GONE;
			_b_afternoonLayout_visible = _v_afterNoonDosed ? View.VISIBLE : View.GONE;
			if (_v_fri) {
				_b_discountValue_Background = getDrawableFromResource(discountValue, R.drawable.ic_ellipsize_empty_wrapper);
				_b_discountValue_Color = getColorFromResource(discountValue, R.color.text_color_secondary);
			} else {
				_b_discountValue_Background = getDrawableFromResource(discountValue, R.drawable.ellipse_1);
				_b_discountValue_Color = getColorFromResource(discountValue, R.color.white);
			}
			// Wednesday's background and its text colour come from two separate checks of the same
			// wed value (_v_wed here, _v_wedColor below), so both checks must change together.
			if (_v_wed) {
				_b_subtitle_tBack = getDrawableFromResource(subtitle, R.drawable.ic_ellipsize_empty_wrapper);
			} else {
				_b_subtitle_tBack = getDrawableFromResource(subtitle, R.drawable.ellipse_1);
			}
			if (_v_sun) {
				_b_priceLabel_tBack = getDrawableFromResource(priceLabel, R.drawable.ic_ellipsize_empty_wrapper);
				_b_priceLabel_tColor = getColorFromResource(priceLabel, R.color.text_color_secondary);
			} else {
				_b_priceLabel_tBack = getDrawableFromResource(priceLabel, R.drawable.ellipse_1);
				_b_priceLabel_tColor = getColorFromResource(priceLabel, R.color.white);
			}
			// allDays = "0" shows contentLayout and hides footerSubtitleView, and any other value
			// swaps them, so exactly one of the two is VISIBLE after a product bind.
			_b_footerSubtitle_visible = _v_alldays ? View.GONE : View.VISIBLE;
			_b_contentLayout_visible = _v_alldays ? View.VISIBLE : View.GONE;
			if (_v_tue) {
				_b_highlight_tBack = getDrawableFromResource(footer, R.drawable.ic_ellipsize_empty_wrapper);
				_b_highlight_tColor = getColorFromResource(footer, R.color.text_color_secondary);
			} else {
				_b_highlight_tBack = getDrawableFromResource(footer, R.drawable.ellipse_1);
				_b_highlight_tColor = getColorFromResource(footer, R.color.white);
			}
			if (_v_wedColor) {
				_b_subtitle_tColor = getColorFromResource(subtitle, R.color.text_color_secondary);
			} else {
				_b_subtitle_tColor = getColorFromResource(subtitle, R.color.white);
			}
			if (_v_sat) {
				_b_discountLabel_tColor = getColorFromResource(discountLabel, R.color.text_color_secondary);
				_b_discountLabel_tBack = getDrawableFromResource(discountLabel, R.drawable.ic_ellipsize_empty_wrapper);
			} else {
				_b_discountLabel_tColor = getColorFromResource(discountLabel, R.color.white);
				_b_discountLabel_tBack = getDrawableFromResource(discountLabel, R.drawable.ellipse_1);
			}
			if (_v_mon) {
				_b_title_tBack = getDrawableFromResource(title, R.drawable.ic_ellipsize_empty_wrapper);
				_b_title_tColor = getColorFromResource(title, R.color.text_color_secondary);
			} else {
				_b_title_tBack = getDrawableFromResource(title, R.drawable.ellipse_1);
				_b_title_tColor = getColorFromResource(title, R.color.white);
			}
			_b_morningLayout_visible = _v_morningdosed ? View.VISIBLE : View.GONE;
		}
		// Bit 0x4 is set only by invalidateAll, so the listener is attached on the first bind or
		// after a full invalidation, not on each product change.
		if ((_flags & 0x4L) != 0) {
			this.image.setOnClickListener(clickListener);
		}
		// The time strings go through setDoseTime, which decides their display: afterNoonDosedTime
		// to subtitleView, eveningDosedReminder to footerTitleView and morningDosedTime to
		// priceValue.
		if ((_flags & 0x5L) != 0) {
			this.title.setBackground(_b_title_tBack);
			this.title.setTextColor(_b_title_tColor);
			this.subtitle.setBackground(_b_subtitle_tBack);
			this.subtitle.setTextColor(_b_subtitle_tColor);
			this.cardView.setCardBackgroundColor(_b_cardBackNormal);
			TextViewBindingAdapter.setText(this.titleView, _t_title);
			this.contentLayout.setVisibility(_b_contentLayout_visible);
			this.leftLayout.setVisibility(_b_morningLayout_visible);
			this.rightLayout.setVisibility(_b_afternoonLayout_visible);
			BindingAdapters.ViewAdapters.setDoseTime(this.subtitleView, _t_laterTime);
			this.footerLayout.setVisibility(_b_eveningLayout_visible);
			BindingAdapters.ViewAdapters.setDoseTime(this.footerTitleView, _t_eveningTime);
			this.footerSubtitleView.setVisibility(_b_footerSubtitle_visible);
			this.priceLabel.setBackground(_b_priceLabel_tBack);
			this.priceLabel.setTextColor(_b_priceLabel_tColor);
			BindingAdapters.ViewAdapters.setDoseTime(this.priceValue, _t_morningTime);
			this.discountLabel.setBackground(_b_discountLabel_tBack);
			this.discountLabel.setTextColor(_b_discountLabel_tColor);
			this.discountValue.setBackground(_b_discountValue_Background);
			this.discountValue.setTextColor(_b_discountValue_Color);
			this.rating.setBackground(_b_rating_tBack);
			this.rating.setTextColor(_b_rating_tColor);
			this.footer.setBackground(_b_highlight_tBack);
			this.footer.setTextColor(_b_highlight_tColor);
		}
	}

	/**
	 * Any nonzero bit counts as pending, including 0x2, which changes no view.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0)
				return true;
		}
		return false;
	}

	/**
	 * Assigns rather than ORs 0x4. executeBindings handles 0x4 through the 0x5 mask, so every view
	 * is rewritten and the listener attached.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	/**
	 * Slot 0 is the DoseSchedule registered in setProduct. Any other slot returns false and
	 * requests no rebind.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch(localFieldId) {
			case 0 :
				return onItemChanged((DoseSchedule)object, fieldId);
		}
		return false;
	}

	/**
	 * Ids 1 and 24 are the view model and the product. Any other id returns false, telling the
	 * caller this layout has no such variable, and an object of the wrong type fails its cast.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object object) {
		boolean VarSet = true;
		if (1 == variableId) {
			this.setViewModel((DosesReminderMenu)object);
		}
		else if (24 == variableId) {
			this.setProduct((DoseSchedule)object);
		}
		else {
			VarSet = false;
		}
		return VarSet;
	}

	/**
	 * updateRegistration(0, ...) moves the observer to the new product, so its property changes
	 * reach onFieldChange. Bit 0x1 then makes the next pass recompute every product-driven view.
	 */
	@Override
	public void setProduct(@Nullable DoseSchedule Newitem) {
		updateRegistration(0, Newitem);
		this.product = Newitem;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(24);
		super.requestRebind();
	}

	/**
	 * Only fieldId 0, the all-properties notification, marks the product dirty and returns true so
	 * that a rebind follows. A change reported for a specific field id returns false and is
	 * ignored.
	 */
	public final boolean onItemChanged(DoseSchedule doseSchedule, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Both variables are read at click time, so the latest view model and product are used, and
	 * sourceId is ignored. Without a view model nothing happens, while a null product is still
	 * passed to showPopupMenu.
	 */
	@Override
	public final void onClick(int sourceId, View view) {
		DosesReminderMenu viewModel = this.viewModel;
		DoseSchedule product = this.product;
		boolean hasViewModel = viewModel != null;
		if (hasViewModel) {
			viewModel.showPopupMenu(view, product);
		}
	}
}
