package app.model.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import app.product.model.ProductItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A home section travels between screens in a Parcel: what comes out must be what went in, down
 * to its products and banners.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSectionParcelTest {

    @Test
    public void sectionReadBackFromParcelKeepsEveryField() {
        HomeSection section = new HomeSection();
        section.setId("7");
        section.setType("product");
        section.setLabel("Hot deals");
        section.setCategoryId("12");
        section.setColor("#FF8800");
        section.setImage("https://img/section.png");

        ProductItem product = new ProductItem();
        product.setEntityId("501");
        product.setName("Vitamin C 500mg");
        product.setFormattedPrice("$9.50");
        product.setPrice(9.5);
        product.setInWishlist(true);
        product.setMinAddToCartQty(2);
        section.getProductList().add(product);

        Banner banner = new Banner();
        banner.setId("3");
        banner.setTitle("Summer sale");
        banner.setUrl("https://img/banner.png");
        banner.setBannerType("category");
        section.getBanners().add(banner);

        Parcel parcel = Parcel.obtain();
        section.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        HomeSection copy = HomeSection.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("7", copy.getId());
        assertEquals("product", copy.getType());
        assertEquals("Hot deals", copy.getLabel());
        assertEquals("12", copy.getCategoryId());
        assertEquals("#FF8800", copy.getColor());
        assertEquals("https://img/section.png", copy.getImage());

        assertEquals(1, copy.getProductList().size());
        ProductItem productCopy = copy.getProductList().get(0);
        assertEquals("501", productCopy.getEntityId());
        assertEquals("Vitamin C 500mg", productCopy.getName());
        assertEquals("$9.50", productCopy.getFormattedPrice());
        assertEquals(9.5, productCopy.getPrice(), 0.0);
        assertTrue(productCopy.getInWishlist());
        assertEquals(2, productCopy.getMinAddToCartQty());

        assertEquals(1, copy.getBanners().size());
        Banner bannerCopy = copy.getBanners().get(0);
        assertEquals("3", bannerCopy.getId());
        assertEquals("Summer sale", bannerCopy.getTitle());
        assertEquals("https://img/banner.png", bannerCopy.getUrl());
        assertEquals("category", bannerCopy.getBannerType());
    }
}
