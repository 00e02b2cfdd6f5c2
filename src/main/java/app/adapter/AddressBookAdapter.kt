/*
 * Lists SelectOption entries for the address book screen, one item_additional_address row each,
 * using data binding. Rows are inflated with the AddressBookActivity as context, and each bind
 * hands the row its SelectOption and an AddressBookNavigator tied to that same activity, then
 * flushes the binding.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.SelectOption
import app.ui.actions.AddressBookNavigator
import app.ui.binding.AdditionalAddressItemBinding
import com.jalrivio.R
import com.jalrivio.activities.AddressBookActivity

class AddressBookAdapter(val activity: AddressBookActivity, val items: ArrayList<SelectOption>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AddressViewHolder

        val model: SelectOption = items[position]
        viewHolder.binding?.setItem(model)
        // The card handler is built from the activity on every bind, so each bound row holds its
        // own navigator instance.
        viewHolder.binding?.setCardHandler(AddressBookNavigator(activity))
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params resolve against it.
        return AddressViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_additional_address, parent, false))
    }

    // View Holder
    internal class AddressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: AdditionalAddressItemBinding? = DataBindingUtil.bind(view)
    }
}
