/*
 * Wraps calls to the ApiDetails Retrofit service in top-level functions that return the service's
 * RxJava Observable unchanged. Most functions get the Retrofit instance from RetrofitClient and
 * force it non-null with !!, then build the ApiDetails proxy. They read store id, customer token,
 * customer group, currency and locale from Preferences, and screen width and density from
 * AppUtils, at the moment the function is called, so a later change to any of those applies to the
 * next call. Multipart calls wrap each text value in a text/plain RequestBody beside the file
 * parts. The file keeps no state of its own.
 */
package app.logging

import android.content.Context
import app.model.ApiResponse
import app.model.ImageUploadResponse
import app.cart.AddressBook
import app.cart.AddressFormConfig
import app.cart.CartData
import app.cart.CustomerCheckResult
import app.cart.CustomerFormConfig
import app.cart.CustomerFormConfig2
import app.cart.CustomerNameResponse
import app.cart.CustomerProfile
import app.cart.CustomerProfile2
import app.cart.Downloads
import app.cart.EmptyModel
import app.cart.FileLink
import app.cart.ItemRef
import app.cart.Location2
import app.cart.ObservableState
import app.cart.Order
import app.cart.OrderListResponse
import app.cart.OrderTrackingResponse
import app.cart.ProductReview
import app.cart.ReviewListResponse
import app.cart.Wishlist
import app.model.search.AdvancedSearchForm
import app.model.cart.CartState
import app.model.catalog.CatalogItem
import app.model.compare.CompareListData
import app.model.explore.ExploreData
import com.jalrivio.model.response.StatusResponse
import app.model.dto.LinkResponse
import app.model.dto.MessageResponse
import app.model.dto.NotificationListResponse
import app.model.dto.SuggestResponse
import app.model.dto.TermListResponse
import app.model.item.StoreList
import app.model.item.StoreLocatorResponseData
import app.medicine.model.DoseList
import app.medicine.model.DoseReference
import app.model.parcel.StoreConfig
import app.payment.model.AddToCartResponse
import app.payment.model.CheckoutData
import app.payment.model.CheckoutData2
import app.payment.model.OrderResult
import app.model.payment.PaymentResponseData
import app.payment.model.SdkToken
import app.payment.model.ServiceError
import app.payment.model.ShippingOptions
import app.prescription.model.PrescriptionListResponse
import app.product.model.Product
import app.product.model.ReviewListResponse as ProductReviewListResponse
import app.product.model.RatingFormResponse
import app.troubleshoot.TroubleshootData
import app.util.AppUtils
import app.util.Preferences
import com.jalrivio.network.ApiDetails
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends the locale, store, customer group, token and currency from Preferences, then the screen
 * width and density, then the banner flag and url. The screen values let the response match the
 * device. showBanner goes as an integer: true sends 1 and false sends 0. The eTag is forwarded
 * unchanged as the first argument, the same way most read calls in this file do it.
 */
fun getHomePageData(context: Context, eTag: String, showBanner: Boolean, url: String): Observable<StoreConfig> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getHomePageData(
                eTag,
                Preferences.getLocale(context),
                Preferences.getStoreId(context),
                Preferences.getCustomerGroupId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCurrencyCode(context),
                AppUtils.screenWidth,
                AppUtils.screenDensity,
                if (showBanner) 1 else 0, url
        )

/**
 * page is forwarded as given, with no range check, so any paging limits are left to the service.
 * The stored currency code goes just before it, after the store id and customer token.
 */
fun getWishList(context: Context, eTag: String, page: Int): Observable<Wishlist> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getWishList(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCurrencyCode(context),
                page
        )

/**
 * Takes no eTag, unlike the read calls. Only the store id, the customer token and the product id
 * are sent, in that order. The same list is read back through getCompareList.
 */
fun addToCompare(context: Context, productId: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).addToCompare(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                productId
        )

/**
 * Sends no customer token, only the eTag and store id, so nothing in this request depends on a
 * signed-in session.
 */
fun createAccountFormData(context: Context, eTag: String): Observable<CustomerFormConfig> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).createAccountFormData(
                eTag,
                Preferences.getStoreId(context)
        )

/**
 * hash is forwarded unchanged after the eTag, store id and token. The response is parsed as a
 * FileLink, so this call returns a link and not the file contents.
 */
fun downloadProduct(context: Context, eTag: String, hash: String): Observable<FileLink> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).downloadProduct(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                hash
        )

/**
 * The coordinates are strings sent in latitude, longitude order, ahead of the token and store id.
 * All four arguments are String, so swapping any two would compile and send wrong values.
 */
fun getAllStores(context: Context, currentLat: String, currentlong: String): Observable<StoreList> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getAllStores(
                currentLat,
                currentlong,
                Preferences.getCustomerToken(context),
                Preferences.getStoreId(context)
        )

/**
 * incrementId is forwarded last, after the stored currency code. The call needs a customer token
 * from Preferences to identify whose order is read.
 */
fun getOrderDetails(context: Context, eTag: String, incrementId: String): Observable<Order> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getOrderDetails(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCurrencyCode(context),
                incrementId
        )

/**
 * Uses the same three arguments in the same order as addToCompare (store id, token, product id),
 * routed to a different service method.
 */
fun deleteFromCompareList(context: Context, productId: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).deleteFromCompareList(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                productId
        )

/**
 * Sends the dose id first and the customer token second, with no store id. This differs from most
 * calls here, which lead with the store id.
 */
fun deleteDoseReminder(context: Context, doseId: String) : Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).deleteDoseReminder(
                doseId,
                Preferences.getCustomerToken(context))

