package app.ui.actions

import app.deals.ImagePickerBottomSheet

/*
 |--------------------------------------------------------------------------
 | ActivityHolder
 |--------------------------------------------------------------------------
 |
 | Small holder that keeps a reference to the owning image picker sheet.
 |
 */
class ActivityHolder(val mContext: ImagePickerBottomSheet)
