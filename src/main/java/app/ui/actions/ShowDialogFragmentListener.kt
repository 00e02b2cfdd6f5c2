package app.ui.actions

import android.content.DialogInterface
import app.ui.fragment.StoreListBottomSheetFragment
import com.jalrivio.activities.BaseActivity

class ShowDialogFragmentListener(val presenter: OrderNavigator) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // presenter.context must be a BaseActivity. The class's simple name is the fragment tag.
        StoreListBottomSheetFragment().show((presenter.context as BaseActivity).supportFragmentManager, StoreListBottomSheetFragment::class.java.simpleName)
    }
}
