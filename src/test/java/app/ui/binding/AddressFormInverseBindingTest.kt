package app.ui.binding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import app.cart.AddressFormConfig
import com.jalrivio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Two-way binding: text typed into a bound field of the address form goes back into the address
 * the form is bound to, through the field's inverse binding listener.
 */
@RunWith(RobolectricTestRunner::class)
class AddressFormInverseBindingTest {

    @Test
    fun typedTextIsWrittenBackToTheAddress() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<AddressFormBinding>(
            LayoutInflater.from(context), R.layout.activity_add_edit_address, null, false)
        val form = AddressFormConfig()
        binding.setFormData(form)
        binding.executePendingBindings()

        binding.editText1.setText("ada@example.com")
        binding.valueInput.setText("Ada")
        binding.editText2.setText("1 Main Street")

        assertEquals("ada@example.com", form.addressData.email)
        assertEquals("Ada", form.addressData.firstName)
        assertEquals("1 Main Street", form.addressData.street[0])
    }
}
