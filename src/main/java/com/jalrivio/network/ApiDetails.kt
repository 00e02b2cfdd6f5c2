/*
 * Describes the store's HTTP API for Retrofit. Each method's annotation gives the verb and a path
 * relative to the client's base URL, and each parameter annotation names the query key, header,
 * form field or multipart part its value fills. Retrofit creates the implementation at run time,
 * so nothing checks these keys against the server, and a changed name silently changes the
 * request. Results are RxJava 2 Observables: nothing is sent until one is subscribed, and each new
 * subscription sends the request again. @JvmSuppressWildcards keeps the List parameters free of
 * wildcard types, which Retrofit rejects.
 */
package com.jalrivio.network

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
import app.payment.model.SdkToken
import app.payment.model.ServiceError
import app.payment.model.ShippingOptions
import app.prescription.model.PrescriptionListResponse
import app.product.model.Product
import app.product.model.ReviewListResponse as ProductReviewListResponse
import app.product.model.RatingFormResponse
import app.troubleshoot.TroubleshootData
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The store's REST API as the wrappers in app/logging/ApiRequests.kt call it. Parameters follow the
 * wrappers' order. Reads are GETs with query values, writes are form or multipart POSTs. An eTag
 * goes out as If-None-Match; the server answers 304 when it still matches. Null values are left out
 * of the request.
 */
@JvmSuppressWildcards
interface ApiDetails {

    // Home, catalog and search

    @GET("catalog/home")
    fun getHomePageData(
            @Header("If-None-Match") eTag: String,
            @Query("locale") locale: String,
            @Query("storeId") storeId: String,
            @Query("customerGroupId") customerGroupId: Int,
            @Query("customerToken") customerToken: String,
            @Query("currency") currency: String,
            @Query("width") width: Int,
            @Query("mFactor") density: Float,
            @Query("showBanner") showBanner: Int,
            @Query("url") url: String
    ): Observable<StoreConfig>

    /**
     * withOptions is an Int, so Retrofit writes it as decimal text; for example, 1 goes out as
     * withOptions=1.
     */
    @GET("catalog/advanced-search-form")
    fun getAdvanceSearchFormData(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("currency") currency: String,
            @Query("withOptions") withOptions: Int
    ): Observable<AdvancedSearchForm>

    /**
     * Takes the same width and density pair as the home page call, with density sent under the key
     * mFactor; a density of 2.75f goes out as mFactor=2.75.
     */
    @GET("catalog/subcategory")
    fun getSubCategoryData(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerGroupId") customerGroupId: Int,
            @Query("customerToken") customerToken: String,
            @Query("currency") currency: String,
            @Query("width") width: Int,
            @Query("mFactor") density: Float,
            @Query("categoryId") categoryId: String
    ): Observable<ExploreData>

    /**
     * Sends no If-None-Match header, unlike the other catalog reads. searchQuery is URL-encoded,
     * so pain relief goes out as searchQuery=pain%20relief.
     */
    @GET("catalog/suggest")
    fun getSearchSuggestions(
            @Query("storeId") storeId: String,
            @Query("searchQuery") searchQuery: String
    ): Observable<SuggestResponse>

    /**
     * Carries no customer token, so the request can be built before anyone signs in.
     */
    @GET("catalog/search-terms")
    fun getSearchTermsList(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String
    ): Observable<TermListResponse>

    /**
     * sortData and filterData each go out as one query value. Retrofit repeats a key only for an
     * Iterable or array argument, and the Android JSONArray is neither.
     */
    @GET("catalog/products")
    fun getCatalogProductData(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerGroupId") customerGroupId: Int,
            @Query("customerToken") customerToken: String,
            @Query("currency") currency: String,
            @Query("width") width: Int,
            @Query("mFactor") density: Float,
            @Query("type") type: String,
            @Query("id") id: String,
            @Query("pageNumber") pageNumber: Int,
            @Query("sortData") sortData: JSONArray,
            @Query("filterData") filterData: JSONArray
    ): Observable<CatalogItem>

    // Product, compare list and alerts

    @GET("catalog/product")
    fun getProductPageData(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("customerGroupId") customerGroupId: Int,
            @Query("width") width: Int,
            @Query("currency") currency: String,
            @Query("productId") productId: String
    ): Observable<Product>

    /**
     * Takes the same three fields as deleteFromCompareList and both alert calls; only the path
     * tells the server which action is meant.
     */
    @FormUrlEncoded
    @POST("compare/add")
    fun addToCompare(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("productId") productId: String
    ): Observable<ApiResponse>

    /**
     * Removes by productId, the same key addToCompare posts.
     */
    @FormUrlEncoded
    @POST("compare/remove")
    fun deleteFromCompareList(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("productId") productId: String
    ): Observable<ApiResponse>

    /**
     * Unlike the two compare writes, this read also sends width and currency, and it can be
     * revalidated by eTag.
     */
    @GET("compare/list")
    fun getCompareList(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("width") width: Int,
            @Query("currency") currency: String
    ): Observable<CompareListData>

