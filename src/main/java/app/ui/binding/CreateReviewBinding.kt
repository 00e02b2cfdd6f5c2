/*
 * Binds the review form: a ContactFormModel fills the image, name, nickname, summary and comment
 * views, a loading flag drives the progress bar, and two click callbacks either dismiss the sheet
 * or submit the review. Each setter stores its variable, sets a dirty bit under the lock and
 * requests a rebind; executeBindings later takes and clears the bits and updates only the views
 * whose inputs changed. Submitting uses the helper's fragment to check that every rating is chosen
 * and every text field is filled, builds a JSON object of ratings and sends it through saveReview,
 * with work on the IO scheduler and results on the main thread.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jalrivio.R
import app.adapter.RatingDataAdapter
import app.ui.generated.callback.ClickHandler
import app.logging.saveReview
import app.product.model.ContactFormModel
import app.ui.actions.NicknameDialogHelper
import app.ui.actions.SaveReviewObserver
import app.util.AppUtils
import app.util.ToastUtils
import app.util.BindingAdapters.ViewAdapters
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

class CreateReviewBinding
/**
 * The os array comes from mapBindings over 16 views: indices 0 to 9 are the tagged views kept in
 * this class (0 is also handed up as the RelativeLayout), and indices 10 to 15 are the id-mapped
 * views listed in sViewsWithIds, passed to the superclass as its input layouts, recycler, card and
 * spacer view.
 */
