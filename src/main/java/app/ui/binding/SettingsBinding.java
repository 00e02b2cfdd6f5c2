/*
 * Abstract binding base that exposes a bindable presenter and settings and forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.OrderTrackingPresenter;
import app.cart.OrderDetail;

public abstract class SettingsBinding extends ViewDataBinding{

	@Bindable
	public OrderTrackingPresenter presenter;
	@Bindable
	public OrderDetail settings;

	public SettingsBinding(Object component, View root, int index) {
		super(component, root, index);
	}
}