/**
 * No customer token is sent. Only the locale, store id and the email go out, so this works the
 * same whether or not a session is stored.
 */
fun forgotPassword(context: Context, email: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).forgotPassword(
                Preferences.getLocale(context),
                Preferences.getStoreId(context),
                email
        )

/**
 * The argument order differs from getHomePageData: the token comes before the customer group, and
 * the screen width comes before the currency. Several of these are strings, so the compiler would
 * not catch a reordering against the service signature.
 */
fun getProductPageData(context: Context, eTag: String, productId: String): Observable<Product> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getProductPageData(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context),
                AppUtils.screenWidth,
                Preferences.getCurrencyCode(context),
                productId
        )

/**
 * A constant 1 is always passed as the last argument, and callers cannot change it. Only the eTag,
 * store id and currency precede it.
 */
fun getAdvanceSearchFormData(context: Context, eTag: String): Observable<AdvancedSearchForm> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getAdvanceSearchFormData(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCurrencyCode(context),
                1
        )

/**
 * Reads the cart for the stored token and customer group. The screen width is sent between the
 * group and the currency code.
 */
fun getCartDetails(context: Context, eTag: String): Observable<CartState> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getCartDetails(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context),
                AppUtils.screenWidth,
                Preferences.getCurrencyCode(context)
        )

/**
 * Has the same shape as getCartDetails without the customer group. The screen width and currency
 * follow the token.
 */
fun getCompareList(context: Context, eTag: String): Observable<CompareListData> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getCompareList(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                AppUtils.screenWidth,
                Preferences.getCurrencyCode(context)
        )

/**
 * Uses the session and screen order of getHomePageData without the locale: store, group, token,
 * currency, width, density. The category id is added last in place of the banner flag and url.
 */
fun getSubCategoryData(context: Context, eTag: String, categoryId: String): Observable<ExploreData> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getSubCategoryData(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerGroupId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCurrencyCode(context),
                AppUtils.screenWidth,
                AppUtils.screenDensity,
                categoryId
        )

/**
 * addressData is an already serialised string that is passed through unchanged. No encoding or
 * validation happens here. addressId comes before it.
 */
fun saveAddress(context: Context, addressId: String, addressData: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).saveAddress(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                addressId, addressData)

/**
 * Only the eTag and store id are sent, and no customer token is read.
 */
fun getRatingForData(context: Context, eTag: String): Observable<RatingFormResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getRatingForData(
                eTag,
                Preferences.getStoreId(context)
        )

/**
 * The checkout mode comes from the login flag: a signed-in session sends "customer", otherwise
 * "guest". cacheInfo may be null and is passed through as the final argument.
 */
fun getReviewsAndPaymentsData(context: Context, cacheInfo: String?): Observable<CheckoutData2> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getReviewsAndPaymentsData(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context),
                Preferences.getCurrencyCode(context),
                AppUtils.screenWidth,
                if (Preferences.isLoggedIn(context)) "customer" else "guest",
                cacheInfo)

/**
 * The query is forwarded exactly as given, without trimming, beside the store id only. No eTag or
 * token is sent.
 */
fun getSearchSuggestions(context: Context, searchQuery: String): Observable<SuggestResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getSearchSuggestions(
                Preferences.getStoreId(context),
                searchQuery
        )

/**
 * Sends only the eTag and store id.
 */
fun getSearchTermsList(context: Context, eTag: String): Observable<TermListResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getSearchTermsList(
                eTag,
                Preferences.getStoreId(context)
        )

/**
 * itemId is forwarded after the store id and token. No customer group is sent, unlike
 * removeFromCart.
 */
fun moveToWishList(context: Context, itemId: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).moveToWishList(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                itemId
        )

/**
 * Includes the customer group id between the token and the item id, which moveToWishList does not
 * send.
 */
fun removeFromCart(context: Context, itemId: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).removeFromCart(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context),
                itemId
        )

/**
 * Forwards the store id, token and item id. The response is parsed as ProductReview.
 */
fun removeFromWishList(context: Context, itemId: String): Observable<ProductReview> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).removeFromWishList(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                itemId
        )

/**
 * incrementId is passed unchanged after the store id and token. The call takes no eTag.
 */
fun reorder(context: Context, incrementId: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).reorder(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                incrementId
        )

/**
 * getFcmToken() is empty while no FCM token is stored, so call this only once a token exists. The
 * platform is always sent as "android".
 */
fun updateTokenOnCloud(context: Context, accountType: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).updateTokenOnCloud(
                Preferences.getCustomerToken(context),
                Preferences.getDeviceId(context),
                Preferences.getDeviceName(context),
                Preferences.getFcmToken(context)!!,
                accountType,
                "android"
        )

/**
 * oldToken may be null and is forwarded as is, before the current customer token. The platform
 * string is always "android". The FCM token is not read from Preferences in this call.
 */
fun uploadTokenData(context: Context, oldToken: String?): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).uploadTokenData(
                oldToken,
                Preferences.getCustomerToken(context),
                "android"
        )

/**
 * Sends the store id, the token and the address id, in that order.
 */
fun deleteAddress(context: Context, id: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).deleteAddress(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                id
        )

/**
 * Sends only the eTag and the id. No store id or token is read from Preferences.
 */
fun getCMSPageData(context: Context, eTag: String, id: String): Observable<LinkResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getCMSPageData(
                eTag,
                id
        )

/**
 * addressId is forwarded as given after the token.
 */
fun getAddressFormData(context: Context, eTag: String, addressId: String): Observable<AddressFormConfig> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getAddressFormData(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                addressId
        )

