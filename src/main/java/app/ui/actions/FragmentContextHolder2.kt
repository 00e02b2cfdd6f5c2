/*
 * Wraps an AccountsFragment reference and adds no behavior of its own.
 */
package app.ui.actions

import app.deals.AccountsFragment

class FragmentContextHolder2(val fragment: AccountsFragment)