    /**
     * Takes productId rather than any amount, and shares its three fields with addPriceAlert.
     */
    @FormUrlEncoded
    @POST("alerts/stock")
    fun addStockAlert(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("productId") productId: String
    ): Observable<ApiResponse>

    /**
     * Identical in its fields to addStockAlert, so a call routed to the wrong one of the two sends
     * the other alert without any compile error.
     */
    @FormUrlEncoded
    @POST("alerts/price")
    fun addPriceAlert(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("productId") productId: String
    ): Observable<ApiResponse>

    // Wishlist

    @GET("wishlist")
    fun getWishList(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("currency") currency: String,
            @Query("pageNumber") pageNumber: Int
    ): Observable<Wishlist>

    /**
     * Keyed by itemId, while addToWishList is keyed by productId; passing a product id here still
     * compiles, since both are Strings.
     */
    @FormUrlEncoded
    @POST("wishlist/from-cart")
    fun moveToWishList(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("itemId") itemId: String
    ): Observable<ApiResponse>

    /**
     * Takes the same itemId key as moveToWishList.
     */
    @FormUrlEncoded
    @POST("wishlist/remove")
    fun removeFromWishList(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("itemId") itemId: String
    ): Observable<ProductReview>

    /**
     * All addresses share the single emails field, and nothing here splits or checks them; the
     * separator is whatever the caller joins them with.
     */
    @FormUrlEncoded
    @POST("wishlist/share")
    fun shareWishList(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("emails") emails: String,
            @Field("message") message: String
    ): Observable<ApiResponse>

    /**
     * Sends both productId and itemId, with qty as a String, so a quantity such as 2 is passed as
     * the text 2.
     */
    @FormUrlEncoded
    @POST("wishlist/to-cart")
    fun wishListToCart(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("productId") productId: String,
            @Field("itemId") itemId: String,
            @Field("qty") qty: String
    ): Observable<ApiResponse>

    /**
     * Multipart so that the files list can travel with the text values. Each named part must
     * already be a RequestBody, while the unnamed files parameter takes MultipartBody.Part values
     * that carry their own names and headers.
     */
    @Multipart
    @POST("wishlist/add")
    fun addToWishList(
            @Part("storeId") storeId: RequestBody,
            @Part("customerToken") customerToken: RequestBody,
            @Part("productId") productId: RequestBody,
            @Part("params") params: RequestBody,
            @Part("qty") qty: RequestBody,
            @Part files: List<MultipartBody.Part>
    ): Observable<ItemRef>

    /**
     * The whole qty JSONObject is one form field, since JSONObject is not an Iterable or array;
     * form encoding then percent-encodes its braces and quotes.
     */
    @FormUrlEncoded
    @POST("wishlist/all-to-cart")
    fun addAllToCart(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("qty") qty: JSONObject
    ): Observable<ApiResponse>

    /**
     * itemData is one JSONArray field, so all entries go in a single request and come back in a
     * single response.
     */
    @FormUrlEncoded
    @POST("wishlist/update")
    fun updateWishList(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("itemData") itemData: JSONArray
    ): Observable<ApiResponse>

    // Cart, checkout and payment

    @GET("cart")
    fun getCartDetails(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("customerGroupId") customerGroupId: Int,
            @Query("width") width: Int,
            @Query("currency") currency: String
    ): Observable<CartState>

    /**
     * A POST that returns checkout data, so it sends no If-None-Match header, and width and
     * currency travel as form fields rather than query values.
     */
    @FormUrlEncoded
    @POST("checkout/review-payment")
    fun getReviewsAndPaymentsData(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("customerGroupId") customerGroupId: Int,
            @Field("currency") currency: String,
            @Field("width") width: Int,
            @Field("checkoutMethod") checkoutMethod: String,
            @Field("shippingMethod") shippingMethod: String?
    ): Observable<CheckoutData2>

    /**
     * Removes one cart entry by itemId and, unlike the wishlist removal, also sends
     * customerGroupId.
     */
    @FormUrlEncoded
    @POST("cart/remove")
    fun removeFromCart(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("customerGroupId") customerGroupId: Int,
            @Field("itemId") itemId: String
    ): Observable<ApiResponse>

    /**
     * deviceId and email come before the store and customer values; all five are form fields of
     * one POST.
     */
    @FormUrlEncoded
    @POST("payment/sdk-token")
    fun getSdkToken(
            @Field("deviceId") deviceId: String,
            @Field("email") email: String,
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("customerGroupId") customerGroupId: Int
    ): Observable<SdkToken>

    /**
     * A GET with no If-None-Match header, so this read is not revalidated by eTag.
     */
    @GET("checkout/address-info")
    fun getCheckoutAddressInfo(
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("customerGroupId") customerGroupId: Int
    ): Observable<CheckoutData>

