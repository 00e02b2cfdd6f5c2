/*
 * Builds a JSON description of the advanced-search form from its views and opens the catalog with
 * it as a string extra. submit walks the model's attributes in order and finds each input through
 * view tags built from the attribute's index. It writes one criteria entry per handled attribute,
 * keyed by that same index. The "yesno" and "button" types add nothing.
 */
package app.ui.actions

import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import app.util.DialogHelper
import com.jalrivio.R
import com.jalrivio.activities.AdvancedSearchActivity
import com.jalrivio.activities.CatalogActivity
import org.json.JSONObject

/**
 * Collects the advanced-search form inputs and opens [CatalogActivity] with them.
 */
internal class AdvancedSearchSubmitter(private val mContext: AdvancedSearchActivity) {

    private var criteria = JSONObject()

    /** Reads all form inputs, validates them, and — if valid — launches [CatalogActivity]. */
    fun submit() {
        // Reset so each submit starts from an empty object and sends only what the current pass
        // writes.
        criteria = JSONObject()
        // The !! throws if the binding has no model, so submit must run only after the form is
        // bound.
        val form = mContext.contentViewBinding.mModel!!
        val container = mContext.contentViewBinding.container
        // Becomes true once at least one input has a value
        var valid = false

        // The index j both builds the view tags and becomes the criteria key: the third attribute
        // is read from tag "inputType/2" and stored under "2".
        form.attributes.forEachIndexed { j, advanceSearchForm ->
            when (advanceSearchForm.inputType) {
                "select" -> {
                    val attr = JSONObject()
                    val obj = JSONObject()
                    for (i in advanceSearchForm.options.indices) {
                        // Each option's checkbox is tagged with the attribute and option indices,
                        // so "inputType/1/check/0" is the first option of the second attribute,
                        // and every option needs such a view.
                        val check = container.findViewWithTag<CheckBox>("inputType/$j/check/$i")
                        if (check.isChecked) {
                            // Every option is recorded, as the string "true" or "false" keyed by
                            // the option value, so the full option set is sent.
                            obj.put(advanceSearchForm.options[i].value, "true")
                            valid = true
                        } else {
                            obj.put(advanceSearchForm.options[i].value, "false")
                        }
                    }
                    attr.put("code", advanceSearchForm.attributeCode)
                    attr.put("inputType", "select")
                    attr.put("value", obj)
                    criteria.put(j.toString(), attr)
                }

                "yesno" -> run {}
                "button" -> run {}
                "price" -> {
                    // The price inputs sit inside a LinearLayout tagged by index, and the two
                    // fields are found within it by fixed tags.
                    val layout = container.findViewWithTag<LinearLayout>("inputType/$j")
                    val from = layout.findViewWithTag<EditText>("priceFrom")
                    val to = layout.findViewWithTag<EditText>("priceTo")
                    // Only a filled pair counts: from "10" with an empty to leaves valid
                    // unchanged, but the half-filled range is still written into criteria below.
                    if (!from.text.toString().trim { it <= ' ' }.isNullOrEmpty() && !to.text.toString().trim { it <= ' ' }.isNullOrEmpty()) {
                        valid = true
                    }
                    val attr = JSONObject()
                    attr.put("code", advanceSearchForm.attributeCode)
                    attr.put("inputType", "price")
                    val value = JSONObject()
                    // The trim removes every character up to and including the space from both
                    // ends.
                    value.put("from", from.text.toString().trim { it <= ' ' })
                    value.put("to", to.text.toString().trim { it <= ' ' })
                    attr.put("value", value)
                    criteria.put(j.toString(), attr)
                }

                "date" -> {
                    // Mirrors the price branch, with the "dateFrom" and "dateTo" tags.
                    val layout = container.findViewWithTag<LinearLayout>("inputType/$j")
                    val from = layout.findViewWithTag<EditText>("dateFrom")
                    val to = layout.findViewWithTag<EditText>("dateTo")
                    if (!from.text.toString().trim { it <= ' ' }.isNullOrEmpty() && !to.text.toString().trim { it <= ' ' }.isNullOrEmpty()) {
                        valid = true
                    }
                    val attr = JSONObject()
                    attr.put("code", advanceSearchForm.attributeCode)
                    attr.put("inputType", "date")
                    val value = JSONObject()
                    value.put("from", from.text.toString().trim { it <= ' ' })
                    value.put("to", to.text.toString().trim { it <= ' ' })
                    attr.put("value", value)
                    criteria.put(j.toString(), attr)
                }

                "string" -> {
                    val et = container.findViewWithTag<EditText>("inputType/$j")
                    // The field counts when its trimmed text is non-empty, yet the untrimmed text
                    // is what gets stored.
                    if (et.text.toString().trim { it <= ' ' } != "") {
                        valid = true
                    }
                    val attr = JSONObject()
                    attr.put("code", advanceSearchForm.attributeCode)
                    attr.put("value", et.text.toString())
                    attr.put("inputType", "string")
                    criteria.put(j.toString(), attr)
                }
            }
        }

        // When no input counted, nothing is sent and a dialog asks for at least one option.
        if (valid) {
            val intent = Intent(mContext, CatalogActivity::class.java)
            intent.putExtra("catalogType", "advSearch")
            intent.putExtra("catalogTitle", mContext.resources.getString(R.string.activity_title_advanced_search))
            // The whole criteria object travels as its JSON string under "catalogId", with
            // "advSearch" as the catalog type.
            intent.putExtra("catalogId", criteria.toString())
            mContext.startActivity(intent)
        } else {
            DialogHelper.showConfirmDialog(
                mContext,
                mContext.getString(R.string.advance_search_nothing_selected),
                mContext.getString(R.string.advance_search_please_select_one_option_message),
                true,
                mContext.getString(R.string.ok),
                null
            )
        }
    }
}