/**
 * emails is one string passed through unchanged, so any separator between several addresses must
 * already be in it. The message follows it.
 */
fun shareWishList(context: Context, emails: String, message: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).shareWishList(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                emails, message
        )

/**
 * isCheckout true sends the string "true"; false sends null rather than "false". For example, a
 * normal address book screen passes false, and that argument carries no value.
 */
fun getAddressBookData(context: Context, eTag: String, isCheckout: Boolean): Observable<AddressBook> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getAddressBookData(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                if (isCheckout) "true" else null
        )

/**
 * Sends only the store id and token, with no eTag or page number.
 */
fun getDosesReminderList(context: Context): Observable<DoseList> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getDosesReminderList(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context)
        )

/**
 * invoiceId goes last, after the eTag, store id and token. The response type is CartData.
 */
fun getInvoiceDetailsData(context: Context, eTag: String, invoiceId: String): Observable<CartData> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getInvoiceDetailsData(
                eTag, Preferences.getStoreId(context),
                Preferences.getCustomerToken(context), invoiceId
        )

/**
 * Only the eTag and notificationId are sent, and no value is read from Preferences.
 */
fun getOtherNotificationData(context: Context, eTag: String, notificationId: String): Observable<MessageResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getOtherNotificationData(eTag, notificationId)

/**
 * The screen width sits between the token and reviewId in the argument list.
 */
fun getReviewDetails(context: Context, eTag: String, reviewId: String): Observable<ProductReview> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getReviewDetails(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                AppUtils.screenWidth, reviewId
        )

/**
 * Sends the store id plus the screen width and density, but no customer token.
 */
fun getNotificationsList(context: Context, eTag: String): Observable<NotificationListResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getNotificationsList(
                eTag,
                Preferences.getStoreId(context),
                AppUtils.screenWidth,
                AppUtils.screenDensity
        )

/**
 * flag true sends "true", and false sends null. The page and screen width are sent before it, and
 * the values are not checked here.
 */
fun getReviewsList(context: Context, eTag: String, page: Int, flag: Boolean): Observable<ReviewListResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getReviewsList(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                page, AppUtils.screenWidth,
                if (flag) "true" else null
        )

/**
 * getFcmToken() is forced non-null here. If no FCM token is stored, calling this function throws a
 * NullPointerException before any Observable is returned. The token order is customer token, then
 * FCM token, then accountType, then "android".
 */
fun deleteTokenFromCloud(context: Context, accountType: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).deleteTokenFromCloud(
                Preferences.getCustomerToken(context),
                Preferences.getFcmToken(context)!!,
                accountType,
                "android"
        )

/**
 * Sends the eTag, store id, token and shipment id. The response is parsed as
 * OrderTrackingResponse.
 */
fun getShipmentDetailsData(context: Context, eTag: String, shipmentId: String): Observable<OrderTrackingResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getShipmentDetailsData(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                shipmentId
        )

/**
 * Returns the same CustomerFormConfig2 type that saveAccountInfo takes, so a model read here can
 * be edited and sent back.
 */
fun getAccountInfo(context: Context, eTag: String): Observable<CustomerFormConfig2> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getAccountInfo(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context)
        )

/**
 * The caller's sdkToken and emailId go first, ahead of the store id, customer token and customer
 * group read from Preferences.
 */
fun getSdkToken(context: Context, sdkToken: String, emailId: String) : Observable<SdkToken> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getSdkToken(
                sdkToken, emailId,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context)
        )

/**
 * Sends only the store id and the email, with no customer token.
 */
fun checkCustomerByEmail(context: Context, email: String): Observable<CustomerCheckResult> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).checkCustomerByEmail(Preferences.getStoreId(context), email)

/**
 * Unlike deleteTokenFromCloud, the FCM token is passed without a non-null assertion. This call can
 * therefore be built even when no FCM token is stored.
 */
fun logout(context: Context): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).logout(
                Preferences.getCustomerToken(context),
                Preferences.getFcmToken(context))

/**
 * Only the caller's id is sent, and no value is read from Preferences.
 */
fun getDeliveryBoyLocation(context: Context, deliveryboyId : String): Observable<Location2> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getDeliveryBoyLocation(deliveryboyId)

/**
 * sortData and filterData are passed as JSONArray objects, not strings. The session and screen
 * fields follow the order of getSubCategoryData. After them come type, id and currentPage, in that
 * order.
 */
fun getCatalogProductData(context: Context, eTag: String, type: String, id: String, currentPage: Int, sortData: JSONArray, filterData: JSONArray): Observable<CatalogItem> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getCatalogProductData(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerGroupId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCurrencyCode(context),
                AppUtils.screenWidth,
                AppUtils.screenDensity,
                type,
                id,
                currentPage,
                sortData,filterData
        )


/**
 * The image id is passed before the dose id, the reverse of this function's parameter order,
 * followed by the token. No store id is sent.
 */
fun deleteImageFromDoses (context: Context, doseId : String, imageId : String) : Observable<ApiResponse> =
    RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).deleteImageFromDoses(
            imageId,doseId, Preferences.getCustomerToken(context)
    )

/**
 * The login state is sent here as "1" or "0", not as the "customer"/"guest" strings used by the
 * checkout calls.
 */
fun getAllRmaData(context: Context): Observable<TroubleshootData> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getAllRMADATA(
                Preferences.getStoreId(context),
                if (Preferences.isLoggedIn(context)) "1" else "0",
                Preferences.getCustomerToken(context)
        )

/**
 * Sends the store id, token and customer group, with no eTag.
 */