    /**
     * rewardPoints is a String while removePoints is an Int written as decimal text. The reply is
     * parsed as StatusResponse, which adds nothing to ApiResponse.
     */
    @FormUrlEncoded
    @POST("cart/reward-points")
    fun applyRewardPointas(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("customerGroupId") customerGroupId: Int,
            @Field("rewardPoints") rewardPoints: String,
            @Field("removePoints") removePoints: Int
    ): Observable<StatusResponse>

    /**
     * shippingData is one JSONObject field, sent as a single form value like the other JSON
     * parameters.
     */
    @FormUrlEncoded
    @POST("checkout/shipping-methods")
    fun getShippingMethods(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("customerGroupId") customerGroupId: Int,
            @Field("currency") currency: String,
            @Field("checkoutMethod") checkoutMethod: String,
            @Field("shippingData") shippingData: JSONObject
    ): Observable<ShippingOptions>

    /**
     * Sends every value as a query parameter with no If-None-Match header; productId and qty are
     * the only optional values.
     */
    @GET("cart/inventory")
    fun checkInventory(
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("customerGroupId") customerGroupId: Int,
            @Query("currency") currency: String,
            @Query("width") width: Int,
            @Query("checkoutMethod") checkoutMethod: String,
            @Query("productId") productId: String?,
            @Query("qty") qty: String?
    ): Observable<ServiceError>

    /**
     * customerGroupId is an Int part, so the client's request-body converter must turn it into a
     * body, unlike the RequestBody parts around it. Parts are written in parameter order, and a
     * null files list adds no file parts.
     */
    @Multipart
    @POST("cart/add")
    fun addToCart(
            @Part("storeId") storeId: RequestBody,
            @Part("customerToken") customerToken: RequestBody,
            @Part("customerGroupId") customerGroupId: Int,
            @Part("productId") productId: RequestBody,
            @Part("qty") qty: RequestBody,
            @Part("params") params: RequestBody,
            @Part files: List<MultipartBody.Part>?,
            @Part("relatedProducts") relatedProducts: RequestBody
    ): Observable<AddToCartResponse>

    /**
     * Same parts as addToCart in the same order, with itemId as the final part.
     */
    @Multipart
    @POST("cart/update-item")
    fun updateProduct(
            @Part("storeId") storeId: RequestBody,
            @Part("customerToken") customerToken: RequestBody,
            @Part("customerGroupId") customerGroupId: Int,
            @Part("productId") productId: RequestBody,
            @Part("qty") qty: RequestBody,
            @Part("params") params: RequestBody,
            @Part files: List<MultipartBody.Part>?,
            @Part("relatedProducts") relatedProducts: RequestBody,
            @Part("itemId") itemId: RequestBody
    ): Observable<AddToCartResponse>

    /**
     * One path serves both cases: couponCode and the Int removeCoupon travel together on every
     * call.
     */
    @FormUrlEncoded
    @POST("cart/coupon")
    fun applyOrRemoveCoupon(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("customerGroupId") customerGroupId: Int,
            @Field("couponCode") couponCode: String,
            @Field("removeCoupon") removeCoupon: Int
    ): Observable<ApiResponse>

    /**
     * itemIds and itemQtys are two separate JSONArray fields, each sent whole as one form value.
     */
    @FormUrlEncoded
    @POST("cart/update")
    fun updateCart(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("customerGroupId") customerGroupId: Int,
            @Field("itemIds") itemIds: JSONArray,
            @Field("itemQtys") itemQtys: JSONArray
    ): Observable<ApiResponse>

    /**
     * Names no item, unlike removeFromCart.
     */
    @FormUrlEncoded
    @POST("cart/empty")
    fun emptyCart(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("customerGroupId") customerGroupId: Int
    ): Observable<ApiResponse>

    /**
     * All 17 values are ready RequestBody parts, the group id included, so no converter runs and
     * the caller sets each part's media type.
     */
    @Multipart
    @POST("checkout/place-order")
    fun placeOrder(
            @Part("storeId") storeId: RequestBody,
            @Part("customerToken") customerToken: RequestBody,
            @Part("customerGroupId") customerGroupId: RequestBody,
            @Part("paymentMethod") paymentMethod: RequestBody,
            @Part("paymentData") paymentData: RequestBody,
            @Part("checkoutMethod") checkoutMethod: RequestBody,
            @Part("fcmToken") fcmToken: RequestBody,
            @Part("quoteId") quoteId: RequestBody,
            @Part("os") os: RequestBody,
            @Part("fortId") fortId: RequestBody,
            @Part("merchantReference") merchantReference: RequestBody,
            @Part("amount") amount: RequestBody,
            @Part("paymentCurrency") paymentCurrency: RequestBody,
            @Part("customerIp") customerIp: RequestBody,
            @Part("customerEmail") customerEmail: RequestBody,
            @Part("signature") signature: RequestBody,
            @Part("responseMessage") responseMessage: RequestBody
    ): Observable<OrderResult>

