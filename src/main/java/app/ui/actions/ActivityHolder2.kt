package app.ui.actions

import androidx.fragment.app.FragmentActivity

/** Holds the activity of the wish list page, for the empty state's "continue shopping" button. */
class ActivityHolder2(val activity: FragmentActivity)
