/*
 * Lists plain strings in a RecyclerView, one criteria row each, and writes each string into the
 * row's label binding. Each row is inflated once per holder, which finds its binding when it is
 * made, and is then rebound with a new string as the list scrolls.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelBinding
import com.jalrivio.R

class CriteriaAdapter(private val mContext: Context, private val mListData:ArrayList<String>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    class CriteriaViewHolder(itemView:View):RecyclerView.ViewHolder(itemView){
        val binding: LabelBinding?
        init {
            this.binding = DataBindingUtil.bind<LabelBinding>(itemView)
        }
    }

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates CriteriaViewHolder.
        val h = holder as CriteriaViewHolder
        val item = mListData.get(position)
        h.binding?.setText(item)
        // Pushes the text now, so a reused row does not keep its old label until the next frame.
        h.binding?.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder:CriteriaViewHolder? = null
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_criteria_data, parent, false)
        holder = CriteriaViewHolder(
            view!!
        )
        return holder!!
    }
}
