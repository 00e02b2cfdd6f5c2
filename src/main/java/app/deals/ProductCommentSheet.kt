/*
 * Bottom sheet for editing the comment on one wish-list item. newInstance stores the item position
 * and the current comment in the arguments. onActivityCreated copies the comment into the binding
 * and attaches a WishListCommentController that receives this sheet, so that controller can read
 * the position field back. As with other fragments, onCreateView must assign the binding before
 * onActivityCreated uses it.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.ui.actions.WishListCommentController
import app.ui.binding.InputFieldBinding
import com.jalrivio.R

class ProductCommentSheet : BaseBottomSheetFragment() {

    lateinit var mContentViewBinding: InputFieldBinding
    /**
     * Holds 0 until onActivityCreated reads the real position from the arguments.
     */
    var selectedItemPosition = 0

    companion object {
        @JvmStatic
        fun newInstance(selectedItemPosition: Int, productComment: String?) = ProductCommentSheet().apply {
            arguments = Bundle().apply {
                putInt("selectedItemPosition", selectedItemPosition)
                putString("productComment", productComment)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        selectedItemPosition = arguments!!.getInt("selectedItemPosition")
        mContentViewBinding.setText(arguments!!.getString("productComment"))
        // The controller gets this sheet, so selectedItemPosition must already be set, which the
        // line two above ensures.
        mContentViewBinding.setViewModel(WishListCommentController(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base class's result is discarded; only the inflated binding root is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        return DataBindingUtil.inflate<InputFieldBinding>(inflater, R.layout.fragment_product_comment_bottom_sheet, container, false).apply { mContentViewBinding = this }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
