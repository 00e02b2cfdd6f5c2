package app.ui.actions

import app.deals.BaseFragment3

/**
 * mFragmentContext is a var, so the held fragment can be swapped after construction.
 */
class FragmentHolder(var mFragmentContext: BaseFragment3) {
    /** Set before a removal whose answer should reload the held fragment. */
    var reload = false
}
