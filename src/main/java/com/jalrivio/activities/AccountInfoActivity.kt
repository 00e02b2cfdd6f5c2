/*
 * Loads the customer's account form and shows it for editing. onCreate sets up the bound layout
 * and toolbar, then calls loadAccountInfo. That method fetches the form on an IO thread and hands
 * the results to AccountInfoObserver on the main thread. It also stores the request key that
 * handleLoadError later uses to read a cached copy. bindAccountInfo fills the prefix, suffix,
 * gender and nationality spinners from the form model and attaches their listeners and the
 * validator. Failed loads either show a retry dialog or, when a cached response exists and the
 * device is offline or the server answers 304, bind the cached form instead.
 */
package com.jalrivio.activities

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.ui.binding.AccountFormBinding
import app.listeners.AccountInfoDialogClickListener
import app.listeners.AccountInfoGenderListener
import app.listeners.AccountInfoNationalityListener
import app.listeners.AccountInfoObserver
import app.listeners.AccountInfoSpinnerListener
import app.listeners.AccountInfoTitleListener
import app.model.ApiResponse
import app.cart.CustomerFormConfig2
import app.cart.LabelValue
import app.logging.getAccountInfo
import app.ui.actions.AccountInfoValidator
import app.util.AppUtils
import app.util.DebugLog
import app.util.DialogHelper
import app.util.NetworkUtils
import app.util.Preferences
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.AccountInfoClickListener

class AccountInfoActivity : BaseActivity() {

    lateinit var mContentViewBinding: AccountFormBinding

