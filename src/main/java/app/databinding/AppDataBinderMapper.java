/*
 * Resolves data-binding requests for 173 layouts: a layout id and root view go in, a constructed
 * binding object comes out, and the reverse lookups from tag string to layout id and from numeric
 * property id to property name are also provided. getDataBinder first turns the incoming layout id
 * into a compact internal id through layoutCodes, requires the root view to carry a tag, then
 * builds a binding only when that tag equals one exact string for the layout. Internal ids 1 to
 * 100 are matched in getDataBinder's own switch, 101 to 150 in bindProductLayout and 151 to 173 in
 * bindSearchLayout. getLayoutId walks the opposite way through InnerLayoutIdLookup, and
 * convertBrIdToString reads BrIdNames. The tables are static and filled in static initializers, so
 * no call order is needed beyond using the class.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.ui.binding.ProductItemBinding6;
import app.ui.binding.ProductItemBinding7;
import app.ui.binding.FilterLabelBinding;
import app.ui.binding.BadgeBinding;
import app.ui.binding.BillingAddressBinding;
import app.ui.binding.SelectionItemBinding;
import app.ui.binding.SummaryBinding4;
import app.ui.binding.ProductDetailBinding3;
import app.ui.binding.AddToCartBinding;
import app.ui.binding.AttributeListBinding;
import app.ui.binding.TitleBinding2;
import app.ui.binding.TitleBinding3;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.ProfileHeaderBindingImpl;
import app.ui.binding.ItemHomeBannerViewPagerBinding;
import app.ui.binding.ItemHorizontalScrollerProductViewBinding;
import app.ui.binding.ProductGridBinding;
import app.ui.binding.DownloadItemBinding;
import app.ui.binding.OrderDetailsBinding;
import app.ui.binding.ItemMyReviewsListBinding;
import app.ui.binding.WishlistItemBinding;
import app.ui.binding.ArrowItemBinding;
import app.ui.binding.CardItemBinding4;
import app.ui.binding.TextDataBinding;
import app.ui.binding.ItemSummaryBinding;
import app.ui.binding.IconLabelBinding;
import app.ui.binding.DirectionArrowBinding;
import app.ui.binding.StoreFinderBinding;
import app.ui.binding.StoreDrawerBinding;
import app.ui.binding.ItemNavDrawerWebsitesBinding;
import app.ui.binding.ShimmerCardBinding;
import app.ui.binding.CardBinding;
import app.ui.binding.SummaryBinding3;
import app.ui.binding.CardBinding2;
import app.ui.binding.ProductCardBinding;
import app.ui.binding.ProductItemBinding;
import app.ui.binding.ProductShimmerBinding;
import app.ui.binding.ClickableRowBinding;
import app.ui.binding.PriceDetailBinding;
import app.ui.binding.ShipmentDetailsBinding;
import app.ui.binding.SummaryTableBinding;
import app.ui.binding.ProductDetailBinding;
import app.ui.binding.SummaryBinding;
import app.ui.binding.RatingRowBinding;
import app.ui.binding.RatingItemBinding;
import app.ui.binding.ProductItemBinding3;
import app.ui.binding.ProductItemBinding2;
import app.ui.binding.YoutubeThumbnailBinding;
import app.ui.binding.SummaryBinding2;
import app.ui.binding.CardDataBinding;
import app.ui.binding.RatingBinding2;
import app.ui.binding.ItemRecentSearchesBinding;
import app.ui.binding.ProductCardBinding3;
import app.ui.binding.ProductCardBinding4;
import app.ui.binding.PageContentBinding;
import app.ui.binding.PriceBinding2;
import app.ui.binding.ClickableTextBinding;
import app.ui.binding.TitleSubtitleBinding;
import app.ui.binding.OptionRowBinding;
import app.ui.binding.ItemCardBinding2;
import app.ui.binding.ProductAttributeBinding;
import app.ui.binding.ItemActionBinding;
import app.ui.binding.RowBinding;
import app.ui.binding.ColorBindingImpl;
import app.ui.binding.ListItemBinding;
import app.ui.binding.SearchFragmentBinding2;
import app.ui.binding.ProductCarouselFirstLayoutBinding;
import app.ui.binding.ProductCarouselBinding;
import app.ui.binding.ProductGridBinding2;
import app.ui.binding.ProductSectionBinding;
import app.ui.binding.ActionListBinding;
import app.ui.binding.KeypadBinding;
import app.ui.binding.QtyControlBinding;
import app.ui.binding.ProfileFormBinding;
import app.ui.binding.AddressFormBinding3;
import app.ui.binding.AddressFormBinding;
import app.ui.binding.HomeScreenBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.FrameBinding;
import app.ui.binding.PrescriptionUploadBinding;
import app.ui.binding.ProductListBinding4;
import app.ui.binding.CameraPreviewBinding;
import app.ui.binding.ProductListBinding5;
import app.ui.binding.CheckoutTabsBinding;
import app.ui.binding.WebViewBinding4;
import app.ui.binding.ProgressListBinding;
import app.ui.binding.ContactUsBinding;
import app.ui.binding.ProfileFragmentBinding;
import app.ui.binding.SendMessageBinding;
import app.ui.binding.MedicineFormBinding;
import app.ui.binding.ProductPriceBinding;
import app.ui.binding.GalleryLayoutBinding;
import app.ui.binding.HomeDrawerBinding2;
import app.ui.binding.SocialLoginBinding;
import app.ui.binding.WebViewBinding2;
import app.ui.binding.ProductsBindingImpl;
import app.ui.binding.ActivityMyOrdersBinding;
import app.ui.binding.ToolbarListBinding2;
import app.ui.binding.ActivityMyReviewListBinding;
import app.ui.binding.WishListBinding;
import app.ui.binding.ProductListBinding3;
import app.ui.binding.ActivityOrderDetailsBinding;
import app.ui.binding.OrderSummaryBinding2;
import app.ui.binding.OrdersAndReturnsBinding;
import app.ui.binding.LoadingStatusBinding;
import app.ui.binding.ProductDetailsDataBinding;
import app.ui.binding.RatingSummaryBinding;
import app.ui.binding.ActivityRmaBinding;
import app.ui.binding.SearchTermsBinding;
import app.ui.binding.LoadingBinding3;
import app.ui.binding.ToolbarLoadingBinding;
import app.ui.binding.ExploreBinding;
import app.ui.binding.CatalogBinding;
import app.ui.binding.PaymentWebBinding;
import app.ui.binding.FeedbackFormBinding;
import app.ui.binding.ImagePickerDialogBinding;
import app.ui.binding.UploadSectionBinding;
import app.ui.binding.BundleOptionBinding;
import app.ui.binding.QuantityBinding;
import app.ui.binding.MessageBinding;
import app.ui.binding.QuantityDialogBindingImpl;
import app.ui.binding.HomeMenuBinding;
import app.ui.binding.CheckoutBinding;
import app.ui.binding.ModelPickerBinding;
import app.ui.binding.CartFragmentBindingImpl;
import app.ui.binding.CategoryFilterBinding;
import app.ui.binding.CurrencyListBinding;
import app.ui.binding.AddressSectionBinding;
import app.ui.binding.AnimatedResultsBinding;
import app.ui.binding.ResultsListBinding;
import app.ui.binding.CatalogProductListBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.FragmentEmptyBinding;
import app.ui.binding.SelectedFiltersBinding;
import app.ui.binding.LocationSearchBinding;
import app.ui.binding.ForgotPasswordDialogBinding;
import app.ui.binding.ImageContainerBinding;
import app.ui.binding.HomeFragmentBinding;
import app.ui.binding.InvoiceBinding;
import app.ui.binding.DismissClickListener3;
import app.ui.binding.StoreSheetBinding;
import app.ui.binding.LoginFormBinding;
import app.ui.binding.NavDrawerBinding;
import app.ui.binding.NotificationsSheetBinding;
import app.ui.binding.InvoiceDetailsBinding;
import app.ui.binding.OrderItemsBinding;
import app.ui.binding.FragmentOrderShipmentDetailsBottomSheetBinding;
import app.ui.binding.CheckoutBindingImpl;
import app.ui.binding.CheckoutBinding2;
import app.ui.binding.ButtonBarBinding;
import app.ui.binding.UsernameFieldBinding;
import app.ui.binding.CreateReviewBinding;
import app.ui.binding.OptionTableBinding;
import app.ui.binding.ReviewListBinding;
import app.ui.binding.OrderRefundsBinding;
import app.ui.binding.FragmentSettingsBottomSheetBinding2;
import app.ui.binding.OrderDetailBinding;
import app.ui.binding.CheckoutShippingBinding;
import app.ui.binding.ActivitySignUpBinding;
import app.ui.binding.SortOptionsBindingImpl;
import app.ui.binding.StoreListBinding;
import app.ui.binding.EstimateTimeBinding;
import app.ui.binding.TrackingDetailsBinding;
import app.ui.binding.DialogBinding;
import app.ui.binding.ImagePagerBinding;
import app.ui.binding.StoreDetailsBinding;
import app.ui.binding.CardItemBinding3;
import app.ui.binding.ZoomImageBinding;
import app.ui.binding.SelectableItemBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.ZoomImageBinding2;
import app.ui.binding.ImageCardBinding;
import app.ui.binding.ProductItemBinding5;

import com.jalrivio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the library's DataBinderMapper whose overrides the data-binding runtime calls; the
 * static tables are its only state, and no instance fields exist. Two numbering schemes meet here:
 * the layout ids used as keys of layoutCodes and as values of InnerLayoutIdLookup.keys, and the
 * internal ids 1 to 173 declared below, which only steer the switches. Every internal id has
 * exactly one case across the three switches. For both lookup directions to agree, a layout needs
 * an entry in layoutCodes, an entry in InnerLayoutIdLookup and one case whose tag literal equals
 * that entry's key.
 */
public class AppDataBinderMapper extends DataBinderMapper {
  /**
   * Internal ids start at 1 because layoutCodes.get returns 0 for a layout id it does not hold,
   * and getDataBinder treats any result not above 0 as unknown; a layout given id 0 could never be
   * bound. The ids are consecutive and follow the alphabetical order of the full layout names, so
   * 1 to 42 are the activity_ layouts, all matched in getDataBinder's own switch.
   */
  final static int LAYOUT_ACTIVITYACCOUNTINFO = 1;

  final static int LAYOUT_ACTIVITYADDADDRESSA = 2;

  final static int LAYOUT_ACTIVITYADDEDITADDRESS = 3;

  final static int LAYOUT_ACTIVITYADDRESSBOOK = 4;

  final static int LAYOUT_ACTIVITYADVANCEDSEARCH = 5;

  final static int LAYOUT_ACTIVITYAR = 6;

  final static int LAYOUT_ACTIVITYATTACHPRESCRIPTION = 7;

  final static int LAYOUT_ACTIVITYBRAND = 8;

  final static int LAYOUT_ACTIVITYCAMERAWITHIMAGE = 9;

  final static int LAYOUT_ACTIVITYCATALOG = 10;

  final static int LAYOUT_ACTIVITYCHECKOUT = 11;

  final static int LAYOUT_ACTIVITYCMSPAGE = 12;

  final static int LAYOUT_ACTIVITYCOMPAREPRODUCTS = 13;

  final static int LAYOUT_ACTIVITYCONTACTUS = 14;

  final static int LAYOUT_ACTIVITYDASHBOARD = 15;

  final static int LAYOUT_ACTIVITYDELIVERYCHAT = 16;

  final static int LAYOUT_ACTIVITYDOSESREMINDER = 17;

  final static int LAYOUT_ACTIVITYDOSESREMINDERLIST = 18;

  final static int LAYOUT_ACTIVITYFULLSCREENIMAGESCROLL = 19;

  final static int LAYOUT_ACTIVITYHOME = 20;

  final static int LAYOUT_ACTIVITYLOGINANDSIGNUP = 21;

  final static int LAYOUT_ACTIVITYMEDIAPLAYERWEBVIEW = 22;

  final static int LAYOUT_ACTIVITYMYDOWNLOADABLEPRODUCTS = 23;

  final static int LAYOUT_ACTIVITYMYORDERS = 24;

  final static int LAYOUT_ACTIVITYMYPRESCRIPTIONLIST = 25;

  final static int LAYOUT_ACTIVITYMYREVIEWLIST = 26;

  final static int LAYOUT_ACTIVITYMYWISHLIST = 27;

  final static int LAYOUT_ACTIVITYORDERCONFIRMATION = 28;

  final static int LAYOUT_ACTIVITYORDERDETAILS = 29;

  final static int LAYOUT_ACTIVITYORDERPLACED = 30;

  final static int LAYOUT_ACTIVITYORDERSANDRETURNS = 31;

  final static int LAYOUT_ACTIVITYOTHERNOTIFICATION = 32;

  final static int LAYOUT_ACTIVITYPRODUCTDETAILS = 33;

  final static int LAYOUT_ACTIVITYREVIEWDETAILS = 34;

  final static int LAYOUT_ACTIVITYRMA = 35;

  final static int LAYOUT_ACTIVITYSEARCHTERMS = 36;

  final static int LAYOUT_ACTIVITYSPLASHSCREEN = 37;

  final static int LAYOUT_ACTIVITYSTOREFINDER = 38;

  final static int LAYOUT_ACTIVITYSUBCATEGORY = 39;

  final static int LAYOUT_ACTIVITYUPLOADPRESCRIPTION = 40;

