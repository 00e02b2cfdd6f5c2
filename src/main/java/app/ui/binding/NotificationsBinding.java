/*
 * Declares the abstract binding for a notifications screen: a container and a RecyclerView list,
 * plus an empty-state flag and a FragmentHolder as @Bindable variables that subclasses update
 * through the two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.actions.FragmentHolder;

public abstract class NotificationsBinding extends ViewDataBinding {

    /**
     * Primitive, so it defaults to false until set.
     */
    @Bindable
    public boolean isEmptyState;

    @Bindable
    public FragmentHolder notifications;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView notificationList;

    /**
     * Subclasses pass views in this order; only container and notificationList become fields here.
     */
    public NotificationsBinding(Object _bindingComponent, View _root, int localFieldCount
            , FrameLayout container, RecyclerView notificationList
            , LinearLayoutCompat notificationsBottomSheet) {
        super(_bindingComponent, _root, localFieldCount);
        this.container = container;
        this.notificationList = notificationList;
    }

    public abstract void setEmptyState(boolean isEmptyState);

    public abstract void setNotifications(@Nullable FragmentHolder notifications);
}
