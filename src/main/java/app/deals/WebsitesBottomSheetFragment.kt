/*
 * Bottom sheet listing websites in a RecyclerView. onCreateView only inflates the binding.
 * onActivityCreated runs after it, so the binding exists when the holder is bound and the list is
 * filled from the host's store config.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapter.WebsitesAdapter
import app.ui.actions.FragmentContextHolder4
import app.ui.binding.DialogBaseBinding
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

@Suppress("unused")
class WebsitesBottomSheetFragment : BaseBottomSheetFragment() {
    lateinit var binding: DialogBaseBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by the base class is discarded; only this layout's root becomes the
        // fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_website_bottom_sheet, container, false)
        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Set up here, after the view exists and the host is attached. The host must be HomeActivity,
     * whose store config supplies the stores list.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.setDialog(FragmentContextHolder4(this))
        val rv = binding.websitesRv
        // Casting the context fails if the host is not HomeActivity.
        rv.adapter = WebsitesAdapter(this, (context as HomeActivity).storeConfig.websiteData)
        rv.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        // With nested scrolling off, the list does not pass its scroll on to the sheet as nested
        // scrolling.
        rv.isNestedScrollingEnabled = false
    }
}
