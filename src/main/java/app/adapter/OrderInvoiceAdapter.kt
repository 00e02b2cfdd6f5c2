/*
 * Lists cart items on an invoice. Each CartItem is bound to a row inflated from
 * item_order_invoice_items. When an item has options, a table inside that row is rebuilt by hand
 * with one TableRow per option: a label cell in the secondary text colour and a value cell in the
 * primary text colour. The cell widths come from the screen width given by AppUtils. Several
 * values of one option are joined into a single cell, one per line.
 */
package app.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartItem
import app.cart.ItemOption
import app.ui.binding.TableBinding
import app.util.AppUtils
import com.jalrivio.R
import io.github.inflationx.calligraphy3.TypefaceUtils

class OrderInvoiceAdapter(private val context: Context, private val items: ArrayList<CartItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InvoiceViewHolder
        val item = items[position]
        viewHolder.binding?.setData(item)
        // The table is rebuilt only when the item has at least one option.
        if(item.options.size>0){
            // Clearing first stops rows from an earlier bind of this recycled holder from stacking
            // up with the new ones.
            viewHolder.binding?.tableLayout?.removeAllViews()
            for (i in 0 until item.options.size) {

                // --> Create a row to be added
                val itemRow = TableRow(context)
                // Each row wraps its content, and its cells are centred vertically against each
                // other.
                itemRow.layoutParams = TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                itemRow.gravity = Gravity.CENTER_VERTICAL
                val optionItem: ItemOption = item.options[i]

                val label = TextView(context)
                // The label width is a quarter of the screen width, e.g. 1080 px gives 270 px.
                label.layoutParams = TableRow.LayoutParams(AppUtils.getScreenWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                // setPadding takes raw pixels, so the spacing does not scale with screen density.
                label.setPadding(0, 12, 0, 0)
                // This setter reads the value as sp, so the text follows the user's font scale.
                label.textSize = 12f
                label.setTextColor(ContextCompat.getColor(context, R.color.text_color_secondary))
                label.typeface = TypefaceUtils.load(context.assets, "fonts/Montserrat-SemiBold.ttf")
                // The label is the option's label followed by the colon string resource, e.g.
                // "Size" plus the colon resource.
                label.text = optionItem.label + context.getString(R.string.colon)
                itemRow.addView(label)

                val value = TextView(context)
                // The value width is the screen width divided by 3.5, then truncated, e.g. 1080 /
                // 3.5 = 308.57, which gives 308 px.
                value.layoutParams = TableRow.LayoutParams((AppUtils.getScreenWidth() / 3.5).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
                value.setPadding(10, 12, 10, 0)
                value.textSize = 12f
                value.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                value.typeface = TypefaceUtils.load(context.assets, "fonts/Montserrat-SemiBold.ttf")
                // Starts from the first value, so each option needs at least one entry; every
                // further value goes on its own line, e.g. ["Red", "Blue"] becomes "Red\nBlue".
                var text = optionItem.value[0]
                for (j in 1 until optionItem.value.size)
                    text = text + "\n" + optionItem.value[j]
                value.text = text
                itemRow.addView(value)

                // The finished row is appended with the label cell before the value cell.
                viewHolder.binding?.tableLayout?.addView(itemRow)
            }
        }
        // Applies the data set above at once, so the bound fields and the hand-built table appear
        // together.
        viewHolder.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_order_invoice_items, parent, false)
        return InvoiceViewHolder(view)
    }

    /**
     * The holder keeps its TableBinding, giving onBindViewHolder access to tableLayout for the
     * manual rows.
     */
    class InvoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var binding: TableBinding? = null

        init {
            binding = DataBindingUtil.bind(view)
        }
    }
}
