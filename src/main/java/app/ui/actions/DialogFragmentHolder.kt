package app.ui.actions

import androidx.fragment.app.DialogFragment

/*
 |--------------------------------------------------------------------------
 | DialogFragmentHolder
 |--------------------------------------------------------------------------
 |
 | Small holder that keeps a reference to the owning dialog fragment.
 |
 */
class DialogFragmentHolder(val mContext: DialogFragment)
