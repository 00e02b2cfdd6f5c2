/*
 * Declares a class built from a BaseActivity, with no members.
 */
package app.ui.actions

import com.jalrivio.activities.BaseActivity

class ActivityGuard(mContext: BaseActivity)