    /**
     * Same 17 parts in the same order, then the unnamed files list, posted to the same
     * checkout/place-order path.
     */
    @Multipart
    @POST("checkout/place-order")
    fun placeOrder(
            @Part("storeId") storeId: RequestBody,
            @Part("customerToken") customerToken: RequestBody,
            @Part("customerGroupId") customerGroupId: RequestBody,
            @Part("paymentMethod") paymentMethod: RequestBody,
            @Part("paymentData") paymentData: RequestBody,
            @Part("checkoutMethod") checkoutMethod: RequestBody,
            @Part("fcmToken") fcmToken: RequestBody,
            @Part("quoteId") quoteId: RequestBody,
            @Part("os") os: RequestBody,
            @Part("fortId") fortId: RequestBody,
            @Part("merchantReference") merchantReference: RequestBody,
            @Part("amount") amount: RequestBody,
            @Part("paymentCurrency") paymentCurrency: RequestBody,
            @Part("customerIp") customerIp: RequestBody,
            @Part("customerEmail") customerEmail: RequestBody,
            @Part("signature") signature: RequestBody,
            @Part("responseMessage") responseMessage: RequestBody,
            @Part files: List<MultipartBody.Part>
    ): Observable<OrderResult>

    /**
     * Thirteen form fields and no customerToken. incrementId stands where placeOrder sends
     * quoteId, and the fortId through responseMessage fields repeat placeOrder's.
     */
    @FormUrlEncoded
    @POST("checkout/order-status")
    fun updateOrderStatus(
            @Field("storeId") storeId: String,
            @Field("status") status: String,
            @Field("confirmData") confirmData: String,
            @Field("incrementId") incrementId: String,
            @Field("os") os: String,
            @Field("fortId") fortId: String,
            @Field("merchantReference") merchantReference: String,
            @Field("amount") amount: String,
            @Field("paymentCurrency") paymentCurrency: String,
            @Field("customerIp") customerIp: String,
            @Field("customerEmail") customerEmail: String,
            @Field("signature") signature: String,
            @Field("responseMessage") responseMessage: String
    ): Observable<ApiResponse>

    // Customer account

    @GET("customer/signup-form")
    fun createAccountFormData(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String
    ): Observable<CustomerFormConfig>

    /**
     * Takes locale first, before storeId, as login and signUp do; the email is the only account
     * value sent.
     */
    @FormUrlEncoded
    @POST("customer/forgot-password")
    fun forgotPassword(
            @Field("locale") locale: String,
            @Field("storeId") storeId: String,
            @Field("email") email: String
    ): Observable<ApiResponse>

    /**
     * addressData is a plain String, so the caller serializes the address before the call.
     */
    @FormUrlEncoded
    @POST("customer/address/save")
    fun saveAddress(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("addressId") addressId: String,
            @Field("addressData") addressData: String
    ): Observable<ApiResponse>

    /**
     * Needs the same storeId, customerToken and addressId as saveAddress, without addressData.
     */
    @FormUrlEncoded
    @POST("customer/address/delete")
    fun deleteAddress(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("addressId") addressId: String
    ): Observable<ApiResponse>

    /**
     * addressId is a query value, so the id appears in the request URL.
     */
    @GET("customer/address/form")
    fun getAddressFormData(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("addressId") addressId: String
    ): Observable<AddressFormConfig>

    /**
     * forCheckout is the only optional value; as a String it is written exactly as given.
     */
    @GET("customer/addresses")
    fun getAddressBookData(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("forCheckout") forCheckout: String?
    ): Observable<AddressBook>

    /**
     * The reply is parsed as CustomerFormConfig2, not the CustomerFormConfig that
     * createAccountFormData returns.
     */
    @GET("customer/account")
    fun getAccountInfo(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String
    ): Observable<CustomerFormConfig2>

    /**
     * The email is a query value that Retrofit URL-encodes, so its @ goes out as %40.
     */
    @GET("customer/exists")
    fun checkCustomerByEmail(
            @Query("storeId") storeId: String,
            @Query("email") email: String
    ): Observable<CustomerCheckResult>

    /**
     * Sends no storeId; fcmToken is the only optional field.
     */
    @FormUrlEncoded
    @POST("customer/logout")
    fun logout(
            @Field("customerToken") customerToken: String,
            @Field("fcmToken") fcmToken: String?
    ): Observable<ApiResponse>

    /**
     * width and density are text parts here, so the caller wraps their numbers as RequestBody;
     * image is one ready MultipartBody.Part.
     */
    @Multipart
    @POST("customer/profile-image")
    fun uploadProfileImage(
            @Part("storeId") storeId: RequestBody,
            @Part("customerToken") customerToken: RequestBody,
            @Part("width") width: RequestBody,
            @Part("mFactor") density: RequestBody,
            @Part image: MultipartBody.Part
    ): Observable<ImageUploadResponse>

