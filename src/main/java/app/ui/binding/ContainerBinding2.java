/*
 * Abstract binding base that only keeps three views passed by a subclass after obj, view and i go
 * to ViewDataBinding: the TextView becomes emptyText, the first LinearLayout header and the second
 * footer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding2 extends ViewDataBinding {

    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final LinearLayout header;
    @NonNull
    public final TextView emptyText;

    public ContainerBinding2(Object obj, View view, int i, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2) {
        super(obj, view, i);
        this.emptyText = textView;
        this.header = linearLayout;
        this.footer = linearLayout2;
    }
}
