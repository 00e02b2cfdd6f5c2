package app.deals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.model.item.StoreLocatorResponseData.Information
import app.ui.binding.ItemDetailsBindingBase
import com.google.android.gms.maps.model.Marker
import com.jalrivio.R
import unnamed.StoreFinderClickListener

class StoreFinderInfoFragment(
    val marker: Marker? = null,
    private val dataByMarker: HashMap<Marker, Information>? = null
) : ClearableFragment() {
    private lateinit var binding: ItemDetailsBindingBase
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // binding was assigned in onCreateView, which runs earlier, so the lateinit is initialized
        // here. item is null if the marker has no entry in the map, or if the system recreated
        // this fragment without its marker and map.
        binding.setItem(marker?.let { dataByMarker?.get(it) })
        // Index 0 is the icon action and 1 is the subtitle action; both share one listener class.
        binding.icon.setOnClickListener(StoreFinderClickListener(0, this))
        binding.subtitleText.setOnClickListener(StoreFinderClickListener(1, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.info_window_store_finder, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun releaseViews() {

    }
}
