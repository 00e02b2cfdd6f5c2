/*
 * Builds and shows AlertDialogs for a BaseActivity and keeps the current one in the activity's
 * mCustomDialog field, so the activity tracks at most one dialog at a time. Confirm dialogs go
 * through showConfirmDialog, which does nothing while the tracked dialog is showing. Quantity
 * dialogs do the opposite: they first dismiss any tracked dialog, then inflate the quantity layout
 * and wire its save and cancel buttons to listener objects. A quantity dialog has to be shown
 * before its views are looked up, because AlertDialog installs its content only when it is shown.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import app.deals.WishListFragment
import com.google.android.material.textfield.TextInputLayout
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity

/**
 * The class holds only companion helpers, and each of them reads or writes the activity's
 * mCustomDialog field.
 */
class DialogHelper {

    @Suppress("SameParameterValue")
    companion object {

        /** showConfirmDialog under the names and parameter names its other callers use. */
        fun showDialog(
            activity: BaseActivity?,
            title: String?,
            message: String?,
            cancelable: Boolean = true,
            positiveText: String? = null,
            positiveClickListener: DialogInterface.OnClickListener? = null,
            negativeText: String? = null,
            negativeClickListener: DialogInterface.OnClickListener? = null
        ) = showConfirmDialog(activity, title, message, cancelable, positiveText, positiveClickListener, negativeText, negativeClickListener)

        /**
         * Like showDialog, this passes every argument through unchanged to showConfirmDialog.
         */
        fun showAlertDialog(
            activity: BaseActivity?,
            title: String?,
            message: String?,
            cancelable: Boolean = true,
            positiveText: String? = null,
            positiveClickListener: DialogInterface.OnClickListener? = null,
            negativeText: String? = null,
            negativeClickListener: DialogInterface.OnClickListener? = null
        ) = showConfirmDialog(activity, title, message, cancelable, positiveText, positiveClickListener, negativeText, negativeClickListener)

        /** The quantity dialog for a wishlist row, opened from the quantity keypad's last key. */
        fun showQuantityInput(fragment: WishListFragment, productId: Int) =
            showFragmentQuantityDialog(fragment, productId)

        fun showConfirmDialog(
            activity: BaseActivity?,
            title: String?,
            message: String?,
            cancelable: Boolean = true,
            positiveText: String? = null,
            positiveListener: DialogInterface.OnClickListener? = null,
            negativeText: String? = null,
            negativeListener: DialogInterface.OnClickListener? = null
        ) {
            // If the activity, title or message is null, the call does nothing and no dialog is
            // created.
            if (activity != null && title != null && message != null) {
                // If mCustomDialog is already showing, the call returns without replacing it, so
                // the new confirm dialog is dropped.
                if (activity.mCustomDialog != null) {
                    if (activity.mCustomDialog!!.isShowing)
                        return
                }

                val alertDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                alertDialog.setTitle(title)
                alertDialog.setMessage(message)
                alertDialog.setCancelable(cancelable)

                // Text without a listener, or a listener without text, is ignored here, and the
                // dialog falls back to the ok string with DismissDialogListener.
                if (positiveText != null && positiveListener != null) {
                    alertDialog.setPositiveButton(positiveText, positiveListener)
                } else {
                    alertDialog.setPositiveButton(activity.resources.getString(R.string.ok), DismissDialogListener)
                }

                // The negative button is added only when both its text and its listener are
                // non-null; otherwise the dialog has no negative button.
                if (negativeText != null && negativeListener != null) {
                    alertDialog.setNegativeButton(negativeText, negativeListener)
                }

                // The dialog is stored before it is shown so that the isShowing check above and
                // dismissDialog can find it later.
                activity.mCustomDialog = alertDialog.create()
                activity.mCustomDialog?.show()
            }
        }

        /**
         * A null context does nothing. A non-null context must be a BaseActivity, or the cast
         * below throws.
         */
        fun showQuantityDialog(c: Context?, productId: Int) {
            if (c != null) {
                val activity = c as BaseActivity
                // This closes any tracked dialog first, unlike showConfirmDialog, which refuses to
                // show while one is up.
                dismissDialog(activity)


                val alertDialog = AlertDialog.Builder(c, R.style.AlertDialogTheme)
                alertDialog.setTitle(c.getString(R.string.enter_quantity))
                alertDialog.setView(activity.layoutInflater.inflate(R.layout.dialog_enter_qty, null))
                // Because the dialog is not cancelable, back presses and touches outside it do not
                // close it.
                alertDialog.setCancelable(false)
                activity.mCustomDialog = alertDialog.create()
                activity.mCustomDialog?.show()
                // This keeps the keyboard open for typing the quantity. The window!! assertion
                // throws if the dialog has no window.
                activity.mCustomDialog?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                // These lookups rely on the content that show() installed. Each cast throws if the
                // view is missing or has a different type in dialog_enter_qty.
                val qtyLayout = activity.mCustomDialog!!.findViewById<View>(R.id.qty_til) as TextInputLayout
                (activity.mCustomDialog!!.findViewById<View>(R.id.save_btn) as AppCompatTextView).setOnClickListener(QuantitySubmitListener(qtyLayout, c, productId))
                (activity.mCustomDialog!!.findViewById<View>(R.id.cancel_btn) as AppCompatTextView).setOnClickListener(NavigateHomeListener(c))
            }
        }

        @SuppressLint("InflateParams")
        fun showFragmentQuantityDialog(context: WishListFragment, productId: Int) {
            // The fragment must be attached to a BaseActivity; if its activity is null or some
            // other type, this cast throws.
            val activity = context.activity as BaseActivity
            dismissDialog(activity)


            val alertDialog = AlertDialog.Builder(context.activity!!, R.style.AlertDialogTheme)
            alertDialog.setTitle(context.getString(R.string.enter_quantity))
            alertDialog.setView(context.activity?.layoutInflater?.inflate(R.layout.dialog_enter_qty, null))
            alertDialog.setCancelable(false)
            activity.mCustomDialog = alertDialog.create()

            activity.mCustomDialog?.show()
            activity.mCustomDialog?.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            // These are the same lookups as in showQuantityDialog, but the button listeners
            // receive the fragment instead of the context.
            val qtyLayout = activity.mCustomDialog!!.findViewById<View>(R.id.qty_til) as TextInputLayout
            (activity.mCustomDialog!!.findViewById<View>(R.id.save_btn) as AppCompatTextView).setOnClickListener(FragmentQuantitySubmitListener(qtyLayout, context, productId))
            (activity.mCustomDialog!!.findViewById<View>(R.id.cancel_btn) as AppCompatTextView).setOnClickListener(FragmentNavigateHomeListener(context))
        }

        /**
         * Only a tracked dialog that is showing gets dismissed. The field keeps its reference
         * afterwards, so later isShowing checks see a dismissed dialog.
         */
        @SuppressLint("RestrictedApi")
        fun dismissDialog(activity: BaseActivity) {
            if (activity.mCustomDialog != null) {
                if (activity.mCustomDialog!!.isShowing) {
                    activity.mCustomDialog?.dismiss()
                }
            }
        }

    }

}
