package app.deals

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Base of the home tabs and the other screen fragments. Callers only reach the fragment's
 * context and activity through it. Each tab sets the toolbar's items (search, notifications,
 * share) in its own onCreateOptionsMenu, so every fragment takes part in the options menu.
 */
open class BaseFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }
}
