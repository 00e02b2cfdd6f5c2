package com.jalrivio.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.deals.AddressBookFragment
import app.deals.OrderListFragment
import app.deals.ReviewPresenter2
import app.listeners.DashboardOffsetListener
import app.listeners.DashboardUploadObserver
import app.listeners.DashboardUploadRetryObserver
import app.logging.uploadBannerImage
import app.logging.uploadProfileImage
import app.ui.actions.DashboardPermissionHelper
import app.ui.binding.MainScreenBinding
import app.util.Preferences
import app.util.loadImage
import com.jalrivio.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The customer's dashboard: a header with the profile and banner images (either can be replaced
 * from the gallery) and tabs with the addresses, recent orders and reviews.
 */
class DashboardActivity : BaseActivity() {

    lateinit var binding: MainScreenBinding
    lateinit var titleView: TextView

    /** Which image the next pick replaces: the banner (true) or the profile image (false). */
    private var loginPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        titleView = binding.toolbar.findViewById(R.id.toolbar_title)
        binding.appBar.addOnOffsetChangedListener(DashboardOffsetListener(this))
        binding.setState(DashboardPermissionHelper(this))
        binding.pager.adapter = DashboardPagerAdapter(supportFragmentManager)
        binding.tabs.setupWithViewPager(binding.pager)
        showImages()
    }

    /** The header shows the stored profile image (on its change control) and banner image. */
    private fun showImages() {
        val customer = Preferences.getPreferences(this, "customerPreference")
        customer.getString("customerImageUrl", "")?.takeIf { it.isNotBlank() }?.let { binding.backButton.loadImage(it, null) }
        customer.getString("customerBannerUrl", "")?.takeIf { it.isNotBlank() }?.let { binding.expandIcon.loadImage(it, null) }
    }

    fun setLoginPending(pending: Boolean) {
        loginPending = pending
    }

    /** Storage and camera access are granted: pick the new image from the gallery. */
    fun reloadDashboard() {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1005)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1004 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            reloadDashboard()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // Signed in: the header shows the customer now.
            1001 -> {
                binding.invalidateAll()
                showImages()
            }
            1005 -> data?.data?.let { upload(it) }
        }
    }

    /** Sends the picked image as the new banner or profile image. */
    private fun upload(uri: Uri) {
        val file = File(cacheDir, "dashboard_upload.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        val part = MultipartBody.Part.createFormData("image", file.name, RequestBody.create(MediaType.parse("image/jpeg"), file))
        if (loginPending) {
            binding.setEnabled(true)
            uploadBannerImage(this, part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(DashboardUploadRetryObserver(this, this, false))
        } else {
            binding.setLoading(true)
            uploadProfileImage(this, part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(DashboardUploadObserver(this, this, false))
        }
    }

    /** The profile image was replaced (its URL is saved): redraw the header. */
    fun onUploadSuccess() {
        binding.invalidateAll()
        showImages()
    }

    /** The banner image was replaced (its URL is saved): redraw the header. */
    fun onRetrySuccess() {
        binding.invalidateAll()
        showImages()
    }

    inner class DashboardPagerAdapter(fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = 3

        override fun getItem(position: Int): Fragment = when (position) {
            0 -> AddressBookFragment()
            1 -> OrderListFragment()
            else -> ReviewPresenter2()
        }

        override fun getPageTitle(position: Int): CharSequence = getString(
            when (position) {
                0 -> R.string.address_book
                1 -> R.string.activity_title_my_orders
                else -> R.string.activity_title_my_reviews
            }
        )
    }
}