    /**
     * Ten form fields. otp and password are both non-null, so both fields go out on every login.
     */
    @FormUrlEncoded
    @POST("customer/login")
    fun login(
            @Field("locale") locale: String,
            @Field("storeId") storeId: String,
            @Field("customerGroupId") customerGroupId: Int,
            @Field("width") width: Int,
            @Field("mFactor") density: Float,
            @Field("username") username: String,
            @Field("otp") otp: String,
            @Field("password") password: String,
            @Field("fcmToken") fcmToken: String?,
            @Field("os") os: String
    ): Observable<CustomerProfile2>

    /**
     * Twenty-two positional fields, most of them Strings, so swapping two adjacent String
     * arguments such as firstName and middleName at a call site compiles and sends wrong data.
     * gender and isSocial are Ints written as decimal text.
     */
    @FormUrlEncoded
    @POST("customer/signup")
    fun signUp(
            @Field("locale") locale: String,
            @Field("storeId") storeId: String,
            @Field("customerGroupId") customerGroupId: Int,
            @Field("width") width: Int,
            @Field("mFactor") density: Float,
            @Field("prefix") prefix: String,
            @Field("firstName") firstName: String,
            @Field("middleName") middleName: String,
            @Field("lastName") lastName: String,
            @Field("suffix") suffix: String,
            @Field("dob") dob: String,
            @Field("taxvat") taxvat: String,
            @Field("gender") gender: Int,
            @Field("email") email: String,
            @Field("password") password: String,
            @Field("profile") profile: String,
            @Field("isSocial") isSocial: Int,
            @Field("mobile") mobile: String,
            @Field("loyaltyNo") loyaltyNo: String,
            @Field("nationality") nationality: String,
            @Field("fcmToken") fcmToken: String?,
            @Field("os") os: String
    ): Observable<CustomerProfile>

    /**
     * Nineteen fields. currentPassword, newPassword and confirmPassword are non-null, so all three
     * go out on every save, whatever doChangePassword holds.
     */
    @FormUrlEncoded
    @POST("customer/account/save")
    fun saveAccountInfo(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("prefix") prefix: String,
            @Field("firstName") firstName: String,
            @Field("middleName") middleName: String,
            @Field("lastName") lastName: String,
            @Field("suffix") suffix: String,
            @Field("dob") dob: String,
            @Field("taxvat") taxvat: String,
            @Field("gender") gender: Int,
            @Field("isSubscribed") isSubscribed: Int,
            @Field("email") email: String,
            @Field("doChangePassword") doChangePassword: Int,
            @Field("currentPassword") currentPassword: String,
            @Field("newPassword") newPassword: String,
            @Field("confirmPassword") confirmPassword: String,
            @Field("mobile") mobile: String,
            @Field("loyaltyNo") loyaltyNo: String,
            @Field("nationality") nationality: String
    ): Observable<CustomerNameResponse>

    /**
     * Same five parts as uploadProfileImage; only the path differs.
     */
    @Multipart
    @POST("customer/banner-image")
    fun uploadBannerImage(
            @Part("storeId") storeId: RequestBody,
            @Part("customerToken") customerToken: RequestBody,
            @Part("width") width: RequestBody,
            @Part("mFactor") density: RequestBody,
            @Part image: MultipartBody.Part
    ): Observable<ImageUploadResponse>

    // Orders, returns and downloads

    @GET("customer/downloads/link")
    fun downloadProduct(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("hash") hash: String
    ): Observable<FileLink>

    /**
     * Takes the order's incrementId, the same key reorder posts.
     */
    @GET("orders/detail")
    fun getOrderDetails(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("currency") currency: String,
            @Query("incrementId") incrementId: String
    ): Observable<Order>

    @FormUrlEncoded
    @POST("orders/reorder")
    fun reorder(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("incrementId") incrementId: String
    ): Observable<ApiResponse>

    @GET("orders/invoice")
    fun getInvoiceDetailsData(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("invoiceId") invoiceId: String
    ): Observable<CartData>

    @GET("orders/shipment")
    fun getShipmentDetailsData(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("shipmentId") shipmentId: String
    ): Observable<OrderTrackingResponse>

    /**
     * isLoggedIn is a String query value, and there is no If-None-Match header, unlike most reads
     * in this section.
     */
    @GET("rma/options")
    fun getAllRMADATA(
            @Query("storeId") storeId: String,
            @Query("isLoggedIn") isLoggedIn: String,
            @Query("customerToken") customerToken: String
    ): Observable<TroubleshootData>

    /**
     * pageNumber is an Int and forDashboard the only optional value; getReviewsList takes the same
     * pair.
     */
    @GET("orders")
    fun getOrderList(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("currency") currency: String,
            @Query("pageNumber") pageNumber: Int,
            @Query("forDashboard") forDashboard: String?
    ): Observable<OrderListResponse>

    /**
     * Pages by pageNumber like getOrderList, but sends no currency.
     */
    @GET("customer/downloads")
    fun getDownloadableProductsList(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("pageNumber") pageNumber: Int
    ): Observable<Downloads>

