package app.ui.actions

import app.deals.CurrencySheetFragment

/**
 * Holds the [CurrencySheetFragment].
 */
class FragmentHolder2(@JvmField var fragment: CurrencySheetFragment) {

}
