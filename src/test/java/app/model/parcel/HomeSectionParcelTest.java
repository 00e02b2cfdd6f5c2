/*
 * Fills a HomeSection with one product and one banner, writes it to a Parcel and reads it back
 * through CREATOR. It then compares every field it set on the copy, down to the nested items.
 */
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
        section.id = "7";
        section.setType("product");
        section.label = "Hot deals";
        section.setCategoryId("12");
        section.color = "#FF8800";
        section.image = "https://img/section.png";

        ProductItem product = new ProductItem();
        product.entityId = "501";
        product.name = "Vitamin C 500mg";
        product.formattedPrice = "$9.50";
        product.price = 9.5;
        product.setInWishlist(true);
        product.setMinAddToCartQty(2);
        // The product goes into the section's own list, so it travels inside the section's parcel.
        section.productList.add(product);

        Banner banner = new Banner();
        banner.id = "3";
        banner.setTitle("Summer sale");
        banner.url = "https://img/banner.png";
        banner.bannerType = "category";
        // The check for one banner on the copy relies on this add landing in the section's own
        // banner list.
        section.getBanners().add(banner);

        Parcel parcel = Parcel.obtain();
        section.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so without this rewind the read would start past
        // the data.
        parcel.setDataPosition(0);
        HomeSection copy = HomeSection.CREATOR.createFromParcel(parcel);
        // The copy is fully built before the parcel goes back to the pool, and the parcel is not
        // touched after that.
        parcel.recycle();

        assertEquals("7", copy.id);
        assertEquals("product", copy.getType());
        assertEquals("Hot deals", copy.label);
        assertEquals("12", copy.getCategoryId());
        assertEquals("#FF8800", copy.color);
        assertEquals("https://img/section.png", copy.image);

        assertEquals(1, copy.productList.size());
        ProductItem productCopy = copy.productList.get(0);
        assertEquals("501", productCopy.entityId);
        assertEquals("Vitamin C 500mg", productCopy.name);
        assertEquals("$9.50", productCopy.formattedPrice);
        // A delta of 0.0 demands the exact double back, and 9.5 is exactly representable.
        assertEquals(9.5, productCopy.price, 0.0);
        assertTrue(productCopy.getInWishlist());
        assertEquals(2, productCopy.getMinAddToCartQty());

        assertEquals(1, copy.getBanners().size());
        Banner bannerCopy = copy.getBanners().get(0);
        assertEquals("3", bannerCopy.id);
        assertEquals("Summer sale", bannerCopy.getTitle());
        assertEquals("https://img/banner.png", bannerCopy.url);
        assertEquals("category", bannerCopy.bannerType);
    }
}