    /**
     * Sends no storeId; itemlist is a single String, so the caller serializes the list before the
     * call.
     */
    @FormUrlEncoded
    @POST("rma/create")
    fun createRMA(
            @Field("orderId") orderId: String,
            @Field("customerToken") customerToken: String,
            @Field("itemlist") itemlist: String,
            @Field("comment") comment: String
    ): Observable<ApiResponse>

    /**
     * Same four values as the form overload, here as text parts, followed by the unnamed files
     * list.
     */
    @Multipart
    @POST("rma/create")
    fun createRMA(
            @Part("orderId") orderId: RequestBody,
            @Part("customerToken") customerToken: RequestBody,
            @Part("itemlist") itemlist: RequestBody,
            @Part("comment") comment: RequestBody,
            @Part files: List<MultipartBody.Part>
    ): Observable<ApiResponse>

    /**
     * Takes no customerToken; the request instead carries type, incrementId, lastName, email and
     * zipCode, all in the URL query.
     */
    @GET("orders/guest")
    fun getGuestOrderDetails(
            @Query("storeId") storeId: String,
            @Query("type") type: String,
            @Query("incrementId") incrementId: String,
            @Query("lastName") lastName: String,
            @Query("email") email: String,
            @Query("zipCode") zipCode: String
    ): Observable<EmptyModel>

    // Reviews

    @GET("reviews/form")
    fun getRatingForData(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String
    ): Observable<RatingFormResponse>

    @GET("reviews/detail")
    fun getReviewDetails(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("width") width: Int,
            @Query("reviewId") reviewId: String
    ): Observable<ProductReview>

    /**
     * pageNumber and width are adjacent Ints, so passing them in the wrong order compiles;
     * getProductReviewList puts width first.
     */
    @GET("reviews/mine")
    fun getReviewsList(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("pageNumber") pageNumber: Int,
            @Query("width") width: Int,
            @Query("forDashboard") forDashboard: String?
    ): Observable<ReviewListResponse>

    /**
     * customerGroupId and width are adjacent Ints, and width comes before productId and
     * pageNumber.
     */
    @GET("reviews/product")
    fun getProductReviewList(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("customerGroupId") customerGroupId: Int,
            @Query("width") width: Int,
            @Query("productId") productId: String,
            @Query("pageNumber") pageNumber: Int
    ): Observable<ProductReviewListResponse>

    /**
     * ratings is one JSONObject field sent whole as a single form value; the other review values
     * are plain Strings.
     */
    @FormUrlEncoded
    @POST("reviews/save")
    fun saveReview(
            @Field("storeId") storeId: String,
            @Field("customerToken") customerToken: String,
            @Field("customerGroupId") customerGroupId: Int,
            @Field("productId") productId: String,
            @Field("title") title: String,
            @Field("detail") detail: String,
            @Field("nickname") nickname: String,
            @Field("ratings") ratings: JSONObject
    ): Observable<ApiResponse>

    // Store locator

    @GET("stores/pickup")
    fun getAllStores(
            @Query("latitude") latitude: String,
            @Query("longitude") longitude: String,
            @Query("customerToken") customerToken: String,
            @Query("storeId") storeId: String
    ): Observable<StoreList>

    /**
     * Takes only storeId; the country and city variants below add one value each and reply with
     * the same StoreLocatorResponseData type.
     */
    @GET("stores/locator")
    fun getStoreFilter(
            @Query("storeId") storeId: String
    ): Observable<StoreLocatorResponseData>

    @GET("stores/locator/country")
    fun getCountryFilter(
            @Query("storeId") storeId: String,
            @Query("countryId") countryId: String
    ): Observable<StoreLocatorResponseData>

    /**
     * city is URL-encoded, so a name with a space such as Abu Dhabi goes out as city=Abu%20Dhabi.
     */
    @GET("stores/locator/city")
    fun getCountryCityFilter(
            @Query("storeId") storeId: String,
            @Query("countryId") countryId: String,
            @Query("city") city: String
    ): Observable<StoreLocatorResponseData>

    // Prescriptions and dose reminders

    @FormUrlEncoded
    @POST("doses/delete")
    fun deleteDoseReminder(
            @Field("doseId") doseId: String,
            @Field("customerToken") customerToken: String
    ): Observable<ApiResponse>

    /**
     * A GET with no If-None-Match header, so the dose list is not revalidated by eTag.
     */
    @GET("doses")
    fun getDosesReminderList(
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String
    ): Observable<DoseList>

    /**
     * Needs both imageId and doseId; its ApiResponse reply is the type DeleteImageObserver
     * subscribes for.
     */
    @FormUrlEncoded
    @POST("doses/image/delete")
    fun deleteImageFromDoses(
            @Field("imageId") imageId: String,
            @Field("doseId") doseId: String,
            @Field("customerToken") customerToken: String
    ): Observable<ApiResponse>

