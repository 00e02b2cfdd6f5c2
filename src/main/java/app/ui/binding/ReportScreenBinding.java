/*
 * Declares the abstract data-binding base for a report-style screen. It keeps references to the
 * layout's text views, lists, tabs and pager, pie chart, scroll view and Lottie animation. It also
 * declares four @Bindable variables: a title, a ProductDetailsPresenter, a Product and a loading
 * flag. A concrete subclass supplies the views through the constructor and implements the setters;
 * this class only stores the values and exposes the Product through getViewState.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import app.ui.actions.ProductDetailsPresenter;
import app.product.model.Product;

public abstract class ReportScreenBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once in the constructor, so no view can be swapped after
     * construction.
     */
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final MaterialCardView summaryCard;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView totalText;

    @NonNull
    public final LinearLayoutCompat bottomLayout;

    @NonNull
    public final LinearLayoutCompat actionLayout;

    @NonNull
    public final AppCompatTextView tipText;

    @NonNull
    public final AppCompatTextView noteText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView unitText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * Stored as given; nothing here attaches the pager to the tabs.
     */
    @NonNull
    public final  TabLayout tabs;

    @NonNull
    public  final ViewPager pager;

    @NonNull
    public final AppCompatTextView emptyText;

    @NonNull
    public final LinearLayoutCompat chartLayout;

    @NonNull
    public final RecyclerView legendList;

    /**
     * The MPAndroidChart PieChart is stored without any data or styling applied here.
     */
    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final LinearLayoutCompat listLayout;

    @NonNull
    public final AppCompatTextView errorText;

    @NonNull
    public final RecyclerView detailList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final LinearLayoutCompat footerLayout;

    @NonNull
    public final AppCompatTextView captionText;

    @NonNull
    public final RecyclerView gridList;

    @NonNull
    public final RecyclerView sideList;

    /**
     * The Lottie view is only referenced here; nothing in this class starts or stops its
     * animation.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;


    @Bindable
    public String title;

    @Bindable
    public ProductDetailsPresenter stats;

    @Bindable
    public Product viewState;

    /**
     * A boxed Boolean, so it can be null as well as true or false; code that unboxes it must check
     * for null first.
     */
    @Bindable
    public Boolean loading;

    /**
     * These setters accept null, so bindings that read title, stats, viewState or loading have to
     * cope with a missing value.
     */
    public abstract void setStats(@Nullable ProductDetailsPresenter helper);

    public abstract void setViewState(@Nullable Product state);

    public abstract void setTitle(@Nullable String title);

    public abstract void setLoading(@Nullable Boolean loading);

    /**
     * Returns the field as stored, so it is null until a Product has been assigned.
     */
    @Nullable
    public Product getViewState() {
        return viewState;
    }

    /**
     * Views of the same type are told apart only by position, so each must be passed in its
     * matching slot. Swapping two AppCompatTextView arguments would still compile.
     */
    public ReportScreenBinding(Object binding, View root, int lastIndex,
                               LinearLayoutCompat rootLayout, AppCompatTextView titleText,
                               MaterialCardView summaryCard, AppCompatTextView subtitleText,
                               AppCompatImageView iconImage, RecyclerView itemsList,
                               LinearLayoutCompat headerLayout, AppCompatTextView countText,
                               ShimmerFrameLayout shimmerLayout,AppCompatTextView dateText,
                               AppCompatTextView priceText, AppCompatTextView totalText,
                               LinearLayoutCompat bottomLayout, LinearLayoutCompat actionLayout,
                               AppCompatTextView tipText, AppCompatTextView noteText,
                               AppCompatTextView labelText, AppCompatTextView valueText,
                               AppCompatTextView unitText, AppCompatTextView statusText,
                               TabLayout tabs,ViewPager pager,
                               AppCompatTextView emptyText, LinearLayoutCompat chartLayout,
                               RecyclerView legendList, PieChart pieChart,
                               LinearLayoutCompat listLayout, AppCompatTextView errorText,
                               RecyclerView detailList, NestedScrollView scrollView,
                               AppCompatTextView hintText, LinearLayoutCompat footerLayout,
                               AppCompatTextView captionText, RecyclerView gridList,
                               RecyclerView sideList, LottieAnimationView loadingAnimation) {

        // The component, root and observed-field count go to ViewDataBinding before the views are
        // stored.
        super(binding, root, lastIndex);

        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.summaryCard = summaryCard;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.itemsList = itemsList;
        this.headerLayout = headerLayout;
        this.countText = countText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.bottomLayout = bottomLayout;
        this.actionLayout = actionLayout;
        this.tipText = tipText;
        this.noteText = noteText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.statusText = statusText;
        this.tabs = tabs;
        this.pager = pager;
        this.emptyText = emptyText;
        this.chartLayout = chartLayout;
        this.legendList = legendList;
        this.pieChart = pieChart;
        this.listLayout = listLayout;
        this.errorText = errorText;
        this.detailList = detailList;
        this.scrollView = scrollView;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
        this.captionText = captionText;
        this.gridList = gridList;
        this.sideList = sideList;
        this.loadingAnimation = loadingAnimation;
    }


}