  final static int LAYOUT_ACTIVITYWEBPAYMENT = 41;

  /**
   * 42 closes the activity_ block; the bottomsheet_, bundle_option_, delivery_ and dialog_ layouts
   * follow at 43 to 48 in alphabetical order, and all of them are still matched by getDataBinder
   * itself.
   */
  final static int LAYOUT_ACTIVITYWISHLISTSHARING = 42;

  final static int LAYOUT_BOTTOMSHEETIMAGEPICKER = 43;

  final static int LAYOUT_BOTTOMSHEETVALIDPRESCRIPTION = 44;

  final static int LAYOUT_BUNDLEOPTIONDROPDOWNLAYOUT = 45;

  final static int LAYOUT_BUNDLEOPTIONRADIOLAYOUT = 46;

  final static int LAYOUT_DELIVERYCHATMESSAGE = 47;

  final static int LAYOUT_DIALOGENTERQTY = 48;

  /**
   * Ids 49 to 91 are the fragment_ layouts. All of them are 100 or less and each has its case in
   * getDataBinder's own switch, so none of them reaches bindProductLayout or bindSearchLayout.
   */
  final static int LAYOUT_FRAGMENTACCOUNT = 49;

  final static int LAYOUT_FRAGMENTADDRESSLIST = 50;

  final static int LAYOUT_FRAGMENTCAMERASEARCHCHOICEDIALOG = 51;

  final static int LAYOUT_FRAGMENTCARTBOTTOMSHEET = 52;

  final static int LAYOUT_FRAGMENTCATEGORIES = 53;

  final static int LAYOUT_FRAGMENTCURRENCYBOTTOMSHEET = 54;

  final static int LAYOUT_FRAGMENTDASHBOARDADDRESSES = 55;

  final static int LAYOUT_FRAGMENTDASHBOARDRECENTORDERS = 56;

  final static int LAYOUT_FRAGMENTDASHBOARDREVIEWS = 57;

  final static int LAYOUT_FRAGMENTDEALS = 58;

  final static int LAYOUT_FRAGMENTDEALSNEW = 59;

  /**
   * 60 is matched like the rest of the block: R.layout.fragment_empty resolves to 60 and, with the
   * tag "layout/fragment_empty_0", getDataBinder returns a FragmentEmptyBinding.
   */
  final static int LAYOUT_FRAGMENTEMPTY = 60;

  final static int LAYOUT_FRAGMENTFILTERBOTTOMSHEET = 61;

  final static int LAYOUT_FRAGMENTFILTERSTOREFINDERBOTTOMSHEET = 62;

  final static int LAYOUT_FRAGMENTFORGOTPASSWORDDIALOG = 63;

  final static int LAYOUT_FRAGMENTFULLIMAGEDIALOG = 64;

  final static int LAYOUT_FRAGMENTHOME = 65;

  final static int LAYOUT_FRAGMENTINVOICES = 66;

  final static int LAYOUT_FRAGMENTITEMORDERED = 67;

  final static int LAYOUT_FRAGMENTLANGUAGEBOTTOMSHEET = 68;

  final static int LAYOUT_FRAGMENTLOGINBOTTOMSHEET = 69;

  final static int LAYOUT_FRAGMENTNAVDRAWERSTART = 70;

  final static int LAYOUT_FRAGMENTNOTIFICATIONBOTTOMSHEET = 71;

  final static int LAYOUT_FRAGMENTORDERINVOICEDETAILSBOTTOMSHEET = 72;

  final static int LAYOUT_FRAGMENTORDERITEMLISTBOTTOMSHEET = 73;

  final static int LAYOUT_FRAGMENTORDERSHIPMENTDETAILSBOTTOMSHEET = 74;

  final static int LAYOUT_FRAGMENTPAYMENTINFO = 75;

  final static int LAYOUT_FRAGMENTPAYMENTMETHOD = 76;

  final static int LAYOUT_FRAGMENTPROCEEDCHECKOUTBOTTOMSHEET = 77;

  final static int LAYOUT_FRAGMENTPRODUCTCOMMENTBOTTOMSHEET = 78;

  final static int LAYOUT_FRAGMENTPRODUCTCREATEREVIEWBOTTOMSHEET = 79;

  final static int LAYOUT_FRAGMENTPRODUCTOPTIONSBOTTOMSHEET = 80;

  final static int LAYOUT_FRAGMENTPRODUCTREVIEWLIST = 81;

  final static int LAYOUT_FRAGMENTREFUNDS = 82;

  final static int LAYOUT_FRAGMENTSETTINGSBOTTOMSHEET = 83;

  final static int LAYOUT_FRAGMENTSHIPMENTS = 84;

  final static int LAYOUT_FRAGMENTSHIPPINGINFO = 85;

  final static int LAYOUT_FRAGMENTSIGNUPBOTTOMSHEET = 86;

  final static int LAYOUT_FRAGMENTSORTBOTTOMSHEET = 87;

  final static int LAYOUT_FRAGMENTSTORELISTBOTTOMSHEET = 88;

  final static int LAYOUT_FRAGMENTTRACKDELIVERYBOY = 89;

  final static int LAYOUT_FRAGMENTTRACKSHIPMENTDIALOG = 90;

  /**
   * 91 is the last fragment_ id; the next two ids belong to image_carousel_layout and
   * info_window_store_finder, which sort between fragment_ and item_.
   */
  final static int LAYOUT_FRAGMENTWEBSITEBOTTOMSHEET = 91;

  final static int LAYOUT_IMAGECAROUSELLAYOUT = 92;

  final static int LAYOUT_INFOWINDOWSTOREFINDER = 93;

  /**
   * The item_ block runs from 94 to 165 and is split three ways by getDataBinder: 94 to 100 are
   * matched in its own switch, 101 to 150 go to bindProductLayout and 151 to 165 go to
   * bindSearchLayout. The split follows the numbers only, not the kind of layout.
   */
  final static int LAYOUT_ITEMADDITIONALADDRESS = 94;

  final static int LAYOUT_ITEMADDITIONALDOC = 95;

  final static int LAYOUT_ITEMATTRIBUTESWATCH = 96;

  final static int LAYOUT_ITEMBRAND = 97;

  final static int LAYOUT_ITEMBRANDBANNER = 98;

  final static int LAYOUT_ITEMBRANDDETAIL = 99;

  /**
   * 100 is the last id with a case in getDataBinder's own switch. Cases there match by value
   * before any range test runs, so a case kept in that switch works whatever number it carries;
   * the range tests only matter for ids whose case lives in a helper.
   */
  final static int LAYOUT_ITEMCARTITEMLIST = 100;

  /**
   * 101 opens the range forwarded to bindProductLayout. A case placed in that helper is reached
   * only when its id is from 101 to 150: with 100 or less getDataBinder returns null after its own
   * switch, and above 150 the call goes to bindSearchLayout, which has no matching case and also
   * returns null. Renumbering ids here therefore has to keep each helper's cases inside its range.
   */
  final static int LAYOUT_ITEMCATALOGPRODUCTGRID = 101;

  final static int LAYOUT_ITEMCATALOGPRODUCTLIST = 102;

  final static int LAYOUT_ITEMCATALOGSELECTEDFILTER = 103;

  final static int LAYOUT_ITEMCATEGORYBANNERVIEWPAGER = 104;

  final static int LAYOUT_ITEMCHECKOUTADDRESS = 105;

  final static int LAYOUT_ITEMCHECKOUTPAYMENTADDRESS = 106;

  final static int LAYOUT_ITEMCHECKOUTSHIPPINGMETHOD = 107;

  final static int LAYOUT_ITEMCOMPAREPRODUCTVIEW = 108;

  final static int LAYOUT_ITEMCOMPAREPRODUCTSADDTOCART = 109;

  final static int LAYOUT_ITEMCOMPAREPRODUCTSATTRIBUTE = 110;

  final static int LAYOUT_ITEMCOMPAREPRODUCTSATTRIBUTEVALUE = 111;

  final static int LAYOUT_ITEMCRITERIADATA = 112;

  final static int LAYOUT_ITEMDOSESREMINDER = 113;

  final static int LAYOUT_ITEMFEATUREDCATEGORY = 114;

  final static int LAYOUT_ITEMHOMEBANNERVIEWPAGER = 115;

  final static int LAYOUT_ITEMHORIZONTALSCROLLERPRODUCTVIEW = 116;

  final static int LAYOUT_ITEMHORIZONTALSCROLLERPRODUCTVIEWANOTHER = 117;

  final static int LAYOUT_ITEMMYDOWNLOADABLEPRODUCTS = 118;

  final static int LAYOUT_ITEMMYORDERS = 119;

  final static int LAYOUT_ITEMMYREVIEWSLIST = 120;

  final static int LAYOUT_ITEMMYWISHLIST = 121;

  final static int LAYOUT_ITEMNAVDRAWERACCOUNT = 122;

  final static int LAYOUT_ITEMNAVDRAWERCATEGORY = 123;

  final static int LAYOUT_ITEMNAVDRAWERCMS = 124;

  final static int LAYOUT_ITEMNAVDRAWERCURRENCIES = 125;

  final static int LAYOUT_ITEMNAVDRAWEREXTRAS = 126;

  final static int LAYOUT_ITEMNAVDRAWERPREFERENCES = 127;

  final static int LAYOUT_ITEMNAVDRAWERSTORE = 128;

  final static int LAYOUT_ITEMNAVDRAWERSTORES = 129;

  final static int LAYOUT_ITEMNAVDRAWERWEBSITES = 130;

  final static int LAYOUT_ITEMNOTIFICATIONLIST = 131;

  final static int LAYOUT_ITEMOFFERBANNERSRV = 132;

  final static int LAYOUT_ITEMORDERINVOICEITEMS = 133;

  final static int LAYOUT_ITEMORDERINVOICES = 134;

  final static int LAYOUT_ITEMORDERITEMS = 135;

  final static int LAYOUT_ITEMORDERITEMSFORREVIEW = 136;

  final static int LAYOUT_ITEMORDERPRODUCTREVIEW = 137;

  final static int LAYOUT_ITEMORDERREFUNDS = 138;

  final static int LAYOUT_ITEMORDERSHIPMENTITEMS = 139;

  final static int LAYOUT_ITEMORDERSHIPMENTS = 140;

  final static int LAYOUT_ITEMORDERTOTALS = 141;

  final static int LAYOUT_ITEMPRESCRIPTIONLIST = 142;

  final static int LAYOUT_ITEMPRICEDETAILS = 143;

  final static int LAYOUT_ITEMPRODUCTADDITIONALINFO = 144;

  final static int LAYOUT_ITEMPRODUCTCREATEREVIEWRATING = 145;

  final static int LAYOUT_ITEMPRODUCTGRIDVIEW = 146;

  final static int LAYOUT_ITEMPRODUCTGRIDVIEWANOTHER = 147;

  final static int LAYOUT_ITEMPRODUCTPAGEVIEWPAGER = 148;

  final static int LAYOUT_ITEMPRODUCTREVIEW = 149;

  /**
   * 150 is the top of bindProductLayout's range; the test is localizedLayoutId <= 150, so 150
   * still goes there and 151 does not.
   */
  final static int LAYOUT_ITEMPRODUCTSMALLIMAGEVIEW = 150;

  /**
   * 151 is the first id sent to bindSearchLayout. That method's range test admits up to 200, but
   * ids here stop at 173, so it receives 151 to 173 in practice.
   */
  final static int LAYOUT_ITEMRATINGDATA = 151;

  final static int LAYOUT_ITEMRECENTSEARCHES = 152;

  final static int LAYOUT_ITEMRELATEDPRODUCT = 153;

  final static int LAYOUT_ITEMSEARCHSUGGESTIONPRODUCTS = 154;

  final static int LAYOUT_ITEMSEARCHSUGGESTIONTAGS = 155;

  final static int LAYOUT_ITEMSEARCHTERM = 156;

  final static int LAYOUT_ITEMSEARCHVIEWCATEGORY = 157;

  final static int LAYOUT_ITEMSHIPMENTTRACKINGDETAILS = 158;

  final static int LAYOUT_ITEMSHIPPINGADDRESS = 159;

  final static int LAYOUT_ITEMSTOREADDRESS = 160;

  final static int LAYOUT_ITEMSTOREFINDERLOCATION = 161;

  final static int LAYOUT_ITEMSTOREFINDERNAME = 162;

  final static int LAYOUT_ITEMSUBCATEGORIES = 163;

  final static int LAYOUT_ITEMTIERPRICE = 164;

  /**
   * 165 ends the item_ block; material_search_view, the four product_carousel_ layouts and the
   * three popup-menu layouts follow at 166 to 173, all inside bindSearchLayout's range.
   */
  final static int LAYOUT_ITEMUSERMENU = 165;

  final static int LAYOUT_MATERIALSEARCHVIEW = 166;

  /**
   * 167 to 170 follow the alphabetical order of their layout names, first, fourth, second, third,
   * so 168 is the fourth carousel layout and 169 the second.
   */
  final static int LAYOUT_PRODUCTCAROUSELFIRSTLAYOUT = 167;

  final static int LAYOUT_PRODUCTCAROUSELFOURTHLAYOUT = 168;

  final static int LAYOUT_PRODUCTCAROUSELSECONDLAYOUT = 169;

  final static int LAYOUT_PRODUCTCAROUSELTHIRDLAYOUT = 170;

  final static int LAYOUT_QTYPOPUPMENU = 171;