    /**
     * Seventeen text parts whose names, including Alldays and the upper-case TUE, go over the wire
     * exactly as written, so changing their case changes the request.
     */
    @Multipart
    @POST("doses/add")
    fun addDosesReminnder(
            @Part("customerToken") customerToken: RequestBody,
            @Part("Alldays") allDays: RequestBody,
            @Part("Sun") sun: RequestBody,
            @Part("Mon") mon: RequestBody,
            @Part("TUE") tue: RequestBody,
            @Part("Wed") wed: RequestBody,
            @Part("Thu") thu: RequestBody,
            @Part("Fri") fri: RequestBody,
            @Part("Sat") sat: RequestBody,
            @Part("medicine_name") medicineName: RequestBody,
            @Part("morning_dosed") morningDosed: RequestBody,
            @Part("morning_dosed_time") morningDosedTime: RequestBody,
            @Part("after_noon_dosed") afterNoonDosed: RequestBody,
            @Part("after_noon_dosed_time") afterNoonDosedTime: RequestBody,
            @Part("evening_dosed") eveningDosed: RequestBody,
            @Part("evening_dosed_reminder") eveningDosedReminder: RequestBody,
            @Part("storeId") storeId: RequestBody
    ): Observable<DoseReference>

    /**
     * Same 17 parts in the same order, then the unnamed files list.
     */
    @Multipart
    @POST("doses/add")
    fun addDosesReminnder(
            @Part("customerToken") customerToken: RequestBody,
            @Part("Alldays") allDays: RequestBody,
            @Part("Sun") sun: RequestBody,
            @Part("Mon") mon: RequestBody,
            @Part("TUE") tue: RequestBody,
            @Part("Wed") wed: RequestBody,
            @Part("Thu") thu: RequestBody,
            @Part("Fri") fri: RequestBody,
            @Part("Sat") sat: RequestBody,
            @Part("medicine_name") medicineName: RequestBody,
            @Part("morning_dosed") morningDosed: RequestBody,
            @Part("morning_dosed_time") morningDosedTime: RequestBody,
            @Part("after_noon_dosed") afterNoonDosed: RequestBody,
            @Part("after_noon_dosed_time") afterNoonDosedTime: RequestBody,
            @Part("evening_dosed") eveningDosed: RequestBody,
            @Part("evening_dosed_reminder") eveningDosedReminder: RequestBody,
            @Part("storeId") storeId: RequestBody,
            @Part files: List<MultipartBody.Part>
    ): Observable<DoseReference>

    /**
     * doseId is the third part, after Alldays, so edit calls cannot reuse the argument order of
     * addDosesReminnder.
     */
    @Multipart
    @POST("doses/edit")
    fun editDoseReminder(
            @Part("customerToken") customerToken: RequestBody,
            @Part("Alldays") allDays: RequestBody,
            @Part("doseId") doseId: RequestBody,
            @Part("Sun") sun: RequestBody,
            @Part("Mon") mon: RequestBody,
            @Part("TUE") tue: RequestBody,
            @Part("Wed") wed: RequestBody,
            @Part("Thu") thu: RequestBody,
            @Part("Fri") fri: RequestBody,
            @Part("Sat") sat: RequestBody,
            @Part("medicine_name") medicineName: RequestBody,
            @Part("morning_dosed") morningDosed: RequestBody,
            @Part("morning_dosed_time") morningDosedTime: RequestBody,
            @Part("after_noon_dosed") afterNoonDosed: RequestBody,
            @Part("after_noon_dosed_time") afterNoonDosedTime: RequestBody,
            @Part("evening_dosed") eveningDosed: RequestBody,
            @Part("evening_dosed_reminder") eveningDosedReminder: RequestBody,
            @Part("storeId") storeId: RequestBody
    ): Observable<DoseReference>

    /**
     * The 18 parts of the edit call above in the same order, then the files list.
     */
    @Multipart
    @POST("doses/edit")
    fun editDoseReminder(
            @Part("customerToken") customerToken: RequestBody,
            @Part("Alldays") allDays: RequestBody,
            @Part("doseId") doseId: RequestBody,
            @Part("Sun") sun: RequestBody,
            @Part("Mon") mon: RequestBody,
            @Part("TUE") tue: RequestBody,
            @Part("Wed") wed: RequestBody,
            @Part("Thu") thu: RequestBody,
            @Part("Fri") fri: RequestBody,
            @Part("Sat") sat: RequestBody,
            @Part("medicine_name") medicineName: RequestBody,
            @Part("morning_dosed") morningDosed: RequestBody,
            @Part("morning_dosed_time") morningDosedTime: RequestBody,
            @Part("after_noon_dosed") afterNoonDosed: RequestBody,
            @Part("after_noon_dosed_time") afterNoonDosedTime: RequestBody,
            @Part("evening_dosed") eveningDosed: RequestBody,
            @Part("evening_dosed_reminder") eveningDosedReminder: RequestBody,
            @Part("storeId") storeId: RequestBody,
            @Part files: List<MultipartBody.Part>
    ): Observable<DoseReference>

