package app.deals

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.jalrivio.R

/**
 * Full-screen dialog over the current screen. Shown with its class name as tag, so the close
 * button of an empty state inside it (DialogCloseHandler) finds and dismisses it.
 */
class OverlayDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ThemeDialog)
    }
}
