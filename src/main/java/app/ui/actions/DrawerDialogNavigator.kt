/*
 * Shows the bottom sheet chosen by an action code on the host activity's fragment manager, then
 * closes the home screen's drawer. Each call creates a new sheet instance and tags it with its
 * class simple name, so other code can look it up by that tag.
 */
package app.ui.actions

import app.deals.BaseFragment
import app.deals.CurrencySheetFragment
import app.deals.LanguageSheetFragment
import app.deals.SettingsBottomSheetFragment
import app.deals.WebsitesBottomSheetFragment
import com.jalrivio.activities.HomeActivity

class DrawerDialogNavigator(val fragmentContext: BaseFragment) {

    fun showDialogForAction(action: Int) {
        // Codes 101 to 104 map to the websites, language, currency and settings sheets. Any other
        // code shows nothing, but the drawer still closes.
        when (action) {
            101 -> {
                val myWishListBottomFragment = WebsitesBottomSheetFragment()
                myWishListBottomFragment.show(
                    fragmentContext.activity!!.supportFragmentManager,
                    WebsitesBottomSheetFragment::class.java.simpleName
                )
            }

            102 -> {
                val myLanguageBottomSheet = LanguageSheetFragment()
                myLanguageBottomSheet.show(
                    fragmentContext.activity!!.supportFragmentManager,
                    LanguageSheetFragment::class.java.simpleName
                )
            }

            103 -> {
                val myLanguageBottomSheet = CurrencySheetFragment()
                myLanguageBottomSheet.show(
                    fragmentContext.activity!!.supportFragmentManager,
                    CurrencySheetFragment::class.java.simpleName
                )
            }

            104 -> {
                val myLanguageBottomSheet = SettingsBottomSheetFragment()
                myLanguageBottomSheet.show(
                    fragmentContext.activity!!.supportFragmentManager,
                    SettingsBottomSheetFragment::class.java.simpleName
                )
            }
        }

        (fragmentContext.context as HomeActivity).mContentViewBinding.drawer.closeDrawers()
    }
}
