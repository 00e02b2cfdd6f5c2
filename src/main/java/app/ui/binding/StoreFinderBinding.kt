/*
 * Binds a drawer row that shows a Note's text as its title and, when tapped, closes the
 * HomeActivity drawer and starts StoreFinderActivity. Setters store a variable, set its dirty bit
 * under the lock and request a rebind; executeBindings then takes and clears the bits and writes
 * the title and click listener. The click reads mHeaderState when it happens, so the fragment used
 * is always the current one.
 */
package app.ui.binding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.jalrivio.activities.HomeActivity
import com.jalrivio.activities.StoreFinderActivity
import app.ui.generated.callback.ClickHandler
import app.ui.actions.FragmentContextOwner
import app.model.item.Note

class StoreFinderBinding
/**
 * mapBindings fills os with 3 views: os[0] the root row, os[1] the clickable item and os[2] the
 * title handed to the superclass.
 */
private constructor(
    dataBindingComponent1: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : SectionHeaderBinding(dataBindingComponent1, view, 0, os[2] as AppCompatTextView?), ClickHandler.Listener {
    // Dirty flag bits: 0x1 header state, 0x2 header item, 0x4 initial bind
    var mDirtyFlags: Long = -1L
    val drawerItem: LinearLayoutCompat
    val storeFinderItem: LinearLayout
    val storeFinderClickListener: View.OnClickListener?

    constructor(dataBindingComponent2: DataBindingComponent?, view: View) :
            this(dataBindingComponent2, view, ViewDataBinding.mapBindings(dataBindingComponent2, view, 3, sIncludes, sViewsWithIds))

    // Tags are cleared once the views are stored; invalidateAll then schedules the first full
    // pass.
    init {
        this.title.tag = null
        this.drawerItem = os[0] as LinearLayoutCompat
        this.drawerItem.tag = null
        this.storeFinderItem = os[1] as LinearLayout
        this.storeFinderItem.tag = null
        setRootTag(view)
        this.storeFinderClickListener = ClickHandler(this, 1)
        invalidateAll()
    }
    // The flags are copied and reset inside the lock so a setter called during this pass marks a
    // bit for the next pass.
    override fun executeBindings() {
        var j2 = 0L
        val c1: FragmentContextOwner?
        val b: Note?
        var note: String? = null
        synchronized(this) {
            j2 = this.mDirtyFlags
            mDirtyFlags = 0
        }
        c1 = mHeaderState
        b = mHeaderItem

        // text
        val j3 = j2 and 6
        if (j3 != 0L && b != null) {
            note = b.text
        }
        if (j3 != 0L) {
            TextViewBindingAdapter.setText(this.title, note)
        }
        // click listener
        if(j2 and 4 != 0L) {
            // The listener is attached only on the initial-bind bit, once per invalidateAll.
            storeFinderItem.setOnClickListener(storeFinderClickListener)
        }
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }
    // Sets only the initial-bind bit, which also passes the mask 6 check, so the next pass writes
    // both the title and the listener.
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4
        }
        requestRebind()
    }
    // Ids 1 and 2 map to the state and item setters; other ids return false.
    override fun setVariable(variableID: Int, variableValue: Any?): Boolean {
        var ret = true
        if (1 == variableID) {
            setHeaderState(variableValue as FragmentContextOwner?)
        } else if (2 == variableID) {
            setHeaderItem(variableValue as Note?)
        } else {
            ret = false
        }
        return ret
    }
    override fun onFieldChange(i: Int, obj: Any?, i2: Int): Boolean {
        return false
    }
    override fun setHeaderState(headerState: FragmentContextOwner?) {
        this.mHeaderState = headerState
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }
    override fun setHeaderItem(Item: Note?) {
        mHeaderItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }
    // sourceId is not checked because only one ClickHandler exists; with no header state bound the
    // click does nothing, otherwise the drawer is closed before the new activity starts.
    override fun onClick(sourceId: Int, view: View?) {
        val fragmentOwner = mHeaderState
        if (fragmentOwner != null) {
            val activity: HomeActivity = fragmentOwner.fragment.context as HomeActivity
            val drawerLayout = activity.mContentViewBinding.drawer
            drawerLayout.closeDrawers()
            val mIntent = Intent(fragmentOwner.fragment.activity, StoreFinderActivity::class.java)
            fragmentOwner.fragment.startActivity(mIntent)
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        @JvmField
        val sViewsWithIds: SparseIntArray? = null
    }

}
