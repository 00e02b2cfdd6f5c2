package com.jalrivio.activities

import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.cart.Address
import app.cart.AddressFormConfig
import app.cart.Region
import app.listeners.AddEditAddressObserver
import app.listeners.AddressCitySpinnerListener
import app.listeners.AddressCountrySpinnerListener
import app.listeners.AddressEmailFocusListener
import app.listeners.AddressFieldSpinnerListener
import app.listeners.AddressLoginRedirectListener
import app.listeners.AddressSpinnerListener
import app.listeners.AddressStateSpinnerListener
import app.listeners.CloseDialogListener
import app.logging.getAddressFormData
import app.ui.actions.AddressFormController
import app.ui.binding.FormBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.Preferences
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AddEditAddressDialogListener
import unnamed.AddressDialogClickListener
import java.util.Locale

/**
 * Adds or edits an address. With extra addressId (address book) the form is loaded for that
 * address and saved to the server; with extra addressData (checkout) the edited address is handed
 * back as the result without saving. The current location can fill the form.
 */
class AddEditAddressActivity : BaseActivity(), LocationListener {

    lateinit var binding: FormBinding
    lateinit var controller: AddressFormController
    lateinit var locationManager: LocationManager

    /** Id of the address being edited ("" for a new one); the save sends it. */
    var addressId = ""

    /** The address handed in by checkout; when set, the form returns it instead of saving. */
    var request: Address? = null

