package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.NotificationNavigator;
import app.model.dto.NotificationItem;

/**
 * Base for a notification detail row with a title and subtitle. detailModel and presenter are
 * bindable and must be set through the abstract setters.
 */
public abstract class DetailBinding3 extends ViewDataBinding {

    @Bindable
    public NotificationItem detailModel;
    @NonNull
    public final TextView subtitleView;
    @Bindable
    public NotificationNavigator presenter;
    @NonNull
    public final TextView titleView;

    public DetailBinding3(Object bindingComponent, View root, int localFieldCount
            ,TextView titleView
            ,TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setPresenter(@Nullable NotificationNavigator Presenter);

    public abstract void setDetailModel(@Nullable NotificationItem DetailModel);

}
