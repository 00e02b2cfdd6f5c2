/*
 * Bottom sheet that shows a product's options as a two-column table, with the label on the left
 * and the values on the right. newInstance puts the option list into the arguments, and
 * onCreateView inflates the table layout. After that, onActivityCreated reads the list back and
 * builds one TableRow per option into optionTable.
 */
package app.deals

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.binding.TableLayoutBinding
import app.cart.ItemOption
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrivio.R

class ProductOptionsSheet:BottomSheetDialogFragment() {

    /**
     * Filled from the arguments in onActivityCreated; it stays empty until then.
     */
    private var productOptions = ArrayList<ItemOption>()
    private lateinit var mContentViewBinding: TableLayoutBinding

    /**
     * Build the sheet through this factory so that the "productOptions" argument exists when
     * onActivityCreated reads it.
     */
    companion object {
        @JvmStatic
        fun newInstance(productOptions: ArrayList<ItemOption>) =
            ProductOptionsSheet().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("productOptions", productOptions)
                }
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws if the arguments or the list are missing. The binding is already set here because
        // onCreateView runs before onActivityCreated.
        productOptions = arguments?.getParcelableArrayList<ItemOption>("productOptions")!!
        for (option in productOptions) {
            val tableRow = TableRow(context)
            tableRow.layoutParams = TableRow.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            // Puts 32 pixels above each row, because setPadding takes pixels.
            tableRow.setPadding(0, 32, 0, 0)

            val labelView = TextView(context)
            // The 0.3 and 0.7 weights split the row's spare width roughly 3:7 between label and
            // value.
            labelView.layoutParams =
                TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.3f)
            labelView.text = option.label
            labelView.setTextColor(ContextCompat.getColor(context!!, R.color.text_color_secondary))
            labelView.textSize = 14f
            // The font is loaded from assets again for every label and every value.
            labelView.typeface = Typeface.createFromAsset(resources.assets, "fonts/Montserrat-SemiBold.ttf")
            tableRow.addView(labelView)

            val valueView = TextView(context)
            valueView.layoutParams =
                TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.7f)
            // Each value of the option goes on its own line
            val optionValue = StringBuilder(option.value.get(0))
            for (index in 1 until option.value.size) {
                optionValue.append("\n").append(option.value.get(index))
            }

            valueView.text = optionValue.toString()
            valueView.setTextColor(ContextCompat.getColor(context!!, R.color.text_color_primary))
            valueView.textSize = 14f
            valueView.gravity = Gravity.END
            valueView.typeface = Typeface.createFromAsset(resources.assets, "fonts/Montserrat-SemiBold.ttf")
            tableRow.addView(valueView)
            // A row appears only after both its cells are added.
            mContentViewBinding.optionTable.addView(tableRow)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContentViewBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_product_options_bottom_sheet,
            container, false
        )

        return mContentViewBinding.root
    }

    /**
     * Adds nothing beyond the superclass behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