private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : SearchBinding(
    bindingComponent,
    view,
    0,
    os[14] as TextInputLayout?,
    os[0] as RelativeLayout?,
    os[15] as View?,
    os[12] as TextInputLayout?,
    os[11] as RecyclerView?,
    os[10] as MaterialCardView?,
    os[13] as TextInputLayout?
), ClickHandler.Listener {
    // Write the edited nickname, summary and comment back into the review data; with no review
    // data bound, the edited text is dropped
    var nicknameInputandroidTextAttrChanged: InverseBindingListener = AddressFieldListener(this)
    var summaryInputandroidTextAttrChanged: InverseBindingListener = CardTextListener(this)
    var commentInputandroidTextAttrChanged: InverseBindingListener = SearchTextListener2(this)

    // Dirty flag bits: 0x1 loading, 0x2 query, 0x4 review data, 0x8 fragment context, 0x10 initial bind
    var mDirtyFlags: Long = -1L
    val mboundView1: AppCompatImageView
    val mboundView2: NestedScrollView
    val mboundView3: AppCompatImageView
    val mboundView4: AppCompatTextView
    val nicknameInput: TextInputEditText
    val summaryInput: TextInputEditText
    val commentInput: TextInputEditText
    val mboundView8: AppCompatButton
    val mboundView9: ProgressBar
    // ClickHandler ids 1 and 2 are the sourceId values onClick switches on: 1 is attached to
    // mboundView1 and dismisses the sheet, 2 is attached to the button mboundView8 and submits.
    val mCallback3: View.OnClickListener?
    val mCallback4: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, view: View) :
            this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, sIncludes, sViewsWithIds))

    init {
        this.rootLayout.tag = null
        this.mboundView1 = os[1] as AppCompatImageView
        this.mboundView1.tag = null
        this.mboundView2 = os[2] as NestedScrollView
        this.mboundView2.tag = null
        this.mboundView3 = os[3] as AppCompatImageView
        this.mboundView3.tag = null
        this.mboundView4 = os[4] as AppCompatTextView
        this.mboundView4.tag = null
        this.nicknameInput = os[5] as TextInputEditText
        this.nicknameInput.tag = null
        this.summaryInput = os[6] as TextInputEditText
        this.summaryInput.tag = null
        this.commentInput = os[7] as TextInputEditText
        this.commentInput.tag = null
        this.mboundView8 = os[8] as AppCompatButton
        this.mboundView8.tag = null
        this.mboundView9 = os[9] as ProgressBar
        this.mboundView9.tag = null
        // Each mapped view's tag is cleared once its reference is stored; the root is then tagged
        // with this binding, the callbacks are built, and invalidateAll schedules the first full
        // pass.
        setRootTag(view)
        this.mCallback3 = ClickHandler(this, 1)
        this.mCallback4 = ClickHandler(this, 2)
        invalidateAll()
    }

    // Runs a rebind pass, touching only the views whose inputs are flagged dirty.
    override fun executeBindings() {
        var dirtyFlags = 0L
        // The flags are copied and reset inside the lock, so a setter called during this pass
        // marks a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val loading = this.mLoading
        val query = this.mQuery
        val reviewData = this.mContactForm
        val fragmentContext = this.mNicknameHelper

        var progressVisibility = 0
        // 0x11 means either the loading bit or the initial-bind bit. Example: after
        // setLoading(true) alone the flags are 0x1, so only this block and the progress bar update
        // run; after invalidateAll the flags are 0x10 and every block runs.
        if (dirtyFlags and 0x11L != 0L) {
            val loadingValue = ViewDataBinding.safeUnbox(loading)
            if (dirtyFlags and 0x11L != 0L) {
                dirtyFlags = dirtyFlags or if (loadingValue) 0x40L else 0x20L
            }
            progressVisibility = if (!loadingValue) View.GONE else View.VISIBLE
        }

        var commentStr: String? = null
        var reviewDataName: String? = null
        var reviewImage: String? = null
        var nicknameStr: String? = null
        var summaryStr: String? = null
        var formVisibility = 0
        // 0x14 is the review-data bit or the initial-bind bit. With null review data every string
        // stays null and the scroll view is hidden with GONE, so the fields are emptied rather
        // than left with old text.
        if (dirtyFlags and 0x14L != 0L) {
            if (reviewData != null) {
                commentStr = reviewData.comment
                reviewDataName = reviewData.name
                reviewImage = reviewData.image
                nicknameStr = reviewData.message
                summaryStr = reviewData.summary
            }
            val reviewDataIsNull = reviewData == null
            if (dirtyFlags and 0x14L != 0L) {
                dirtyFlags = dirtyFlags or if (reviewDataIsNull) 0x100L else 0x80L
            }
            formVisibility = if (reviewDataIsNull) View.GONE else View.VISIBLE
        }
        // Listeners, text watchers and the height setting are applied only on the initial-bind
        // bit, so they are installed once per invalidateAll and not again on every data change.
        if (dirtyFlags and 0x10L != 0L) {
            ViewAdapters.setViewHeightInPercentOfScreen(
                rootLayout,
                AppUtils.viewHeightPercent
            )
            mboundView1.setOnClickListener(mCallback3)
            TextViewBindingAdapter.setTextWatcher(
                nicknameInput, null, null, null,
                nicknameInputandroidTextAttrChanged
            )
            TextViewBindingAdapter.setTextWatcher(
                summaryInput, null, null, null,
                summaryInputandroidTextAttrChanged
            )
            TextViewBindingAdapter.setTextWatcher(
                commentInput, null, null, null,
                commentInputandroidTextAttrChanged
            )
            mboundView8.setOnClickListener(mCallback4)
        }
        // The texts are written after the watchers were installed in this same pass.
        if (dirtyFlags and 0x14L != 0L) {
            mboundView2.visibility = formVisibility
            ViewAdapters.loadImageWithPlaceholder(mboundView3, reviewImage, null)
            TextViewBindingAdapter.setText(mboundView4, reviewDataName)
            TextViewBindingAdapter.setText(nicknameInput, nicknameStr)
            TextViewBindingAdapter.setText(summaryInput, summaryStr)
            TextViewBindingAdapter.setText(commentInput, commentStr)
        }
        if (dirtyFlags and 0x11L != 0L) {
            mboundView9.visibility = progressVisibility
        }
    }

    // True while any dirty bit is still waiting for executeBindings.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    // Replaces all pending bits with the initial-bind bit 0x10, which also satisfies the 0x11 and
    // 0x14 checks, so the next pass rebinds every view.
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x10L
        }
        this.requestRebind()
    }

    // Maps variable ids 20, 18, 2 and 1 to their setters; any other id returns false to tell the
    // caller this binding does not hold that variable.
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (20 == variableId) {
            setLoading(variable as Boolean?)
        } else if (18 == variableId) {
            setQuery(variable as String?)
        } else if (2 == variableId) {
            setContactForm(variable as ContactFormModel?)
        } else if (1 == variableId) {
            setNicknameHelper(variable as NicknameDialogHelper?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    // Each setter follows the same order: store the value, set its own dirty bit under the lock,
    // notify the property id, then request a rebind.
    override fun setLoading(Loading: Boolean?) {
        this.mLoading = Loading
        synchronized(this) {
            mDirtyFlags = (this.mDirtyFlags or 0x1L)
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setQuery(Query: String?) {
        this.mQuery = Query
        synchronized(this) {
            mDirtyFlags = (this.mDirtyFlags or 0x2L)
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    override fun setContactForm(ReviewData: ContactFormModel?) {
        this.mContactForm = ReviewData
        synchronized(this) {
            mDirtyFlags = (this.mDirtyFlags or 0x4L)
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    override fun setNicknameHelper(fragmentContext: NicknameDialogHelper?) {
        this.mNicknameHelper = fragmentContext
        synchronized(this) {
            mDirtyFlags = (this.mDirtyFlags or 0x8L)
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    // No observable fields are tracked, so a field change never marks this binding dirty.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    // sourceId 1 dismisses the sheet, 2 submits, and any other id is ignored; with no
    // NicknameDialogHelper bound, the submit does nothing.
    override fun onClick(sourceId: Int, viewVar: View?) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                val productId = mQuery
                val fragmentContext = this.mNicknameHelper
                val reviewData = this.mContactForm

                if (fragmentContext != null) {
                    // The submit handler requires review data and a product id
                    val createReviewData = reviewData!!
                    val reviewProductId = productId!!

                    val adapter = fragmentContext.fragment.mContentViewBinding.resultsRecycler.adapter as RatingDataAdapter
                    val ratingListSize = adapter.ratingDataList.size
                    var validRating = true

                    // The first rating still at 0f shows a single toast and stops the scan.
                    // Example: selected ratings 3, 0, 2 give a toast at position 1 and no request.
                    for (position in 0 until ratingListSize) {
                        if (adapter.ratingDataList[position].selectedRating == (0f)) {
                            val context = adapter.mContext
                            val toastMsg = context.getString(R.string.alert_please_select_one_of_each_rating)
                            ToastUtils.show(context, toastMsg)
                            validRating = false
                            break
                        }
                    }

                    if (!validRating) return

                    val fragment = fragmentContext.fragment
                    // All three text checks always run, so every blank field gets its error at
                    // once; focus ends on the last blank field in check order, comment, then
                    // summary, then nickname.
                    var formValid: Boolean
                    // A blank comment marks searchInputLayout; a filled one clears that layout's
                    // error and starts formValid as true.
                    if (createReviewData.comment.isBlank()) {
                        val commentTil = fragment.mContentViewBinding.searchInputLayout
                        commentTil.error = fragment.getString(R.string.comment) + " " + fragment.getString(R.string.is_required)
                        AppUtils.showKeyboard(fragment.mContentViewBinding.searchInputLayout)
                        fragment.mContentViewBinding.searchInputLayout.requestFocus()
                        formValid = false
                    } else {
                        fragment.mContentViewBinding.searchInputLayout.isErrorEnabled = false
                        fragment.mContentViewBinding.searchInputLayout.error = null
                        formValid = true
                    }
                    if (createReviewData.summary.isBlank()) {
                        val summaryTil = fragment.mContentViewBinding.errorInputLayout
                        summaryTil.error = fragment.getString(R.string.summary) + " " + fragment.getString(R.string.is_required)
                        AppUtils.showKeyboard(fragment.mContentViewBinding.errorInputLayout)
                        fragment.mContentViewBinding.errorInputLayout.requestFocus()
                        formValid = false
                    } else {
                        fragment.mContentViewBinding.errorInputLayout.isErrorEnabled = false
                        fragment.mContentViewBinding.errorInputLayout.error = null
                    }
                    if (createReviewData.message.isBlank()) {
                        val nicknameTil = fragment.mContentViewBinding.filterInputLayout
                        nicknameTil.error = fragment.getString(R.string.nickname) + " " + fragment.getString(R.string.is_required)
                        AppUtils.showKeyboard(fragment.mContentViewBinding.filterInputLayout)
                        fragment.mContentViewBinding.filterInputLayout.requestFocus()
                        formValid = false
                    } else {
                        fragment.mContentViewBinding.filterInputLayout.isErrorEnabled = false
                        fragment.mContentViewBinding.filterInputLayout.error = null
                    }
                    // Only the comment branch sets formValid to true, so a blank summary or
                    // nickname keeps it false even when the comment is filled.
                    if (!formValid) {
                        return
                    }

                    AppUtils.hideKeyboardFromView(fragmentContext.fragment.mContentViewBinding.filterInputLayout)
                    // The loading flag is raised on the content binding before the request is
                    // built.
                    fragmentContext.fragment.mContentViewBinding.setLoading(true)
                    // collect the selected value of every rating
                    val adapterUser = fragmentContext.fragment.mContentViewBinding.resultsRecycler.adapter as RatingDataAdapter
                    // Keys are each rating's fieldId as text and values come from that rating's
                    // values list.
                    val jsonArray = JSONObject()

                    for (position in 0 until adapterUser.ratingDataList.size) {
                        try {
                            val key = adapterUser.ratingDataList[position].fieldId.toString()
                            val rating = adapterUser.ratingDataList[position]
                            // The selected rating is one-based, so it is shifted to a list index.
                            // Example: selectedRating 3f reads values[2].
                            jsonArray.put(
                                key,
                                rating.values[(rating.selectedRating - 1).toInt()]
                            )
                        } catch (e: JSONException) {
                            // A failed put only prints the stack trace; the loop moves on to the
                            // next rating and the request is still sent.
                            e.printStackTrace()
                        }
                    }

                    // saveReview gets the product id from mQuery together with the summary,
                    // comment, nickname from message, and the ratings object; the source runs on
                    // the IO scheduler and results arrive on the main thread.
                    val reviewSubmission = saveReview(
                        fragmentContext.fragment.context!!, reviewProductId,
                        createReviewData.summary, createReviewData.comment, createReviewData.message, jsonArray
                    ).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())

                    // The request starts only here, when SaveReviewObserver subscribes.
                    reviewSubmission.subscribe(SaveReviewObserver(fragmentContext, fragmentContext.fragment.context!!, true))
                }
            }
        } else {
            // Dismiss is skipped without error when no helper or fragment is bound.
            val fragmentContext = this.mNicknameHelper
            fragmentContext?.fragment?.dismiss()
        }
    }

    companion object {
        /**
         * This layout has no included layouts.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Each id's value is its index in the os array built by mapBindings, matching the os[10]
         * to os[15] casts in the constructor.
         */
        init {
            sViewsWithIds.put(R.id.reviews_header, 10)
            sViewsWithIds.put(R.id.rating_data_rv, 11)
            sViewsWithIds.put(R.id.nickname_til, 12)
            sViewsWithIds.put(R.id.summary_til, 13)
            sViewsWithIds.put(R.id.comment_til, 14)
            sViewsWithIds.put(R.id.keyboard_height_layout, 15)
        }
    }
}
