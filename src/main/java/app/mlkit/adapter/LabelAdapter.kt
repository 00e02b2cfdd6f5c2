/*
 * Shows label strings in a RecyclerView, one inflated row per label. A tap on a row's text goes to
 * a LabelClickListener that carries that row's position.
 */
package app.mlkit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrivio.R

class LabelAdapter(val context: Context, val labels: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    override fun getItemCount(): Int {
        return labels.size
    }

    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as LabelViewHolder).itemView.findViewById<View>(R.id.label_tv) as TextView).text = labels[position]
        holder.itemView.findViewById<View>(R.id.label_tv).setOnClickListener(LabelClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.camera_simple_spinner_item, parent, false)
        return LabelViewHolder(v)
    }
}
