/*
 * Declares the abstract binding for a section header layout: a single title text view and two
 * bindable variables, header state and header item, whose setters concrete subclasses implement.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.FragmentContextOwner;
import app.model.item.Note;

public abstract class SectionHeaderBinding extends ViewDataBinding {

    @Bindable
    public FragmentContextOwner mHeaderState;
    @Bindable
    public Note mHeaderItem;
    @NonNull
    public final AppCompatTextView title;

    /**
     * _localFieldCount is passed on unchanged, and title is the view the subclass found in the
     * layout.
     */
    public SectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }
    public abstract void setHeaderState(@Nullable FragmentContextOwner HeaderState);
    public abstract void setHeaderItem(@Nullable Note HeaderItem);

}
