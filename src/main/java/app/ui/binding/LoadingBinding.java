/*
 * Abstract base for a product layout with a header, several labels, two images and a Lottie
 * animation. It is bound to a ProductActions presenter, a ProductItem and an Integer count.
 * Concrete subclasses map the views, pass them to the constructor and implement the three setters,
 * which fill the bindable fields declared here. The view fields assigned in the constructor are
 * final, so subclasses read them from here and do not look them up again.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

import app.ui.actions.ProductActions;
import app.product.model.ProductItem;

public abstract class LoadingBinding extends ViewDataBinding {
    @Bindable
    public  ProductActions presenter;
    @Bindable
    public  ProductItem data;
    /**
     * count is a boxed Integer, so it is null until a subclass sets it, and code reading it has to
     * allow for that.
     */
    @Bindable
    public  Integer count;

    /**
     * Parameters are positional and many share a type (TextView, AppCompatImageView,
     * ShimmerFrameLayout). A subclass that swaps two of them still compiles but binds the wrong
     * view, so the order must match the subclass's mapped views.
     */
    public LoadingBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView title, RelativeLayout headerLayout, AppCompatImageView imageOne, AppCompatImageView imageTwo, ShimmerFrameLayout layoutShimmer, LinearLayoutCompat layoutList,  TextView label, ShimmerFrameLayout layoutShimmerCarousel, AppCompatTextView subtitle, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, LottieAnimationView animation) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.headerLayout = headerLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;

        this.label = label;

        this.subtitle = subtitle;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.animation = animation;
    }

    public abstract void setPresenter(@Nullable ProductActions presenter);
    public abstract void setData(@Nullable ProductItem data);
    public abstract void setCount(@Nullable Integer count);

    
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final AppCompatImageView imageTwo;
    @NonNull
    public final TextView label;
    @NonNull
    public final AppCompatTextView subtitle;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final LottieAnimationView animation;
}
