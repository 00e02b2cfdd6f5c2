package app.ui.actions

import android.content.DialogInterface
import app.deals.CartBottomSheet
import com.jalrivio.activities.BaseActivity

class ShowDialogFragmentListener(val presenter: OrderNavigator) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // presenter.mContext must be a BaseActivity. The class's simple name is the fragment tag.
        CartBottomSheet().show((presenter.mContext as BaseActivity).supportFragmentManager, CartBottomSheet::class.java.simpleName)
    }
}
