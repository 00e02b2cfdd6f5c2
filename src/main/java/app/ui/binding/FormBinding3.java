/*
 * Base class for an address-form layout binding. It holds references to the form's text fields,
 * spinners, image and containers, plus two bindable variables: a form model and an editable flag.
 * A concrete subclass implements the abstract setters for these variables. The constructor
 * receives twenty views and keeps fifteen of them as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalrivio.mlkit.customviews.LabelledSpinner;

import app.ui.actions.AddAddressViewModel;

public abstract class FormBinding3 extends ViewDataBinding {

    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final AppCompatTextView titleText;
    /**
     * Boxed Boolean, so it can be null until setEditable is called.
     */
    @Bindable
    public Boolean editable;
    @NonNull
    public final TextInputLayout addressLayout;
    @NonNull
    public final AppCompatSpinner categorySpinner;
    @NonNull
    public final LinearLayout containerLayout;
    @Bindable
    public AddAddressViewModel formModel;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final LabelledSpinner labelledSpinner;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final TextInputLayout descriptionLayout;
    @NonNull
    public final TextInputEditText descriptionInput;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LabelledSpinner secondarySpinner;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout phoneLayout;

    /**
     * hintText, subtitleText2, hintText2, toolbar and addressLayout2 are accepted but not stored
     * here. Through this type, only the fifteen assigned views can be reached.
     */
    public FormBinding3(Object bindingComponent, View root, int localFieldCount
            ,AppCompatTextView titleText
            ,AppCompatTextView subtitleText
            ,AppCompatSpinner categorySpinner
            ,LabelledSpinner labelledSpinner
            ,TextInputLayout nameLayout
            ,TextInputLayout emailLayout
            ,TextInputEditText nameInput
            ,AppCompatImageView avatarImage
            ,LinearLayout containerLayout
            ,TextInputEditText descriptionInput
            ,AppCompatTextView hintText
            ,TextInputLayout descriptionLayout
            ,AppCompatTextView subtitleText2
            ,AppCompatTextView hintText2
            ,RelativeLayout rootLayout
            ,LabelledSpinner secondarySpinner
            ,TextInputLayout phoneLayout
            ,TextInputLayout addressLayout
            ,Toolbar toolbar
            ,TextInputLayout addressLayout2) {
        // The base constructor reserves localFieldCount observable slots before any view field is
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.categorySpinner = categorySpinner;
        this.labelledSpinner = labelledSpinner;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.nameInput = nameInput;
        this.avatarImage = avatarImage;
        this.containerLayout = containerLayout;
        this.descriptionInput = descriptionInput;
        this.descriptionLayout = descriptionLayout;
        this.rootLayout = rootLayout;
        this.secondarySpinner = secondarySpinner;
        this.phoneLayout = phoneLayout;
        this.addressLayout = addressLayout;
    }

    public abstract void setFormModel(@Nullable AddAddressViewModel FormModel);

    public abstract void setEditable(@Nullable Boolean Editable);

}
