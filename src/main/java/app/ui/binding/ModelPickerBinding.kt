/*
 * Binds a picker card with two options, each of which opens the camera search screen in a chosen
 * detection mode. The item variable carries a FragmentContextHolder, whose fragment supplies the
 * launching context and is dismissed after the launch. setItem only marks bit 1, while the
 * listeners are wired only on a full rebind (bit 2), which the invalidateAll call in init
 * schedules. Clicks come back through ClickHandler ids to onClick, and item is read at click time,
 * not during binding.
 */
package app.ui.binding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.actions.FragmentContextHolder
import app.ui.generated.callback.ClickHandler
import com.google.android.material.card.MaterialCardView
import com.jalrivio.mlkit.activities.CameraSearchActivity

class ModelPickerBinding private constructor(component: DataBindingComponent?,view: View, os: Array<Any>) : ItemBindingBase(component,view,0), ClickHandler.Listener {

    /**
     * Bits are 1 for item and 2 for full rebind. The value stays -1 until init calls
     * invalidateAll.
     */
    var mDirtyFlags : Long = -1

    val cardView : MaterialCardView
    val productDetectionListener : View.OnClickListener?
    val textDetectionListener : View.OnClickListener?
    val productDetectionView : AppCompatTextView
    val textDetectionView : AppCompatTextView

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        @JvmField
        val sViewsWithIds: SparseIntArray? = null
    }

    init {
        cardView = os[0] as MaterialCardView
        cardView.setTag(null)

        textDetectionView = os[1] as AppCompatTextView
        textDetectionView.setTag(null)

        productDetectionView = os[2] as AppCompatTextView
        productDetectionView.setTag(null)

        // The ids 1 and 2 passed here are the viewId values that onClick switches on.
        productDetectionListener = ClickHandler(this, 2)
        textDetectionListener = ClickHandler(this, 1)

        setRootTag(view)
        invalidateAll()
    }

    constructor(component: DataBindingComponent?,view: View) : this(component, view, mapBindings(component,view, 3, sIncludes, sViewsWithIds))

    override fun executeBindings() {
        val flags = synchronized(this) {
            val dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
            dirtyFlags
        }
        val mItem = item
        // Only the full-rebind bit wires the two listeners, so setting a new item changes no view
        // here.
        if((flags and 2) != 0L) {
            textDetectionView.setOnClickListener(textDetectionListener)
            productDetectionView.setOnClickListener(productDetectionListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L}
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    /**
     * Only variable id 1 is accepted, and any other id returns false to tell the caller this
     * layout does not have it.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (1 == variableId) {
            setItem(variable as FragmentContextHolder?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // 1: text detection, 2: product detection
    override fun onClick(viewId: Int, view: View?) {
        when(viewId) {
            // The two branches differ only in the selectedModel extra. The fragment's context must
            // be an AppCompatActivity for the cast to succeed, and the search screen is started
            // for result with request code 1006 before the fragment is dismissed.
            1 -> { var item = item
                if(item !=null) {
                    with(((item.mFragmentContext.context)) as AppCompatActivity) {
                        startActivityForResult(Intent(item.mFragmentContext.context, CameraSearchActivity::class.java)
                                .putExtra("selectedModel", "Text Detection")
                                , 1006)
                        item.mFragmentContext.dismiss()
                    }
                }
            }

            2 -> { var item = item
                if(item !=null) {
                    with(((item.mFragmentContext.context)) as AppCompatActivity) {
                        startActivityForResult(Intent(item.mFragmentContext.context, CameraSearchActivity::class.java)
                                .putExtra("selectedModel", "Product Detection")
                                , 1006)
                        item.mFragmentContext.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Stores the holder, marks bit 1 and notifies property 1 before scheduling a rebind.
     */
    override fun setItem(item: FragmentContextHolder?) {
        this.item = item
        synchronized (this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }
}
