/*
 * Bottom sheet that lists sort choices as radio buttons. Once the host activity exists, it reads
 * the sort options either from CatalogActivity's products view model or, on HomeActivity, from the
 * DealsFragment shown in the pager. For each option it adds two buttons, ascending then
 * descending, each labelled with the option label and a direction suffix. The button matching the
 * host's selected criteria is checked before a SelectionListener is attached, so that prefill
 * never reaches the listener.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import app.ui.binding.RadioGroupBinding2

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalrivio.R
import com.jalrivio.activities.CatalogActivity
import com.jalrivio.activities.HomeActivity

import io.github.inflationx.calligraphy3.TypefaceUtils

import org.json.JSONException

class SortBottomSheet : BottomSheetDialogFragment()
{
    /**
     * Created in onCreateView, which runs before onActivityCreated; its options group receives the
     * generated buttons.
     */
    private lateinit var mContentViewBinding: RadioGroupBinding2

    /**
     * Sort keys recognised by getSortSuffix; any other key falls back to the low-to-high suffixes.
     */
    private val positionKey = "position"
    private val nameKey = "name"
    private val priceKey = "price"
    /**
     * Direction codes passed to getSortSuffix; only ascendingOrder selects the a-to-z or
     * low-to-high suffix, and any other value yields the descending one.
     */
    private val descendingOrder = 1
    private val ascendingOrder = 2

    /**
     * Name keys get alphabetical suffixes; every other key, including position and price, gets
     * low/high suffixes. For example, key price with ascendingOrder returns the low-to-high
     * string.
     */
    private fun getSortSuffix(sortKey: String, sortOrder: Int): String
    {
        if (sortKey == nameKey)
        {
            return if (sortOrder == ascendingOrder) getString(R.string.sort_by_suffix_a2z) else getString(R.string.sort_by_suffix_z2a)
        }
        else if (sortKey == positionKey || sortKey == priceKey)
        {
            return if (sortOrder == ascendingOrder) getString(R.string.sort_by_suffix_l2h) else getString(R.string.sort_by_suffix_h2l)
        }

        return if (sortOrder == ascendingOrder) getString(R.string.sort_by_suffix_l2h) else getString(R.string.sort_by_suffix_h2l)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)

        // The host must be CatalogActivity or HomeActivity; anything that is not CatalogActivity
        // is cast to HomeActivity.
        if (context is CatalogActivity)
        {
            val data = (context as CatalogActivity).contentViewBinding.mProductsViewModel!!

            // Each option appends a pair of buttons, so the pair just added is always the last two
            // children, which the check below relies on.
            for (sorting in data.sortOptions)
            {
                var option = RadioButton(context)
                // Ascending comes first. For example, label Price becomes "Price" followed by a
                // space and the low-to-high suffix.
                option.text = String.format("%s %s", sorting.label, getSortSuffix(sorting.key, ascendingOrder))
                option.textSize = 14f
                option.typeface = TypefaceUtils.load(context!!.assets, "fonts/Montserrat-Regular.ttf")
                option.setTextColor(ContextCompat.getColor(context!!, R.color.text_color_primary))
                mContentViewBinding.options.addView(option)

                option = RadioButton(context)
                option.text = String.format("%s %s", sorting.label, getSortSuffix(sorting.key, descendingOrder))
                option.textSize = 14f
                option.typeface = TypefaceUtils.load(context!!.assets, "fonts/Montserrat-Regular.ttf")
                option.setTextColor(ContextCompat.getColor(context!!, R.color.text_color_primary))
                mContentViewBinding.options.addView(option)

                // The selected criteria hold [key, direction]; direction 0 matches the first of the two options
                try
                {
                    // A missing entry in the criteria array raises JSONException. It is only
                    // logged, so that pair stays unchecked and the loop goes on.
                    if ((context as CatalogActivity).selectedCriteria.getString(0) == sorting.key)
                    {
                        // Direction 0 checks the second-to-last child, the ascending button; any
                        // other value checks the last child, the descending one.
                        if ((context as CatalogActivity).selectedCriteria.getInt(1) == 0)
                        {
                            (mContentViewBinding.options.getChildAt(mContentViewBinding.options.childCount - 2) as RadioButton).isChecked = true
                        }
                        else
                        {
                            (mContentViewBinding.options.getChildAt(mContentViewBinding.options.childCount - 1) as RadioButton).isChecked = true
                        }
                    }
                }
                catch (e: JSONException)
                {
                    e.printStackTrace()
                }
            }
        }
        else
        {
            // The sheet uses whichever page the pager currently shows; if that page is not a
            // DealsFragment, no buttons are added.
            val adapter = (context as HomeActivity).homevpAdapter
            val frag = adapter.getItem((context as HomeActivity).mContentViewBinding.pager.currentItem)

            if (frag is DealsFragment)
            {
                // Same pair building and prefill as the catalog branch, but the options and
                // selected criteria come from the fragment.
                val data = (frag).contentViewBinding.fragmentListBinding!!

                for (sorting in data.sortOptions)
                {
                    var option = RadioButton(context)
                    option.text = String.format("%s %s", sorting.label, getSortSuffix(sorting.key, ascendingOrder))
                    option.textSize = 14f
                    option.typeface = TypefaceUtils.load(context!!.assets, "fonts/Montserrat-Regular.ttf")
                    option.setTextColor(ContextCompat.getColor(context!!, R.color.text_color_primary))
                    mContentViewBinding.options.addView(option)

                    option = RadioButton(context)
                    option.text = String.format("%s %s", sorting.label, getSortSuffix(sorting.key, descendingOrder))
                    option.textSize = 14f
                    option.typeface = TypefaceUtils.load(context!!.assets, "fonts/Montserrat-Regular.ttf")
                    option.setTextColor(ContextCompat.getColor(context!!, R.color.text_color_primary))
                    mContentViewBinding.options.addView(option)

                    try
                    {
                        if (frag.selectedCriteria.getString(0) == sorting.key)
                        {
                            if (frag.selectedCriteria.getInt(1) == 0)
                            {
                                (mContentViewBinding.options.getChildAt(mContentViewBinding.options.childCount - 2) as RadioButton).isChecked = true
                            }
                            else
                            {
                                (mContentViewBinding.options.getChildAt(mContentViewBinding.options.childCount - 1) as RadioButton).isChecked = true
                            }
                        }
                    }
                    catch (e: JSONException)
                    {
                        e.printStackTrace()
                    }
                }
            }
        }

        // Registered in both branches, even when no buttons were added.
        mContentViewBinding.options.setOnCheckedChangeListener(SelectionListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View
    {
        // Inflated without attaching to the container; the fragment attaches the returned root
        // itself.
        mContentViewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_sort_bottom_sheet, container, false)
        return mContentViewBinding.root
    }
}
