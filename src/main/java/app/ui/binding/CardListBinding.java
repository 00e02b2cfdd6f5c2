/*
 * Abstract base for a card list layout binding that keeps the root constraint layout and the title
 * text and exposes a bindable view-model holder. The concrete binding implements setViewModel and
 * the binding pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.actions.DialogFragmentHolder;

public abstract class CardListBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @Bindable
    public DialogFragmentHolder viewModel;

    /**
     * Receives every view of the layout in order but stores only root and title. The other card,
     * image and text views passed here are not kept on this class, so code needing them must go
     * through the concrete binding or the root view.
     */
    public CardListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.cardview.widget.CardView cardView1
            , androidx.cardview.widget.CardView cardView2
            , androidx.cardview.widget.CardView cardView3
            , androidx.cardview.widget.CardView cardView4
            , androidx.cardview.widget.CardView cardView5
            , androidx.constraintlayout.widget.ConstraintLayout root
            , androidx.constraintlayout.widget.ConstraintLayout mConstraintLayoutList
            , androidx.appcompat.widget.AppCompatImageView mAppCompatImgViewCall
            , androidx.appcompat.widget.AppCompatImageView mAppCompatImageView1
            , androidx.appcompat.widget.AppCompatImageView mAppCompatImgViewCustomerCare
            , androidx.appcompat.widget.AppCompatImageView mAppCompatImageView2
            , android.widget.LinearLayout mLinearParent
            , androidx.appcompat.widget.AppCompatTextView mAppCompatTextView1
            , androidx.appcompat.widget.AppCompatTextView title
            , androidx.appcompat.widget.AppCompatTextView mAppCompatTextView3
            , androidx.appcompat.widget.AppCompatTextView mAppCompatTextView4
            , androidx.appcompat.widget.AppCompatTextView mAppCompatTextView5
            , androidx.appcompat.widget.AppCompatTextView textSubItemCategoryName
            , androidx.appcompat.widget.AppCompatTextView mAppCompatTextView7
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.title = title;
    }

    public abstract void setViewModel(@Nullable DialogFragmentHolder viewModel);
}