fun getCheckoutAddressInfo(context: Context): Observable<CheckoutData> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getCheckoutAddressInfo(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context)
        )

/**
 * productId, itemId and qty are all strings, so their order is not type-checked. qty is not parsed
 * or validated here.
 */
fun wishListToCart(context: Context, productId: String, itemId: String, qty: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).wishListToCart(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                productId, itemId, qty
        )

/**
 * Sent as multipart: each text value becomes a text/plain part. With no charset in that media
 * type, OkHttp encodes the strings as UTF-8. params is serialised with JSONObject.toString(), and
 * files is appended as the last argument.
 */
fun addToWishList(context: Context, productId: String, params: JSONObject, qty: String, files : List<MultipartBody.Part>
): Observable<ItemRef> = RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).addToWishList(
         RequestBody.create(MediaType.parse("text/plain"), Preferences.getStoreId(context)),
        RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
         RequestBody.create(MediaType.parse("text/plain"), productId),
        RequestBody.create(MediaType.parse("text/plain"), params.toString()),
        RequestBody.create(MediaType.parse("text/plain"), qty),files
)

/**
 * The screen width and density are turned into strings with toString() so they can travel as text
 * parts beside the image part. The store id and token lead the request.
 */
fun uploadProfileImage(context: Context, profileImageMultipartBody : MultipartBody.Part): Observable<ImageUploadResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).uploadProfileImage(
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getStoreId(context)),
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
                RequestBody.create(MediaType.parse("text/plain"), AppUtils.screenWidth.toString()),
                RequestBody.create(MediaType.parse("text/plain"), AppUtils.screenDensity.toString()),
                profileImageMultipartBody)

/**
 * Has the same argument shape as addPriceAlert (store id, token, product id), routed to a
 * different service method.
 */
fun addStockAlert(context: Context, productId: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).addStockAlert(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                productId)

/**
 * Builds seventeen text/plain parts. The token comes first, then allday, then the seven weekday
 * values from Sunday to Saturday. Next come the medicine name and the three dose and time pairs,
 * with the store id last. The service method is positional, so this order must match its signature
 * exactly.
 */
fun addDosesReminderWithoutFiles(context : Context,allday : String, sunday : String, monday: String, tuesday: String,
                     wednesday: String, thursday: String, friday: String, saturday: String,
                     medicineName: String, morning_dosed : String, morning_dosed_time : String, after_noon_dosed : String,
                     after_noon_dosed_time : String,
                     evening_dose : String, evening_dose_reminder : String): Observable<DoseReference> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).addDosesReminnder(
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
                RequestBody.create(MediaType.parse("text/plain"), allday),
                RequestBody.create(MediaType.parse("text/plain"), sunday),
                RequestBody.create(MediaType.parse("text/plain"), monday),
                RequestBody.create(MediaType.parse("text/plain"), tuesday),
                RequestBody.create(MediaType.parse("text/plain"), wednesday),
                RequestBody.create(MediaType.parse("text/plain"), thursday),
                RequestBody.create(MediaType.parse("text/plain"), friday),
                RequestBody.create(MediaType.parse("text/plain"), saturday),
                RequestBody.create(MediaType.parse("text/plain"), medicineName),
                RequestBody.create(MediaType.parse("text/plain"), morning_dosed),
                RequestBody.create(MediaType.parse("text/plain"), morning_dosed_time),
                RequestBody.create(MediaType.parse("text/plain"), after_noon_dosed),
                RequestBody.create(MediaType.parse("text/plain"), after_noon_dosed_time),
                RequestBody.create(MediaType.parse("text/plain"), evening_dose),
                RequestBody.create(MediaType.parse("text/plain"), evening_dose_reminder),
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getStoreId(context))
        )

/**
 * Sends the same seventeen parts in the same order as addDosesReminderWithoutFiles. The files list
 * is appended as the final argument to the same addDosesReminnder service name.
 */
fun addDosesReminder(context : Context,allday : String, sunday : String, monday: String, tuesday: String,
                     wednesday: String, thursday: String, friday: String, saturday: String,
                     medicineName: String, morning_dosed : String, morning_dosed_time : String, after_noon_dosed : String,
                     after_noon_dosed_time : String,
                     evening_dose : String, evening_dose_reminder : String , files:List<MultipartBody.Part>): Observable<DoseReference> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).addDosesReminnder(
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
                RequestBody.create(MediaType.parse("text/plain"), allday),
                RequestBody.create(MediaType.parse("text/plain"), sunday),
                RequestBody.create(MediaType.parse("text/plain"), monday),
                RequestBody.create(MediaType.parse("text/plain"), tuesday),
                RequestBody.create(MediaType.parse("text/plain"), wednesday),
                RequestBody.create(MediaType.parse("text/plain"), thursday),
                RequestBody.create(MediaType.parse("text/plain"), friday),
                RequestBody.create(MediaType.parse("text/plain"), saturday),
                RequestBody.create(MediaType.parse("text/plain"), medicineName),
                RequestBody.create(MediaType.parse("text/plain"), morning_dosed),
                RequestBody.create(MediaType.parse("text/plain"), morning_dosed_time),
                RequestBody.create(MediaType.parse("text/plain"), after_noon_dosed),
                RequestBody.create(MediaType.parse("text/plain"), after_noon_dosed_time),
                RequestBody.create(MediaType.parse("text/plain"), evening_dose),
                RequestBody.create(MediaType.parse("text/plain"), evening_dose_reminder),
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getStoreId(context)),
                files
        )

