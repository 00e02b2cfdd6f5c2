package com.jalrivio.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.product.model.ProductItem
import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * The app's local store: cached responses with their ETags, recent searches, recently viewed
 * products (the helper's own table, [tableName]) and the offline cart. BaseActivity hands out the
 * one instance under several names (database, storage, cache helper...).
 */
class DataBaseHandler(val context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /** The recently viewed products table; "clear recently viewed" deletes its rows. */
    val tableName = TABLE_RECENTLY_VIEWED

    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE_RECENTLY_VIEWED (customer_id TEXT, store_id TEXT, product_id TEXT, sku TEXT, product_data TEXT, viewed_at INTEGER, PRIMARY KEY (customer_id, product_id))")
        db.execSQL("CREATE TABLE $TABLE_OFFLINE (request_key TEXT PRIMARY KEY, etag TEXT, response TEXT)")
        db.execSQL("CREATE TABLE $TABLE_SEARCHES (history_key TEXT, term TEXT, searched_at INTEGER, PRIMARY KEY (history_key, term))")
        db.execSQL("CREATE TABLE $TABLE_CART (id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT, qty TEXT, options TEXT, extra TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        for (table in arrayOf(TABLE_RECENTLY_VIEWED, TABLE_OFFLINE, TABLE_SEARCHES, TABLE_CART)) {
            db.execSQL("DROP TABLE IF EXISTS $table")
        }
        onCreate(db)
    }

    // ---- cached responses, keyed by the request key an activity sets ----

    fun addOfflineResponse(requestKey: String, eTag: String?, response: String) {
        val values = ContentValues()
        values.put("request_key", requestKey)
        values.put("etag", eTag ?: "")
        values.put("response", response)
        writableDatabase.insertWithOnConflict(TABLE_OFFLINE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The stored response for the key, "" when there is none. */
    fun getOfflineResponse(requestKey: String): String = readOffline(requestKey, "response")

    fun getCachedResponse(requestKey: String): String = getOfflineResponse(requestKey)

    fun getResponse(requestKey: String): String = getOfflineResponse(requestKey)

    fun getString(requestKey: String): String = getOfflineResponse(requestKey)

    /** The ETag stored with the key's response, "" when there is none. */
    fun getETag(requestKey: String): String = readOffline(requestKey, "etag")

    private fun readOffline(requestKey: String, column: String): String {
        readableDatabase.query(TABLE_OFFLINE, arrayOf(column), "request_key = ?", arrayOf(requestKey), null, null, null).use {
            return if (it.moveToFirst()) it.getString(0) ?: "" else ""
        }
    }

    // ---- recent searches ----

    fun addRecentSearch(historyKey: String, term: String) {
        val values = ContentValues()
        values.put("history_key", historyKey)
        values.put("term", term)
        values.put("searched_at", System.currentTimeMillis())
        writableDatabase.insertWithOnConflict(TABLE_SEARCHES, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** Newest first. */
    fun getRecentSearches(historyKey: String): ArrayList<String> {
        val list = ArrayList<String>()
        readableDatabase.query(TABLE_SEARCHES, arrayOf("term"), "history_key = ?", arrayOf(historyKey), null, null, "searched_at DESC").use {
            while (it.moveToNext()) {
                list.add(it.getString(0))
            }
        }
        return list
    }

    fun clearSearchTerms() {
        writableDatabase.delete(TABLE_SEARCHES, null, null)
    }

    // ---- recently viewed products ----

    /** Records a viewed product (its JSON) for the customer; viewing again moves it to the top. */
    fun addRecentlyViewed(customerId: Any?, storeId: Any?, productId: String, productJson: String) {
        val values = ContentValues()
        values.put("customer_id", customerId.toString())
        values.put("store_id", storeId.toString())
        values.put("product_id", productId)
        values.put("sku", readSku(productJson))
        values.put("product_data", productJson)
        values.put("viewed_at", System.currentTimeMillis())
        writableDatabase.insertWithOnConflict(TABLE_RECENTLY_VIEWED, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * The customer's recently viewed products, newest first. Callers pass the store as id, code or
     * token, so only the customer selects the rows.
     */
    fun getRecentlyViewedProducts(customerId: Any?, storeId: Any?): ArrayList<ProductItem> {
        val list = ArrayList<ProductItem>()
        readableDatabase.query(TABLE_RECENTLY_VIEWED, arrayOf("product_id", "product_data"), "customer_id = ?", arrayOf(customerId.toString()), null, null, "viewed_at DESC").use {
            while (it.moveToNext()) {
                val item = gson.fromJson(it.getString(1), ProductItem::class.java) ?: continue
                if (item.entityId.isEmpty()) {
                    item.entityId = it.getString(0)
                }
                list.add(item)
            }
        }
        return list
    }

    fun getRecentlyViewed(customerId: Any?, storeId: Any?): ArrayList<ProductItem> = getRecentlyViewedProducts(customerId, storeId)

    /** Wish-list changes rewrite the stored JSON of a recently viewed product (matched by id or sku). */
    fun saveWishlistItem(customerId: Any?, storeId: Any?, productKey: String, productJson: String) {
        val values = ContentValues()
        values.put("product_data", productJson)
        writableDatabase.update(TABLE_RECENTLY_VIEWED, values, "customer_id = ? AND (product_id = ? OR sku = ?)", arrayOf(customerId.toString(), productKey, productKey))
    }

    fun addWishListItem(customerId: Any?, storeId: Any?, productKey: String, productJson: String) = saveWishlistItem(customerId, storeId, productKey, productJson)

    fun trackAddToWishList(customerId: Any?, storeId: Any?, productKey: String, productJson: String) = saveWishlistItem(customerId, storeId, productKey, productJson)

    fun trackRemoveFromWishList(customerId: Any?, storeId: Any?, productKey: String, productJson: String) = saveWishlistItem(customerId, storeId, productKey, productJson)

    fun trackWishListRemove(customerToken: Any?, customerId: Any?, productKey: String, productJson: String) {
        val values = ContentValues()
        values.put("product_data", productJson)
        writableDatabase.update(TABLE_RECENTLY_VIEWED, values, "customer_id = ? AND (product_id = ? OR sku = ?)", arrayOf(customerId.toString(), productKey, productKey))
    }

    // ---- offline cart (items added without network, synced later) ----

    fun addToCart(productId: String, qty: String, options: String, extra: String) {
        val values = ContentValues()
        values.put("product_id", productId)
        values.put("qty", qty)
        values.put("options", options)
        values.put("extra", extra)
        writableDatabase.insert(TABLE_CART, null, values)
    }

    /** Each entry: productId, qty, options, extra. */
    fun getCartItems(): ArrayList<Array<String>> {
        val list = ArrayList<Array<String>>()
        readableDatabase.query(TABLE_CART, arrayOf("product_id", "qty", "options", "extra"), null, null, null, null, "id").use {
            while (it.moveToNext()) {
                list.add(arrayOf(it.getString(0), it.getString(1), it.getString(2) ?: "", it.getString(3) ?: ""))
            }
        }
        return list
    }

    fun clearCart() {
        writableDatabase.delete(TABLE_CART, null, null)
    }

    /** Drops the oldest entry, the one a sync has just sent. */
    fun removeOldestCartItem() {
        writableDatabase.delete(TABLE_CART, "id = (SELECT MIN(id) FROM $TABLE_CART)", null)
    }

    private fun readSku(json: String): String {
        return try {
            val obj = JsonParser.parseString(json).asJsonObject
            if (obj.has("sku") && !obj.get("sku").isJsonNull) obj.get("sku").asString else ""
        } catch (e: Exception) {
            ""
        }
    }

    companion object {
        const val DATABASE_NAME = "jalrivio.db"
        const val DATABASE_VERSION = 1
        const val TABLE_RECENTLY_VIEWED = "recently_viewed"
        const val TABLE_OFFLINE = "offline_responses"
        const val TABLE_SEARCHES = "recent_searches"
        const val TABLE_CART = "offline_cart"
    }
}
