/*
 * Holds a CameraSearchChoiceDialog in a reassignable mFragmentContext property.
 */
package app.ui.actions

import app.deals.CameraSearchChoiceDialog

class FragmentContextHolder (var mFragmentContext: CameraSearchChoiceDialog)