    fun loadAccountInfo() {
        mContentViewBinding.setEnabled(true)
        // The key combines store and language codes, so each pair gets its own cache entry;
        // setRequestKey must run before the request because handleLoadError reads the cache with
        // the same key.
        val cacheKey = AppUtils.toRequestKey(
            "getAccountInfo" + Preferences.getStoreCode(this) + Preferences.getLanguageCode(this)
        )
        setRequestKey(cacheKey)
        // subscribeOn moves the network work to the IO scheduler, while observeOn delivers results
        // to the observer on the main thread, where views may be touched.
        getAccountInfo(this, getRequestKey())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(AccountInfoObserver(this, this, true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned here before loadAccountInfo runs, since the lateinit field
        // would otherwise throw on first access.
        mContentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_account_info)
        setSupportActionBar(mContentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (mContentViewBinding.toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text =
            getString(R.string.activity_title_account_info)

        loadAccountInfo()
    }

    fun bindAccountInfo(formModel: CustomerFormConfig2) {

        // Everything below reads the model back through formModel!!, so this setter has to come
        // first.
        mContentViewBinding.setFormModel(formModel)

        // Set Prefix
        if (mContentViewBinding.formModel!!.prefixVisible && mContentViewBinding.formModel!!.prefixHasOptions) {
            val prefixOptions = ArrayList<String>()
            // A blank first entry lets the spinner show no prefix and shifts the real options by
            // one: options ["Mr","Ms"] with prefixValue "Ms" give ["", "Mr", "Ms"] and selection
            // 2.
            prefixOptions.add("")
            // add Prefix option
            for (options in mContentViewBinding.formModel!!.prefixOptions) {
                prefixOptions.add(options)
            }
            mContentViewBinding.spinnerType.adapter =
                ArrayAdapter(this, R.layout.custom_spinner_item, prefixOptions)
            mContentViewBinding.spinnerType.onItemSelectedListener =
                AccountInfoGenderListener(this)

            // Selection is set at every match, so with duplicate names the last one wins; with no
            // match the spinner stays at index 0, the blank entry.
            var position = 0
            for (name in prefixOptions) {
                if (mContentViewBinding.formModel!!.prefixValue == name) mContentViewBinding.spinnerType.setSelection(
                    position
                )
                position++
            }
        }

        // Suffix
        if (mContentViewBinding.formModel!!.suffixVisible && mContentViewBinding.formModel!!.suffixHasOptions) {
            val suffixOptions = ArrayList<String>()
            suffixOptions.add("")
            // add Suffix option
            for (options in mContentViewBinding.formModel!!.suffixOptions) {
                suffixOptions.add(options)
            }
            mContentViewBinding.spinnerOption.adapter =
                ArrayAdapter(this, R.layout.custom_spinner_item, suffixOptions)
            mContentViewBinding.spinnerOption.onItemSelectedListener =
                AccountInfoTitleListener(this)
            // Same matching as for the prefix: blank entry at 0, last matching suffix selected.
            var position = 0
            for (name in suffixOptions) {
                if (mContentViewBinding.formModel!!.suffixValue == name) mContentViewBinding.spinnerOption.setSelection(
                    position
                )
                position++
            }
        }

        // Set Gender
        if (mContentViewBinding.formModel!!.genderVisible) {
            val genderOptions = ArrayList<String>()
            // The first entry is a hint label, and no selection is made from the model here.
            genderOptions.add(resources.getString(R.string.gender))
            genderOptions.add(resources.getString(R.string.male))
            genderOptions.add(resources.getString(R.string.female))
            mContentViewBinding.spinnerCountry.adapter =
                ArrayAdapter(this, R.layout.custom_spinner_item, genderOptions)
            mContentViewBinding.spinnerCountry.onItemSelectedListener =
                AccountInfoSpinnerListener(this)
        }

        val nationalityChoices = formModel.nationalityOptions
        // Any exception while building the nationality list is only logged, so the validator below
        // is still attached.
        try {
            if (mContentViewBinding.formModel!!.nationalityVisible && nationalityChoices != null && nationalityChoices.isNotEmpty()) {
                DebugLog.log(" Nationality List Size : " + nationalityChoices.size)
                // If the first label is not already the localized placeholder, a placeholder with
                // an empty value is inserted at index 0.
                val nationality = nationalityChoices[0].label.trim()
                if (!nationality.equals(resources?.getString(R.string.nationality), true)) {
                    val mNationalityOption = LabelValue()
                    mNationalityOption.label = resources?.getString(R.string.nationality).toString()
                    mNationalityOption.value = ""
                    nationalityChoices.add(0, mNationalityOption)
                    DebugLog.log("*** Added Dummy Nationality as 'Nationality'...")
                }
                val nationalityOptions: ArrayList<String> = ArrayList()
                val mNationalityCodeList: ArrayList<String> = ArrayList()
                var selectedNationalityPosition = 0
                // Entries with blank labels are skipped in both lists together, so label and code
                // stay aligned index by index for the listener.
                for (i in nationalityChoices.indices) {
                    if (nationalityChoices[i].label.trim().isNotEmpty()) {
                        nationalityOptions.add(nationalityChoices[i].label)
                        mNationalityCodeList.add(nationalityChoices[i].value)
                    }
                }
                // Codes are compared trimmed and case-insensitively, and the first match wins:
                // codes ["", "IN", "US"] with nationality "us " select 2; with no match the
                // position stays 0.
                for (index in mNationalityCodeList.indices) {
                    if (mNationalityCodeList[index].trim().equals(
                            mContentViewBinding.formModel?.nationality?.trim(), true
                        )
                    ) {
                        DebugLog.log(
                            " Get Nationality from API : " + mContentViewBinding.formModel?.nationality + " : selectedNationalityPosition: " + index
                        )
                        selectedNationalityPosition = index
                        break
                    }
                }
                mContentViewBinding.spinnerState.adapter = ArrayAdapter(
                    this, android.R.layout.simple_spinner_dropdown_item,
                    nationalityOptions
                )
                mContentViewBinding.spinnerState.onItemSelectedListener =
                    AccountInfoNationalityListener(this, mNationalityCodeList)
                mContentViewBinding.spinnerState.setSelection(selectedNationalityPosition)
            }
        } catch (ex: Exception) {
            DebugLog.logException(ex)
        }

        // The validator is attached last, after every spinner has been configured.
        mContentViewBinding.setFormPresenter(AccountInfoValidator(this))

    }

    override fun handleErrorResponse(response: Any) {
        super.handleErrorResponse(response)
        val mResponseModel = response as ApiResponse
        // The "customerNotExist" code is silently ignored after the base handling; any other code
        // shows its message in a dialog with a single OK button.
        when (mResponseModel.errorCode) {
            "customerNotExist" -> {
                // no dialog for this error
            }

            else -> {
                DialogHelper.showDialog(
                    this, getString(R.string.error),
                    mResponseModel.message, false,
                    getString(R.string.ok), AccountInfoDialogClickListener(this), "", null
                )
            }
        }
    }

    fun handleLoadError(e: Throwable) {
        // Reads the cached response under the key set in loadAccountInfo.
        val response = mDataBaseHandler.getCachedResponse(getRequestKey())
        // fall back to the cached response when offline or not modified
        if (NetworkUtils.isNetworkAvailable(this) && (e !is HttpException || e.code() != 304)
            || response.isBlank()
        ) {
            // The dialog is shown when the device is online and the error is not HTTP 304, or when
            // nothing is cached. Its two buttons share one listener type, told apart by the first
            // argument, 0 or 1.
            DialogHelper.showDialog(this, getString(R.string.error),
                NetworkUtils.getErrorMessage(this, e), false, getString(R.string.try_again),
                AccountInfoClickListener(0, this), getString(R.string.dismiss),
                AccountInfoClickListener(1, this)
            )
        } else {
            // The cached JSON is parsed into the same form type and bound exactly like a fresh
            // response.
            bindAccountInfo(mGson.fromJson(response, CustomerFormConfig2::class.java))
        }
    }

}
