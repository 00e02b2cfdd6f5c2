/*
 * Binds one menu row: a NamedValue item's position goes to the avatar drawable and its name to the
 * title, and clicking the container passes the item's code to an AccountNavigator handler. Setters
 * store the variable, set a dirty bit under the lock and request a rebind. executeBindings takes
 * and clears the bits, rewrites the icon and title on an item change or the initial bind, and
 * attaches the click listener only on the initial bind. The handler is read only at click time.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalrivio.R;

import app.ui.actions.AccountNavigator;
import app.ui.generated.callback.ClickHandler;
import app.cart.NamedValue;
import app.util.BindingAdapters;

public class ListItemBinding extends HeaderBinding implements ClickHandler.Listener {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	public static final SparseIntArray viewIdToIndex = new SparseIntArray();

	static {
		includedLayouts = null;
		viewIdToIndex.put(R.id.user_menu_desc, 4);
	}

	// dirty flag bits: 0x1 handler, 0x2 item, 0x4 initial bind
	public long dirtyFlags = -1;

	// views
	@NonNull
	public final RelativeLayout container2;
	@NonNull
	public final AppCompatImageView avatarView;
	@Nullable
	public final View.OnClickListener clickListener;

	public ListItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
		// mapBindings fills a 5-slot array, and R.id.user_menu_desc is registered at slot 4.
		this(component, root, ViewDataBinding.mapBindings(component, root, 5, includedLayouts, viewIdToIndex));
	}

	private ListItemBinding(DataBindingComponent component, View root, Object[] bindings) {
		// Zero observable-field slots are declared, which matches the empty switch in
		// onFieldChange.
		super(component, root, 0
			, (LinearLayout) bindings[1]
			, (AppCompatTextView) bindings[4]
			, (AppCompatTextView) bindings[3]
		);
		// initialize components
		this.container2 = (RelativeLayout) bindings[0];
		this.container2.setTag(null);
		this.avatarView = (AppCompatImageView) bindings[2];
		this.avatarView.setTag(null);
		this.container.setTag(null);
		this.title.setTag(null);
		setRootTag(root);
		// listeners
		this.clickListener = new ClickHandler(this, 1);
		// invalidate
		this.invalidateAll();
	}

	/**
	 * Kept in mItemState. Bit 0x1 is outside the 0x6 and 0x4 masks used by executeBindings, so no
	 * view changes.
	 */
	public void setHandler(@Nullable AccountNavigator handler) {
		this.mItemState = handler;
		synchronized(this) {
			this.dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		long _flags; // local tag for flags
		synchronized(this) {
			_flags = dirtyFlags;
			dirtyFlags = 0;
		}
		// local variables
		AccountNavigator _mHandler = this.mItemState;
		NamedValue item = this.mItemData;
		int icon = 0;
		String title = null;
		// Mask 0x6 covers an item change or the initial bind. A null item leaves icon 0 and title
		// null, and both are still written, which blanks the row.
		if ((_flags & 0x6L)!=0) {
			if (item!=null)
			{
				icon = item.position;
				title = item.name;
			}
		}
		if ((_flags & 0x6L)!=0) {
			BindingAdapters.setDrawableId(this.avatarView,icon);
			TextViewBindingAdapter.setText(this.title, title);
		}
		// The container gets the shared listener only on the initial bind.
		if ((_flags & 0x4L)!= 0) {
			this.container.setOnClickListener(clickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0)
				return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x4L;
		}
		requestRebind();
	}

	/**
	 * No observable fields are registered, so every notification returns false and requests no
	 * rebind.
	 */
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch(localFieldId) {
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object object) {
		// Ids 1 and 2 map to the handler and the item, and any other id returns false.
		boolean VarSet = true;
		if (1 == variableId) {
			this.setHandler((AccountNavigator)object);
		}
		else if (2 == variableId) {
			this.setItem((NamedValue)object);
		}
		else {
			VarSet = false;
		}
		return VarSet;
	}

	public void setItem(@Nullable NamedValue NewData) {
		this.mItemData = NewData;
		synchronized(this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	/**
	 * Navigation happens only when both handler and item are set, and item.code is passed as it
	 * is.
	 */
	@Override
	public final void onClick(int sourceId, View view) {
		AccountNavigator handler = this.mItemState;
		NamedValue item = this.mItemData;
		boolean hasData = handler != null;
		boolean hasItem = item != null;
		if (hasData && hasItem) {
			handler.navigateTo(item.code);
		}
	}
}
