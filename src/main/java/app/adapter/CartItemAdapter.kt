/*
 * Renders cart line items inside a bottom sheet, binding each CartItem, its position, a
 * CartItemActions handler and the hasTotal flag into item_cart_item_list. Option label and value
 * pairs and item messages are not bound through the layout. Instead they are built as TextViews in
 * code and added to the row's table and rightColumn containers. Binding a row also writes into the
 * sheet's own binding, setting its item's downloadable flag from the row being bound.
 */
package app.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.model.cart.CartItem
import app.deals.CartBottomSheet
import app.ui.actions.CartItemActions
import app.ui.binding.SummaryTableBinding2
import app.util.AppUtils
import com.jalrivio.R
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.util.ArrayList

class CartItemAdapter
internal constructor(private val mFragmentContext: CartBottomSheet, val mListData: ArrayList<CartItem>, private val hasTotal: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal class CartItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: SummaryTableBinding2? = DataBindingUtil.bind(view)

    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as CartItemViewHolder

        val eachListData = mListData[position]
        if (mHolder.binding != null) {
            mHolder.binding.setCount(position)
        }
        if (mHolder.binding != null) {
            mHolder.binding.setSummaryModel(eachListData)
        }

        // Each bind overwrites the sheet-level flag, so it reflects whichever row was bound most
        // recently, not the cart as a whole; a null item throws here.
        if (!mFragmentContext.mContentViewBinding.item!!.isEmpty()) {
            mFragmentContext.mContentViewBinding.item!!.downloadable = eachListData.type == "downloadable"
        }
        if (eachListData.optionItems.size > 0) {
            // Rows are recycled, so clearing first keeps this item's options from stacking on top
            // of those added for an earlier item.
            if (mHolder.binding != null) {
                mHolder.binding.table?.removeAllViews()
            }
            val size = eachListData.optionItems.size
            for (optionIterator in 0 until size) {
                val optionItem = eachListData.optionItems[optionIterator]
                val row = TableRow(mFragmentContext.context)
                row.layoutParams = TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT)
                row.gravity = Gravity.CENTER_VERTICAL

                val header = TextView(mFragmentContext.context)
                // The label column takes a quarter of the screen width, for example 1080 / 4 = 270
                // px.
                val width = AppUtils.getScreenWidth() / 4

                header.layoutParams = TableRow.LayoutParams(width, TableRow.LayoutParams.WRAP_CONTENT)
                header.setPadding(0, 12, 0, 0)
                header.textSize = 12f
                header.setTextColor(ContextCompat.getColor(mFragmentContext.context!!, R.color.text_color_secondary))
                header.typeface = TypefaceUtils.load(mFragmentContext.context!!.assets, "fonts/Montserrat-SemiBold.ttf")
                // The label is followed by the colon string resource, giving text such as "Size:".
                header.text = optionItem.label + mFragmentContext.getString(R.string.colon)
                row.addView(header)

                val nested = TextView(mFragmentContext.context)
                // The value column takes the screen width divided by 3.5, truncated, for example
                // 1080 / 3.5 = 308.57, giving 308 px.
                nested.layoutParams = TableRow.LayoutParams((AppUtils.getScreenWidth() / 3.5).toInt(), TableRow.LayoutParams.WRAP_CONTENT)
                nested.setPadding(10, 12, 10, 0)
                nested.textSize = 12f
                nested.setTextColor(ContextCompat.getColor(mFragmentContext.context!!, R.color.text_color_primary))
                nested.typeface = TypefaceUtils.load(mFragmentContext.context!!.assets, "fonts/Montserrat-SemiBold.ttf")
                // Multiple values are joined one per line, so ["Red", "Large"] becomes
                // "Red\nLarge"; an empty value list throws at index 0.
                var value = optionItem.value[0]
                val size1 = optionItem.value.size
                for (index2 in 1 until size1) {
                    value = "$value\n${optionItem.value[index2]}"
                }
                nested.text = value
                row.addView(nested)

                if (mHolder.binding != null) {
                    mHolder.binding.table?.addView(row)
                }
            }
        }


        if (!eachListData.messages.isEmpty()) {
            // Same recycling reason as the option table: old message views are removed before this
            // item's messages are added.
            if (mHolder.binding != null) {
                mHolder.binding.rightColumn?.removeAllViews()
            }

            for (message in eachListData.messages) {
                val text = TextView(mFragmentContext.context)
                text.text = message.text
                text.textSize = 12f
                text.setPadding(10, 5, 10, 5)
                // Only the exact type "error" gets red text; any other type, including
                // unrecognised ones, is shown in orange.
                if (message.type == "error") {
                    text.setTextColor(ContextCompat.getColor(mFragmentContext.context!!, android.R.color.holo_red_light))
                } else {
                    text.setTextColor(ContextCompat.getColor(mFragmentContext.context!!, android.R.color.holo_orange_light))
                }

                if (mHolder.binding != null) {
                    mHolder.binding.rightColumn?.addView(text)
                }
            }
        }

        if (mHolder.binding != null) {
            mHolder.binding.setSummaryHandler(CartItemActions(mFragmentContext))
        }

        if (mHolder.binding != null) {
            mHolder.binding.setHasTotal(hasTotal)
        }

        if (mHolder.binding != null) {
            // Flushes every variable set above in one pass, so the row is complete before it is
            // drawn.
            mHolder.binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CartItemViewHolder(LayoutInflater.from(mFragmentContext.context).inflate(R.layout.item_cart_item_list, parent, false))
    }

}
