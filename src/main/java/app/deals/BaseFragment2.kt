/*
 * Builds the home drawer in five RecyclerViews on one NavDrawerBinding once the activity exists.
 * showNavDrawerItems reads HomeActivity's storeConfig and binds it with a HomeRedirector. It then
 * gives each list its own adapter and a fresh list of rows, so calling it again rebuilds every
 * list. The nested adapters share RowHolder and cast its binding to their layout's class. Each
 * row's tap goes to a navigator made from this fragment or from a tab fragment of HomeActivity's
 * pager.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CategoryAdapter
import app.adapter.NavDrawerStoreAdapter
import app.cart.NamedId
import app.cart.NamedValue
import app.model.item.Note
import app.model.parcel.ItemInfo
import app.model.parcel.SimpleItem
import app.ui.actions.AccountNavigator
import app.ui.actions.DrawerDialogNavigator
import app.ui.actions.HomeRedirector
import app.ui.actions.LoginRedirector
import app.ui.actions.MenuNavigator
import app.ui.binding.ArrowItemBinding
import app.ui.binding.DirectionArrowBinding
import app.ui.binding.IconLabelBinding
import app.ui.binding.NavDrawerBinding
import app.ui.binding.TextDataBinding
import app.util.DeviceUtils
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

/**
 * The navigation drawer of the home screen: greeting and account header, the account menu (for
 * logged-in users), the store's categories, the menu pages and the extras (sign in), the preference
 * rows (website, store, currency, settings), the store finder and the compare entry. HomeActivity
 * puts it in nav_drawer_start_frame.
 */
class BaseFragment2 : BaseFragment() {

