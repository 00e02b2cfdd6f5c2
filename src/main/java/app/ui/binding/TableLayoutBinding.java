/*
 * Abstract base that keeps the TableLayout passed in by a subclass as optionTable, on top of
 * ViewDataBinding's own setup from the component, root and field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TableLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TableLayout optionTable;

    public TableLayoutBinding(Object bindingComponent, View root, int localFieldCount, TableLayout optionTable) {
        super(bindingComponent, root, localFieldCount);
        this.optionTable = optionTable;
    }
}
