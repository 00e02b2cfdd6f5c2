package com.jalrivio.arcore.activities

import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.arcore.callback.ArActivityRunnable
import app.arcore.callback.ErrorHandler
import app.arcore.callback.RenderableConsumer
import app.arcore.callback.TapPlaneListener
import app.ui.binding.FrameBindingBase
import app.util.ToastUtils
import com.google.android.material.snackbar.Snackbar
import com.google.ar.core.ArCoreApk
import com.google.ar.sceneform.rendering.ModelRenderable
import com.google.ar.sceneform.ux.ArFragment
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import unnamed.ArSnackbarClickListener
import java.util.concurrent.CompletableFuture

/**
 * Shows a product's 3D model (extra arUrl) in augmented reality: the model loads in the
 * background, and a tap on a detected surface places it there.
 */
class ArActivity : BaseActivity() {

    lateinit var binding: FrameBindingBase
    var arFragment: ArFragment? = null
    var renderable: ModelRenderable? = null
    var snackbar: Snackbar? = null

    private var installRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ar)
        if (!ArCoreApk.getInstance().checkAvailability(this).isSupported) {
            ToastUtils.show(this, getString(R.string.ar_not_supported))
            finish()
            return
        }
        showArFragment()
    }

    override fun onResume() {
        super.onResume()
        if (isFinishing || renderable != null) {
            return
        }
        // ARCore may have to be installed first; the model loads once it is there.
        when (ArCoreApk.getInstance().requestInstall(this, !installRequested)) {
            ArCoreApk.InstallStatus.INSTALL_REQUESTED -> installRequested = true
            ArCoreApk.InstallStatus.INSTALLED -> binding.frameLayout.post(ArActivityRunnable(this))
        }
    }

    private fun showArFragment() {
        val fragment = ArFragment()
        supportFragmentManager.beginTransaction().replace(binding.frameLayout.id, fragment).commitNow()
        fragment.setOnTapArPlaneListener(TapPlaneListener(this))
        arFragment = fragment
    }

    /** Loads the model; once ready a tap places it, as the hint says. */
    fun loadModel() {
        val loaded = ModelRenderable.builder()
            .setSource(this, Uri.parse(intent.getStringExtra("arUrl") ?: ""))
            .build()
            .thenAccept(RenderableConsumer(this))
        // ErrorHandler answers null for any result type.
        @Suppress("UNCHECKED_CAST")
        (loaded as CompletableFuture<Any?>).exceptionally(ErrorHandler(this))
        snackbar = Snackbar.make(binding.frameLayout, getString(R.string.ar_tap_to_place), Snackbar.LENGTH_INDEFINITE)
            .setAction(getString(R.string.reset), ArSnackbarClickListener(0, this))
        snackbar?.show()
    }

    companion object {
        /** Clears the placed models: the scene starts again empty. */
        @JvmStatic
        fun resetAr(activity: ArActivity) {
            activity.showArFragment()
        }
    }
}
