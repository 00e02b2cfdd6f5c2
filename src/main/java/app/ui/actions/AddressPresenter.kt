package app.ui.actions

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalrivio.activities.AddEditAddressActivity

/**
 * Presenter of the dashboard's address card: opens the default billing or shipping address in the
 * editor. The editor's result (request 1008) comes back to the fragment, which reloads.
 */
class AddressPresenter(@JvmField val fragment: Fragment) {

    fun openEditAddress(addressId: String) {
        val intent = Intent(fragment.context, AddEditAddressActivity::class.java)
        intent.putExtra("addressId", addressId)
        fragment.startActivityForResult(intent, 1008)
    }
}
