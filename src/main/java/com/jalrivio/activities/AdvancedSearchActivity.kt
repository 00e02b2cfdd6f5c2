/*
 * Builds the advanced search form from a server description and hands its inputs to
 * AdvancedSearchSubmitter, which reads them by their view tags. onCreate calls submitSearch, which
 * requests the form on an io thread and delivers it on the main thread to
 * AdvancedSearchResponseSubscriber. apiSuccess then rebuilds the input container, one group of
 * views per attribute; rangeRow supplies the paired from/to fields. A server-side failure message
 * goes to formResponse and a transport error to apiFail; each offers try again (listener index 0)
 * or dismiss (index 1).
 */
package com.jalrivio.activities

import android.os.Bundle
import android.text.InputType
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.listeners.AdvancedSearchResponseSubscriber
import app.listeners.ClearDateFieldsListener
import app.listeners.ScrollChangeListener
import app.logging.getAdvanceSearchFormData
import app.model.search.AdvancedSearchForm
import app.ui.actions.AdvancedSearchSubmitter
import app.ui.binding.SearchBarBinding
import app.util.DialogHelper
import app.util.NetworkUtils
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.AdvancedSearchDateClickListener
import unnamed.AdvancedSearchDialogListener
import unnamed.AdvancedSearchFinishListener
import unnamed.CalendarDateSetListener
import java.util.Calendar

/**
 * The advanced search form: one input per searchable attribute (option checkboxes, from/to price
 * or date, text), built from the server's form; searching opens the matching products.
 */
class AdvancedSearchActivity : BaseActivity() {

    /**
     * Set in onCreate before submitSearch runs; submitSearch reads it straight away.
     */
    lateinit var contentViewBinding: SearchBarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_advanced_search)
        setSupportActionBar(contentViewBinding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        contentViewBinding.toolbar.findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.activity_title_advanced_search)
        contentViewBinding.setHeader(AdvancedSearchSubmitter(this))
        contentViewBinding.scrollView.setOnScrollChangeListener(ScrollChangeListener(this))
        // Must follow the binding assignment, because the lateinit property throws if it is read
        // while still unset.
        submitSearch(this)
    }

    /** Builds the inputs with the tags AdvancedSearchSubmitter reads them by. */
    fun apiSuccess(form: AdvancedSearchForm) {
        contentViewBinding.setModel(form)
        val container = contentViewBinding.container
        // Clears earlier inputs so that a repeated request rebuilds the form instead of appending
        // a second copy.
        container.removeAllViews()
        // j is the attribute's position in form.attributes and goes into every tag. For example, a
        // "select" attribute at index 2 with two options gives checkbox tags "inputType/2/check/0"
        // and "inputType/2/check/1".
        for ((j, attribute) in form.attributes.withIndex()) {
            val label = TextView(this)
            label.text = attribute.label
            label.setPadding(0, resources.getDimensionPixelSize(R.dimen.spacing_small), 0, 0)
            // An unrecognised inputType adds nothing, not even its label, but j still advances, so
            // the tags keep matching the attributes' positions.
            when (attribute.inputType) {
                "select" -> {
                    container.addView(label)
                    for ((i, option) in attribute.options.withIndex()) {
                        val check = CheckBox(this)
                        check.text = option.label
                        check.tag = "inputType/$j/check/$i"
                        container.addView(check)
                    }
                }
                "price" -> {
                    container.addView(label)
                    container.addView(rangeRow(j, "priceFrom", "priceTo", false))
                }
                "date" -> {
                    container.addView(label)
                    container.addView(rangeRow(j, "dateFrom", "dateTo", true))
                }
                "string" -> {
                    container.addView(label)
                    val text = EditText(this)
                    // A text attribute is a single field, tagged with just its attribute index.
                    text.tag = "inputType/$j"
                    text.inputType = InputType.TYPE_CLASS_TEXT
                    container.addView(text)
                }
            }
        }
    }

    /** A from/to pair tagged "inputType/j"; date fields open a date picker instead of a keyboard. */
    private fun rangeRow(j: Int, fromTag: String, toTag: String, dates: Boolean): LinearLayout {
        val row = LinearLayout(this)
        row.orientation = LinearLayout.HORIZONTAL
        // The row carries the attribute's tag and each field its own from/to tag, so a field can
        // be found by tag inside its row.
        row.tag = "inputType/$j"
        // mode is 0 for the "from" field and 1 for the "to" field; it picks the hint and is passed
        // to the date listeners.
        for ((mode, tag) in listOf(fromTag, toTag).withIndex()) {
            val field = EditText(this)
            field.tag = tag
            field.hint = getString(if (mode == 0) R.string.from else R.string.to)
            if (dates) {
                // Each date field gets its own Calendar, shared by its click listener and its
                // date-set listener.
                val calendar = Calendar.getInstance()
                // Not focusable, so a tap opens the date picker through the click listener instead
                // of raising a keyboard.
                field.isFocusable = false
                field.setOnClickListener(AdvancedSearchDateClickListener(mode, this, CalendarDateSetListener(mode, calendar, field), calendar))
            } else {
                field.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            // Zero width with weight 1 splits the row's width evenly between the two fields.
            row.addView(field, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        if (dates) {
            // A picked date can't be typed over: Clear empties both
            val clear = TextView(this)
            clear.setText(R.string.clear)
            clear.setOnClickListener(ClearDateFieldsListener(row))
            row.addView(clear)
        }
        return row
    }

    /** status false: the server's message, then try again or close. */
    fun formResponse(form: AdvancedSearchForm) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), form.message, false,
            getString(R.string.try_again), AdvancedSearchFinishListener(0, this),
            getString(R.string.dismiss), AdvancedSearchFinishListener(1, this)
        )
    }

    fun apiFail(e: Throwable) {
        DialogHelper.showConfirmDialog(
            this, getString(R.string.error), NetworkUtils.getErrorMessage(this, e), false,
            getString(R.string.try_again), AdvancedSearchDialogListener(0, this),
            getString(R.string.dismiss), AdvancedSearchDialogListener(1, this)
        )
    }

    companion object {
        /** Asks for the search form (again). */
        @JvmStatic
        fun submitSearch(activity: AdvancedSearchActivity) {
            // Expands the form area before the request goes out.
            activity.contentViewBinding.setExpanded(true)
            getAdvanceSearchFormData(activity, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(AdvancedSearchResponseSubscriber(activity, activity, false))
        }
    }
}
