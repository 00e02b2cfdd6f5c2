/*
 * Binds the image-picker sheet to an ActivityHolder item and routes its three taps: one closes the
 * sheet, one starts the camera, and one opens a file picker. The constructor maps the layout's
 * views into a seven-slot array. It keeps four of them here, passes three to CardItemBinding, and
 * creates one ClickHandler per clickable view. Shared state is the dirty-flag word plus mItem:
 * setItem and invalidateAll set bits under a lock and request a rebind, and executeBindings clears
 * them. Only the full-invalidate bit makes executeBindings do any work. Clicks read mItem when the
 * tap happens, so the item must be set before the user taps.
 */
package app.ui.binding

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ui.actions.ActivityHolder
import app.ui.generated.callback.ClickHandler
import com.jalrivio.R
import com.jalrivio.helpers.JalrivioApplication

/**
 * The 0 passed to CardItemBinding is the count of observed field slots, which is why onFieldChange
 * has nothing to react to. Slots 2, 4, 5 and 6 of the bindings array go to the parent.
 */
class ImagePickerDialogBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    CardItemBinding(component, root, 0, bindings[2] as CardView?, bindings[4] as ConstraintLayout?, bindings[6] as LinearLayout?, bindings[5] as AppCompatTextView?), ClickHandler.Listener {

    /**
     * mapBindings fills a seven-entry array, indices 0 to 6, from the tagged views and from
     * sViewsWithIds, and the private constructor unpacks it.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludedLayouts, sViewsWithIds))

    /**
     * Starts with every bit set, and init replaces it with 0x2 through invalidateAll. Bit 0x1
     * means the item changed; bit 0x2 means all views must be rebound.
     */
    var mDirtyFlags: Long = -1

    val headerLayout: ConstraintLayout
    val imageView: AppCompatImageView
    val galleryCardView: CardView

    /**
     * Each listener carries the id that onClick switches on: clickListener2 carries 1 (image view,
     * closes), clickListener3 carries 2 (card view, camera) and clickListener4 carries 3 (gallery
     * card, file picker).
     */
    val clickListener4: View.OnClickListener?
    val clickListener2: View.OnClickListener?
    val clickListener3: View.OnClickListener?