// The all-day flag is sent before the dose id.
fun editDoseReminderWithoutFiles(context : Context, doseId: String, allday : String, sunday : String, monday: String, tuesday: String,
                     wednesday: String, thursday: String, friday: String, saturday: String,
                     medicineName: String, morning_dosed : String, morning_dosed_time : String, after_noon_dosed : String,
                     after_noon_dosed_time : String,
                     evening_dose : String, evening_dose_reminder : String): Observable<DoseReference> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).editDoseReminder(
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
                RequestBody.create(MediaType.parse("text/plain"), allday),
                RequestBody.create(MediaType.parse("text/plain"), doseId),
                RequestBody.create(MediaType.parse("text/plain"), sunday),
                RequestBody.create(MediaType.parse("text/plain"), monday),
                RequestBody.create(MediaType.parse("text/plain"), tuesday),
                RequestBody.create(MediaType.parse("text/plain"), wednesday),
                RequestBody.create(MediaType.parse("text/plain"), thursday),
                RequestBody.create(MediaType.parse("text/plain"), friday),
                RequestBody.create(MediaType.parse("text/plain"), saturday),
                RequestBody.create(MediaType.parse("text/plain"), medicineName),
                RequestBody.create(MediaType.parse("text/plain"), morning_dosed),
                RequestBody.create(MediaType.parse("text/plain"), morning_dosed_time),
                RequestBody.create(MediaType.parse("text/plain"), after_noon_dosed),
                RequestBody.create(MediaType.parse("text/plain"), after_noon_dosed_time),
                RequestBody.create(MediaType.parse("text/plain"), evening_dose),
                RequestBody.create(MediaType.parse("text/plain"), evening_dose_reminder),
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getStoreId(context))
        )

/**
 * Builds the same eighteen text parts as editDoseReminderWithoutFiles, with doseId third after
 * allday. The files list is appended last.
 */
fun editDoseReminder(context : Context, doseId: String, allday : String, sunday : String, monday: String, tuesday: String,
                     wednesday: String, thursday: String, friday: String, saturday: String,
                     medicineName: String, morning_dosed : String, morning_dosed_time : String, after_noon_dosed : String,
                     after_noon_dosed_time : String,
                     evening_dose : String, evening_dose_reminder : String, files: List<MultipartBody.Part>): Observable<DoseReference> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).editDoseReminder(
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
                RequestBody.create(MediaType.parse("text/plain"), allday),
                RequestBody.create(MediaType.parse("text/plain"), doseId),
                RequestBody.create(MediaType.parse("text/plain"), sunday),
                RequestBody.create(MediaType.parse("text/plain"), monday),
                RequestBody.create(MediaType.parse("text/plain"), tuesday),
                RequestBody.create(MediaType.parse("text/plain"), wednesday),
                RequestBody.create(MediaType.parse("text/plain"), thursday),
                RequestBody.create(MediaType.parse("text/plain"), friday),
                RequestBody.create(MediaType.parse("text/plain"), saturday),
                RequestBody.create(MediaType.parse("text/plain"), medicineName),
                RequestBody.create(MediaType.parse("text/plain"), morning_dosed),
                RequestBody.create(MediaType.parse("text/plain"), morning_dosed_time),
                RequestBody.create(MediaType.parse("text/plain"), after_noon_dosed),
                RequestBody.create(MediaType.parse("text/plain"), after_noon_dosed_time),
                RequestBody.create(MediaType.parse("text/plain"), evening_dose),
                RequestBody.create(MediaType.parse("text/plain"), evening_dose_reminder),
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getStoreId(context)),
                files
        )

/**
 * required is turned into an integer: true sends 1 and false sends 0, right after couponCode. The
 * store id, token and customer group come first.
 */
fun applyRewardPoints(context: Context, couponCode: String, required: Boolean) : Observable<StatusResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).applyRewardPointas( Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context), couponCode, if (required) 1 else 0
        )

/**
 * shippingData is passed as a JSONObject, last, after the "customer" or "guest" mode that comes
 * from the login flag.
 */
fun getShippingMethods(context: Context, shippingData: JSONObject) : Observable<ShippingOptions> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getShippingMethods(Preferences.getStoreId(context), Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context), Preferences.getCurrencyCode(context),
                if (Preferences.isLoggedIn(context)) "customer" else "guest", shippingData)

/**
 * product_id and qty may be null and are forwarded as is. The "customer"/"guest" mode and the
 * screen width come before them.
 */
fun checkInventory(context: Context, product_id : String?, qty : String?) : Observable<ServiceError> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).checkInventory(Preferences.getStoreId(context), Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context), Preferences.getCurrencyCode(context), AppUtils.screenWidth,
                if (Preferences.isLoggedIn(context)) "customer" else "guest", product_id, qty
        )

/**
 * Builds ten text parts: the token, a "1"/"0" login flag, then name, email, phone, street, city,
 * region, postcode and country in fixed order. files and docs follow as two separate part lists,
 * and their elements are typed as nullable.
 */
fun addPrescription(context: Context,files : MutableList<MultipartBody.Part?>, docs : MutableList<MultipartBody.Part?>, name : String, email : String, phone : String, street_address: String, city: String, regionData: String, postcode: String, country:String ): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).addPrescription(
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
                RequestBody.create(MediaType.parse("text/plain"), if(Preferences.isLoggedIn(context)) "1" else "0"),
                RequestBody.create(MediaType.parse("text/plain"), name),
                RequestBody.create(MediaType.parse("text/plain"), email),
                RequestBody.create(MediaType.parse("text/plain"), phone),
                RequestBody.create(MediaType.parse("text/plain"), street_address),
                RequestBody.create(MediaType.parse("text/plain"), city),
                RequestBody.create(MediaType.parse("text/plain"), regionData),
                RequestBody.create(MediaType.parse("text/plain"), postcode),
                RequestBody.create(MediaType.parse("text/plain"), country),
                files,
                docs)

