/*
 * Wraps a nullable fragment reference, exposed as a plain Java field.
 */
package app.ui.actions

import androidx.fragment.app.Fragment

class FragmentWrapper(@JvmField val fragment: Fragment?)
