/*
 * Fragment whose binding property throws NullPointerException whenever it is read.
 */
package app.deals

import app.ui.binding.ListBinding3

class BindingFragment : BaseFragment() {
    val binding: ListBinding3
    get() = throw NullPointerException()
}
