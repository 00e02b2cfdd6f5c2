/*
 * Dialog fragment that inflates a data-bound layout and binds a FragmentContextHolder wrapping
 * this dialog as its item, so the layout's expressions can reach the fragment. The window
 * background is made transparent so only the layout's own drawing shows around its content.
 */
package app.deals

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ui.actions.FragmentContextHolder
import app.ui.binding.ItemBindingBase
import com.jalrivio.R

class CameraSearchChoiceDialog : DialogFragment() {
    private lateinit var binding: ItemBindingBase

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_camera_search_choice_dialog, container, false)
        // The null-checked calls skip this when there is no dialog window, as when the fragment is
        // used without being shown as a dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.setItem(FragmentContextHolder(this))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
