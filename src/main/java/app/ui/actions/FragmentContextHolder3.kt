/*
 * Holds a reassignable reference to an increment dialog fragment.
 */
package app.ui.actions

import app.deals.IncrementDialogFragment

class FragmentContextHolder3(var fragmentContext: IncrementDialogFragment)