  final static int LAYOUT_QTYPOPUPMENUWISHLIST = 172;

  /**
   * 173 is the highest internal id and equals the number of declared layouts, which is also the
   * initial capacity given to layoutCodes and to InnerLayoutIdLookup.keys.
   */
  final static int LAYOUT_WISHLISTPOPUPMENU = 173;

  /**
   * Maps a layout id, the R.layout values below, to the internal id declared above. SparseIntArray
   * keeps its keys sorted and finds them by binary search, so the order of the puts does not
   * matter, and get on an absent key returns 0. Initial capacity 173 equals the number of puts, so
   * filling it needs no growth. Both getDataBinder overloads read this table.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(173);

  static {
    // Worked case: getDataBinder(component, view, R.layout.activity_account_info) reads 1 here,
    // and its switch builds a ProfileFormBinding only when the view's tag is
    // "layout/activity_account_info_0"; any other tag throws IllegalArgumentException.
    layoutCodes.put(R.layout.activity_account_info, LAYOUT_ACTIVITYACCOUNTINFO);
    layoutCodes.put(R.layout.activity_add_addressa, LAYOUT_ACTIVITYADDADDRESSA);
    layoutCodes.put(R.layout.activity_add_edit_address, LAYOUT_ACTIVITYADDEDITADDRESS);
    layoutCodes.put(R.layout.activity_address_book, LAYOUT_ACTIVITYADDRESSBOOK);
    layoutCodes.put(R.layout.activity_advanced_search, LAYOUT_ACTIVITYADVANCEDSEARCH);
    layoutCodes.put(R.layout.activity_ar, LAYOUT_ACTIVITYAR);
    layoutCodes.put(R.layout.activity_attach_prescription, LAYOUT_ACTIVITYATTACHPRESCRIPTION);
    layoutCodes.put(R.layout.activity_brand, LAYOUT_ACTIVITYBRAND);
    layoutCodes.put(R.layout.activity_camera_with_image, LAYOUT_ACTIVITYCAMERAWITHIMAGE);
    layoutCodes.put(R.layout.activity_catalog, LAYOUT_ACTIVITYCATALOG);
    layoutCodes.put(R.layout.activity_checkout, LAYOUT_ACTIVITYCHECKOUT);
    layoutCodes.put(R.layout.activity_cms_page, LAYOUT_ACTIVITYCMSPAGE);
    layoutCodes.put(R.layout.activity_compare_products, LAYOUT_ACTIVITYCOMPAREPRODUCTS);
    layoutCodes.put(R.layout.activity_contact_us, LAYOUT_ACTIVITYCONTACTUS);
    layoutCodes.put(R.layout.activity_dashboard, LAYOUT_ACTIVITYDASHBOARD);
    layoutCodes.put(R.layout.activity_delivery_chat, LAYOUT_ACTIVITYDELIVERYCHAT);
    layoutCodes.put(R.layout.activity_doses_reminder, LAYOUT_ACTIVITYDOSESREMINDER);
    layoutCodes.put(R.layout.activity_doses_reminder_list, LAYOUT_ACTIVITYDOSESREMINDERLIST);
    layoutCodes.put(R.layout.activity_full_screen_image_scroll, LAYOUT_ACTIVITYFULLSCREENIMAGESCROLL);
    layoutCodes.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutCodes.put(R.layout.activity_login_and_sign_up, LAYOUT_ACTIVITYLOGINANDSIGNUP);
    layoutCodes.put(R.layout.activity_media_player_webview, LAYOUT_ACTIVITYMEDIAPLAYERWEBVIEW);
    layoutCodes.put(R.layout.activity_my_downloadable_products, LAYOUT_ACTIVITYMYDOWNLOADABLEPRODUCTS);
    layoutCodes.put(R.layout.activity_my_orders, LAYOUT_ACTIVITYMYORDERS);
    layoutCodes.put(R.layout.activity_my_prescription_list, LAYOUT_ACTIVITYMYPRESCRIPTIONLIST);
    layoutCodes.put(R.layout.activity_my_review_list, LAYOUT_ACTIVITYMYREVIEWLIST);
    layoutCodes.put(R.layout.activity_my_wishlist, LAYOUT_ACTIVITYMYWISHLIST);
    layoutCodes.put(R.layout.activity_order_confirmation, LAYOUT_ACTIVITYORDERCONFIRMATION);
    layoutCodes.put(R.layout.activity_order_details, LAYOUT_ACTIVITYORDERDETAILS);
    layoutCodes.put(R.layout.activity_order_placed, LAYOUT_ACTIVITYORDERPLACED);
    layoutCodes.put(R.layout.activity_orders_and_returns, LAYOUT_ACTIVITYORDERSANDRETURNS);
    layoutCodes.put(R.layout.activity_other_notification, LAYOUT_ACTIVITYOTHERNOTIFICATION);
    layoutCodes.put(R.layout.activity_product_details, LAYOUT_ACTIVITYPRODUCTDETAILS);
    layoutCodes.put(R.layout.activity_review_details, LAYOUT_ACTIVITYREVIEWDETAILS);
    layoutCodes.put(R.layout.activity_rma, LAYOUT_ACTIVITYRMA);
    layoutCodes.put(R.layout.activity_search_terms, LAYOUT_ACTIVITYSEARCHTERMS);
    layoutCodes.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    layoutCodes.put(R.layout.activity_store_finder, LAYOUT_ACTIVITYSTOREFINDER);
    layoutCodes.put(R.layout.activity_sub_category, LAYOUT_ACTIVITYSUBCATEGORY);
    layoutCodes.put(R.layout.activity_upload_prescription, LAYOUT_ACTIVITYUPLOADPRESCRIPTION);
    layoutCodes.put(R.layout.activity_web_payment, LAYOUT_ACTIVITYWEBPAYMENT);
    layoutCodes.put(R.layout.activity_wish_list_sharing, LAYOUT_ACTIVITYWISHLISTSHARING);
    // 43 and 44 follow the activity_ entries; the puts are written in the same order as the
    // constants, though SparseIntArray would sort the keys whatever the order.
    layoutCodes.put(R.layout.bottomsheet_image_picker, LAYOUT_BOTTOMSHEETIMAGEPICKER);
    layoutCodes.put(R.layout.bottomsheet_valid_prescription, LAYOUT_BOTTOMSHEETVALIDPRESCRIPTION);
    layoutCodes.put(R.layout.bundle_option_drop_down_layout, LAYOUT_BUNDLEOPTIONDROPDOWNLAYOUT);
    layoutCodes.put(R.layout.bundle_option_radio_layout, LAYOUT_BUNDLEOPTIONRADIOLAYOUT);
    layoutCodes.put(R.layout.delivery_chat_message, LAYOUT_DELIVERYCHATMESSAGE);
    layoutCodes.put(R.layout.dialog_enter_qty, LAYOUT_DIALOGENTERQTY);
    layoutCodes.put(R.layout.fragment_account, LAYOUT_FRAGMENTACCOUNT);
    layoutCodes.put(R.layout.fragment_address_list, LAYOUT_FRAGMENTADDRESSLIST);
    layoutCodes.put(R.layout.fragment_camera_search_choice_dialog, LAYOUT_FRAGMENTCAMERASEARCHCHOICEDIALOG);
    layoutCodes.put(R.layout.fragment_cart_bottom_sheet, LAYOUT_FRAGMENTCARTBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_categories, LAYOUT_FRAGMENTCATEGORIES);
    layoutCodes.put(R.layout.fragment_currency_bottom_sheet, LAYOUT_FRAGMENTCURRENCYBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_dashboard_addresses, LAYOUT_FRAGMENTDASHBOARDADDRESSES);
    layoutCodes.put(R.layout.fragment_dashboard_recent_orders, LAYOUT_FRAGMENTDASHBOARDRECENTORDERS);
    layoutCodes.put(R.layout.fragment_dashboard_reviews, LAYOUT_FRAGMENTDASHBOARDREVIEWS);
    layoutCodes.put(R.layout.fragment_deals, LAYOUT_FRAGMENTDEALS);
    layoutCodes.put(R.layout.fragment_deals_new, LAYOUT_FRAGMENTDEALSNEW);
    layoutCodes.put(R.layout.fragment_empty, LAYOUT_FRAGMENTEMPTY);
    layoutCodes.put(R.layout.fragment_filter_bottom_sheet, LAYOUT_FRAGMENTFILTERBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_filter_store_finder_bottom_sheet, LAYOUT_FRAGMENTFILTERSTOREFINDERBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_forgot_password_dialog, LAYOUT_FRAGMENTFORGOTPASSWORDDIALOG);
    layoutCodes.put(R.layout.fragment_full_image_dialog, LAYOUT_FRAGMENTFULLIMAGEDIALOG);
    layoutCodes.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    // Example of a mid-range fragment: R.layout.fragment_invoices yields 66, below 100, so
    // getDataBinder matches it in its own switch and returns an InvoiceBinding.
    layoutCodes.put(R.layout.fragment_invoices, LAYOUT_FRAGMENTINVOICES);
    layoutCodes.put(R.layout.fragment_item_ordered, LAYOUT_FRAGMENTITEMORDERED);
    layoutCodes.put(R.layout.fragment_language_bottom_sheet, LAYOUT_FRAGMENTLANGUAGEBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_login_bottom_sheet, LAYOUT_FRAGMENTLOGINBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_nav_drawer_start, LAYOUT_FRAGMENTNAVDRAWERSTART);
    layoutCodes.put(R.layout.fragment_notification_bottom_sheet, LAYOUT_FRAGMENTNOTIFICATIONBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_order_invoice_details_bottom_sheet, LAYOUT_FRAGMENTORDERINVOICEDETAILSBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_order_item_list_bottom_sheet, LAYOUT_FRAGMENTORDERITEMLISTBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_order_shipment_details_bottom_sheet, LAYOUT_FRAGMENTORDERSHIPMENTDETAILSBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_payment_info, LAYOUT_FRAGMENTPAYMENTINFO);
    layoutCodes.put(R.layout.fragment_payment_method, LAYOUT_FRAGMENTPAYMENTMETHOD);
    layoutCodes.put(R.layout.fragment_proceed_checkout_bottom_sheet, LAYOUT_FRAGMENTPROCEEDCHECKOUTBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_product_comment_bottom_sheet, LAYOUT_FRAGMENTPRODUCTCOMMENTBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_product_create_review_bottom_sheet, LAYOUT_FRAGMENTPRODUCTCREATEREVIEWBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_product_options_bottom_sheet, LAYOUT_FRAGMENTPRODUCTOPTIONSBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_product_review_list, LAYOUT_FRAGMENTPRODUCTREVIEWLIST);
    layoutCodes.put(R.layout.fragment_refunds, LAYOUT_FRAGMENTREFUNDS);
    layoutCodes.put(R.layout.fragment_settings_bottom_sheet, LAYOUT_FRAGMENTSETTINGSBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_shipments, LAYOUT_FRAGMENTSHIPMENTS);
    layoutCodes.put(R.layout.fragment_shipping_info, LAYOUT_FRAGMENTSHIPPINGINFO);
    layoutCodes.put(R.layout.fragment_signup_bottom_sheet, LAYOUT_FRAGMENTSIGNUPBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_sort_bottom_sheet, LAYOUT_FRAGMENTSORTBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_storelist_bottom_sheet, LAYOUT_FRAGMENTSTORELISTBOTTOMSHEET);
    layoutCodes.put(R.layout.fragment_track_delivery_boy, LAYOUT_FRAGMENTTRACKDELIVERYBOY);
    layoutCodes.put(R.layout.fragment_track_shipment_dialog, LAYOUT_FRAGMENTTRACKSHIPMENTDIALOG);
    layoutCodes.put(R.layout.fragment_website_bottom_sheet, LAYOUT_FRAGMENTWEBSITEBOTTOMSHEET);
    layoutCodes.put(R.layout.image_carousel_layout, LAYOUT_IMAGECAROUSELLAYOUT);
    layoutCodes.put(R.layout.info_window_store_finder, LAYOUT_INFOWINDOWSTOREFINDER);
    layoutCodes.put(R.layout.item_additional_address, LAYOUT_ITEMADDITIONALADDRESS);
    layoutCodes.put(R.layout.item_additional_doc, LAYOUT_ITEMADDITIONALDOC);
    layoutCodes.put(R.layout.item_attribute_swatch, LAYOUT_ITEMATTRIBUTESWATCH);
    layoutCodes.put(R.layout.item_brand, LAYOUT_ITEMBRAND);
    layoutCodes.put(R.layout.item_brand_banner, LAYOUT_ITEMBRANDBANNER);
    layoutCodes.put(R.layout.item_brand_detail, LAYOUT_ITEMBRANDDETAIL);
    // The last entry matched without a helper: R.layout.item_cart_item_list maps to 100, which
    // getDataBinder's own switch turns into a ProductItemBinding5.
    layoutCodes.put(R.layout.item_cart_item_list, LAYOUT_ITEMCARTITEMLIST);
    // From here the internal id exceeds 100: R.layout.item_catalog_product_grid gives 101, no case
    // in getDataBinder's own switch matches, and the range test forwards it to bindProductLayout,
    // which returns ProductItemBinding6 for the right tag.
    layoutCodes.put(R.layout.item_catalog_product_grid, LAYOUT_ITEMCATALOGPRODUCTGRID);
    layoutCodes.put(R.layout.item_catalog_product_list, LAYOUT_ITEMCATALOGPRODUCTLIST);
    layoutCodes.put(R.layout.item_catalog_selected_filter, LAYOUT_ITEMCATALOGSELECTEDFILTER);
    layoutCodes.put(R.layout.item_category_banner_view_pager, LAYOUT_ITEMCATEGORYBANNERVIEWPAGER);
    layoutCodes.put(R.layout.item_checkout_address, LAYOUT_ITEMCHECKOUTADDRESS);
    layoutCodes.put(R.layout.item_checkout_payment_address, LAYOUT_ITEMCHECKOUTPAYMENTADDRESS);
    layoutCodes.put(R.layout.item_checkout_shipping_method, LAYOUT_ITEMCHECKOUTSHIPPINGMETHOD);
    layoutCodes.put(R.layout.item_compare_product_view, LAYOUT_ITEMCOMPAREPRODUCTVIEW);
    layoutCodes.put(R.layout.item_compare_products_add_to_cart, LAYOUT_ITEMCOMPAREPRODUCTSADDTOCART);
    layoutCodes.put(R.layout.item_compare_products_attribute, LAYOUT_ITEMCOMPAREPRODUCTSATTRIBUTE);
    layoutCodes.put(R.layout.item_compare_products_attribute_value, LAYOUT_ITEMCOMPAREPRODUCTSATTRIBUTEVALUE);
    layoutCodes.put(R.layout.item_criteria_data, LAYOUT_ITEMCRITERIADATA);
    layoutCodes.put(R.layout.item_doses_reminder, LAYOUT_ITEMDOSESREMINDER);
    layoutCodes.put(R.layout.item_featured_category, LAYOUT_ITEMFEATUREDCATEGORY);
    layoutCodes.put(R.layout.item_home_banner_view_pager, LAYOUT_ITEMHOMEBANNERVIEWPAGER);
    layoutCodes.put(R.layout.item_horizontal_scroller_product_view, LAYOUT_ITEMHORIZONTALSCROLLERPRODUCTVIEW);
    layoutCodes.put(R.layout.item_horizontal_scroller_product_view_another, LAYOUT_ITEMHORIZONTALSCROLLERPRODUCTVIEWANOTHER);
    layoutCodes.put(R.layout.item_my_downloadable_products, LAYOUT_ITEMMYDOWNLOADABLEPRODUCTS);
    layoutCodes.put(R.layout.item_my_orders, LAYOUT_ITEMMYORDERS);
    layoutCodes.put(R.layout.item_my_reviews_list, LAYOUT_ITEMMYREVIEWSLIST);
    layoutCodes.put(R.layout.item_my_wish_list, LAYOUT_ITEMMYWISHLIST);
    layoutCodes.put(R.layout.item_nav_drawer_account, LAYOUT_ITEMNAVDRAWERACCOUNT);
    layoutCodes.put(R.layout.item_nav_drawer_category, LAYOUT_ITEMNAVDRAWERCATEGORY);
    layoutCodes.put(R.layout.item_nav_drawer_cms, LAYOUT_ITEMNAVDRAWERCMS);
    layoutCodes.put(R.layout.item_nav_drawer_currencies, LAYOUT_ITEMNAVDRAWERCURRENCIES);
    layoutCodes.put(R.layout.item_nav_drawer_extras, LAYOUT_ITEMNAVDRAWEREXTRAS);
    layoutCodes.put(R.layout.item_nav_drawer_preferences, LAYOUT_ITEMNAVDRAWERPREFERENCES);
    layoutCodes.put(R.layout.item_nav_drawer_store, LAYOUT_ITEMNAVDRAWERSTORE);
    layoutCodes.put(R.layout.item_nav_drawer_stores, LAYOUT_ITEMNAVDRAWERSTORES);
    layoutCodes.put(R.layout.item_nav_drawer_websites, LAYOUT_ITEMNAVDRAWERWEBSITES);
    layoutCodes.put(R.layout.item_notification_list, LAYOUT_ITEMNOTIFICATIONLIST);
    layoutCodes.put(R.layout.item_offer_banners_rv, LAYOUT_ITEMOFFERBANNERSRV);
    layoutCodes.put(R.layout.item_order_invoice_items, LAYOUT_ITEMORDERINVOICEITEMS);
    layoutCodes.put(R.layout.item_order_invoices, LAYOUT_ITEMORDERINVOICES);
    layoutCodes.put(R.layout.item_order_items, LAYOUT_ITEMORDERITEMS);
    layoutCodes.put(R.layout.item_order_items_for_review, LAYOUT_ITEMORDERITEMSFORREVIEW);
    layoutCodes.put(R.layout.item_order_product_review, LAYOUT_ITEMORDERPRODUCTREVIEW);
    layoutCodes.put(R.layout.item_order_refunds, LAYOUT_ITEMORDERREFUNDS);
    layoutCodes.put(R.layout.item_order_shipment_items, LAYOUT_ITEMORDERSHIPMENTITEMS);
    layoutCodes.put(R.layout.item_order_shipments, LAYOUT_ITEMORDERSHIPMENTS);
    layoutCodes.put(R.layout.item_order_totals, LAYOUT_ITEMORDERTOTALS);
    layoutCodes.put(R.layout.item_prescription_list, LAYOUT_ITEMPRESCRIPTIONLIST);
    layoutCodes.put(R.layout.item_price_details, LAYOUT_ITEMPRICEDETAILS);
    layoutCodes.put(R.layout.item_product_additional_info, LAYOUT_ITEMPRODUCTADDITIONALINFO);
    layoutCodes.put(R.layout.item_product_create_review_rating, LAYOUT_ITEMPRODUCTCREATEREVIEWRATING);
    layoutCodes.put(R.layout.item_product_grid_view, LAYOUT_ITEMPRODUCTGRIDVIEW);
    layoutCodes.put(R.layout.item_product_grid_view_another, LAYOUT_ITEMPRODUCTGRIDVIEWANOTHER);
    layoutCodes.put(R.layout.item_product_page_view_pager, LAYOUT_ITEMPRODUCTPAGEVIEWPAGER);
    layoutCodes.put(R.layout.item_product_review, LAYOUT_ITEMPRODUCTREVIEW);
    // 150, the last id handled by bindProductLayout, where the matching case returns
    // CardDataBinding.
    layoutCodes.put(R.layout.item_product_small_image_view, LAYOUT_ITEMPRODUCTSMALLIMAGEVIEW);
    // 151, the first id handled by bindSearchLayout: R.layout.item_rating_data leads to a
    // RatingBinding2 when the view's tag is "layout/item_rating_data_0".
    layoutCodes.put(R.layout.item_rating_data, LAYOUT_ITEMRATINGDATA);
    layoutCodes.put(R.layout.item_recent_searches, LAYOUT_ITEMRECENTSEARCHES);
    layoutCodes.put(R.layout.item_related_product, LAYOUT_ITEMRELATEDPRODUCT);
    layoutCodes.put(R.layout.item_search_suggestion_products, LAYOUT_ITEMSEARCHSUGGESTIONPRODUCTS);
    layoutCodes.put(R.layout.item_search_suggestion_tags, LAYOUT_ITEMSEARCHSUGGESTIONTAGS);
    layoutCodes.put(R.layout.item_search_term, LAYOUT_ITEMSEARCHTERM);
    layoutCodes.put(R.layout.item_search_view_category, LAYOUT_ITEMSEARCHVIEWCATEGORY);
    layoutCodes.put(R.layout.item_shipment_tracking_details, LAYOUT_ITEMSHIPMENTTRACKINGDETAILS);
    layoutCodes.put(R.layout.item_shipping_address, LAYOUT_ITEMSHIPPINGADDRESS);
    layoutCodes.put(R.layout.item_store_address, LAYOUT_ITEMSTOREADDRESS);
    layoutCodes.put(R.layout.item_store_finder_location, LAYOUT_ITEMSTOREFINDERLOCATION);
    layoutCodes.put(R.layout.item_store_finder_name, LAYOUT_ITEMSTOREFINDERNAME);
    layoutCodes.put(R.layout.item_sub_categories, LAYOUT_ITEMSUBCATEGORIES);
    layoutCodes.put(R.layout.item_tier_price, LAYOUT_ITEMTIERPRICE);
    layoutCodes.put(R.layout.item_user_menu, LAYOUT_ITEMUSERMENU);
    layoutCodes.put(R.layout.material_search_view, LAYOUT_MATERIALSEARCHVIEW);
    layoutCodes.put(R.layout.product_carousel_first_layout, LAYOUT_PRODUCTCAROUSELFIRSTLAYOUT);
    layoutCodes.put(R.layout.product_carousel_fourth_layout, LAYOUT_PRODUCTCAROUSELFOURTHLAYOUT);
    layoutCodes.put(R.layout.product_carousel_second_layout, LAYOUT_PRODUCTCAROUSELSECONDLAYOUT);
    layoutCodes.put(R.layout.product_carousel_third_layout, LAYOUT_PRODUCTCAROUSELTHIRDLAYOUT);
    layoutCodes.put(R.layout.qty_popup_menu, LAYOUT_QTYPOPUPMENU);
    layoutCodes.put(R.layout.qty_popup_menu_wishlist, LAYOUT_QTYPOPUPMENUWISHLIST);
    // Final put, id 173, matched by bindSearchLayout's last case, which returns QtyControlBinding.
    // A layout id not in this table makes getDataBinder return null for it without reading the
    // view's tag at all.
    layoutCodes.put(R.layout.wish_list_popup_menu, LAYOUT_WISHLISTPOPUPMENU);
  }

  /**
   * Builds the binding for internal ids 101 to 150, the range getDataBinder forwards here once its
   * own switch matches nothing. Each case accepts exactly one tag string and constructs that
   * layout's binding from the component and the root view; any other tag throws
   * IllegalArgumentException naming the layout and the tag received. The method reads no fields,
   * and an id with no case, such as 100 or 151 passed in directly, falls out of the switch and
   * yields null.
   */
  public final ViewDataBinding bindProductLayout(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Dispatch is on the internal id, not the layout id; passing an R.layout value straight in
    // matches no case and returns null.
    switch(internalId) {
      // Trace: R.layout.item_catalog_product_grid becomes 101 through layoutCodes, matches no case
      // in getDataBinder's own switch, passes the 101 to 150 test and lands here.
      case  LAYOUT_ITEMCATALOGPRODUCTGRID: {
        // The literal is the receiver of equals, so a tag that is null or not a String compares
        // false instead of throwing. getDataBinder has already rejected a null tag, but a direct
        // call with null reaches the throw below with "Received: null" in its message.
        if ("layout/item_catalog_product_grid_0".equals(tag)) {
          return new ProductItemBinding6(component, view);
        }
        // Reached when the view's tag names another layout or differs by any character, including
        // the trailing "_0"; the message appends the tag by string concatenation, so a non-String
        // tag shows its toString.
        throw new IllegalArgumentException("The tag for item_catalog_product_grid is invalid. Received: " + tag);
      }
      // 102: the tag accepted here differs from 101's only in "list" versus "grid", and each case
      // checks only its own string, so a grid-tagged view sent with the list layout id throws
      // rather than being bound as a grid.
      case  LAYOUT_ITEMCATALOGPRODUCTLIST: {
        if ("layout/item_catalog_product_list_0".equals(tag)) {
          return new ProductItemBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATALOGSELECTEDFILTER: {
        if ("layout/item_catalog_selected_filter_0".equals(tag)) {
          return new FilterLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_catalog_selected_filter is invalid. Received: " + tag);
      }
      // 104 returns BadgeBinding; which binding class serves a layout is fixed only by the body of
      // its case, so renaming a layout or a binding class means keeping this pairing in step by
      // hand.
      case  LAYOUT_ITEMCATEGORYBANNERVIEWPAGER: {
        if ("layout/item_category_banner_view_pager_0".equals(tag)) {
          return new BadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_banner_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKOUTADDRESS: {
        if ("layout/item_checkout_address_0".equals(tag)) {
          return new BillingAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checkout_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKOUTPAYMENTADDRESS: {
        if ("layout/item_checkout_payment_address_0".equals(tag)) {
          return new SelectionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checkout_payment_address is invalid. Received: " + tag);
      }
      // 107 returns SummaryBinding4 and 143 returns SummaryBinding; the numeric suffixes of the
      // binding classes bear no relation to the internal ids.
      case  LAYOUT_ITEMCHECKOUTSHIPPINGMETHOD: {
        if ("layout/item_checkout_shipping_method_0".equals(tag)) {
          return new SummaryBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checkout_shipping_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPAREPRODUCTVIEW: {
        if ("layout/item_compare_product_view_0".equals(tag)) {
          return new ProductDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_compare_product_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPAREPRODUCTSADDTOCART: {
        if ("layout/item_compare_products_add_to_cart_0".equals(tag)) {
          return new AddToCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_compare_products_add_to_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPAREPRODUCTSATTRIBUTE: {
        if ("layout/item_compare_products_attribute_0".equals(tag)) {
          return new AttributeListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_compare_products_attribute is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMPAREPRODUCTSATTRIBUTEVALUE: {
        if ("layout/item_compare_products_attribute_value_0".equals(tag)) {
          return new TitleBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_compare_products_attribute_value is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCRITERIADATA: {
        if ("layout/item_criteria_data_0".equals(tag)) {
          return new TitleBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_criteria_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOSESREMINDER: {
        if ("layout/item_doses_reminder_0".equals(tag)) {
          return new CardItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_doses_reminder is invalid. Received: " + tag);
      }
      // 114 returns ProfileHeaderBindingImpl, while 115 and 116 return classes named after their
      // own layouts; the mapping is whatever these case bodies construct.
      case  LAYOUT_ITEMFEATUREDCATEGORY: {
        if ("layout/item_featured_category_0".equals(tag)) {
          return new ProfileHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_featured_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEBANNERVIEWPAGER: {
        if ("layout/item_home_banner_view_pager_0".equals(tag)) {
          return new ItemHomeBannerViewPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_banner_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHORIZONTALSCROLLERPRODUCTVIEW: {
        if ("layout/item_horizontal_scroller_product_view_0".equals(tag)) {
          return new ItemHorizontalScrollerProductViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_scroller_product_view is invalid. Received: " + tag);
      }
      // 117 is the "another" variant of 116; the two layouts have separate tags and separate
      // binding classes, ProductGridBinding here versus ItemHorizontalScrollerProductViewBinding
      // above.
      case  LAYOUT_ITEMHORIZONTALSCROLLERPRODUCTVIEWANOTHER: {
        if ("layout/item_horizontal_scroller_product_view_another_0".equals(tag)) {
          return new ProductGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_scroller_product_view_another is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYDOWNLOADABLEPRODUCTS: {
        if ("layout/item_my_downloadable_products_0".equals(tag)) {
          return new DownloadItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_downloadable_products is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYORDERS: {
        if ("layout/item_my_orders_0".equals(tag)) {
          return new OrderDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYREVIEWSLIST: {
        if ("layout/item_my_reviews_list_0".equals(tag)) {
          return new ItemMyReviewsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_reviews_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYWISHLIST: {
        if ("layout/item_my_wish_list_0".equals(tag)) {
          return new WishlistItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_wish_list is invalid. Received: " + tag);
      }
      // 122 to 130 are the nav-drawer item layouts; each is matched by its own case here and none
      // shares a binding class with another.
      case  LAYOUT_ITEMNAVDRAWERACCOUNT: {
        if ("layout/item_nav_drawer_account_0".equals(tag)) {
          return new ArrowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAVDRAWERCATEGORY: {
        if ("layout/item_nav_drawer_category_0".equals(tag)) {
          return new CardItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAVDRAWERCMS: {
        if ("layout/item_nav_drawer_cms_0".equals(tag)) {
          return new TextDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_cms is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAVDRAWERCURRENCIES: {
        if ("layout/item_nav_drawer_currencies_0".equals(tag)) {
          return new ItemSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_currencies is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAVDRAWEREXTRAS: {
        if ("layout/item_nav_drawer_extras_0".equals(tag)) {
          return new IconLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_extras is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAVDRAWERPREFERENCES: {
        if ("layout/item_nav_drawer_preferences_0".equals(tag)) {
          return new DirectionArrowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAVDRAWERSTORE: {
        if ("layout/item_nav_drawer_store_0".equals(tag)) {
          return new StoreFinderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAVDRAWERSTORES: {
        if ("layout/item_nav_drawer_stores_0".equals(tag)) {
          return new StoreDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_stores is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNAVDRAWERWEBSITES: {
        if ("layout/item_nav_drawer_websites_0".equals(tag)) {
          return new ItemNavDrawerWebsitesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nav_drawer_websites is invalid. Received: " + tag);
      }
      // 131 builds ShimmerCardBinding for item_notification_list, with the same one-tag rule as
      // every other case.
      case  LAYOUT_ITEMNOTIFICATIONLIST: {
        if ("layout/item_notification_list_0".equals(tag)) {
          return new ShimmerCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_notification_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOFFERBANNERSRV: {
        if ("layout/item_offer_banners_rv_0".equals(tag)) {
          return new CardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offer_banners_rv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERINVOICEITEMS: {
        if ("layout/item_order_invoice_items_0".equals(tag)) {
          return new SummaryBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_invoice_items is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERINVOICES: {
        if ("layout/item_order_invoices_0".equals(tag)) {
          return new CardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_invoices is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERITEMS: {
        if ("layout/item_order_items_0".equals(tag)) {
          return new ProductCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_items is invalid. Received: " + tag);
      }
      // 136 uses ProductItemBinding while 146 and 147 use ProductItemBinding3 and
      // ProductItemBinding2; each class must extend ViewDataBinding for its case to compile
      // against this method's return type.
      case  LAYOUT_ITEMORDERITEMSFORREVIEW: {
        if ("layout/item_order_items_for_review_0".equals(tag)) {
          return new ProductItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_items_for_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERPRODUCTREVIEW: {
        if ("layout/item_order_product_review_0".equals(tag)) {
          return new ProductShimmerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_product_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERREFUNDS: {
        if ("layout/item_order_refunds_0".equals(tag)) {
          return new ClickableRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_refunds is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERSHIPMENTITEMS: {
        if ("layout/item_order_shipment_items_0".equals(tag)) {
          return new PriceDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_shipment_items is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERSHIPMENTS: {
        if ("layout/item_order_shipments_0".equals(tag)) {
          return new ShipmentDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_shipments is invalid. Received: " + tag);
      }
      // 141 returns SummaryTableBinding; the check here, as in every case of this method, compares
      // against the tag including its "_0" suffix.
      case  LAYOUT_ITEMORDERTOTALS: {
        if ("layout/item_order_totals_0".equals(tag)) {
          return new SummaryTableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_totals is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRESCRIPTIONLIST: {
        if ("layout/item_prescription_list_0".equals(tag)) {
          return new ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_prescription_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRICEDETAILS: {
        if ("layout/item_price_details_0".equals(tag)) {
          return new SummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_price_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTADDITIONALINFO: {
        if ("layout/item_product_additional_info_0".equals(tag)) {
          return new RatingRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_additional_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTCREATEREVIEWRATING: {
        if ("layout/item_product_create_review_rating_0".equals(tag)) {
          return new RatingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_create_review_rating is invalid. Received: " + tag);
      }
      // 146 and 147 form another base-and-"another" pair, matched by separate tags.
      case  LAYOUT_ITEMPRODUCTGRIDVIEW: {
        if ("layout/item_product_grid_view_0".equals(tag)) {
          return new ProductItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_grid_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTGRIDVIEWANOTHER: {
        if ("layout/item_product_grid_view_another_0".equals(tag)) {
          return new ProductItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_grid_view_another is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTPAGEVIEWPAGER: {
        if ("layout/item_product_page_view_pager_0".equals(tag)) {
          return new YoutubeThumbnailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_page_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTREVIEW: {
        if ("layout/item_product_review_0".equals(tag)) {
          return new SummaryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_review is invalid. Received: " + tag);
      }
      // 150 is the last case of this method and the top of its range; id 151 is sent to
      // bindSearchLayout instead.
      case  LAYOUT_ITEMPRODUCTSMALLIMAGEVIEW: {
        if ("layout/item_product_small_image_view_0".equals(tag)) {
          return new CardDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_small_image_view is invalid. Received: " + tag);
      }
    }
    // Return for an id with no case above. From getDataBinder this is not reached, since each id
    // from 101 to 150 has a case that returns or throws; it applies to direct calls with other
    // ids.
    return null;
  }

  /**
   * Builds the binding for internal ids 151 to 173, the range getDataBinder forwards here when the
   * id is above 150 and at most 200. The pattern matches bindProductLayout: one exact tag per
   * case, IllegalArgumentException on any other tag, null for an id with no case.
   */
  public final ViewDataBinding bindSearchLayout(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // 151, first case here: R.layout.item_rating_data becomes 151 in layoutCodes, fails
      // getDataBinder's two earlier tests, passes <= 200 and yields RatingBinding2 for the
      // matching tag.
      case  LAYOUT_ITEMRATINGDATA: {
        if ("layout/item_rating_data_0".equals(tag)) {
          return new RatingBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rating_data is invalid. Received: " + tag);
      }
      // 152 returns ItemRecentSearchesBinding when the tag is exactly
      // "layout/item_recent_searches_0"; the comparison is case-sensitive, as String.equals is.
      case  LAYOUT_ITEMRECENTSEARCHES: {
        if ("layout/item_recent_searches_0".equals(tag)) {
          return new ItemRecentSearchesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recent_searches is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRELATEDPRODUCT: {
        if ("layout/item_related_product_0".equals(tag)) {
          return new ProductCardBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for item_related_product is invalid. Received: " + tag);
      }
      // 153 and 154 both yield product-card bindings, ProductCardBinding3 and ProductCardBinding4,
      // each from its own tag.
      case  LAYOUT_ITEMSEARCHSUGGESTIONPRODUCTS: {
        if ("layout/item_search_suggestion_products_0".equals(tag)) {
          return new ProductCardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_suggestion_products is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHSUGGESTIONTAGS: {
        if ("layout/item_search_suggestion_tags_0".equals(tag)) {
          return new PageContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_suggestion_tags is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHTERM: {
        if ("layout/item_search_term_0".equals(tag)) {
          return new PriceBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_term is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHVIEWCATEGORY: {
        if ("layout/item_search_view_category_0".equals(tag)) {
          return new ClickableTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_view_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHIPMENTTRACKINGDETAILS: {
        if ("layout/item_shipment_tracking_details_0".equals(tag)) {
          return new TitleSubtitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shipment_tracking_details is invalid. Received: " + tag);
      }
      // 159 returns OptionRowBinding for item_shipping_address; like every case here, a wrong tag
      // throws rather than returning null, so callers can tell an unknown id from a mismatched
      // view.
      case  LAYOUT_ITEMSHIPPINGADDRESS: {
        if ("layout/item_shipping_address_0".equals(tag)) {
          return new OptionRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shipping_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOREADDRESS: {
        if ("layout/item_store_address_0".equals(tag)) {
          return new ItemCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOREFINDERLOCATION: {
        if ("layout/item_store_finder_location_0".equals(tag)) {
          return new ProductAttributeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_finder_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOREFINDERNAME: {
        if ("layout/item_store_finder_name_0".equals(tag)) {
          return new ItemActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_finder_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBCATEGORIES: {
        if ("layout/item_sub_categories_0".equals(tag)) {
          return new RowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sub_categories is invalid. Received: " + tag);
      }
      // 164 is the id that getLayoutId's example round-trips: InnerLayoutIdLookup maps
      // "layout/item_tier_price_0" to R.layout.item_tier_price, layoutCodes maps that to 164, and
      // this case accepts the same tag and builds ColorBindingImpl.
      case  LAYOUT_ITEMTIERPRICE: {
        if ("layout/item_tier_price_0".equals(tag)) {
          return new ColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_tier_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERMENU: {
        if ("layout/item_user_menu_0".equals(tag)) {
          return new ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_menu is invalid. Received: " + tag);
      }
      // 166 is the first id in this method whose layout is not an item_ one; the split between the
      // helpers is by number only.
      case  LAYOUT_MATERIALSEARCHVIEW: {
        if ("layout/material_search_view_0".equals(tag)) {
          return new SearchFragmentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for material_search_view is invalid. Received: " + tag);
      }
      // 167 to 170 are the four carousel layouts; since their ids follow alphabetical order, 168
      // below is the fourth layout and 169 the second.
      case  LAYOUT_PRODUCTCAROUSELFIRSTLAYOUT: {
        if ("layout/product_carousel_first_layout_0".equals(tag)) {
          return new ProductCarouselFirstLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_carousel_first_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTCAROUSELFOURTHLAYOUT: {
        if ("layout/product_carousel_fourth_layout_0".equals(tag)) {
          return new ProductCarouselBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_carousel_fourth_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTCAROUSELSECONDLAYOUT: {
        if ("layout/product_carousel_second_layout_0".equals(tag)) {
          return new ProductGridBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for product_carousel_second_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTCAROUSELTHIRDLAYOUT: {
        if ("layout/product_carousel_third_layout_0".equals(tag)) {
          return new ProductSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for product_carousel_third_layout is invalid. Received: " + tag);
      }
      // 171 to 173 are the popup-menu layouts and the last three ids declared.
      case  LAYOUT_QTYPOPUPMENU: {
        if ("layout/qty_popup_menu_0".equals(tag)) {
          return new ActionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for qty_popup_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_QTYPOPUPMENUWISHLIST: {
        if ("layout/qty_popup_menu_wishlist_0".equals(tag)) {
          return new KeypadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for qty_popup_menu_wishlist is invalid. Received: " + tag);
      }
      // 173 is the highest internal id and the last case across the three switches.
      case  LAYOUT_WISHLISTPOPUPMENU: {
        if ("layout/wish_list_popup_menu_0".equals(tag)) {
          return new QtyControlBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wish_list_popup_menu is invalid. Received: " + tag);
      }
    }
    // Return for an id with no case here; from getDataBinder that would be 174 to 200, none of
    // which layoutCodes produces.
    return null;
  }

  /**
   * Main entry for single-root layouts. It maps layoutId to an internal id, returns null for an id
   * not in layoutCodes, throws RuntimeException when a known layout's view has no tag, then tries
   * its own switch for ids 1 to 100 and forwards higher ids to bindProductLayout or
   * bindSearchLayout. A matching tag gives a new binding on each call; a mismatched tag throws
   * IllegalArgumentException from whichever method holds the case.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for a layout id absent from layoutCodes; that 0 fails the test
    // below and the method returns null without touching the view.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Only positive internal ids are known. The view is read only past this check, so a null view
    // with an unknown layout id returns null, while a null view with a known one throws
    // NullPointerException at getTag.
    if(localizedLayoutId > 0) {
      // The tag is read once and kept final, so this method and the helper it forwards to compare
      // the same object.
      final Object tag = view.getTag();
      // Every case compares the tag against a fixed string, so without a tag no binding could be
      // chosen; this throws before any case is tried.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Switch on the internal id covering 1 to 100; each case either returns a binding or throws,
      // so for ids in that range control never passes below the switch.
      switch(localizedLayoutId) {
        // Trace: R.layout.activity_account_info becomes 1 via layoutCodes, the tag check passes
        // for "layout/activity_account_info_0", and a ProfileFormBinding is returned.
        case  LAYOUT_ACTIVITYACCOUNTINFO: {
          // This literal must equal the key for the same layout in InnerLayoutIdLookup, otherwise
          // getLayoutId would hand back an id that this check then rejects.
          if ("layout/activity_account_info_0".equals(tag)) {
            return new ProfileFormBinding(component, view);
          }
          // A view inflated from another layout but passed with this layout id ends here, since
          // its tag names the other layout.
          throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDADDRESSA: {
          if ("layout/activity_add_addressa_0".equals(tag)) {
            return new AddressFormBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_addressa is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDEDITADDRESS: {
          if ("layout/activity_add_edit_address_0".equals(tag)) {
            return new AddressFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_edit_address is invalid. Received: " + tag);
        }
        // 4 returns HomeScreenBinding for activity_address_book; as elsewhere, the binding class
        // is whatever this case constructs.
        case  LAYOUT_ACTIVITYADDRESSBOOK: {
          if ("layout/activity_address_book_0".equals(tag)) {
            return new HomeScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADVANCEDSEARCH: {
          if ("layout/activity_advanced_search_0".equals(tag)) {
            return new SearchBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_advanced_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAR: {
          if ("layout/activity_ar_0".equals(tag)) {
            return new FrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ar is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYATTACHPRESCRIPTION: {
          if ("layout/activity_attach_prescription_0".equals(tag)) {
            return new PrescriptionUploadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attach_prescription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBRAND: {
          if ("layout/activity_brand_0".equals(tag)) {
            return new ProductListBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCAMERAWITHIMAGE: {
          if ("layout/activity_camera_with_image_0".equals(tag)) {
            return new CameraPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera_with_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATALOG: {
          if ("layout/activity_catalog_0".equals(tag)) {
            return new ProductListBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_catalog is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKOUT: {
          if ("layout/activity_checkout_0".equals(tag)) {
            return new CheckoutTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCMSPAGE: {
          if ("layout/activity_cms_page_0".equals(tag)) {
            return new WebViewBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cms_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPAREPRODUCTS: {
          if ("layout/activity_compare_products_0".equals(tag)) {
            return new ProgressListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_compare_products is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTUS: {
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ContactUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARD: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            return new ProfileFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELIVERYCHAT: {
          if ("layout/activity_delivery_chat_0".equals(tag)) {
            return new SendMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delivery_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOSESREMINDER: {
          if ("layout/activity_doses_reminder_0".equals(tag)) {
            return new MedicineFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doses_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOSESREMINDERLIST: {
          if ("layout/activity_doses_reminder_list_0".equals(tag)) {
            return new ProductPriceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_doses_reminder_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENIMAGESCROLL: {
          if ("layout/activity_full_screen_image_scroll_0".equals(tag)) {
            return new GalleryLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_full_screen_image_scroll is invalid. Received: " + tag);
        }
        // 20: R.layout.activity_home yields a HomeDrawerBinding2 when the tag matches.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new HomeDrawerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINANDSIGNUP: {
          if ("layout/activity_login_and_sign_up_0".equals(tag)) {
            return new SocialLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_and_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEDIAPLAYERWEBVIEW: {
          if ("layout/activity_media_player_webview_0".equals(tag)) {
            return new WebViewBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_media_player_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDOWNLOADABLEPRODUCTS: {
          if ("layout/activity_my_downloadable_products_0".equals(tag)) {
            return new ProductsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_downloadable_products is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYORDERS: {
          if ("layout/activity_my_orders_0".equals(tag)) {
            return new ActivityMyOrdersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPRESCRIPTIONLIST: {
          if ("layout/activity_my_prescription_list_0".equals(tag)) {
            return new ToolbarListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_prescription_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYREVIEWLIST: {
          if ("layout/activity_my_review_list_0".equals(tag)) {
            return new ActivityMyReviewListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_review_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWISHLIST: {
          if ("layout/activity_my_wishlist_0".equals(tag)) {
            return new WishListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wishlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERCONFIRMATION: {
          if ("layout/activity_order_confirmation_0".equals(tag)) {
            return new ProductListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAILS: {
          if ("layout/activity_order_details_0".equals(tag)) {
            return new ActivityOrderDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERPLACED: {
          if ("layout/activity_order_placed_0".equals(tag)) {
            return new OrderSummaryBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_placed is invalid. Received: " + tag);
        }
        // 31 builds OrdersAndReturnsBinding; only the exact string
        // "layout/activity_orders_and_returns_0" is accepted.
        case  LAYOUT_ACTIVITYORDERSANDRETURNS: {
          if ("layout/activity_orders_and_returns_0".equals(tag)) {
            return new OrdersAndReturnsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_orders_and_returns is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERNOTIFICATION: {
          if ("layout/activity_other_notification_0".equals(tag)) {
            return new LoadingStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_notification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAILS: {
          if ("layout/activity_product_details_0".equals(tag)) {
            return new ProductDetailsDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWDETAILS: {
          if ("layout/activity_review_details_0".equals(tag)) {
            return new RatingSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRMA: {
          if ("layout/activity_rma_0".equals(tag)) {
            return new ActivityRmaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rma is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHTERMS: {
          if ("layout/activity_search_terms_0".equals(tag)) {
            return new SearchTermsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_terms is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHSCREEN: {
          if ("layout/activity_splash_screen_0".equals(tag)) {
            return new LoadingBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREFINDER: {
          if ("layout/activity_store_finder_0".equals(tag)) {
            return new ToolbarLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_finder is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBCATEGORY: {
          if ("layout/activity_sub_category_0".equals(tag)) {
            return new ExploreBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sub_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPLOADPRESCRIPTION: {
          if ("layout/activity_upload_prescription_0".equals(tag)) {
            return new CatalogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_upload_prescription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBPAYMENT: {
          if ("layout/activity_web_payment_0".equals(tag)) {
            return new PaymentWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWISHLISTSHARING: {
          if ("layout/activity_wish_list_sharing_0".equals(tag)) {
            return new FeedbackFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wish_list_sharing is invalid. Received: " + tag);
        }
        // 43 and 44 are the bottomsheet_ layouts, matched here with the activity_ ones because
        // both ids are at most 100.
        case  LAYOUT_BOTTOMSHEETIMAGEPICKER: {
          if ("layout/bottomsheet_image_picker_0".equals(tag)) {
            return new ImagePickerDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_image_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETVALIDPRESCRIPTION: {
          if ("layout/bottomsheet_valid_prescription_0".equals(tag)) {
            return new UploadSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottomsheet_valid_prescription is invalid. Received: " + tag);
        }
        case  LAYOUT_BUNDLEOPTIONDROPDOWNLAYOUT: {
          if ("layout/bundle_option_drop_down_layout_0".equals(tag)) {
            return new BundleOptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bundle_option_drop_down_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BUNDLEOPTIONRADIOLAYOUT: {
          if ("layout/bundle_option_radio_layout_0".equals(tag)) {
            return new QuantityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bundle_option_radio_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DELIVERYCHATMESSAGE: {
          if ("layout/delivery_chat_message_0".equals(tag)) {
            return new MessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for delivery_chat_message is invalid. Received: " + tag);
        }
        // 48 returns QuantityDialogBindingImpl for dialog_enter_qty.
        case  LAYOUT_DIALOGENTERQTY: {
          if ("layout/dialog_enter_qty_0".equals(tag)) {
            return new QuantityDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_enter_qty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNT: {
          if ("layout/fragment_account_0".equals(tag)) {
            return new HomeMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSLIST: {
          if ("layout/fragment_address_list_0".equals(tag)) {
            return new CheckoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCAMERASEARCHCHOICEDIALOG: {
          if ("layout/fragment_camera_search_choice_dialog_0".equals(tag)) {
            return new ModelPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera_search_choice_dialog is invalid. Received: " + tag);
        }
        // 52: a view tagged "layout/fragment_cart_bottom_sheet_0" gets a CartFragmentBindingImpl.
        case  LAYOUT_FRAGMENTCARTBOTTOMSHEET: {
          if ("layout/fragment_cart_bottom_sheet_0".equals(tag)) {
            return new CartFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cart_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIES: {
          if ("layout/fragment_categories_0".equals(tag)) {
            return new CategoryFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCURRENCYBOTTOMSHEET: {
          if ("layout/fragment_currency_bottom_sheet_0".equals(tag)) {
            return new CurrencyListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_currency_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDADDRESSES: {
          if ("layout/fragment_dashboard_addresses_0".equals(tag)) {
            return new AddressSectionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_addresses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDRECENTORDERS: {
          if ("layout/fragment_dashboard_recent_orders_0".equals(tag)) {
            return new AnimatedResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_recent_orders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDREVIEWS: {
          if ("layout/fragment_dashboard_reviews_0".equals(tag)) {
            return new ResultsListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEALS: {
          if ("layout/fragment_deals_0".equals(tag)) {
            return new CatalogProductListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEALSNEW: {
          if ("layout/fragment_deals_new_0".equals(tag)) {
            return new HomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deals_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMPTY: {
          if ("layout/fragment_empty_0".equals(tag)) {
            return new FragmentEmptyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERBOTTOMSHEET: {
          if ("layout/fragment_filter_bottom_sheet_0".equals(tag)) {
            return new SelectedFiltersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERSTOREFINDERBOTTOMSHEET: {
          if ("layout/fragment_filter_store_finder_bottom_sheet_0".equals(tag)) {
            return new LocationSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_store_finder_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASSWORDDIALOG: {
          if ("layout/fragment_forgot_password_dialog_0".equals(tag)) {
            return new ForgotPasswordDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_password_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULLIMAGEDIALOG: {
          if ("layout/fragment_full_image_dialog_0".equals(tag)) {
            return new ImageContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_full_image_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVOICES: {
          if ("layout/fragment_invoices_0".equals(tag)) {
            return new InvoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoices is invalid. Received: " + tag);
        }
        // 67 returns DismissClickListener3; because the method returns ViewDataBinding, that class
        // has to be a ViewDataBinding subtype for this line to compile.
        case  LAYOUT_FRAGMENTITEMORDERED: {
          if ("layout/fragment_item_ordered_0".equals(tag)) {
            return new DismissClickListener3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_item_ordered is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGEBOTTOMSHEET: {
          if ("layout/fragment_language_bottom_sheet_0".equals(tag)) {
            return new StoreSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_language_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINBOTTOMSHEET: {
          if ("layout/fragment_login_bottom_sheet_0".equals(tag)) {
            return new LoginFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAVDRAWERSTART: {
          if ("layout/fragment_nav_drawer_start_0".equals(tag)) {
            return new NavDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nav_drawer_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNOTIFICATIONBOTTOMSHEET: {
          if ("layout/fragment_notification_bottom_sheet_0".equals(tag)) {
            return new NotificationsSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERINVOICEDETAILSBOTTOMSHEET: {
          if ("layout/fragment_order_invoice_details_bottom_sheet_0".equals(tag)) {
            return new InvoiceDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_invoice_details_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERITEMLISTBOTTOMSHEET: {
          if ("layout/fragment_order_item_list_bottom_sheet_0".equals(tag)) {
            return new OrderItemsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_item_list_bottom_sheet is invalid. Received: " + tag);
        }
        // 74 returns FragmentOrderShipmentDetailsBottomSheetBinding, one of the binding classes
        // whose name follows its layout name.
        case  LAYOUT_FRAGMENTORDERSHIPMENTDETAILSBOTTOMSHEET: {
          if ("layout/fragment_order_shipment_details_bottom_sheet_0".equals(tag)) {
            return new FragmentOrderShipmentDetailsBottomSheetBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_shipment_details_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTINFO: {
          if ("layout/fragment_payment_info_0".equals(tag)) {
            return new CheckoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTMETHOD: {
          if ("layout/fragment_payment_method_0".equals(tag)) {
            return new CheckoutBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROCEEDCHECKOUTBOTTOMSHEET: {
          if ("layout/fragment_proceed_checkout_bottom_sheet_0".equals(tag)) {
            return new ButtonBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_proceed_checkout_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCOMMENTBOTTOMSHEET: {
          if ("layout/fragment_product_comment_bottom_sheet_0".equals(tag)) {
            return new UsernameFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_comment_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTCREATEREVIEWBOTTOMSHEET: {
          if ("layout/fragment_product_create_review_bottom_sheet_0".equals(tag)) {
            return new CreateReviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_create_review_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTOPTIONSBOTTOMSHEET: {
          if ("layout/fragment_product_options_bottom_sheet_0".equals(tag)) {
            return new OptionTableBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_options_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTREVIEWLIST: {
          if ("layout/fragment_product_review_list_0".equals(tag)) {
            return new ReviewListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_review_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFUNDS: {
          if ("layout/fragment_refunds_0".equals(tag)) {
            return new OrderRefundsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refunds is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSBOTTOMSHEET: {
          if ("layout/fragment_settings_bottom_sheet_0".equals(tag)) {
            return new FragmentSettingsBottomSheetBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHIPMENTS: {
          if ("layout/fragment_shipments_0".equals(tag)) {
            return new OrderDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shipments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHIPPINGINFO: {
          if ("layout/fragment_shipping_info_0".equals(tag)) {
            return new CheckoutShippingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shipping_info is invalid. Received: " + tag);
        }
        // 86 returns ActivitySignUpBinding for a fragment_ layout; the binding class name is not
        // tied to the layout's prefix.
        case  LAYOUT_FRAGMENTSIGNUPBOTTOMSHEET: {
          if ("layout/fragment_signup_bottom_sheet_0".equals(tag)) {
            return new ActivitySignUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signup_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSORTBOTTOMSHEET: {
          if ("layout/fragment_sort_bottom_sheet_0".equals(tag)) {
            return new SortOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sort_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORELISTBOTTOMSHEET: {
          if ("layout/fragment_storelist_bottom_sheet_0".equals(tag)) {
            return new StoreListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_storelist_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKDELIVERYBOY: {
          if ("layout/fragment_track_delivery_boy_0".equals(tag)) {
            return new EstimateTimeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_track_delivery_boy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRACKSHIPMENTDIALOG: {
          if ("layout/fragment_track_shipment_dialog_0".equals(tag)) {
            return new TrackingDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_track_shipment_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBSITEBOTTOMSHEET: {
          if ("layout/fragment_website_bottom_sheet_0".equals(tag)) {
            return new DialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_website_bottom_sheet is invalid. Received: " + tag);
        }
        // 92 and 93 are matched here like the other ids below 101.
        case  LAYOUT_IMAGECAROUSELLAYOUT: {
          if ("layout/image_carousel_layout_0".equals(tag)) {
            return new ImagePagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for image_carousel_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOWINDOWSTOREFINDER: {
          if ("layout/info_window_store_finder_0".equals(tag)) {
            return new StoreDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for info_window_store_finder is invalid. Received: " + tag);
        }
        // 94 to 99 are the first item_ layouts, matched in this switch because their ids are at
        // most 100.
        case  LAYOUT_ITEMADDITIONALADDRESS: {
          if ("layout/item_additional_address_0".equals(tag)) {
            return new CardItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for item_additional_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDITIONALDOC: {
          if ("layout/item_additional_doc_0".equals(tag)) {
            return new ZoomImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_additional_doc is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTRIBUTESWATCH: {
          if ("layout/item_attribute_swatch_0".equals(tag)) {
            return new SelectableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attribute_swatch is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRAND: {
          if ("layout/item_brand_0".equals(tag)) {
            return new ImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDBANNER: {
          if ("layout/item_brand_banner_0".equals(tag)) {
            return new ZoomImageBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBRANDDETAIL: {
          if ("layout/item_brand_detail_0".equals(tag)) {
            return new ImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_brand_detail is invalid. Received: " + tag);
        }
        // 100, the last case of this switch: R.layout.item_cart_item_list yields
        // ProductItemBinding5 for the matching tag.
        case  LAYOUT_ITEMCARTITEMLIST: {
          if ("layout/item_cart_item_list_0".equals(tag)) {
            return new ProductItemBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for item_cart_item_list is invalid. Received: " + tag);
        }
      }
      // Layouts past 100 are bound in groups of fifty by the helpers above.
      if(localizedLayoutId <= 100) {
        // Each id from 1 to 100 has a case above that returns or throws, so ids from layoutCodes
        // do not take this branch; it stops a low id from reaching a helper.
        return null;
      }
      else if(localizedLayoutId <= 150) {
        // Example: internal id 120, from R.layout.item_my_reviews_list, passes <= 150 and
        // bindProductLayout returns an ItemMyReviewsListBinding for the matching tag.
        return bindProductLayout(component, view, localizedLayoutId, tag);
      }
      else if(localizedLayoutId <= 200) {
        // Example: internal id 160, from R.layout.item_store_address, fails <= 150, passes <= 200,
        // and bindSearchLayout returns an ItemCardBinding2.
        return bindSearchLayout(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when layoutId is not in layoutCodes, or, in principle, for an internal id above 200,
    // which layoutCodes never yields.
    return null;
  }

  /**
   * Reverse of the tag checks: given a root-view tag string, returns the layout id whose case
   * accepts that tag, or 0 when none does. Example: "layout/item_tier_price_0" gives
   * R.layout.item_tier_price; passing that id to getDataBinder yields internal id 164 and
   * bindSearchLayout accepts the same tag. A near miss such as "layout/item_tier_price_1" or
   * "item_tier_price" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so such a call does not run the
    // holder's static initializer.
    if (tag == null) {
      return 0;
    }
    // Java initializes the nested holder, and runs its 173 puts, on this first access rather than
    // when AppDataBinderMapper is loaded. The lookup is exact and case-sensitive, since HashMap
    // compares String keys with equals.
    Integer tmpVal = InnerLayoutIdLookup.keys.get(tag);
    // 0 is an int operand, so the conditional unboxes tmpVal; testing for null first keeps that
    // unboxing from throwing NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric property id into its name through BrIdNames. Ids 0 to 58 are present, so 13
   * gives "selected" and 58 gives "handlerempty"; SparseArray.get returns null for an absent key,
   * so 59 or a negative id yields null, which is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // BrIdNames, like InnerLayoutIdLookup, is a nested holder filled on first access, and this is
    // the only method that reads it.
    String tmpVal = BrIdNames.brIdStrings.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on: a single DataBinderMapperImpl from the library's
   * baseAdapters package. Each call builds a new ArrayList and a new mapper instance, so callers
   * may modify the returned list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  /**
   * Overload for layouts bound from several root views. It never builds a binding: after the
   * checks below its result is null in every case, and its only other effect is the
   * RuntimeException when a known layout's first view lacks a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before layoutCodes is read, so views[0] below always
    // exists.
    if (views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. Only views[0] is inspected; tags on later views are
    // never read.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if (localizedLayoutId <= 0) {
      // Not a known layout id, nothing to return.
      return null;
    }
    // The first view of a known layout must carry a tag.
    if (views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No layout has a multi-view binder.
    return null;
  }

  /**
   * Holder for the tag-to-layout-id table read by getLayoutId. As a separate static nested class,
   * its map is built when getLayoutId first needs it, not when getDataBinder first runs. Each key
   * is the exact string that one case in getDataBinder, bindProductLayout or bindSearchLayout
   * compares against, and each value is the layout id that layoutCodes maps to that case's
   * internal id.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 173 rounds up to a 256-slot table whose resize threshold at the default
     * 0.75 load factor is 192, so the 173 puts below fit without rehashing.
     */
    public static final HashMap<String, Integer> keys = new HashMap<String, Integer>(173);

    static {
      // If a key here and the literal in its matching case ever differ, the two directions
      // disagree: getLayoutId returns a layout id for this string, and getDataBinder with that id
      // then throws IllegalArgumentException for a view carrying it.
      keys.put("layout/activity_account_info_0", R.layout.activity_account_info);
      keys.put("layout/activity_add_addressa_0", R.layout.activity_add_addressa);
      keys.put("layout/activity_add_edit_address_0", R.layout.activity_add_edit_address);
      keys.put("layout/activity_address_book_0", R.layout.activity_address_book);
      keys.put("layout/activity_advanced_search_0", R.layout.activity_advanced_search);
      keys.put("layout/activity_ar_0", R.layout.activity_ar);
      keys.put("layout/activity_attach_prescription_0", R.layout.activity_attach_prescription);
      keys.put("layout/activity_brand_0", R.layout.activity_brand);
      keys.put("layout/activity_camera_with_image_0", R.layout.activity_camera_with_image);
      keys.put("layout/activity_catalog_0", R.layout.activity_catalog);
      keys.put("layout/activity_checkout_0", R.layout.activity_checkout);
      keys.put("layout/activity_cms_page_0", R.layout.activity_cms_page);
      keys.put("layout/activity_compare_products_0", R.layout.activity_compare_products);
      keys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      keys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      keys.put("layout/activity_delivery_chat_0", R.layout.activity_delivery_chat);
      keys.put("layout/activity_doses_reminder_0", R.layout.activity_doses_reminder);
      keys.put("layout/activity_doses_reminder_list_0", R.layout.activity_doses_reminder_list);
      keys.put("layout/activity_full_screen_image_scroll_0", R.layout.activity_full_screen_image_scroll);
      keys.put("layout/activity_home_0", R.layout.activity_home);
      keys.put("layout/activity_login_and_sign_up_0", R.layout.activity_login_and_sign_up);
      keys.put("layout/activity_media_player_webview_0", R.layout.activity_media_player_webview);
      keys.put("layout/activity_my_downloadable_products_0", R.layout.activity_my_downloadable_products);
      keys.put("layout/activity_my_orders_0", R.layout.activity_my_orders);
      keys.put("layout/activity_my_prescription_list_0", R.layout.activity_my_prescription_list);
      keys.put("layout/activity_my_review_list_0", R.layout.activity_my_review_list);
      keys.put("layout/activity_my_wishlist_0", R.layout.activity_my_wishlist);
      keys.put("layout/activity_order_confirmation_0", R.layout.activity_order_confirmation);
      keys.put("layout/activity_order_details_0", R.layout.activity_order_details);
      keys.put("layout/activity_order_placed_0", R.layout.activity_order_placed);
      keys.put("layout/activity_orders_and_returns_0", R.layout.activity_orders_and_returns);
      keys.put("layout/activity_other_notification_0", R.layout.activity_other_notification);
      keys.put("layout/activity_product_details_0", R.layout.activity_product_details);
      keys.put("layout/activity_review_details_0", R.layout.activity_review_details);
      keys.put("layout/activity_rma_0", R.layout.activity_rma);
      keys.put("layout/activity_search_terms_0", R.layout.activity_search_terms);
      keys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      keys.put("layout/activity_store_finder_0", R.layout.activity_store_finder);
      keys.put("layout/activity_sub_category_0", R.layout.activity_sub_category);
      keys.put("layout/activity_upload_prescription_0", R.layout.activity_upload_prescription);
      keys.put("layout/activity_web_payment_0", R.layout.activity_web_payment);
      keys.put("layout/activity_wish_list_sharing_0", R.layout.activity_wish_list_sharing);
      keys.put("layout/bottomsheet_image_picker_0", R.layout.bottomsheet_image_picker);
      keys.put("layout/bottomsheet_valid_prescription_0", R.layout.bottomsheet_valid_prescription);
      keys.put("layout/bundle_option_drop_down_layout_0", R.layout.bundle_option_drop_down_layout);
      keys.put("layout/bundle_option_radio_layout_0", R.layout.bundle_option_radio_layout);
      keys.put("layout/delivery_chat_message_0", R.layout.delivery_chat_message);
      keys.put("layout/dialog_enter_qty_0", R.layout.dialog_enter_qty);
      keys.put("layout/fragment_account_0", R.layout.fragment_account);
      keys.put("layout/fragment_address_list_0", R.layout.fragment_address_list);
      keys.put("layout/fragment_camera_search_choice_dialog_0", R.layout.fragment_camera_search_choice_dialog);
      keys.put("layout/fragment_cart_bottom_sheet_0", R.layout.fragment_cart_bottom_sheet);
      keys.put("layout/fragment_categories_0", R.layout.fragment_categories);
      keys.put("layout/fragment_currency_bottom_sheet_0", R.layout.fragment_currency_bottom_sheet);
      keys.put("layout/fragment_dashboard_addresses_0", R.layout.fragment_dashboard_addresses);
      keys.put("layout/fragment_dashboard_recent_orders_0", R.layout.fragment_dashboard_recent_orders);
      keys.put("layout/fragment_dashboard_reviews_0", R.layout.fragment_dashboard_reviews);
      keys.put("layout/fragment_deals_0", R.layout.fragment_deals);
      keys.put("layout/fragment_deals_new_0", R.layout.fragment_deals_new);
      keys.put("layout/fragment_empty_0", R.layout.fragment_empty);
      keys.put("layout/fragment_filter_bottom_sheet_0", R.layout.fragment_filter_bottom_sheet);
      keys.put("layout/fragment_filter_store_finder_bottom_sheet_0", R.layout.fragment_filter_store_finder_bottom_sheet);
      keys.put("layout/fragment_forgot_password_dialog_0", R.layout.fragment_forgot_password_dialog);
      keys.put("layout/fragment_full_image_dialog_0", R.layout.fragment_full_image_dialog);
      keys.put("layout/fragment_home_0", R.layout.fragment_home);
      keys.put("layout/fragment_invoices_0", R.layout.fragment_invoices);
      keys.put("layout/fragment_item_ordered_0", R.layout.fragment_item_ordered);
      keys.put("layout/fragment_language_bottom_sheet_0", R.layout.fragment_language_bottom_sheet);
      keys.put("layout/fragment_login_bottom_sheet_0", R.layout.fragment_login_bottom_sheet);
      keys.put("layout/fragment_nav_drawer_start_0", R.layout.fragment_nav_drawer_start);
      keys.put("layout/fragment_notification_bottom_sheet_0", R.layout.fragment_notification_bottom_sheet);
      keys.put("layout/fragment_order_invoice_details_bottom_sheet_0", R.layout.fragment_order_invoice_details_bottom_sheet);
      keys.put("layout/fragment_order_item_list_bottom_sheet_0", R.layout.fragment_order_item_list_bottom_sheet);
      keys.put("layout/fragment_order_shipment_details_bottom_sheet_0", R.layout.fragment_order_shipment_details_bottom_sheet);
      keys.put("layout/fragment_payment_info_0", R.layout.fragment_payment_info);
      keys.put("layout/fragment_payment_method_0", R.layout.fragment_payment_method);
      keys.put("layout/fragment_proceed_checkout_bottom_sheet_0", R.layout.fragment_proceed_checkout_bottom_sheet);
      keys.put("layout/fragment_product_comment_bottom_sheet_0", R.layout.fragment_product_comment_bottom_sheet);
      keys.put("layout/fragment_product_create_review_bottom_sheet_0", R.layout.fragment_product_create_review_bottom_sheet);
      keys.put("layout/fragment_product_options_bottom_sheet_0", R.layout.fragment_product_options_bottom_sheet);
      keys.put("layout/fragment_product_review_list_0", R.layout.fragment_product_review_list);
      keys.put("layout/fragment_refunds_0", R.layout.fragment_refunds);
      keys.put("layout/fragment_settings_bottom_sheet_0", R.layout.fragment_settings_bottom_sheet);
      keys.put("layout/fragment_shipments_0", R.layout.fragment_shipments);
      keys.put("layout/fragment_shipping_info_0", R.layout.fragment_shipping_info);
      keys.put("layout/fragment_signup_bottom_sheet_0", R.layout.fragment_signup_bottom_sheet);
      keys.put("layout/fragment_sort_bottom_sheet_0", R.layout.fragment_sort_bottom_sheet);
      keys.put("layout/fragment_storelist_bottom_sheet_0", R.layout.fragment_storelist_bottom_sheet);
      keys.put("layout/fragment_track_delivery_boy_0", R.layout.fragment_track_delivery_boy);
      keys.put("layout/fragment_track_shipment_dialog_0", R.layout.fragment_track_shipment_dialog);
      keys.put("layout/fragment_website_bottom_sheet_0", R.layout.fragment_website_bottom_sheet);
      keys.put("layout/image_carousel_layout_0", R.layout.image_carousel_layout);
      keys.put("layout/info_window_store_finder_0", R.layout.info_window_store_finder);
      keys.put("layout/item_additional_address_0", R.layout.item_additional_address);
      keys.put("layout/item_additional_doc_0", R.layout.item_additional_doc);
      keys.put("layout/item_attribute_swatch_0", R.layout.item_attribute_swatch);
      keys.put("layout/item_brand_0", R.layout.item_brand);
      keys.put("layout/item_brand_banner_0", R.layout.item_brand_banner);
      keys.put("layout/item_brand_detail_0", R.layout.item_brand_detail);
      // Last key whose layout is matched inside getDataBinder's own switch (internal id 100).
      keys.put("layout/item_cart_item_list_0", R.layout.item_cart_item_list);
      // From here on, the layout ids returned by getLayoutId lead, through layoutCodes, to cases
      // in bindProductLayout (101 to 150) and then bindSearchLayout (151 to 173).
      keys.put("layout/item_catalog_product_grid_0", R.layout.item_catalog_product_grid);
      keys.put("layout/item_catalog_product_list_0", R.layout.item_catalog_product_list);
      keys.put("layout/item_catalog_selected_filter_0", R.layout.item_catalog_selected_filter);
      keys.put("layout/item_category_banner_view_pager_0", R.layout.item_category_banner_view_pager);
      keys.put("layout/item_checkout_address_0", R.layout.item_checkout_address);
      keys.put("layout/item_checkout_payment_address_0", R.layout.item_checkout_payment_address);
      keys.put("layout/item_checkout_shipping_method_0", R.layout.item_checkout_shipping_method);
      keys.put("layout/item_compare_product_view_0", R.layout.item_compare_product_view);
      keys.put("layout/item_compare_products_add_to_cart_0", R.layout.item_compare_products_add_to_cart);
      keys.put("layout/item_compare_products_attribute_0", R.layout.item_compare_products_attribute);
      keys.put("layout/item_compare_products_attribute_value_0", R.layout.item_compare_products_attribute_value);
      keys.put("layout/item_criteria_data_0", R.layout.item_criteria_data);
      keys.put("layout/item_doses_reminder_0", R.layout.item_doses_reminder);
      keys.put("layout/item_featured_category_0", R.layout.item_featured_category);
      keys.put("layout/item_home_banner_view_pager_0", R.layout.item_home_banner_view_pager);
      keys.put("layout/item_horizontal_scroller_product_view_0", R.layout.item_horizontal_scroller_product_view);
      keys.put("layout/item_horizontal_scroller_product_view_another_0", R.layout.item_horizontal_scroller_product_view_another);
      keys.put("layout/item_my_downloadable_products_0", R.layout.item_my_downloadable_products);
      keys.put("layout/item_my_orders_0", R.layout.item_my_orders);
      keys.put("layout/item_my_reviews_list_0", R.layout.item_my_reviews_list);
      keys.put("layout/item_my_wish_list_0", R.layout.item_my_wish_list);
      keys.put("layout/item_nav_drawer_account_0", R.layout.item_nav_drawer_account);
      keys.put("layout/item_nav_drawer_category_0", R.layout.item_nav_drawer_category);
      keys.put("layout/item_nav_drawer_cms_0", R.layout.item_nav_drawer_cms);
      keys.put("layout/item_nav_drawer_currencies_0", R.layout.item_nav_drawer_currencies);
      keys.put("layout/item_nav_drawer_extras_0", R.layout.item_nav_drawer_extras);
      keys.put("layout/item_nav_drawer_preferences_0", R.layout.item_nav_drawer_preferences);
      keys.put("layout/item_nav_drawer_store_0", R.layout.item_nav_drawer_store);
      keys.put("layout/item_nav_drawer_stores_0", R.layout.item_nav_drawer_stores);
      keys.put("layout/item_nav_drawer_websites_0", R.layout.item_nav_drawer_websites);
      keys.put("layout/item_notification_list_0", R.layout.item_notification_list);
      keys.put("layout/item_offer_banners_rv_0", R.layout.item_offer_banners_rv);
      keys.put("layout/item_order_invoice_items_0", R.layout.item_order_invoice_items);
      keys.put("layout/item_order_invoices_0", R.layout.item_order_invoices);
      keys.put("layout/item_order_items_0", R.layout.item_order_items);
      keys.put("layout/item_order_items_for_review_0", R.layout.item_order_items_for_review);
      keys.put("layout/item_order_product_review_0", R.layout.item_order_product_review);
      keys.put("layout/item_order_refunds_0", R.layout.item_order_refunds);
      keys.put("layout/item_order_shipment_items_0", R.layout.item_order_shipment_items);
      keys.put("layout/item_order_shipments_0", R.layout.item_order_shipments);
      keys.put("layout/item_order_totals_0", R.layout.item_order_totals);
      keys.put("layout/item_prescription_list_0", R.layout.item_prescription_list);
      keys.put("layout/item_price_details_0", R.layout.item_price_details);
      keys.put("layout/item_product_additional_info_0", R.layout.item_product_additional_info);
      keys.put("layout/item_product_create_review_rating_0", R.layout.item_product_create_review_rating);
      keys.put("layout/item_product_grid_view_0", R.layout.item_product_grid_view);
      keys.put("layout/item_product_grid_view_another_0", R.layout.item_product_grid_view_another);
      keys.put("layout/item_product_page_view_pager_0", R.layout.item_product_page_view_pager);
      keys.put("layout/item_product_review_0", R.layout.item_product_review);
      keys.put("layout/item_product_small_image_view_0", R.layout.item_product_small_image_view);
      keys.put("layout/item_rating_data_0", R.layout.item_rating_data);
      keys.put("layout/item_recent_searches_0", R.layout.item_recent_searches);
      keys.put("layout/item_related_product_0", R.layout.item_related_product);
      keys.put("layout/item_search_suggestion_products_0", R.layout.item_search_suggestion_products);
      keys.put("layout/item_search_suggestion_tags_0", R.layout.item_search_suggestion_tags);
      keys.put("layout/item_search_term_0", R.layout.item_search_term);
      keys.put("layout/item_search_view_category_0", R.layout.item_search_view_category);
      keys.put("layout/item_shipment_tracking_details_0", R.layout.item_shipment_tracking_details);
      keys.put("layout/item_shipping_address_0", R.layout.item_shipping_address);
      keys.put("layout/item_store_address_0", R.layout.item_store_address);
      keys.put("layout/item_store_finder_location_0", R.layout.item_store_finder_location);
      keys.put("layout/item_store_finder_name_0", R.layout.item_store_finder_name);
      keys.put("layout/item_sub_categories_0", R.layout.item_sub_categories);
      keys.put("layout/item_tier_price_0", R.layout.item_tier_price);
      keys.put("layout/item_user_menu_0", R.layout.item_user_menu);
      keys.put("layout/material_search_view_0", R.layout.material_search_view);
      keys.put("layout/product_carousel_first_layout_0", R.layout.product_carousel_first_layout);
      keys.put("layout/product_carousel_fourth_layout_0", R.layout.product_carousel_fourth_layout);
      keys.put("layout/product_carousel_second_layout_0", R.layout.product_carousel_second_layout);
      keys.put("layout/product_carousel_third_layout_0", R.layout.product_carousel_third_layout);
      keys.put("layout/qty_popup_menu_0", R.layout.qty_popup_menu);
      keys.put("layout/qty_popup_menu_wishlist_0", R.layout.qty_popup_menu_wishlist);
      // Final key, pairing with internal id 173; the entries appear in the same alphabetical order
      // as the constants, which a HashMap does not need but keeps them easy to check against
      // layoutCodes.
      keys.put("layout/wish_list_popup_menu_0", R.layout.wish_list_popup_menu);
    }
  }

  /**
   * Table behind convertBrIdToString, mapping keys 0 to 58 to property name strings. The keys are
   * dense with no gaps, 59 entries in all, and each string is returned exactly as stored.
   */
  private static class BrIdNames {
    /**
     * Capacity 60 is one more than the 59 entries, so the puts below need no growth.
     */
    public static final SparseArray<String> brIdStrings = new SparseArray<String>(60);

    static {
      // Key 0 is the only name beginning with an underscore; convertBrIdToString(0) returns
      // "_all".
      brIdStrings.put(0, "_all");
      brIdStrings.put(1, "handler");
      brIdStrings.put(2, "data");
      brIdStrings.put(3, "orderId");
      brIdStrings.put(4, "hasStateData");
      brIdStrings.put(5, "productName");
      brIdStrings.put(6, "hideContinueShoppingBtn");
      brIdStrings.put(7, "cartTotal");
      brIdStrings.put(8, "productTileHandler");
      brIdStrings.put(9, "isNewNotification");
      brIdStrings.put(10, "showSaveInAddressBookSwitch");
      brIdStrings.put(11, "sameAsShipping");
      brIdStrings.put(12, "rewardPoints");
      brIdStrings.put(13, "selected");
      brIdStrings.put(14, "loadingProfile");
      brIdStrings.put(15, "isExpanded");
      brIdStrings.put(16, "updatedTime");
      brIdStrings.put(17, "isPaymentMethodAvailable");
      brIdStrings.put(18, "productId");
      brIdStrings.put(19, "emptyImage");
      brIdStrings.put(20, "loading");
      brIdStrings.put(21, "selectedOption");
      brIdStrings.put(22, "isLoading");
      brIdStrings.put(23, "showCategories");
      brIdStrings.put(24, "dose");
      brIdStrings.put(25, "selectedPosition");
      brIdStrings.put(26, "subtotal");
      brIdStrings.put(27, "qty");
      brIdStrings.put(28, "subtitle");
      brIdStrings.put(29, "checkoutAddressData");
      brIdStrings.put(30, "changesPasswordChecked");
      brIdStrings.put(31, "paymentMethod");
      brIdStrings.put(32, "isSorted");
      brIdStrings.put(33, "position");
      brIdStrings.put(34, "region");
      brIdStrings.put(35, "inWishList");
      brIdStrings.put(36, "changesEmailChecked");
      brIdStrings.put(37, "shippingData");
      brIdStrings.put(38, "showGuestCheckout");
      brIdStrings.put(39, "showThreshold");
      brIdStrings.put(40, "description");
      // The stored name keeps its leading "m" and internal capitals, and convertBrIdToString(41)
      // returns it in exactly that form.
      brIdStrings.put(41, "mStoreFilterData");
      brIdStrings.put(42, "loadingBanner");
      brIdStrings.put(43, "title");
      brIdStrings.put(44, "enabled");
      brIdStrings.put(45, "isFiltered");
      brIdStrings.put(46, "value");
      brIdStrings.put(47, "stateRequired");
      brIdStrings.put(48, "currentMessage");
      brIdStrings.put(49, "allNotification");
      brIdStrings.put(50, "shipmentId");
      brIdStrings.put(51, "storeData");
      brIdStrings.put(52, "shippingAddress");
      brIdStrings.put(53, "comment");
      brIdStrings.put(54, "invoiceId");
      brIdStrings.put(55, "time");
      brIdStrings.put(56, "hasCityData");
      brIdStrings.put(57, "checkoutAllowed");
      // 58 is the highest key; convertBrIdToString returns null for anything above it.
      brIdStrings.put(58, "handlerempty");
    }
  }
}
