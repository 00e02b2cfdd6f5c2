package app.ui.actions

import android.content.DialogInterface

public class ConfirmClickListener(val owner: DoseMenuItemListener) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        // The loader goes on before removeDose so progress shows while the removal runs.
        this.owner.owner.owner.binding.isLoading = true
        this.owner.owner.owner.removeDose(this.owner.dose.id)
    }
}
