/*
 * Shows and fills an address form whose country, state and city choices come from an
 * `AddressFormConfig` loaded in the background. `onCreate` binds the layout, attaches an
 * `AddAddressViewModel`, copies image and file lists from the intent, then requests the form data
 * on the io scheduler and hands the result to `AddAddressResponseObserver` on the main thread.
 * `populateAddressForm` stores the config in `addressFormResponseModelData` and fills the spinners
 * and text fields from it. `onItemChosen` reads and changes that same config, so
 * `populateAddressForm` must have run before any spinner choice is handled.
 */
package com.jalrivio.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.cart.AddressFormConfig
import app.cart.Region
import app.listeners.AddAddressResponseObserver
import app.listeners.AddAddressSpinnerListener
import app.listeners.CloseDialogListener
import app.listeners.EmailFocusListener
import app.listeners.LoginRedirectListener
import app.logging.getAddressFormData
import app.ui.actions.AddAddressViewModel
import app.ui.binding.FormBinding3
import app.util.DialogHelper
import app.util.Preferences
import com.jalrivio.R
import com.jalrivio.mlkit.customviews.LabelledSpinner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddAddressActivity : BaseActivity(), LabelledSpinner.OnItemChosenListener {
    /**
     * States of the most recent country choice that had any. It is assigned only in the country
     * branch, which is also where the state spinner gets its listener, so the state branch can
     * index it.
     */
    private lateinit var mStateData: ArrayList<Region>
    lateinit var mContentViewBinding: FormBinding3
    /**
     * Shared form config: `populateAddressForm` assigns it, and `onItemChosen` reads it and writes
     * the chosen country and region back into its `addressData`.
     */
    lateinit var addressFormResponseModelData: AddressFormConfig

    // The saved region is pre-selected only on the first country selection
    private var stateAutoSelected: Boolean = false

    companion object {
        /**
         * Country names are added in `countryData` order, so spinner position i always means
         * `countryData[i]`; `onItemChosen` relies on this. The listener is registered before the
         * selections below.
         */
        fun populateAddressForm(addAddressActivity: AddAddressActivity, it: AddressFormConfig) {
            addAddressActivity.addressFormResponseModelData = it
            val countrySpAdapter = ArrayList<String>()
            val list = it.countryData
            for (i in list.indices) {
                countrySpAdapter.add(list[i].countryName)
            }
            addAddressActivity.mContentViewBinding.labelledSpinner.setItemsArray(countrySpAdapter)
            addAddressActivity.mContentViewBinding.labelledSpinner.setOnItemChosenListener(
                    addAddressActivity
            )

            // First selects `getCountryIndex()`, then, if the saved address has a `countryId`,
            // selects the index whose id matches. For example, a saved id at index 3 ends with
            // `setSelection(3)`. If nothing matches, the first selection stays.
            addAddressActivity.mContentViewBinding.labelledSpinner.setSelection(
                    it.getCountryIndex()
            )
            if (!it.addressData.countryId.isNullOrEmpty()) {
                for (i in list.indices) {
                    if (list[i].countryId == it.addressData.countryId) {
                        addAddressActivity.mContentViewBinding.labelledSpinner.setSelection(i)
                    }
                }
            }
            // The city spinner is filled only when cities are required and `cityData` is non-null.
            // Entries whose label is null are left out of the shown values.
            if (it.cityRequired) {
                if (it.cityData != null) {
                    val cityValues = java.util.ArrayList<String>()

                    for (i in it.cityData.indices) {
                        it.cityData[i].label?.let { it1 -> cityValues.add(it1) }
                    }

                    addAddressActivity.mContentViewBinding.categorySpinner.adapter = ArrayAdapter(
                            addAddressActivity,
                            R.layout.custom_spinner_item,
                            cityValues
                    )

                    addAddressActivity.mContentViewBinding.categorySpinner.onItemSelectedListener =
                            AddAddressSpinnerListener(
                                    addAddressActivity,
                                    it.cityData
                            )
                    // Starts on the first city whatever the saved address holds.
                    addAddressActivity.mContentViewBinding.categorySpinner.setSelection(0)
                }
            }
            // Name and email come from stored preferences, not from `addressData`. The safe calls
            // make these writes do nothing if no form model is bound.
            addAddressActivity.mContentViewBinding.formModel?.firstName?.set(
                    Preferences.getFirstName(addAddressActivity)
            )
            addAddressActivity.mContentViewBinding.formModel?.email?.set(Preferences.getEmail(
                    addAddressActivity
            ))

            addAddressActivity.mContentViewBinding.formModel?.city?.set(it.addressData.city)
            addAddressActivity.mContentViewBinding.formModel?.mobile?.set(it.addressData.telephone)
            // The first street line goes to `streetAddress1` and the second to `streetAddress2`;
            // any further lines are not shown. An empty list leaves both fields as they were.
            if (it.addressData.street.size > 0) {
                addAddressActivity.mContentViewBinding.formModel?.streetAddress1?.set(
                        it.addressData.street[0]
                )
                if (it.addressData.street.size > 1) {
                    addAddressActivity.mContentViewBinding.formModel?.streetAddress2?.set(
                            it.addressData.street[1]
                    )
                }
            }
            addAddressActivity.mContentViewBinding.formModel?.zipCode?.set(it.addressData.postcode)
        }

        /**
         * Gives callers outside the activity a way to open the private sign-in dialog for an
         * address whose customer already exists.
         */
        fun onCustomerExists(addAddressActivity: AddAddressActivity) {
            addAddressActivity.showSignInDialog()


        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContentViewBinding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_add_addressa
        )
        // The view model must be bound before the intent extras are copied, since those lists live
        // in `formModel`.
        mContentViewBinding.setFormModel(AddAddressViewModel(this))

        if (intent.hasExtra("PrescriptionImages"))
            mContentViewBinding.formModel?.images?.addAll(intent.getStringArrayListExtra("PrescriptionImages"))
        if (intent.hasExtra("DocsImages"))
            mContentViewBinding.formModel?.files?.addAll(intent.getStringArrayListExtra("DocsImages"))
        mContentViewBinding.setEditable(true)
        // The saved default shipping address id falls back to an empty string when the key is
        // absent.
        val default_shipping_address_id = Preferences.getPreferences(this, "customerPreference")
                .getString("default_shipping_address_id", "")!!
        // The request runs on the io scheduler and its result arrives on the main thread, because
        // the observer updates views.
        getAddressFormData(
                this,
                "",
                default_shipping_address_id
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        AddAddressResponseObserver(
                                this,
                                this,
                                true
                        )
                )
        // Only guests get the focus listener on the name input.
        if (!Preferences.isLoggedIn(this)) {
            mContentViewBinding.nameInput.setOnFocusChangeListener(EmailFocusListener(this))
        }

    }

    /**
     * Offers two choices: sign in, handled by `LoginRedirectListener`, or continue, which closes
     * the dialog through the shared `CloseDialogListener` instance.
     */
    private fun showSignInDialog() {
        DialogHelper.showDialog(
                this,
                this.getString(R.string.sign_in),
                this.getString(R.string.customer_exist),
                false,
                this.getString(R.string.sign_in),
                LoginRedirectListener(this),
                this.getString(R.string.continue_text),
                CloseDialogListener.instance
        )
    }

    override fun onNothingChosen(labelledSpinner: View, adapterView: AdapterView<*>) {}

    /**
     * Both the country spinner and the state spinner report here, and the branch is picked by the
     * view id. `position` indexes `countryData` or `mStateData`, matching the order those spinners
     * were filled in.
     */
    override fun onItemChosen(
        labelledSpinner: View,
        adapterView: AdapterView<*>,
        itemView: View?,
        position: Int,
        itemId: Long
    ) {
        val selectedItem = adapterView.getItemAtPosition(position).toString()

        when (labelledSpinner.id) {
            R.id.country_sp -> {
                // The chosen country's id is written both to the bound form field, as a string,
                // and to `addressData`, together with its name.
                mContentViewBinding.formModel?.country?.set(StringBuilder("").append(
                        addressFormResponseModelData.countryData[position].countryId).toString()
                )
                addressFormResponseModelData.addressData.countryId = (
                        addressFormResponseModelData.countryData[position].countryId
                )
                addressFormResponseModelData.addressData.countryName = (
                        addressFormResponseModelData.countryData[position].countryName
                )
                // If choosing a state isn't generally allowed, the flag follows the country's own
                // `stateRequired`; otherwise it is always true. For example, `allowToChooseState`
                // false with a country whose `stateRequired` is false gives false. The notify
                // makes bound views refresh.
                addressFormResponseModelData.stateFlag = if (!addressFormResponseModelData.allowToChooseState) addressFormResponseModelData.countryData[position].stateRequired else true
                addressFormResponseModelData.notifyPropertyChanged(app.BR.stateRequired)
                addressFormResponseModelData.addressData.regionId = (addressFormResponseModelData.addressData.regionId)
                // A country with states shows the state spinner, refills it with those state
                // names, and selects `getRegionIndex()`.
                if (addressFormResponseModelData.countryData[position].states.size > 0) {
                    addressFormResponseModelData.stateChanged = true
                    mContentViewBinding.secondarySpinner.visibility = View.VISIBLE
                    mStateData = addressFormResponseModelData.countryData[position].states
                    val stateValues = ArrayList<String>()
                    for (state in mStateData) {
                        stateValues.add(state.name)
                    }
                    mContentViewBinding.secondarySpinner.setItemsArray(stateValues)
                    mContentViewBinding.secondarySpinner.setOnItemChosenListener(this)
                    mContentViewBinding.secondarySpinner.setSelection(addressFormResponseModelData.getRegionIndex())
                    // Runs once per activity, on the first country choice that has states. A saved
                    // `regionId` other than 0 is matched by id; otherwise a non-blank saved
                    // `regionName` is matched by name. The search looks only at the states of the
                    // country whose id equals `addressData.countryId`, which was just set to the
                    // chosen one. For example, `regionId` 12 at index 4 selects 4.
                    if (!stateAutoSelected) {
                        stateAutoSelected = true
                        if (addressFormResponseModelData.addressData.regionId != 0) {

                            for (i in 0 until addressFormResponseModelData.countryData.size) {
                                if (addressFormResponseModelData.countryData[i].countryId == addressFormResponseModelData.addressData.countryId) {
                                    for (j in 0 until addressFormResponseModelData.countryData[i].states.size) {
                                        if (addressFormResponseModelData.countryData[i].states[j].regionId == addressFormResponseModelData.addressData.regionId) {
                                            mContentViewBinding.secondarySpinner.setSelection(j)
                                        }
                                    }
                                }
                            }
                        } else if (!addressFormResponseModelData.addressData.regionName.isBlank()) {
                            for (i in 0 until addressFormResponseModelData.countryData.size) {
                                if (addressFormResponseModelData.countryData[i].countryId == addressFormResponseModelData.addressData.countryId) {
                                    for (j in 0 until addressFormResponseModelData.countryData[i].states.size) {
                                        if (addressFormResponseModelData.countryData[i].states[j].name == addressFormResponseModelData.addressData.regionName) {
                                            mContentViewBinding.secondarySpinner.setSelection(j)
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A country without states clears every region field, sets `regionId` to 0 and
                    // hides the state spinner, so no earlier state carries over.
                    addressFormResponseModelData.addressData.region = ""
                    addressFormResponseModelData.addressData.regionName = ""
                    addressFormResponseModelData.addressData.regionId = 0
                    addressFormResponseModelData.stateChanged = false
                    mContentViewBinding.secondarySpinner.visibility = View.GONE
                }
            }
            // Records the chosen state's id and name. `region` is emptied and the form's state
            // field gets the id as text, so 12 becomes "12".
            R.id.state_sp -> {

                addressFormResponseModelData.addressData.regionId = (mStateData[position].regionId)
                addressFormResponseModelData.addressData.regionName = (
                        mStateData[position].name
                )
                addressFormResponseModelData.addressData.region = ""
                mContentViewBinding.formModel?.state?.set(
                        StringBuilder("").append(mStateData[position].regionId).toString()
                )
            }

        }
    }
}
