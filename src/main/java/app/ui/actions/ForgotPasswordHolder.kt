/*
 * Holds the dialog whose loading state and dismissal ForgotPasswordObserver controls.
 */
package app.ui.actions

import app.deals.ForgotPasswordDialog

class ForgotPasswordHolder(var mForgotPasswordDialogFragment: ForgotPasswordDialog)
