/*
 * Wraps a BaseFragment reference; the class adds no behavior.
 */
package app.ui.actions

import app.deals.BaseFragment

class FragmentContextOwner(val fragment: BaseFragment) {

}
