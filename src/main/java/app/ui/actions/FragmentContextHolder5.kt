/*
 * Holds a BaseFragment, which @JvmField exposes to Java as a public field with no getter.
 */
package app.ui.actions

import app.deals.BaseFragment

class FragmentContextHolder5(@JvmField val fragmentContext: BaseFragment)
