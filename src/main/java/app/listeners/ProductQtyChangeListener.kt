/*
 * Reacts to a choice in one bundle option's radio group. position picks the bundle option, and
 * each radio button's tag holds the index of its option value. The chosen value's default quantity
 * fills the quantity text. The plus and minus controls are enabled only when that value allows a
 * user-defined quantity, and then the activity recomputes the price.
 */
package app.listeners

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatTextView
import com.jalrivio.activities.ProductDetailsActivity

class ProductQtyChangeListener(
    private val activity: ProductDetailsActivity,
    private val qtyText: AppCompatTextView,
    private val position: Int,
    private val incrementText: AppCompatTextView,
    private val decrementText: AppCompatTextView
) :
    RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, id: Int) {
        try {
            // RadioGroup reports -1 when the check is cleared, and then nothing changes.
            if (id != -1) {
                // The checked button is looked up through checkedRadioButtonId, not through the id
                // argument.
                val radioButton = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
                val selectedId = radioButton.tag.toString()
                // An empty tag disables the quantity text and shows "0".
                if (selectedId.isEmpty()) {
                    qtyText.isEnabled = false
                    qtyText.text = "0"
                } else {
                    // The tag is parsed with toInt, so a non-numeric tag or an out-of-range index
                    // throws and is caught below.
                    val selectionQty = activity.mContentViewBinding.viewState!!.bundleOptions
                        .get(position).optionValues.get(selectedId.toInt())
                        .defaultQty
                    // A default quantity of 0 is shown as "1". For example, defaultQty 0 gives "1"
                    // and defaultQty 3 gives "3".
                    if (selectionQty == 0) qtyText.text = "1" else qtyText.text =
                        selectionQty.toString()
                }
                // An empty tag short-circuits before toInt. Otherwise both controls are enabled
                // only when qtyUserDefined is exactly 1.
                incrementText.isEnabled = selectedId.isNotEmpty() &&
                    activity.mContentViewBinding.viewState!!.bundleOptions.get(position)
                        .optionValues.get(
                            selectedId.toInt()
                        ).qtyUserDefined == 1
                decrementText.isEnabled = selectedId.isNotEmpty() &&
                    activity.mContentViewBinding.viewState!!.bundleOptions.get(position).optionValues.get(
                        selectedId.toInt()
                    ).qtyUserDefined == 1
                activity.updatePrice()
            }
        } catch (e: Exception) {
            // Any exception is printed, and updatePrice is then skipped for this change.
            e.printStackTrace()
        }
    }
}