    /** The country whose cities the form's city picker lists. */
    var cityCountry = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_edit_address)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        addressId = intent.getStringExtra("addressId") ?: ""
        val handed = intent.getParcelableExtra<Parcelable>("addressData")
        if (handed is app.payment.model.Address) {
            // Checkout's delivery step hands its address option: a saved one is edited on the
            // server, any other starts a new address that is handed back.
            if (handed.addressId.isNotEmpty() && handed.addressId != "0" && !handed.addressId.contains("new")) {
                addressId = handed.addressId
            } else {
                request = Address()
            }
        } else {
            request = handed as Address?
        }
        binding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text =
            getString(if (addressId.isEmpty() && (request == null || handed is app.payment.model.Address)) R.string.new_address else R.string.edit_address)
        controller = AddressFormController(this)
        binding.setController(controller)
        findViewById<View>(R.id.location_label).setOnClickListener { binding.fab.performClick() }
        findViewById<TextView>(R.id.city_input).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.mFormData?.addressData?.city = s.toString()
            }
        })
        // A guest's e-mail may belong to an account: offer to sign in instead.
        if (!Preferences.isLoggedIn(this)) {
            binding.editText1.onFocusChangeListener = AddressEmailFocusListener(this)
        }
        onDialogConfirmed(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Signed in from the account-exists dialog: load the form for the customer.
            1001 -> if (resultCode == RESULT_OK) onDialogConfirmed(this)
            // Location turned on from the settings dialog.
            1013 -> if (resultCode == RESULT_OK) controller.requestLocation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1012 && grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            controller.requestLocation()
        }
    }

    /** A fix arrived: the address found there fills the street, city, postcode and country. */
    override fun onLocationChanged(location: Location) {
        locationManager.removeUpdates(this)
        binding.setEnabled(false)
        val config = binding.mFormData ?: return
        try {
            val found = Geocoder(this, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
            if (found.isNullOrEmpty()) {
                return
            }
            val place = found[0]
            val street = ArrayList<String>()
            street.add(place.getAddressLine(0) ?: "")
            config.addressData.street = street
            config.addressData.city = place.locality ?: ""
            config.addressData.postcode = place.postalCode ?: ""
            for ((index, country) in config.countryData.withIndex()) {
                if (country.countryId == place.countryCode) {
                    binding.spinner2.setSelection(index)
                }
            }
            binding.editText2.setText(street[0])
            findViewById<TextView>(R.id.city_input).text = config.addressData.city
            config.notifyChange()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onProviderDisabled(provider: String) {
    }

    companion object {
        /** Loads the form (again): its fields, countries and the address being edited. */
        @JvmStatic
        fun onDialogConfirmed(activity: AddEditAddressActivity) {
            activity.binding.setEnabled(true)
            getAddressFormData(activity, "", activity.addressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AddEditAddressObserver(activity, activity, false))
        }

        @JvmStatic
        fun populateAddressForm(activity: AddEditAddressActivity, config: AddressFormConfig) {
            activity.request?.let { config.addressData = it }
            val binding = activity.binding
            binding.setFormData(config)
            // The bound visibilities first, so the pickers' own below stay.
            binding.executePendingBindings()

            if (config.prefixHasOptions) {
                binding.spinner3.adapter = ArrayAdapter(activity, R.layout.custom_spinner_item, config.prefixOptions)
                binding.spinner3.setSelection(maxOf(0, config.prefixOptions.indexOf(config.addressData.prefix)))
                binding.spinner3.onItemSelectedListener = AddressCitySpinnerListener(activity)
            }
            if (config.suffixHasOptions) {
                binding.spinner5.adapter = ArrayAdapter(activity, R.layout.custom_spinner_item, config.suffixOptions)
                binding.spinner5.setSelection(maxOf(0, config.suffixOptions.indexOf(config.addressData.suffix)))
                binding.spinner5.onItemSelectedListener = AddressFieldSpinnerListener(activity)
            }

            // The country listener fills the regions of the chosen country.
            binding.spinner2.adapter = ArrayAdapter(activity, R.layout.custom_spinner_item, config.countryData.map { it.countryName })
            binding.spinner2.setSelection(config.getCountryIndex())
            binding.spinner2.onItemSelectedListener = AddressStateSpinnerListener(activity)

            if (config.cityData.isNotEmpty()) {
                binding.spinner1.adapter = ArrayAdapter(activity, R.layout.custom_spinner_item, config.cityData.map { it.label ?: "" })
                binding.spinner1.setSelection(maxOf(0, config.cityData.indexOfFirst { it.value == config.addressData.city }))
                binding.spinner1.onItemSelectedListener = AddressSpinnerListener(activity, config.cityData)
            } else {
                binding.spinner1.visibility = View.GONE
            }
            activity.cityCountry = config.addressData.countryId.ifBlank { config.defaultCountry }
            activity.findViewById<TextView>(R.id.city_input).text = config.addressData.city
            activity.findViewById<View>(R.id.city_til).visibility = if (config.cityData.isEmpty()) View.VISIBLE else View.GONE

            if (config.addressData.street.isNotEmpty()) {
                binding.editText2.setText(config.addressData.street[0])
            }
            if (config.addressData.street.size > 1) {
                binding.editText3.setText(config.addressData.street[1])
            }
        }

        /** The chosen country's cities are picked from the list sent for it; any other country's city is typed. */
        @JvmStatic
        fun populateCities(activity: AddEditAddressActivity) {
            val config = activity.binding.mFormData!!
            val listed = config.cityData.isNotEmpty() && config.addressData.countryId == activity.cityCountry
            activity.binding.textView2.visibility = if (listed) View.VISIBLE else View.GONE
            activity.binding.spinner1.visibility = if (listed) View.VISIBLE else View.GONE
            activity.findViewById<View>(R.id.city_til).visibility = if (listed) View.GONE else View.VISIBLE
            config.addressData.city = if (listed) config.cityData[maxOf(0, activity.binding.spinner1.selectedItemPosition)].value.toString()
                else activity.findViewById<TextView>(R.id.city_input).text.toString()
        }

        /** The regions of the chosen country, with the address's region selected. */
        @JvmStatic
        fun populateRegions(activity: AddEditAddressActivity, regions: ArrayList<Region>) {
            val config = activity.binding.mFormData!!
            activity.binding.spinner4.adapter = ArrayAdapter(activity, R.layout.custom_spinner_item, regions.map { it.name })
            val saved = regions.indexOfFirst {
                if (config.addressData.regionId != 0) it.regionId == config.addressData.regionId else it.name == config.addressData.regionName
            }
            activity.binding.spinner4.setSelection(maxOf(0, saved))
            activity.binding.spinner4.onItemSelectedListener = AddressCountrySpinnerListener(activity, regions)
        }

        /** success false: the server's message, then try again or close. */
        @JvmStatic
        fun handleResponse(activity: AddEditAddressActivity, config: AddressFormConfig) {
            DialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.error), config.message, false,
                activity.getString(R.string.try_again), AddEditAddressDialogListener(0, activity),
                activity.getString(R.string.dismiss), AddEditAddressDialogListener(1, activity)
            )
        }

        @JvmStatic
        fun onFetchError(activity: AddEditAddressActivity, e: Throwable) {
            DialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.error), NetworkUtils.getErrorMessage(activity, e), false,
                activity.getString(R.string.try_again), AddressDialogClickListener(0, activity),
                activity.getString(R.string.dismiss), AddressDialogClickListener(1, activity)
            )
        }

        /** The guest's e-mail has an account: sign in, or go on as a guest. */
        @JvmStatic
        fun showAccountExistsDialog(activity: AddEditAddressActivity) {
            DialogHelper.showConfirmDialog(
                activity, activity.getString(R.string.sign_in), activity.getString(R.string.customer_exist), false,
                activity.getString(R.string.sign_in), AddressLoginRedirectListener(activity),
                activity.getString(R.string.continue_text), CloseDialogListener.instance
            )
        }
    }
}
