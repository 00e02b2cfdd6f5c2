package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jalrivio.customviews.ZoomImageView;

import app.model.parcel.Banner;
import app.ui.actions.CatalogNavigator2;

/**
 * Abstract binding base holding a zoomable image view and two bindable variables, a catalog
 * navigator and a banner, which subclasses read in their binding and click code.
 */
public abstract class ZoomImageBinding3 extends ViewDataBinding {
   @Bindable
   public CatalogNavigator2 actions;
   @Bindable
   public Banner detailModel;
   @NonNull
   public final ZoomImageView zoomImage;

   public ZoomImageBinding3(Object component, View root, int localFieldCount, ZoomImageView zoomImage) {
      super(component, root, localFieldCount);
      this.zoomImage = zoomImage;
   }

   /**
    * Abstract, so the subclass decides how a new banner is stored and when the views refresh.
    */
   public abstract void setDetailModel(@Nullable Banner detailModel);
}
