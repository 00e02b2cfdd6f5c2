/*
 * Holds the integer ids that generated bindings and observable models pass to setVariable and
 * notifyPropertyChanged to name a bindable property. The values run from 0 to 58 with no gaps or
 * repeats, one per property name. Bindings compare these numbers, not the names. Each value
 * therefore has to equal the number the mapper's table gives the same name. Changing a number here
 * alone would make bindings update the wrong variable.
 */
package app;

/**
 * Bindable property ids, the numbers of the BR table in app.databinding.AppDataBinderMapper
 * (BrIdNames). Data binding would generate this class; here it is written by hand.
 */
public class BR {
  /**
   * Id 0 is the data binding library's value for all properties at once: notifyChange on an
   * observable sends it, and a binding that receives it re-reads every bound expression.
   */
  public static final int _all = 0;
  /**
   * Ids belong to names, not layouts, so one id serves every layout that declares a variable of
   * that name, such as handler or data.
   */
  public static final int handler = 1;
  public static final int data = 2;
  public static final int orderId = 3;
  public static final int hasStateData = 4;
  public static final int productName = 5;
  public static final int hideContinueShoppingBtn = 6;
  public static final int cartTotal = 7;
  public static final int productTileHandler = 8;
  public static final int isNewNotification = 9;
  public static final int showSaveInAddressBookSwitch = 10;
  public static final int sameAsShipping = 11;
  public static final int rewardPoints = 12;
  public static final int selected = 13;
  public static final int loadingProfile = 14;
  public static final int isExpanded = 15;
  public static final int updatedTime = 16;
  public static final int isPaymentMethodAvailable = 17;
  public static final int productId = 18;
  public static final int emptyImage = 19;
  public static final int loading = 20;
  public static final int selectedOption = 21;
  public static final int isLoading = 22;
  public static final int showCategories = 23;
  public static final int dose = 24;
  public static final int selectedPosition = 25;
  public static final int subtotal = 26;
  public static final int qty = 27;
  public static final int subtitle = 28;
  public static final int checkoutAddressData = 29;
  public static final int changesPasswordChecked = 30;
  public static final int paymentMethod = 31;
  public static final int isSorted = 32;
  public static final int position = 33;
  public static final int region = 34;
  public static final int inWishList = 35;
  public static final int changesEmailChecked = 36;
  public static final int shippingData = 37;
  public static final int showGuestCheckout = 38;
  public static final int showThreshold = 39;
  public static final int description = 40;
  public static final int mStoreFilterData = 41;
  public static final int loadingBanner = 42;
  public static final int title = 43;
  public static final int enabled = 44;
  public static final int isFiltered = 45;
  public static final int value = 46;
  public static final int stateRequired = 47;
  public static final int currentMessage = 48;
  public static final int allNotification = 49;
  public static final int shipmentId = 50;
  public static final int storeData = 51;
  public static final int shippingAddress = 52;
  public static final int comment = 53;
  public static final int invoiceId = 54;
  public static final int time = 55;
  public static final int hasCityData = 56;
  public static final int checkoutAllowed = 57;
  public static final int handlerempty = 58;
}
