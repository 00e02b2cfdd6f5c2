/*
 * Builds the sign-up form from server settings. onCreateView inflates the binding and starts the
 * settings request at once; SignUpSubscriber then calls handleSignUpSuccess or showError.
 * handleSignUpSuccess binds the settings and fills four spinners, each with its own listener. A
 * global-layout listener on the activity's decor view is added in onActivityCreated and removed in
 * onDestroyView, so it lives only as long as the view.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.cart.CustomerFormConfig
import app.logging.createAccountFormData
import app.ui.actions.SignUpValidator
import app.ui.binding.CheckoutFormBinding2
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The sign-up sheet, shown by LoginAndSignUpActivity and after a guest order by
 * OrderPlacedActivity. The server's form settings decide which fields show and which are required;
 * SignUpValidator checks and sends the form.
 */
class HelpDialogFragment : BaseBottomSheetFragment() {

    lateinit var mContentViewBinding: CheckoutFormBinding2

    private var keyboardListener: KeyboardHeightListener2? = null

    /**
     * The binding is assigned before submitRequest, because that request touches it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup_bottom_sheet, container, false)
        mContentViewBinding.setFormHandler(SignUpValidator(this))
        submitRequest()
        return mContentViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        keyboardListener = KeyboardHeightListener2(this)
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDestroyView() {
        // Removing the listener keeps the decor view from calling into a sheet whose view is gone.
        // Clearing the field stops a second removal.
        keyboardListener?.let { activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        keyboardListener = null
        super.onDestroyView()
    }

    /** Loads the form settings; the form stays hidden until they arrive. */
    fun submitRequest() {
        mContentViewBinding.setSaveEnabled(true)
        mContentViewBinding.formScrollView.visibility = View.GONE
        // The result goes to SignUpSubscriber on the main thread, and a retry runs this same
        // method again.
        createAccountFormData(context!!, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(SignUpSubscriber(this, context!!, false))
    }

    /** Binds the form settings and fills the choice lists. */
    fun handleSignUpSuccess(formConfig: CustomerFormConfig) {
        // The settings are bound before the spinners are filled, and the listeners below write
        // choices back into the same formConfig.
        mContentViewBinding.setFormState(formConfig)

        // The prefix and suffix spinners get adapters only when the server offers options, so
        // otherwise they stay empty.
        if (formConfig.prefixHasOptions) {
            mContentViewBinding.stateSpinner.adapter = ArrayAdapter(context!!, R.layout.custom_spinner_item, formConfig.prefixOptions)
            mContentViewBinding.stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // The chosen text is kept in formConfig.prefixLabel rather than read from the
                    // spinner later.
                    formConfig.prefixLabel = parent.selectedItem.toString()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
        if (formConfig.suffixHasOptions) {
            mContentViewBinding.yearSpinner.adapter = ArrayAdapter(context!!, R.layout.custom_spinner_item, formConfig.suffixOptions)
            mContentViewBinding.yearSpinner.onItemSelectedListener = SelectedItemListener(this)
        }

        // Position 0 is the heading, so prefixCount 0 means no gender chosen.
        val genders = arrayListOf(getString(R.string.gender), getString(R.string.male), getString(R.string.female))
        // Positions are fixed: 0 is the heading, 1 is male and 2 is female.
        mContentViewBinding.daySpinner.adapter = ArrayAdapter(context!!, R.layout.custom_spinner_item, genders)
        mContentViewBinding.daySpinner.onItemSelectedListener = ItemSelectionListener(this)

        // Position 0 is the heading, with an empty code.
        val nationalityNames = arrayListOf(getString(R.string.nationality))
        val nationalityCodes = arrayListOf("")
        // Names and codes are built in step, so spinner position i maps to nationalityCodes[i].
        // With two options, position 2 gives the second option's code, and the heading gives "".
        for (option in formConfig.nationalityOptions) {
            nationalityNames.add(option.label)
            nationalityCodes.add(option.value)
        }
        mContentViewBinding.titleSpinner.adapter = ArrayAdapter(context!!, R.layout.custom_spinner_item, nationalityNames)
        // The listener gets the codes list rather than the labels, so it can map a position to its
        // code.
        mContentViewBinding.titleSpinner.onItemSelectedListener = NationalitySelectionListener(this, nationalityCodes)
    }

    fun showError(error: Throwable) {
        // Unlike the cart sheet, every error shows this dialog, with no check for form settings
        // already shown.
        DialogHelper.showConfirmDialog(context as BaseActivity, getString(R.string.error),
            NetworkUtils.getErrorMessage(context!!, error), false,
            getString(R.string.try_again), ConfirmDialogListener(this),
            getString(R.string.dismiss), DismissOnlyClickListener)
    }
}