    /**
     * files is a list of nullable parts. Retrofit adds a part for each non-null entry and skips
     * null ones, so a list holding only nulls posts just the ten text parts.
     */
    @Multipart
    @POST("prescriptions/add")
    fun addPrescription(
            @Part("customerToken") customerToken: RequestBody,
            @Part("isLoggedIn") isLoggedIn: RequestBody,
            @Part("name") name: RequestBody,
            @Part("email") email: RequestBody,
            @Part("phone") phone: RequestBody,
            @Part("street") street: RequestBody,
            @Part("city") city: RequestBody,
            @Part("region") region: RequestBody,
            @Part("postcode") postcode: RequestBody,
            @Part("country") country: RequestBody,
            @Part files: List<MultipartBody.Part?>
    ): Observable<ApiResponse>

    /**
     * Adds a second unnamed list, docs, written after all files parts; null entries in either list
     * add no part.
     */
    @Multipart
    @POST("prescriptions/add")
    fun addPrescription(
            @Part("customerToken") customerToken: RequestBody,
            @Part("isLoggedIn") isLoggedIn: RequestBody,
            @Part("name") name: RequestBody,
            @Part("email") email: RequestBody,
            @Part("phone") phone: RequestBody,
            @Part("street") street: RequestBody,
            @Part("city") city: RequestBody,
            @Part("region") region: RequestBody,
            @Part("postcode") postcode: RequestBody,
            @Part("country") country: RequestBody,
            @Part files: List<MultipartBody.Part?>,
            @Part docs: List<MultipartBody.Part?>
    ): Observable<ApiResponse>

    /**
     * Pages by pageNumber with an eTag, like the order and download lists.
     */
    @GET("prescriptions")
    fun getCustomerPrescriptionList(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("customerToken") customerToken: String,
            @Query("pageNumber") pageNumber: Int
    ): Observable<PrescriptionListResponse>

    /**
     * status is a String, so the state goes as text; storeId comes first here but last in the
     * multipart dose calls.
     */
    @FormUrlEncoded
    @POST("doses/status")
    fun changeDoseReminderStatus(
            @Field("storeId") storeId: String,
            @Field("doseId") doseId: String,
            @Field("status") status: String,
            @Field("customerToken") customerToken: String
    ): Observable<ApiResponse>

    // Contact and CMS

    @GET("cms/page")
    fun getCMSPageData(
            @Header("If-None-Match") eTag: String,
            @Query("id") id: String
    ): Observable<LinkResponse>

    /**
     * The request carries no customer token, only the store and the form's four text values.
     */
    @FormUrlEncoded
    @POST("contact")
    fun postContactUs(
            @Field("storeId") storeId: String,
            @Field("name") name: String,
            @Field("email") email: String,
            @Field("telephone") telephone: String,
            @Field("comment") comment: String
    ): Observable<ApiResponse>

    // Notifications and push tokens

    @FormUrlEncoded
    @POST("push/register")
    fun updateTokenOnCloud(
            @Field("customerToken") customerToken: String,
            @Field("deviceId") deviceId: String,
            @Field("deviceName") deviceName: String,
            @Field("fcmToken") fcmToken: String,
            @Field("accountType") accountType: String,
            @Field("os") os: String
    ): Observable<ApiResponse>

    /**
     * fcmToken comes first here and is optional, while updateTokenOnCloud puts customerToken first
     * and requires fcmToken.
     */
    @FormUrlEncoded
    @POST("push/update")
    fun uploadTokenData(
            @Field("fcmToken") fcmToken: String?,
            @Field("customerToken") customerToken: String,
            @Field("os") os: String
    ): Observable<ApiResponse>

    /**
     * Takes only the notificationId and an eTag, with no store or customer values.
     */
    @GET("notifications/detail")
    fun getOtherNotificationData(
            @Header("If-None-Match") eTag: String,
            @Query("notificationId") notificationId: String
    ): Observable<MessageResponse>

    /**
     * Carries the store and image-size values but no customer token.
     */
    @GET("notifications")
    fun getNotificationsList(
            @Header("If-None-Match") eTag: String,
            @Query("storeId") storeId: String,
            @Query("width") width: Int,
            @Query("mFactor") density: Float
    ): Observable<NotificationListResponse>

    /**
     * Sends four of updateTokenOnCloud's six fields, leaving out deviceId and deviceName.
     */
    @FormUrlEncoded
    @POST("push/unregister")
    fun deleteTokenFromCloud(
            @Field("customerToken") customerToken: String,
            @Field("fcmToken") fcmToken: String,
            @Field("accountType") accountType: String,
            @Field("os") os: String
    ): Observable<ApiResponse>

    // Delivery tracking

    @GET("delivery/location")
    fun getDeliveryBoyLocation(
            @Query("deliveryboyId") deliveryboyId: String
    ): Observable<Location2>
}
