/*
 * Builds the filter sheet as plain views rather than a list. Both parts are rebuilt from
 * CatalogActivity's selectedFilters map, keyed by attribute code, and the view model's
 * filterOptions. Every change edits that map first and then calls reloadCatalog, which reads the
 * map to set the filter indicator and reloads from page 1. Choosing an option or clearing all
 * dismisses the sheet, while removing one chip redraws the sheet and keeps it open. All entry
 * points do nothing when the context is not a CatalogActivity.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.model.dto.FilterAttribute
import app.ui.binding.ContainerBinding2
import app.ui.binding.ImageBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrivio.R
import com.jalrivio.activities.CatalogActivity

/**
 * Filter sheet of a product list (CatalogActivity): the filters already applied, each with a
 * remove button, a "clear all" action, and the options of every attribute not yet filtered on.
 * Each change reloads the list from page 1.
 */
class FilterOptionsDialog : BottomSheetDialogFragment() {

    lateinit var mContentViewBinding: ContainerBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_filter_bottom_sheet, container, false)
        mContentViewBinding.emptyText.setOnClickListener(ActionClickListener(this))
        return mContentViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showFilters()
    }

    /** Clears every applied filter and reloads the list. */
    fun onActionClicked() {
        // The cast yields null when the sheet is detached or hosted elsewhere, and the method then
        // returns.
        val catalogActivity = context as? CatalogActivity ?: return
        catalogActivity.selectedFilters.clear()
        reloadCatalog(catalogActivity)
        dismiss()
    }

    /** Called after an applied filter was removed: reloads the list and redraws the sheet. */
    fun refreshSelectedFilters() {
        val catalogActivity = context as? CatalogActivity ?: return
        // The removed attribute is no longer a key in the map, so the redraw lists its options
        // again.
        reloadCatalog(catalogActivity)
        showFilters()
    }

    private fun reloadCatalog(catalogActivity: CatalogActivity) {
        // The page is reset before loading, so the changed filters do not continue from a later
        // page.
        catalogActivity.pageNumber = 1
        // The map must already hold the change, because this flag follows its emptiness.
        catalogActivity.contentViewBinding.setFilterEnabled(catalogActivity.selectedFilters.isNotEmpty())
        catalogActivity.loadProducts()
    }

    private fun showFilters() {
        val catalogActivity = context as? CatalogActivity ?: return
        val selectedFilters = catalogActivity.selectedFilters
        // Without a view model the list is empty. Chips then show their raw values and no options
        // are listed.
        val filterOptions = catalogActivity.contentViewBinding.mProductsViewModel?.filterOptions ?: ArrayList()

        // Both containers are cleared first, so repeated calls redraw the sheet instead of adding
        // duplicate views.
        mContentViewBinding.footer.removeAllViews()
        for (entry in selectedFilters.entries) {
            val attribute = filterOptions.firstOrNull { it.attributeCode == entry.key }
            // The option label is looked up by its stored value, falling back to the value itself.
            // For example, "Color" with the option red gives "Color: Red", while an unknown
            // attribute gives just the label or value.
            val optionLabel = attribute?.options?.firstOrNull { it.value == entry.value }?.label ?: entry.value
            val chip: ImageBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_catalog_selected_filter, mContentViewBinding.footer, false)
            chip.setImageUrl(if (attribute != null) attribute.label + ": " + optionLabel else optionLabel)
            chip.imageView.setOnClickListener(RemoveEntryClickListener(this, entry))
            chip.executePendingBindings()
            mContentViewBinding.footer.addView(chip.root)
        }
        // The clear action is hidden when there is nothing to clear.
        mContentViewBinding.emptyText.visibility = if (selectedFilters.isEmpty()) View.GONE else View.VISIBLE

        mContentViewBinding.header.removeAllViews()
        for (attribute in filterOptions) {
            // Attributes that already have a filter are skipped, so each attribute holds at most
            // one value.
            if (selectedFilters.containsKey(attribute.attributeCode)) continue
            val title = TextView(context)
            title.text = attribute.label
            title.setTextColor(ContextCompat.getColor(context!!, R.color.text_color_primary))
            // setPadding takes pixels, so these gaps do not scale with screen density.
            title.setPadding(0, 24, 0, 8)
            mContentViewBinding.header.addView(title)
            for (option in attribute.options) {
                val optionView = TextView(context)
                optionView.text = option.label
                optionView.setTextColor(ContextCompat.getColor(context!!, R.color.text_color_secondary))
                optionView.setPadding(24, 12, 0, 12)
                optionView.setOnClickListener { applyFilter(catalogActivity, attribute, option.value) }
                mContentViewBinding.header.addView(optionView)
            }
        }
    }

    private fun applyFilter(catalogActivity: CatalogActivity, attribute: FilterAttribute, value: String) {
        // Writing by attribute code replaces any earlier value for that attribute.
        catalogActivity.selectedFilters[attribute.attributeCode] = value
        reloadCatalog(catalogActivity)
        dismiss()
    }
}
