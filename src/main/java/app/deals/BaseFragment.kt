package app.deals

import androidx.fragment.app.Fragment

/**
 * Base of the home tabs and the other screen fragments. Callers only reach the fragment's
 * context and activity through it.
 */
open class BaseFragment : Fragment()