/**
 * Builds the same ten text parts as addPrescription but passes a single part list. This calls the
 * addPrescription overload that takes no docs list.
 */
fun addPrescriptionWithFiles(context: Context,files : MutableList<MultipartBody.Part?>, name : String, email : String, phone : String, street_address: String, city: String, regionData: String, postcode: String, country:String ): Observable<ApiResponse> =
    RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).addPrescription(
            RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
            RequestBody.create(MediaType.parse("text/plain"), if(Preferences.isLoggedIn(context)) "1" else "0"),
            RequestBody.create(MediaType.parse("text/plain"), name),
            RequestBody.create(MediaType.parse("text/plain"), email),
            RequestBody.create(MediaType.parse("text/plain"), phone),
            RequestBody.create(MediaType.parse("text/plain"), street_address),
            RequestBody.create(MediaType.parse("text/plain"), city),
            RequestBody.create(MediaType.parse("text/plain"), regionData),
            RequestBody.create(MediaType.parse("text/plain"), postcode),
            RequestBody.create(MediaType.parse("text/plain"), country),
            files
            )


/**
 * productId comes before page, and both follow the screen width and customer group.
 */
fun getProductReviewList(context: Context, eTag: String, productId: String, page: Int): Observable<ProductReviewListResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getProductReviewList(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context),
                AppUtils.screenWidth,
                productId,
                page
        )



 /**
  * Unlike most functions here, storeId and customerToken come from the caller and not from
  * Preferences. The caller therefore decides which store and session the list is read for.
  */
 fun getCustomerPrescriptionList(context: Context, eTag: String, page: Int,storeId:String,customerToken:String): Observable<PrescriptionListResponse> =
         RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getCustomerPrescriptionList(
                 eTag,
                 storeId,
                 customerToken,
                 page
         )


/**
 * The three ObservableState fields are trimmed before sending. For example, " alice " becomes
 * "alice". The FCM token is sent as stored, possibly null, followed by the platform "android".
 */
fun login(context: Context, loginFormModel: ObservableState) : Observable<CustomerProfile2> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).login(
                Preferences.getLocale(context),
                Preferences.getStoreId(context),
                Preferences.getCustomerGroupId(context),
                AppUtils.screenWidth,
                AppUtils.screenDensity,
                loginFormModel.primary.trim(),
                loginFormModel.secondary.trim(),
                loginFormModel.tertiary.trim(),
                Preferences.getFcmToken(context),
                "android"
        )

/**
 * Every label value is trimmed; prefixCount and socialLogin are passed without trimming. The
 * long argument list is positional, so a new field must be inserted at the matching place in the
 * service signature.
 */
fun signUp(context: Context, signUpFormModel: CustomerFormConfig) : Observable<CustomerProfile> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).signUp(
                Preferences.getLocale(context),
                Preferences.getStoreId(context),
                Preferences.getCustomerGroupId(context),
                AppUtils.screenWidth,
                AppUtils.screenDensity,
                signUpFormModel.prefixLabel.trim(),
                signUpFormModel.firstNameLabel.trim(),
                signUpFormModel.middleNameLabel.trim(),
                signUpFormModel.lastNameLabel.trim(),
                signUpFormModel.suffixLabel.trim(),
                signUpFormModel.dobLabel.trim(),
                signUpFormModel.genderLabel.trim(),
                signUpFormModel.prefixCount,
                signUpFormModel.mobileLabel.trim(),
                signUpFormModel.taxLabel.trim(),
                signUpFormModel.loyaltyLabel.trim(),
                signUpFormModel.socialLogin,
                signUpFormModel.emailLabel.trim(),
                signUpFormModel.addressLabel.trim(),
                signUpFormModel.passwordLabel.trim(),
                Preferences.getFcmToken(context),
                "android"
        )

/**
 * flag true sends flag.toString(), which is "true"; false sends null. page is forwarded without
 * checking.
 */
fun getOrderList(context: Context, eTag: String, page: Int, flag: Boolean): Observable<OrderListResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getOrderList(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                Preferences.getCurrencyCode(context),
                page,
                if (flag) flag.toString() else null
        )

/**
 * Sends the eTag, store id, token and page, with no currency.
 */
fun getDownloadableProductsList(context: Context, eTag: String, page: Int): Observable<Downloads> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getDownloadableProductsList(
                eTag,
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                page
        )

/**
 * isSubscribed and passwordChanged become 1 or 0. All other fields, including the three password
 * values, are sent untrimmed in a fixed positional order. A new field must be inserted where the
 * service signature expects it.
 */
fun saveAccountInfo(context: Context, accountInfoResponseModel: CustomerFormConfig2): Observable<CustomerNameResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).saveAccountInfo(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                accountInfoResponseModel.prefixValue,
                accountInfoResponseModel.firstName,
                accountInfoResponseModel.middleName,
                accountInfoResponseModel.lastName,
                accountInfoResponseModel.suffixValue,
                accountInfoResponseModel.dobValue,
                accountInfoResponseModel.taxValue,
                accountInfoResponseModel.genderValue,
                if (accountInfoResponseModel.isSubscribed) 1 else 0,
                accountInfoResponseModel.email,
                if (accountInfoResponseModel.passwordChanged) 1 else 0,
                accountInfoResponseModel.currentPassword,
                accountInfoResponseModel.newPassword,
                accountInfoResponseModel.confirmPassword,
                accountInfoResponseModel.mobile,
                accountInfoResponseModel.loyaltyNo,
                accountInfoResponseModel.nationality
        )

