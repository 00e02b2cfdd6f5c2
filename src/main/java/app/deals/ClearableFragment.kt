/*
 * Base fragment that runs the subclass's releaseViews after each destruction of its view.
 */
package app.deals

import androidx.fragment.app.Fragment

abstract class ClearableFragment : Fragment() {
    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    abstract fun releaseViews()
}
