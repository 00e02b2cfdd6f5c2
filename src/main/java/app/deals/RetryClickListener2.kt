/*
 * Dialog button handler that dismisses the dialog before asking IncrementDialogFragment to retry.
 */
package app.deals

import android.content.DialogInterface

internal class RetryClickListener2(private val owner: IncrementDialogFragment) : DialogInterface.OnClickListener
{
    override fun onClick(dialogInterface: DialogInterface, i: Int)
    {
        dialogInterface.dismiss()
        owner.retry()
    }
}
