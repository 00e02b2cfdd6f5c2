package app.ui.actions

import app.deals.WebsitesBottomSheetFragment

/**
 * Holds the websites sheet for its binding; the close button dismisses it.
 */
class FragmentContextHolder4(@JvmField val fragmentContext: WebsitesBottomSheetFragment)