    init {
        // Each view's tag is cleared once the view has been taken from the bindings array.
        this.cardView.tag = null
        this.headerLayout = bindings[0] as ConstraintLayout
        this.headerLayout.tag = null
        this.imageView = bindings[1] as AppCompatImageView
        this.imageView.tag = null
        this.galleryCardView = bindings[3] as CardView
        this.galleryCardView.tag = null

        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root)
        // listeners
        this.clickListener4 = ClickHandler(this, 3)
        this.clickListener2 = ClickHandler(this, 1)
        this.clickListener3 = ClickHandler(this, 2)
        // Sets bit 0x2, so the first executeBindings attaches the three click listeners.
        invalidateAll()
    }

    /**
     * True while any dirty bit is set, including the initial -1 before invalidateAll runs.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable field is registered, so every field change is ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only variable id 1 is accepted; any other id returns false so the caller knows it was not
     * handled.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            1 ->

                setItem(variable as ActivityHolder?)

            else ->

                variableSet = false
        }
        return variableSet
    }

    /**
     * Stores the item and sets bit 0x1, but executeBindings never tests that bit. A new item
     * therefore changes no view; it only changes what later clicks act on.
     */
    override fun setItem(item: ActivityHolder?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Flags are read and zeroed under the same lock the setters use, so a bit set during a
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        // Listeners are set only on a full invalidate (0x2), which happens once from init unless
        // invalidateAll is called again.
        if (dirtyFlags and 0x2L != 0L) {
            this.cardView.setOnClickListener(this.clickListener3)
            this.imageView.setOnClickListener(this.clickListener2)
            this.galleryCardView.setOnClickListener(this.clickListener4)
        }
    }

    /**
     * The view argument is not used. With a null mItem, every branch does nothing.
     */
    override fun onClick(handler: Int, picker: View) {
        when (handler) {
            1 -> {
                val holder = mItem
                if (holder != null) {
                    holder.mContext.dismiss()
                }
            }
            2 -> {
                val holder = mItem
                if (holder != null) {
                    val pickerSheet = holder.mContext
                    pickerSheet.pickType = "Camera"

                    // Read storage, write storage and camera must all be granted; one missing
                    // permission sends the flow to the request branch.
                    if (ContextCompat.checkSelfPermission(pickerSheet.getActivity()!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(pickerSheet.getActivity()!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(pickerSheet.getActivity()!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                        val intent: Intent
                        var photoURI: Uri? = null
                        try {

                            // If createImageFile or the application cast below throws, the catch
                            // shows a toast and no camera activity starts.
                            pickerSheet.tempImageFile = pickerSheet.createImageFile(pickerSheet.getActivity()!!)

                            photoURI = Uri.fromFile(pickerSheet.tempImageFile)
                            val app = (pickerSheet.getActivity()?.getApplicationContext() as JalrivioApplication)

                            intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            // Before Android N the raw file Uri is passed to the camera. From N
                            // on, a FileProvider content Uri is used, because file Uris may not
                            // cross app boundaries there. Its authority is the package name plus
                            // ".provider", so package a.b gives "a.b.provider".
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                            } else {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(pickerSheet.getActivity()!!, "${pickerSheet.getActivity()?.getPackageName()}.provider", pickerSheet.tempImageFile!!))
                            }
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The result comes back to the activity under request code 1001.
                            // Afterwards the file Uri, not the content Uri, is stored on the
                            // application object, and only if the launch did not throw.
                            pickerSheet.requireActivity().startActivityForResult(intent, 1001)
                            app.setCameraPhotoUri(photoURI)
                            pickerSheet.dismiss()
                        } catch (ex: Exception) {
                            // the camera could not be started; the sheet is still dismissed below
                            pickerSheet.getActivity()?.let { Toast.makeText(it, R.string.something_went_wrong, Toast.LENGTH_SHORT).show() }
                        }
                    } else {
                        // Runtime requests exist only from Android M on, so nothing is requested
                        // below M. Code 1004 is shared with the gallery branch; pickType is
                        // already set, so it reflects this choice even when only permissions were
                        // requested.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            pickerSheet.getActivity()?.requestPermissions(permissions, 1004)
                        }
                    }
                    // Runs on every path once holder is non-null: after a launch, a failed launch
                    // or a permission request.
                    holder.mContext.dismiss()
                }
            }
            3 -> {
                val holder = mItem
                if (holder != null) {
                    val pickerSheet = holder.mContext
                    // The gallery uses the same three-permission check as the camera, CAMERA
                    // included, and the same request code 1004.
                    pickerSheet.pickType = "Gallery"

                    if (ContextCompat.checkSelfPermission(pickerSheet.getActivity()!!, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(pickerSheet.getActivity()!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(pickerSheet.getActivity()!!, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        pickerSheet.launchFilePicker()
                        pickerSheet.dismiss()
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            pickerSheet.getActivity()?.requestPermissions(permissions, 1004)
                        }
                    }
                    holder.mContext.dismiss()
                }
            }
        }
    }

    companion object {
        private val sIncludedLayouts: ViewDataBinding.IncludedLayouts?
        val sViewsWithIds: SparseIntArray?

        init {
            // No included layouts are mapped.
            sIncludedLayouts = null
            sViewsWithIds = SparseIntArray()
            // mapBindings stores views found by these ids at the given indices. Indices 4, 5 and 6
            // are the slots handed to CardItemBinding.
            sViewsWithIds.put(R.id.mConstraintHeader, 4)
            sViewsWithIds.put(R.id.mTextViewUploadTitle, 5)
            sViewsWithIds.put(R.id.mLinearEmptyContainer, 6)
        }
    }
}
