/*
 * Opens either the login sheet or the help dialog over the login-and-signup activity. Whichever
 * one is shown is recorded in the activity's bottomSheetFragment before it is displayed with its
 * own tag.
 */
package app.ui.actions

import com.jalrivio.activities.LoginAndSignUpActivity
import app.deals.HelpDialogFragment
import app.deals.LoginFragment

class LoginDialogPresenter(@JvmField var activity: LoginAndSignUpActivity) {

    fun showPrimaryDialog() {
        LoginFragment(activity).apply {
            // The labelled this is needed because, inside apply, this refers to the new fragment.
            this@LoginDialogPresenter.activity.bottomSheetFragment = this
            show(this@LoginDialogPresenter.activity.supportFragmentManager, this.tag)
        }
    }

    fun showSecondaryDialog() {
        HelpDialogFragment().apply {
            this@LoginDialogPresenter.activity.bottomSheetFragment = this
            show(this@LoginDialogPresenter.activity.supportFragmentManager, this.tag)
        }
    }
}
