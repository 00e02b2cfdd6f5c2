/*
 * Collects app-wide helpers in one companion object: downscaling an image into a JPEG copy in the
 * cache, showing and hiding the soft keyboard, blocking window touches, sharing text, MD5 hex
 * digests, push-token registration and logout. compressImage relies on decodeSampledBitmap, and
 * any IOException along that path falls back to the original file path. The touch block that
 * setWindowFlags puts on a window stays there until clearWindowFlags removes it. Most later
 * members are one-line aliases that forward to Preferences, DeviceUtils, NetworkUtils or the
 * database, and several different names lead to the same call.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.speech.RecognizerIntent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.jalrivio.R
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.HomeActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import okhttp3.MediaType
import okhttp3.RequestBody
import app.util.Preferences.getEditor
import io.reactivex.android.schedulers.AndroidSchedulers
import android.graphics.BitmapFactory
import app.common.log.util.LogUtils
import app.logging.uploadTokenData
import android.content.SharedPreferences
import app.cart.Address
import app.medicine.model.DoseSchedule
import app.model.parcel.Category
import com.jalrivio.helpers.JalrivioApplication

internal class AppUtils {
    companion object {

        /**
         * Read once from the system display metrics when the companion object is first
         * initialised, so later rotation or resizing doesn't change these three values. Width and
         * height are in pixels, and density is the scale factor.
         */
        @JvmField
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        @JvmField
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        @JvmField
        val screenDensity = Resources.getSystem().displayMetrics.density

        /**
         * Writes a downscaled JPEG copy (quality 75) to <cacheDir>/images/<same file name> and
         * returns its absolute path, overwriting any file of that name. Any IOException, including
         * an image that can't be decoded, returns the input path unchanged. Other errors
         * propagate.
         */
        fun compressImage(mContext: Context, filePath: String): String {
            var out: FileOutputStream? = null
            val imagesDir = "${mContext.cacheDir.path}${File.separator}images"
            val compressedFilePath = try {
                val sourceFile = File(filePath)
                val fileName = sourceFile.name
                val targetPath = imagesDir + File.separator + fileName

                val targetFile = File(targetPath)
                val dir = targetFile.parentFile
                // mkdirs creates the images folder on first use. Its result isn't checked, so a
                // failure shows up as the IOException thrown when the stream is opened.
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                try {
                    out = FileOutputStream(targetPath)

//          decode the source image scaled to 612x816 and write it as JPEG to targetPath
                    decodeSampledBitmap(sourceFile, 612, 816).compress(Bitmap.CompressFormat.JPEG, 75, out)
                } catch (e: Throwable) {
                    // Closes the stream before rethrowing, so a failed decode or write doesn't
                    // leave the file open. A rethrown IOException is caught by the outer handler
                    // and becomes the input path.
                    out?.flush()
                    out?.close()
                    throw e
                }

                // Flushing and closing here finish the write before the path is returned.
                out!!.flush()
                out.close()
                File(targetPath).absolutePath

            } catch (e: IOException) {
                LogUtils.logError(" IOException : ", e)
                filePath
            }
            LogUtils.log(" compressedFilePath : ", compressedFilePath)
            return compressedFilePath
        }

        /**
         * Decodes the image file scaled down by a power of two until it fits within maxWidth x
         * maxHeight (or the smallest such step above it). An unreadable file throws IOException.
         */
        fun decodeSampledBitmap(file: File, maxWidth: Int, maxHeight: Int): Bitmap {
            // The first pass reads only the dimensions into outWidth and outHeight, so no pixel
            // memory is allocated.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(file.absolutePath, options)
            var sampleSize = 1
            // Doubles the sample size while one more halving still keeps both sides at or above
            // the limits. For example, 4000x3000 into 612x816: at 1, 2000>=612 and 1500>=816, so
            // it becomes 2. At 2, 750<816 stops the loop, giving a 2000x1500 decode. If the bounds
            // pass fails, outWidth is -1, the loop never runs, and the null decode below throws.
            while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2
            }
            // The second pass decodes the pixels with the chosen power-of-two subsampling.
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            return BitmapFactory.decodeFile(file.absolutePath, options)
                ?: throw IOException("Cannot decode " + file.path)
        }

        /**
         * Clears every key in the customerPreference file, then restarts at HomeActivity in a
         * fresh task. CLEAR_TASK needs NEW_TASK to take effect, and NEW_TASK also lets a
         * non-activity context start it. apply() writes to disk in the background, but the
         * in-memory preferences are already empty when the new screen reads them.
         */
        fun logout(context: Context) {
            /*Clear the shared preferences */
            val editor = getEditor(context, "customerPreference")
            editor.clear()
            editor.apply()
            val activityIntent = Intent(context, HomeActivity::class.java)
            activityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(activityIntent)
        }

        /**
         * Removes FLAG_NOT_TOUCHABLE so the window accepts touches again. If the context isn't a
         * BaseActivity, the cast throws and the call does nothing.
         */
        fun clearWindowFlags(context: Context) {
            try {
                (context as BaseActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            } catch (ignored: Exception) {
            }
        }

        /**
         * Wraps the string as a request body with media type text/plain.
         */
        fun createTextRequestBody(stringData: String?): RequestBody {
            return RequestBody.create(MediaType.parse("text/plain"), stringData)
        }

        /**
         * True when at least one installed activity answers the speech-recognition intent.
         * isVoiceSearchAvailable forwards here.
         */
        fun hasSpeechRecognizer(context: Context): Boolean {
            return context.packageManager.queryIntentActivities(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).size > 0
        }

        /**
         * Always takes focus, but opens the soft keyboard only when the configuration reports no
         * hardware keyboard (KEYBOARD_NOKEYS).
         */
        fun showKeyboard(view: View) {
            view.requestFocus()
            if (view.context.resources.configuration.keyboard == Configuration.KEYBOARD_NOKEYS) {
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 0)
            }
        }

        fun shareText(context: Context, url: String) {
            val share = Intent()
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_TEXT, url)
            share.type = "text/plain"
            // The createChooser overload that takes an IntentSender exists from API 22. Older
            // versions start the plain ACTION_SEND intent instead.
            if (Build.VERSION.SDK_INT >= 22) {
                val chooserIntent = Intent.createChooser(share, context.getString(R.string.choose_an_action), null)
                context.startActivity(chooserIntent)
            } else {
                context.startActivity(share)
            }
        }

        /**
         * Saves the token locally under fcmToken first, then uploads it. The upload runs on the IO
         * scheduler, and its result reaches a ProductSubscriber on the main thread. The local copy
         * is kept even if the upload fails.
         */
        fun registerFcmToken(context: Context, token: String?) {
            val prefEditor = getEditor(context, "configurationPreference")
            prefEditor.putString("fcmToken", token).apply()

            val observable = uploadTokenData(context, token)

            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(ProductSubscriber(context, context, false))
        }

        /**
         * Returns the MD5 of the string's UTF-8 bytes as 32 lowercase hex characters, two per
         * digest byte. If the platform has no MD5 provider, it returns an empty string.
         */
        fun md5Hex(stringToConvert: String): String {
            try {
                val md = MessageDigest.getInstance("MD5")
                val bytes = md.digest(stringToConvert.toByteArray())
                val sb = StringBuilder()
                for (i in bytes.indices) {
                    // Masking with 0xFF maps the signed byte to 0..255, so -1 prints as ff rather
                    // than ffffffff. A one-digit result, such as a for 0x0A, is padded to 0a on
                    // the next line.
                    val hex = Integer.toHexString(0xFF and bytes[i].toInt())
                    if (hex.length == 1) sb.append('0')
                    sb.append(hex)
                }
                return sb.toString()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            return ""
        }

        /**
         * Sets FLAG_NOT_TOUCHABLE so the window receives no touch events until clearWindowFlags
         * runs. Like clearWindowFlags, it does nothing for contexts that aren't a BaseActivity.
         */
        fun setWindowFlags(context: Context) {
            try {
                (context as BaseActivity).window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            } catch (ignored: Exception) {
            }
        }

        /**
         * Hides the keyboard using the focused view's window token. With nothing focused there is
         * no token to use, so it returns early. Errors are printed, not thrown.
         */
        fun hideKeyboard(activity: Activity) {
            try {
                if (activity.currentFocus == null) {
                    return
                }
                if (activity.currentFocus!!.windowToken != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (activity.currentFocus!!.windowToken != null) {
                        imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }

        }

        /**
         * Works like hideKeyboard for a given view. A view not attached to a window has a null
         * token, and then nothing happens.
         */
        fun hideKeyboardFromView(view: View) {
            try {
                if (view.context != null) {
                    val imm: InputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (view.windowToken != null) {
                        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }


        /**
         * Plays the shake_error animation on the view. A missing animation resource is printed
         * instead of thrown.
         */
        fun shakeView(context: Context, viewToAnimate: View) {

            try {
                val shakeAni = AnimationUtils.loadAnimation(context, R.anim.shake_error)
                viewToAnimate.startAnimation(shakeAni)
            } catch (resNfe: Resources.NotFoundException) {
                resNfe.printStackTrace()
            }

        }

        fun showSnackbar(message: String, view: View) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        }

        /**
         * Scales by densityDpi/160, the baseline density. For example, 16dp on a 480dpi screen
         * gives 16*3 = 48px. The result isn't rounded.
         */
        fun dpToPx(dp: Float, context: Context): Float {
            val resources = context.resources
            val metrics = resources.displayMetrics
            return dp * (metrics.densityDpi / 160f)
        }

        /**
         * Marks the error by rewriting the selected item's TextView in red, then opens the
         * dropdown with performClick. If the selected view is null or isn't a TextView, nothing
         * happens.
         */
        fun showSpinnerError(spinner: Spinner, errorString: String) {
            val view = spinner.selectedView
            if (view is TextView) {
                spinner.requestFocus()
                view.setTextColor(Color.RED)
                //just to highlight that this is an error
                view.text = errorString
                //changes the selected item text to this
                spinner.performClick()
            }
        }

        /**
         * Puts a count into the icon's ic_menu_badge layer, reusing the BadgeDrawable already
         * there so repeated calls don't build new ones. Only a count of exactly 0 hides the badge.
         * Negative counts show as text, for example -2.
         */
        fun setBadgeCount(context: Context, icon: LayerDrawable, count: Int) {

            val badge: BadgeDrawable

            // Reuse drawable if possible
            val reuse = icon.findDrawableByLayerId(R.id.ic_menu_badge)
            // A layer that exists but isn't a BadgeDrawable is replaced by a new badge.
            if (reuse != null && reuse is BadgeDrawable) {
                badge = reuse
            } else {
                badge = BadgeDrawable(context)
            }
            val countText = count.toString()
            badge.text = countText
            badge.showBadge = !countText.equals("0", ignoreCase = true)

            badge.invalidateSelf()

            // mutate() gives this LayerDrawable its own state, so swapping the layer doesn't
            // affect other drawables loaded from the same resource.
            icon.mutate()
            icon.setDrawableByLayerId(R.id.ic_menu_badge, badge)
        }

        /**
         * Get the last segment from a given path
         *
         * @param path : path to be splitted
         * @return last segment of path
         */
        fun getLastPathSegment(path: String): String {
            // Trailing empty pieces are dropped, so a/b/c/ gives [a, b, c] and returns c. A path
            // without a slash returns itself.
            val segments = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return segments[segments.size - 1]
        }

        // screen

        @JvmStatic
        fun getScreenWidth(): Int = screenWidth

        @JvmStatic
        fun getScreenHeight(): Int = screenHeight

        /** The screen height less the status bar: the height a full-screen form can take. */
        @JvmField
        val spentScreenHeight = screenHeight - Resources.getSystem().let { resources ->
            val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the platform defines no status_bar_height dimension,
            // and then nothing is subtracted. For example, a 2400px screen with a 72px status bar
            // gives 2328.
            if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
        }

        /** The share of the screen height (in percent) the review form's scrolling part takes. */
        const val viewHeightPercent = 60

        /**
         * Tablet detection, the network check and error messages all forward to DeviceUtils or
         * NetworkUtils.
         */
        @JvmStatic
        fun isTablet(context: Context): Boolean = DeviceUtils.isTablet(context)

        // device and network

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean = NetworkUtils.isNetworkAvailable(context)

        /**
         * Turns a failure into display text. The context may be null here.
         */
        @JvmStatic
        fun getErrorMessage(context: Context?, e: Throwable): String? = NetworkUtils.getErrorMessage(context, e)

        @JvmStatic
        fun isVoiceSearchAvailable(context: Context): Boolean = hasSpeechRecognizer(context)

        /** Request keys and file names are the MD5 of the text that identifies them. */
        @JvmStatic
        fun toRequestKey(text: String): String = md5Hex(text)

        /**
         * Returns the same value as toRequestKey, since both call md5Hex, so equal text always
         * yields the same key.
         */
        @JvmStatic
        fun digest(text: String): String = md5Hex(text)

        // stored preferences (app.util.Preferences' files)

        @JvmStatic
        fun getPreferences(context: Context, name: String): SharedPreferences =
                Preferences.getPreferences(context, name)

        /**
         * getPreferencesEditor, getSharedPreferencesEditor and getSharedPreferences all return an
         * editor from Preferences.getEditor. Changes made through it take effect only after
         * apply() or commit().
         */
        @JvmStatic
        fun getPreferencesEditor(context: Context, name: String): SharedPreferences.Editor =
                Preferences.getEditor(context, name)

        @JvmStatic
        fun getSharedPreferencesEditor(context: Context, name: String): SharedPreferences.Editor =
                Preferences.getEditor(context, name)

        @JvmStatic
        fun getSharedPreferences(context: Context, name: String): SharedPreferences.Editor =
                Preferences.getEditor(context, name)

        /** An int kept in the app's configuration under the given key; 0 if none is. */
        @JvmStatic
        fun getInt(key: String): Int = Preferences.getInt(JalrivioApplication.getInstance(), key)

        // customer

        @JvmStatic
        fun isLoggedIn(context: Context): Boolean = Preferences.isLoggedIn(context)

        /**
         * Each customer getter forwards to a Preferences reader. getUserName returns the stored
         * first name, and getToken returns the customer token.
         */
        @JvmStatic
        fun getCustomerId(context: Context): String = Preferences.getCustomerId(context)

        @JvmStatic
        fun getUserId(context: Context): String = Preferences.getUserId(context)

        @JvmStatic
        fun getToken(context: Context): String = Preferences.getCustomerToken(context)

        @JvmStatic
        fun getUserName(context: Context): String = Preferences.getFirstName(context)

        @JvmStatic
        fun getUserEmail(context: Context): String = Preferences.getEmail(context)

        /** The telephone of the customer's saved default address. */
        @JvmStatic
        fun getPhoneNumber(context: Context): String = DeviceUtils.AppUtils.getCustomerAddress(context).telephone

        /**
         * The address is stored through DeviceUtils.saveDefaultAddress, not through Preferences.
         */
        @JvmStatic
        fun saveAddress(context: Context, address: Address) = DeviceUtils.saveDefaultAddress(context, address)

        @JvmStatic
        fun setRewardPoint(context: Context, rewardPoint: String) = Preferences.setRewardPoint(context, rewardPoint)

        /**
         * saveProfileUrl, saveImageUrl and cacheImageUrl all write the same profile image URL
         * setting.
         */
        @JvmStatic
        fun saveProfileUrl(context: Context, url: String) = Preferences.setProfileImageUrl(context, url)

        @JvmStatic
        fun saveImageUrl(context: Context, url: String) = Preferences.setProfileImageUrl(context, url)

        @JvmStatic
        fun cacheImageUrl(context: Context, url: String) = Preferences.setProfileImageUrl(context, url)

        @JvmStatic
        fun saveBannerUrl(context: Context, url: String) = Preferences.setBannerImageUrl(context, url)

        // cart and wishlist counts

        @JvmStatic
        fun setCartCount(context: Context, cartCount: Int) = Preferences.setCartCount(context, cartCount)

        /**
         * setCartCount, saveCartCount, updateBadge and setCartBadge all only store the cart count.
         * None of them redraws a badge; setBadgeCount does that for a LayerDrawable.
         */
        @JvmStatic
        fun saveCartCount(context: Context, cartCount: Int) = Preferences.setCartCount(context, cartCount)

        @JvmStatic
        fun updateBadge(context: Context, cartCount: Int) = Preferences.setCartCount(context, cartCount)

        @JvmStatic
        fun setCartBadge(context: Context, cartCount: Int) = Preferences.setCartCount(context, cartCount)

        /**
         * Stores the wishlist count only.
         */
        @JvmStatic
        fun setWishBadge(context: Context, wishlistCount: Int) = Preferences.setWishlistCount(context, wishlistCount)

        // store, country, language

        @JvmStatic
        fun getStoreId(context: Context): String = Preferences.getStoreId(context)

        @JvmStatic
        fun getStoreCode(context: Context): String = Preferences.getStoreCode(context)

        @JvmStatic
        fun getLanguage(context: Context): String = Preferences.getLanguage(context)

        @JvmStatic
        fun getLanguageCode(context: Context): String = Preferences.getLanguageCode(context)

        @JvmStatic
        fun getCountryId(context: Context): String = Preferences.getCountry(context)

        /**
         * getCountryId and getSelectedCountryId read the same stored country.
         */
        @JvmStatic
        fun getSelectedCountryId(context: Context): String = Preferences.getCountry(context)

        @JvmStatic
        fun setCountryId(context: Context, countryId: String) = Preferences.setCountry(context, countryId)

        @JvmStatic
        fun setCountryCode(context: Context, countryCode: String) = Preferences.setCountryCode(context, countryCode)

        @JvmStatic
        fun setCountryName(context: Context, countryName: String) = Preferences.setCountryName(context, countryName)

        /**
         * Categories and dose schedules are read and written as whole lists through Preferences.
         */
        @JvmStatic
        fun getCategories(context: Context): ArrayList<Category> = Preferences.getCategories(context)

        @JvmStatic
        fun setCategories(context: Context, categories: ArrayList<Category>) = Preferences.saveCategories(context, categories)

        @JvmStatic
        fun setWishlistEnabled(context: Context, enabled: Boolean) = Preferences.saveWishlistEnabled(context, enabled)

        @JvmStatic
        fun saveDosesList(context: Context, doses: ArrayList<DoseSchedule>) = Preferences.saveDoses(context, doses)

        // settings

        @JvmStatic
        fun saveOffersEnabled(context: Context, enabled: Boolean) = Preferences.setOffersNotifications(context, enabled)

        @JvmStatic
        fun setOrdersNotificationsEnabled(context: Context, enabled: Boolean) =
                Preferences.setOrdersNotifications(context, enabled)

        /**
         * This setting is read through DeviceUtils, while the notification settings above go
         * through Preferences.
         */
        @JvmStatic
        fun isRecentlyViewedEnabled(context: Context): Boolean = DeviceUtils.isRecentlyViewedEnabled(context)

        /** The searches kept for this customer and store, newest first. */
        @JvmStatic
        fun getRecentSearches(context: Context): ArrayList<String> =
                BaseActivity.getDatabase().getRecentSearches(Preferences.getHistoryKey(context))

        /**
         * The catalog and product screens keep separate view modes. getProductViewType returns the
         * product mode as well.
         */
        @JvmStatic
        fun getCatalogViewMode(context: Context): Int = Preferences.getCatalogViewMode(context)

        @JvmStatic
        fun setCatalogViewMode(context: Context, viewMode: Int) = Preferences.setCatalogViewMode(context, viewMode)

        @JvmStatic
        fun getProductViewMode(context: Context): Int = Preferences.getProductViewMode(context)

        /** The deals screen's column count: 2 for the grid, 1 for the list. */
        @JvmStatic
        fun getProductViewType(context: Context): Int = Preferences.getProductViewMode(context)

        @JvmStatic
        fun setProductViewMode(context: Context, viewMode: Int) = Preferences.setProductViewMode(context, viewMode)
    }

    /** The preference editor under the name some callers use. */
    object Prefs {
        /**
         * Returns the same editor as Preferences.getEditor, reached from Java as
         * AppUtils.Prefs.getEditor.
         */
        @JvmStatic
        fun getEditor(context: Context, name: String): SharedPreferences.Editor = Preferences.getEditor(context, name)
    }
}
