package app.ui.actions

import android.content.DialogInterface

public class ConfirmClickListener(val owner: DoseMenuItemListener) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        // The loader goes on before deleteDose so progress shows while the removal runs.
        this.owner.owner.activity.mContentViewBinding.setVisible(true)
        this.owner.owner.activity.deleteDose(this.owner.dose.dosedId)
    }
}
