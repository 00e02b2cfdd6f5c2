/*
 * Shows a bottom sheet listing the host activity's store entries. onCreateView inflates the
 * binding and keeps it in mContentViewBinding. onActivityCreated runs after that and reads the
 * same binding, so it depends on that order. It wires the list state, the adapter and a vertical
 * divider decoration, then logs an analytics event. When the view is destroyed, viewCache is
 * cleared.
 */
package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import app.adapter.NavStoreAdapter
import app.analytics.FirebaseAnalyticsHelper
import app.ui.actions.ContextHolder
import app.ui.binding.ItemListBinding
import com.jalrivio.R
import com.jalrivio.activities.HomeActivity

class LanguageSheetFragment : BaseBottomSheetFragment() {
  private var viewCache: HashMap<Int, View>? = null

  fun clearViewCache() {
    viewCache?.clear()
  }

  lateinit var mContentViewBinding: ItemListBinding
  override fun onDestroyView() {
    super.onDestroyView()
    clearViewCache()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    val contentViewBinding = mContentViewBinding
    contentViewBinding.setListState(ContextHolder(this))
    // The host must be a HomeActivity, or this cast throws; its storeConfig supplies the adapter's
    // data.
    contentViewBinding.itemList.adapter = NavStoreAdapter(this,
        (context as HomeActivity).storeConfig.storeData)
    contentViewBinding.itemList.addItemDecoration(DividerItemDecoration(context,
        DividerItemDecoration.VERTICAL))
    contentViewBinding.itemList.isNestedScrollingEnabled=false
    // The event is logged each time onActivityCreated runs, so a recreated sheet logs it again.
    FirebaseAnalyticsHelper.logEvent("languageSelect_ANDROID")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View {
    super.onCreateView(inflater, container, savedInstanceState)
    val binding =
        DataBindingUtil.inflate<ItemListBinding>(inflater,
            R.layout.fragment_language_bottom_sheet, container, false)
    mContentViewBinding = binding
    return binding.root
  }

}
