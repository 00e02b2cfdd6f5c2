/*
 * Holds the views of a layout that shows an estimated time next to a Google Maps MapView, with the
 * estimate as a bindable String. The constructor stores the five views once. The concrete binding
 * supplies setEstimateTime and decides which of these views the string reaches.
 */
package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of EstimateTimeBinding: the views and variables of its layout, and the setters it implements.
 */
public abstract class EstimateBaseBinding extends ViewDataBinding {
    /**
     * Null until a value is stored, since the field has no initializer.
     */
    @Bindable
    protected String estimateTime;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView colon;

    @NonNull
    public final android.widget.LinearLayout estimateLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView estimateTimeText;

    /**
     * A MapView needs its host's lifecycle calls forwarded to it, and nothing in this class
     * forwards them.
     */
    @NonNull
    public final com.google.android.gms.maps.MapView map;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView estimateValueText;

    protected EstimateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView colon, android.widget.LinearLayout estimateLayout, androidx.appcompat.widget.AppCompatTextView estimateTimeText, com.google.android.gms.maps.MapView map, androidx.appcompat.widget.AppCompatTextView estimateValueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.colon = colon;
        this.estimateLayout = estimateLayout;
        this.estimateTimeText = estimateTimeText;
        this.map = map;
        this.estimateValueText = estimateValueText;
    }

    public abstract void setEstimateTime(@Nullable String estimateTime);
}

