/*
 * Reacts to a payment radio button being checked. It stores the button's tag, which is the method
 * code, as the checkout note and as the fragment's selected id. It reports that id and the trimmed
 * label through the fragment's pair callback, then reveals that method's extra information.
 */
package app.deals

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import app.payment.model.CheckoutData2

class PaymentMethodCheckListener(private val fragment: PaymentMethodFragment, private val model: CheckoutData2) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val selectedRadioButton = group.findViewById<RadioButton>(checkedId)
        model.note = selectedRadioButton.tag.toString()
        fragment.selectedMethodId = model.note
        fragment.paymentMethodListener.onPair(fragment.selectedMethodId, selectedRadioButton.text.toString().trim())
        // Hide every extra information text, then show only the one of the selected method
        for (view in fragment.collectViewsByTag(fragment.binding.group, "extraInformation")) {
            view.visibility = View.GONE
        }
        // Matches the tag that populateMethods gives the extra-information TextView: the prefix
        // followed by the method code.
        val tag = "extraInformation" + selectedRadioButton.tag.toString()
        // Methods with empty extra information get no such view, so the lookup can return null and
        // nothing is shown.
        if (fragment.binding.group.findViewWithTag<View>(tag) != null) {
            fragment.binding.group.findViewWithTag<TextView>(tag).visibility = View.VISIBLE
        }
    }
}
