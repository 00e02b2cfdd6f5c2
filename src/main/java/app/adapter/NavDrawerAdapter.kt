/*
 * Lists NamedValue rows in item_user_menu, inflated with the fragment's context. Each bind gives
 * the row its value and an AccountNavigator built on the same AccountsFragment, then runs the
 * pending bindings.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.NamedValue
import app.deals.AccountsFragment
import app.ui.actions.AccountNavigator
import app.ui.binding.ListItemBinding
import com.jalrivio.R

/**
 * The account menu rows (dashboard, orders, address book, account information). A tap opens the
 * screen for the row's code through AccountNavigator.
 */
class NavDrawerAdapter(private val fragment: AccountsFragment, private val items: ArrayList<NamedValue>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as NavDrawerViewHolder
        viewHolder.binding?.setItem(items[position])
        // A navigator is made per bind, and every one of them points at the single fragment passed
        // to the adapter.
        viewHolder.binding?.setHandler(AccountNavigator(fragment))
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
        val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_user_menu, parent, false)
        return NavDrawerViewHolder(view)
    }

    class NavDrawerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ListItemBinding? = DataBindingUtil.bind(view)
    }
}