/**
 * Sends plain strings and no store id: the order id first, then the token, the item list and the
 * comment.
 */
fun createRma(context: Context, orderId: String, itemlist: String, comment: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).createRMA(
                orderId,
                Preferences.getCustomerToken(context),
                itemlist,
                comment
        )
/**
 * Sends the same four values as createRma, each wrapped as a text/plain part so they can go with
 * the files in one multipart request. This calls the other createRMA overload.
 */
fun createRmaWithFiles(context: Context, orderId: String, itemlist: String, comment: String,files : MutableList<MultipartBody.Part>): Observable<ApiResponse> =
    RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).createRMA(
            RequestBody.create(MediaType.parse("text/plain"), orderId),
            RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
            RequestBody.create(MediaType.parse("text/plain"), itemlist),
            RequestBody.create(MediaType.parse("text/plain"), comment),
            files
    )

/**
 * The store id comes first and the token last, with doseId and status between them. All are
 * strings, so their order is not type-checked.
 */
fun changeDoseReminderStatus(context: Context, doseId: String, status: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).changeDoseReminderStatus(
                Preferences.getStoreId(context), doseId,
                status, Preferences.getCustomerToken(context)
        )

/**
 * qty is a JSONObject passed as the object itself, not serialised in this function.
 */
fun addAllToCart(context: Context, qty: JSONObject): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).addAllToCart(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                qty
        )

/**
 * Builds the same four text parts as uploadProfileImage, sent to uploadBannerImage with the banner
 * part last.
 */
fun uploadBannerImage(context: Context, bannerImageMultipartBody : MultipartBody.Part): Observable<ImageUploadResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).uploadBannerImage(
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getStoreId(context)),
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
                RequestBody.create(MediaType.parse("text/plain"), AppUtils.screenWidth.toString()),
                RequestBody.create(MediaType.parse("text/plain"), AppUtils.screenDensity.toString()),
                bannerImageMultipartBody)

/**
 * itemData is passed as a JSONArray after the store id and token.
 */
fun updateWishList(context: Context, itemData: JSONArray): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).updateWishList(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                itemData
        )

/**
 * ratingObj is passed as a JSONObject last. title, detail and nickname are forwarded untrimmed,
 * after the store id, token and customer group.
 */
fun saveReview(context: Context, id: String, title: String, detail: String, nickname: String, ratingObj: JSONObject): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).saveReview(
                Preferences.getStoreId(context), Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context), id, title, detail, nickname, ratingObj
        )

/**
 * Sends the store id and the four form fields, with no customer token.
 */
fun postContactUs(context: Context, name: String, email : String, telephone: String, comment: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).postContactUs(
                Preferences.getStoreId(context),
                name,email,telephone,comment
        )

/**
 * Sends the store id, the token and the product id, in that order.
 */
fun addPriceAlert(context: Context, productId: String): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).addPriceAlert(
                Preferences.getStoreId(context),
                Preferences.getCustomerToken(context),
                productId
        )

/**
 * type and the lookup fields are forwarded as given. Only the store id comes from Preferences, and
 * no token is sent.
 */
fun getGuestOrderDetails(context: Context, type: String, incrementId: String, lastName: String, email: String, zipCode: String) : Observable<EmptyModel> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).getGuestOrderDetails(
                Preferences.getStoreId(context),
                type, incrementId, lastName, email, zipCode
        )

/**
 * The store id, token, product id, qty, params and relatedProducts become text/plain parts, but
 * the customer group id is passed unwrapped as the third argument. files may be null and sits
 * between params and relatedProducts. params and relatedProducts are serialised with toString().
 */
fun addToCart(context: Context, productId: String, qty: String, params: JSONObject, files : ArrayList<MultipartBody.Part>?, relatedProducts: JSONArray): Observable<AddToCartResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).addToCart(
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getStoreId(context)),
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
                Preferences.getCustomerGroupId(context),
                RequestBody.create(MediaType.parse("text/plain"), productId),
                RequestBody.create(MediaType.parse("text/plain"), qty),
                RequestBody.create(MediaType.parse("text/plain"), params.toString()),files,
                RequestBody.create(MediaType.parse("text/plain"), relatedProducts.toString()))

/**
 * Uses the same parts and order as addToCart, with itemId appended last as one more text part.
 */
fun updateProduct(context: Context, productId: String, qty: String, params: JSONObject, files: ArrayList<MultipartBody.Part>?,
                  relatedProducts: JSONArray, itemId: String): Observable<AddToCartResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).updateProduct(
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getStoreId(context)),
                RequestBody.create(MediaType.parse("text/plain"), Preferences.getCustomerToken(context)),
                Preferences.getCustomerGroupId(context),
                RequestBody.create(MediaType.parse("text/plain"), productId),
                RequestBody.create(MediaType.parse("text/plain"), qty),
                RequestBody.create(MediaType.parse("text/plain"), params.toString()),files,
                RequestBody.create(MediaType.parse("text/plain"), relatedProducts.toString()),
                RequestBody.create(MediaType.parse("text/plain"), itemId)
)


/**
 * required true sends 1 and false sends 0, right after the coupon code.
 */
fun applyOrRemoveCoupon(context: Context, couponCode: String, required: Boolean) : Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).applyOrRemoveCoupon(
                Preferences.getStoreId(context), Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context), couponCode,if (required) 1 else 0
        )