    /**
     * Set in onCreateView; showNavDrawerItems reads it, so it must not run before the view exists.
     */
    lateinit var mContentViewBinding: NavDrawerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_nav_drawer_start, container, false)
        return mContentViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Called here, after onCreateView, so the binding is set and the host activity is
        // attached.
        showNavDrawerItems()
    }

    /**
     * Binds the drawer to the store config HomeActivity holds. The host must be a HomeActivity; the
     * account and category rows use the account and categories tabs of its pager.
     */
    fun showNavDrawerItems() {
        // The cast throws ClassCastException in any other host.
        val homeActivity = context as HomeActivity
        val storeConfig = homeActivity.storeConfig
        mContentViewBinding.setListViewModel(storeConfig)
        mContentViewBinding.setPageState(HomeRedirector(this))
        // Fixed start values for the layout's enabled and expanded variables, set on every
        // rebuild.
        mContentViewBinding.setEnabled(false)
        mContentViewBinding.setExpanded(true)

        // Account menu, shown to logged-in users only.
        if (DeviceUtils.isLoggedIn(homeActivity)) {
            // Index 4 of the pager is read as the accounts tab; if it holds another fragment type,
            // the account menu is left out.
            val accountsFragment = homeActivity.homevpAdapter.getItem(4)
            if (accountsFragment is AccountsFragment) {
                // ArrowItemBinding gives the row's icon the model's position as its width in px.
                val iconWidth = (24 * resources.displayMetrics.density).toInt()
                // iconWidth is 24 dp in pixels: on a 2.75-density screen 24 × 2.75 = 66, and toInt
                // drops any fraction, so 1.5 gives 36.
                val values = ArrayList<NamedValue>()
                // The numbers 101 to 107 tell the rows apart for AccountNavigator, one per row in
                // this order.
                values.add(NamedValue(101, getString(R.string.dashboard), iconWidth))
                values.add(NamedValue(102, getString(R.string.activity_title_my_wish_list), iconWidth))
                values.add(NamedValue(103, getString(R.string.activity_title_my_orders), iconWidth))
                values.add(NamedValue(104, getString(R.string.activity_title_my_downloads), iconWidth))
                values.add(NamedValue(105, getString(R.string.activity_title_my_reviews), iconWidth))
                values.add(NamedValue(106, getString(R.string.address_book), iconWidth))
                values.add(NamedValue(107, getString(R.string.account_information), iconWidth))
                mContentViewBinding.firstList.adapter = AccountItemsAdapter(AccountNavigator(accountsFragment), values)
                // Nested scrolling is turned off for every list here, so the drawer's content
                // scrolls as one.
                mContentViewBinding.firstList.isNestedScrollingEnabled = false
            }
        }

        // Categories, through the categories tab's own adapter.
        val categoriesFragment = homeActivity.homevpAdapter.getItem(1)
        // With no categories, or another fragment type at index 1, the second list gets no adapter
        // and shows nothing.
        if (categoriesFragment is CategoriesFragment && storeConfig.categories.isNotEmpty()) {
            mContentViewBinding.secondList.adapter = CategoryAdapter(categoriesFragment, storeConfig.categories)
            mContentViewBinding.secondList.isNestedScrollingEnabled = false
        }

        // Extras: guests get a sign-in row (LoginRedirector acts on end == 3).
        val extras = ArrayList<ItemInfo>()
        // Guests get one extra row. Logged-in users get an empty extras list, so ExtrasAdapter
        // adds no rows after the menu pages.
        if (!DeviceUtils.isLoggedIn(homeActivity)) {
            val signIn = ItemInfo()
            signIn.text = getString(R.string.sign_in_or_register)
            signIn.end = 3
            extras.add(signIn)
        }
        val loginRedirector = LoginRedirector()
        // The redirector keeps this fragment as its context and serves every extras row.
        loginRedirector.fragmentContext = this

        // The other entries: the menu pages (CMS pages, prescriptions, dose reminders), each opened
        // by its id through MenuNavigator, then the extras.
        mContentViewBinding.thirdList.adapter = ConcatAdapter(
            CmsItemsAdapter(MenuNavigator(this), storeConfig.cmsData), ExtrasAdapter(loginRedirector, extras))
        mContentViewBinding.thirdList.isNestedScrollingEnabled = false

        // Preferences: the action codes DrawerDialogNavigator opens a sheet for.
        val preferences = ArrayList<NamedId>()
        // The website row appears only with more than one website and the currency row only with
        // more than one currency, while language and settings are always added. For example, one
        // website and two currencies give codes 102, 103 and 104.
        if (storeConfig.websiteData.size > 1) {
            preferences.add(NamedId(101, getString(R.string.website)))
        }
        preferences.add(NamedId(102, getString(R.string.language)))
        if (storeConfig.allowedCurrencies.size > 1) {
            preferences.add(NamedId(103, getString(R.string.currency)))
        }
        preferences.add(NamedId(104, getString(R.string.settings)))
        mContentViewBinding.fourthList.adapter = PreferenceItemsAdapter(DrawerDialogNavigator(this), preferences)
        mContentViewBinding.fourthList.isNestedScrollingEnabled = false

        // The store finder row.
        val storeFinder = Note()
        storeFinder.text = getString(R.string.label_store_finder)
        // A one-row list, built afresh on each call.
        mContentViewBinding.fifthList.adapter = NavDrawerStoreAdapter(this, arrayListOf(storeFinder))
        mContentViewBinding.fifthList.isNestedScrollingEnabled = false
        // Flushes every variable set above now rather than on the next frame, so the visibility
        // change below lands after the binding's own pass.
        mContentViewBinding.executePendingBindings()
        // The binding hides the compare entry on each full pass only; the drawer shows it after.
        mContentViewBinding.mboundView1.visibility = View.VISIBLE
    }

    /**
     * Account rows: each NamedValue and the single AccountNavigator are bound to
     * item_nav_drawer_account.
     */
    class AccountItemsAdapter(private val navigator: AccountNavigator, private val items: ArrayList<NamedValue>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // RowHolder keeps a generic binding, and the cast assumes this layout's binding class;
            // a null binding stays null and the calls are skipped.
            val binding = (holder as RowHolder).binding as ArrowItemBinding?
            binding?.setItemModel(items[position])
            binding?.setItemPresenter(navigator)
            binding?.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nav_drawer_account, parent, false))
    }

    /**
     * Menu page rows: SimpleItem data and one MenuNavigator on item_nav_drawer_cms.
     */
    class CmsItemsAdapter(private val navigator: MenuNavigator, private val items: ArrayList<SimpleItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as RowHolder).binding as TextDataBinding?
            binding?.setTextData(items[position])
            binding?.setTextHandler(navigator)
            binding?.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nav_drawer_cms, parent, false))
    }

    /**
     * Preference rows on item_nav_drawer_preferences; the one navigator is bound through setCart.
     */
    class PreferenceItemsAdapter(private val navigator: DrawerDialogNavigator, private val items: ArrayList<NamedId>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as RowHolder).binding as DirectionArrowBinding?
            binding?.setItem(items[position])
            binding?.setCart(navigator)
            binding?.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nav_drawer_preferences, parent, false))
    }

    /**
     * Extras rows on item_nav_drawer_extras, with one LoginRedirector for all of them.
     */
    class ExtrasAdapter(private val handler: LoginRedirector, private val items: ArrayList<ItemInfo>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as RowHolder).binding as IconLabelBinding?
            binding?.setItem(items[position])
            binding?.setHandler(handler)
            binding?.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_nav_drawer_extras, parent, false))
    }

    /**
     * Shared by all four adapters. The binding comes from the inflated layout, so its class
     * matches the layout each adapter inflates.
     */
    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: androidx.databinding.ViewDataBinding? = DataBindingUtil.bind(view)
    }
}
