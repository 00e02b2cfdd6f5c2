package app.util

import android.content.Context
import app.cart.Address
import com.google.gson.Gson

/**
 * The address picked for the current checkout's billing, kept (as JSON, under "billingAddress")
 * with the signed-in customer's data, so logout clears it.
 */
object AddressUtils {

    @JvmStatic
    fun updateAddress(context: Context, address: Address) {
        Preferences.getEditor(context, "customerPreference")
                .putString("billingAddress", Gson().toJson(address))
                .apply()
    }
}