/**
 * itemIds and itemQtys are sent as two separate JSONArrays, ids first, after the store id, token
 * and customer group.
 */
fun updateCart(context: Context, itemIds: JSONArray, itemQtys: JSONArray) : Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).updateCart(Preferences.getStoreId(context), Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context), itemIds, itemQtys)

/**
 * Sends only the store id, token and customer group.
 */
fun emptyCart(context: Context): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).emptyCart(Preferences.getStoreId(context), Preferences.getCustomerToken(context),
                Preferences.getCustomerGroupId(context))

/**
 * Every value goes through AppUtils.createTextRequestBody. The store id is concatenated onto ""
 * and the customer group is converted with toString() to make strings. quote_id and the FCM token
 * may be null. After the fixed "android" marker come eight fields from the payment response model
 * in a fixed order: fortId, merchantReference, amount, currency, customerIp, customerEmail,
 * signature, responseMessage.
 */
fun placeOrder(context: Context, paymentMethod: String, paymentData: JSONObject,quote_id:String?,mLannoTixPaymentResponseDataModel: PaymentResponseData ): Observable<OrderResult> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).placeOrder(
                AppUtils.createTextRequestBody("" + Preferences.getStoreId(context)),
                AppUtils.createTextRequestBody(Preferences.getCustomerToken(context)),
                AppUtils.createTextRequestBody(Preferences.getCustomerGroupId(context).toString()),
                AppUtils.createTextRequestBody(paymentMethod),
                AppUtils.createTextRequestBody(paymentData.toString()),
                AppUtils.createTextRequestBody(if (Preferences.isLoggedIn(context)) "customer" else "guest"),
                AppUtils.createTextRequestBody(Preferences.getFcmToken(context)),
                AppUtils.createTextRequestBody(quote_id),
                AppUtils.createTextRequestBody("android"),

                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.fortId),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.merchantReference),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.amount),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.currency),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.customerIp),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.customerEmail),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.signature),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.responseMessage)

        )

/**
 * Uses the same parts in the same order as placeOrder, with mFiles appended after the eight
 * payment fields.
 */
fun placeOrderWithFiles(context: Context, paymentMethod: String, paymentData: JSONObject,quote_id:String?,mFiles: ArrayList<MultipartBody.Part>,mLannoTixPaymentResponseDataModel: PaymentResponseData): Observable<OrderResult> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).placeOrder(
                AppUtils.createTextRequestBody("" + Preferences.getStoreId(context)),
                AppUtils.createTextRequestBody(Preferences.getCustomerToken(context)),
                AppUtils.createTextRequestBody(Preferences.getCustomerGroupId(context).toString()),
                AppUtils.createTextRequestBody(paymentMethod),
                AppUtils.createTextRequestBody(paymentData.toString()),
                AppUtils.createTextRequestBody(if (Preferences.isLoggedIn(context)) "customer" else "guest"),
                AppUtils.createTextRequestBody(Preferences.getFcmToken(context)),
                AppUtils.createTextRequestBody(quote_id),
                AppUtils.createTextRequestBody("android"),

                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.fortId),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.merchantReference),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.amount),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.currency),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.customerIp),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.customerEmail),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.signature),
                AppUtils.createTextRequestBody(mLannoTixPaymentResponseDataModel.responseMessage),
                mFiles)

/**
 * Sends plain strings, not request bodies: the store id, status, confirmData, incrementId and
 * "android". The same eight payment fields follow in the order placeOrder uses. No customer token
 * is sent.
 */
fun updateOrderStatus(context: Context, status: String, confirmData: String, incrementId: String,mLannoTixPaymentResponseDataModel: PaymentResponseData): Observable<ApiResponse> =
        RetrofitClient.getRetrofit()!!.create(ApiDetails::class.java).updateOrderStatus(
                Preferences.getStoreId(context),
                status,
                confirmData,
                incrementId,
                "android",

                mLannoTixPaymentResponseDataModel.fortId,
                mLannoTixPaymentResponseDataModel.merchantReference  ,
                mLannoTixPaymentResponseDataModel.amount,
                mLannoTixPaymentResponseDataModel.currency,
                mLannoTixPaymentResponseDataModel.customerIp,
                mLannoTixPaymentResponseDataModel.customerEmail,
                mLannoTixPaymentResponseDataModel.signature,
                mLannoTixPaymentResponseDataModel.responseMessage
        )

/**
 * storeId comes from the caller, not Preferences, and no Context is taken. The ?. chain ends in
 * !!, so if getRetrofit() returns null this throws a NullPointerException instead of returning an
 * Observable.
 */
fun getStoreFilter(storeId: String): Observable<StoreLocatorResponseData>{
    return RetrofitClient.getRetrofit()?.create(ApiDetails::class.java)?.getStoreFilter(storeId)!!
}

/*

Storelocator filter api call

 */

fun getCountryFilter(storeId: String,countryId: String): Observable<StoreLocatorResponseData> {
    // countryId follows storeId. As in getStoreFilter, the ?. chain ends in !!, so a null Retrofit
    // instance throws here.
    return RetrofitClient.getRetrofit()?.create(ApiDetails::class.java)?.getCountryFilter(storeId, countryId)!!
}

/**
 * Extends getCountryFilter with a city. All three strings are passed in store, country, city
 * order, and the same !! applies to a null Retrofit instance.
 */
fun getCountryCityFilter(storeId: String,countryId: String,city: String): Observable<StoreLocatorResponseData> {
    return RetrofitClient.getRetrofit()?.create(ApiDetails::class.java)?.getCountryCityFilter(storeId, countryId, city)!!
}
