/*
 * Data-binding adapters let layout XML set view sizes, images, colors, HTML, ratings and formatted
 * dates. The outer object's adapters mostly forward to the nested ViewAdapters, and several
 * attribute names are declared in both objects. ViewAdapters holds the logic. Each adapter keeps
 * no state of its own: it reads the bound value and writes it straight into the view. On null,
 * blank, zero or unparseable input, several adapters leave the view as it was, while others fall
 * back to the raw string or a default color.
 */
package app.util

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.product.model.ProductState
import com.airbnb.lottie.LottieAnimationView
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.jalrivio.R
import java.text.SimpleDateFormat
import java.util.Locale

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("layout_width")
    fun setLayoutWidth(view: View, width: Int) {
        ViewAdapters.setLayoutWidth(view, width)
    }

    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "placeholder"], requireAll = false)
    fun loadImage(imageView: ImageView, imageUrl: String?, imageName: String?) {
        // The image work is done by the loadImage extension that
        // ViewAdapters.loadImageWithPlaceholder calls. With requireAll = false, either attribute
        // may be missing and then arrives as null.
        ViewAdapters.loadImageWithPlaceholder(imageView, imageUrl, imageName)
    }

    @JvmStatic
    @BindingAdapter("isInWishList")
    fun setInWishList(view: LottieAnimationView, isInWishlist: Boolean) {
        ViewAdapters.setInWishList(view, isInWishlist)
    }

    @JvmStatic
    @BindingAdapter(value = ["imageUrl", "placeholder"], requireAll = false)
    fun loadImageWithPlaceholder(view: ImageView, imageUrl: String?, imageName: String?) {
        ViewAdapters.loadImageWithPlaceholder(view, imageUrl, imageName)
    }

    @JvmStatic
    @BindingAdapter("swatchData")
    fun setSwatch(imageView: ImageView, swatchData: ProductState) {
        ViewAdapters.setSwatch(imageView, swatchData)
    }

    @JvmStatic
    @BindingAdapter("prescriptionDate")
    fun setPrescriptionDate(view: TextView, date: String) {
        ViewAdapters.setPrescriptionDate(view, date)
    }

    @JvmStatic
    @BindingAdapter("tiledBackgroundImageUrl")
    fun setTiledBackgroundImageUrl(view: ImageView, imageUrl: String?) {
        ViewAdapters.setTiledBackgroundImageUrl(view, imageUrl)
    }

    @JvmStatic
    @BindingAdapter("layout_height")
    fun setLayoutHeight(view: View, height: Int) {
        ViewAdapters.setLayoutHeight(view, height)
    }

    @JvmStatic
    @BindingAdapter("height")
    fun setHeight(view: View, height: Int) {
        ViewAdapters.setHeight(view, height)
    }

    @JvmStatic
    @BindingAdapter("heightOfLayout")
    fun setHeightOfLayout(view: View, height: Int) {
        // heightOfLayout is only another attribute name for the same pixel height as
        // layout_height.
        ViewAdapters.setLayoutHeight(view, height)
    }

    @JvmStatic
    @BindingAdapter("size")
    fun setSize(view: View, size: Int) {
        ViewAdapters.setSize(view, size)
    }

    @JvmStatic
    @BindingAdapter("orderStatusBackground")
    fun setOrderStatusBackground(view: TextView, orderStatus: String?) {
        ViewAdapters.setOrderStatusBackground(view, orderStatus)
    }

    @JvmStatic
    @BindingAdapter("backgroundColor")
    fun setBackgroundColor(view: View, colorHexCode: String) {
        ViewAdapters.setBackgroundColor(view, colorHexCode)
    }

    @JvmStatic
    @BindingAdapter("srcCompat")
    fun setSrcCompat(view: ImageView, drawable: Drawable) {
        ViewAdapters.setSrcCompat(view, drawable)
    }

    @JvmStatic
    @BindingAdapter("imageDrawable")
    fun setImageDrawable(view: ImageView, drawable: Drawable?) {
        // Unlike srcCompat, this accepts null, which clears the image.
        view.setImageDrawable(drawable)
    }

    @JvmStatic
    @BindingAdapter("drawable")
    fun setDrawable(view: ImageView, drawable: Drawable?) {
        view.setImageDrawable(drawable)
    }

    @JvmStatic
    @BindingAdapter("drawableId")
    fun setDrawableId(view: ImageView, id: Int) {
        ViewAdapters.setDrawableId(view, id)
    }

    @JvmStatic
    @BindingAdapter("loadHtmlText")
    fun setHtmlText(textView: TextView, htmlText: String?) {
        ViewAdapters.setHtmlText(textView, htmlText)
    }

    /** Plain text; null shows nothing. */
    @JvmStatic
    @BindingAdapter("text")
    fun setText(view: TextView, text: String?) {
        view.text = text
    }

    @JvmStatic
    @BindingAdapter("bindText")
    fun bindText(view: TextView, text: String?) {
        view.text = text
    }

    @JvmStatic
    @BindingAdapter("circleTextDrawable")
    fun setCircleTextDrawable(view: ImageView, text: String) {
        ViewAdapters.setCircleTextDrawable(view, text)
    }

    object ViewAdapters {

        @JvmStatic
        @BindingAdapter("swatchData")
        fun setSwatch(imageView: ImageView, swatchData: ProductState) {
            // subtitle selects how description is read. For "1" it is a color string, for "2" an
            // image URL loaded with no placeholder, and for any other value the view is left
            // untouched. Color.parseColor throws on a malformed color, and nothing catches that
            // here.
            when (swatchData.subtitle) {
                "1" -> {
                    imageView.setBackgroundColor(Color.parseColor(swatchData.description))
                }
                "2" -> {
                    imageView.loadImage(swatchData.description, null)
                }
            }
        }


        @JvmStatic
        @BindingAdapter("layout_width")
        fun setLayoutWidth(view: View, width: Int) {
            // This needs the view to already have layout params, as views inflated inside a parent
            // do. Assigning the params back is what makes the view request a new layout. Only
            // mutating the object would not re-measure it.
            val layoutParams = view.layoutParams
            layoutParams.width = width
            view.layoutParams = layoutParams
        }

        @JvmStatic
        @BindingAdapter("doseTime")
        fun setDoseTime(view: TextView, doseTime: String) {
            // Any parse failure is caught below, and the input string is then shown unchanged.
            try {
                // A fresh SimpleDateFormat is built per call, so no formatter instance is shared
                // between calls. Both patterns use the default locale; the incoming one reads HH,
                // the 0 to 23 hour field, and the outgoing one writes hh, the 1 to 12 hour field.
                val incomingFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val outgoingFormat = SimpleDateFormat("hh:mm a")
                // Example: a time part of 14:05:00 is output as "02:05 PM", with the AM/PM text
                // following the default locale.
                val date1 = incomingFormat.parse(doseTime)
                view.text = outgoingFormat.format(date1)
            } catch (ex: Exception) {
                view.text = doseTime
            }
        }

        @JvmStatic
        @BindingAdapter("prescriptionDate")
        fun setPrescriptionDate(view: TextView, date: String) {
            try {
                // The time part is read but dropped by the output pattern, which writes the day,
                // the full month name and the year. If parsing throws, the original string is
                // shown as is.
                val incomingFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                val outgoingFormat = SimpleDateFormat("dd MMMM, yyyy")
                val date1 = incomingFormat.parse(date)
                view.text = outgoingFormat.format(date1)
            } catch (ex: Exception) {
                view.text = date
            }
        }

        @JvmStatic
        @BindingAdapter("tiledBackgroundImageUrl")
        fun setTiledBackgroundImageUrl(view: ImageView, imageUrl: String?) {
            // A null or blank URL starts no load and clears nothing, so a recycled view keeps
            // whatever background it had.
            if (imageUrl != null) {
                if (!imageUrl.isBlank()) {
                    // The image is requested as a bitmap and handed to BackgroundTarget rather
                    // than to the ImageView itself.
                    Glide.with(view.context)
                        .asBitmap()
                        .load(imageUrl)
                        .into(BackgroundTarget(view))
                }
            }
        }

        @JvmStatic
        @BindingAdapter("layout_height")
        fun setLayoutHeight(view: View, height: Int) {
            val layoutParams = view.layoutParams
            // This has the same precondition as setLayoutWidth: the view must already carry layout
            // params.
            layoutParams.height = height
            view.layoutParams = layoutParams
        }

        /** Same as layout_height: the height in pixels. */
        @JvmStatic
        @BindingAdapter("height")
        fun setHeight(view: View, height: Int) {
            setLayoutHeight(view, height)
        }

        /**
         * The height in pixels; the width follows the layout (e.g. match_parent in a column), so
         * a size taken from the column's width gives a square image.
         */
        @JvmStatic
        @BindingAdapter("size")
        fun setSize(view: View, size: Int) {
            setLayoutHeight(view, size)
        }

        /** The height as a percentage of the screen's height, e.g. 60 for 60%. */
        @JvmStatic
        @BindingAdapter("viewHeightInPercentOfScreen")
        fun setViewHeightInPercentOfScreen(view: View, percent: Int) {
            // The multiplication happens before the integer division, so little is lost to
            // truncation. Example: with a screen height of 1920 and 60 percent, 1920 * 60 =
            // 115200, and 115200 / 100 gives 1152 px.
            setLayoutHeight(view, AppUtils.screenHeight * percent / 100)
        }

        /** A section's icon from its URL, shown as it comes (no placeholder); null clears it. */
        @JvmStatic
        @BindingAdapter("dashImage")
        fun setDashImage(view: ImageView, imageUrl: String?) {
            Glide.with(view.context).load(imageUrl).into(view)
        }

        @JvmStatic
        @BindingAdapter("drawableIdDrawer")
        fun setDrawableIdDrawer(view: ImageView, id: Int) {
            // Zero means no resource. That case is skipped, and the previous image stays.
            if (id != 0) {
                view.setImageDrawable(ContextCompat.getDrawable(view.context, id))
            }
        }

        @JvmStatic
        @BindingAdapter(value = ["imageUrl", "placeholder"], requireAll = false)
        fun loadImageWithPlaceholder(view: ImageView, imageUrl: String?, imageName: String?) {
            // Both values may be null because requireAll is false. How they are used is up to the
            // loadImage extension.
            view.loadImage(imageUrl, imageName)
        }

        @JvmStatic
        @BindingAdapter("orderStatusBackground")
        fun setOrderStatusBackground(view: TextView, orderStatus: String?) {
            // This default color is kept when the status is null or matches none of the cases
            // below.
            var colorDrawable: ColorDrawable = ColorDrawable(Color.parseColor("#7986CB"));
            if (orderStatus != null) {
                // Lowercasing makes the match case-insensitive. For example, "Pending" becomes
                // "pending" and takes the pending color.
                when (orderStatus.lowercase(Locale.getDefault())) {
                    "complete" -> colorDrawable = ColorDrawable(
                        ContextCompat.getColor(
                            view.context,
                            R.color.orderStatusCompleteColor
                        )
                    )
                    "pending" -> colorDrawable = ColorDrawable(
                        ContextCompat.getColor(
                            view.context,
                            R.color.orderStatusPendingColor
                        )
                    )
                    "processing" -> colorDrawable = ColorDrawable(
                        ContextCompat.getColor(
                            view.context,
                            R.color.orderStatusProcessingColor
                        )
                    )
                    "canceled" -> colorDrawable = ColorDrawable(
                        ContextCompat.getColor(
                            view.context,
                            R.color.orderStatusCancelColor
                        )
                    )
                    "closed" -> colorDrawable = ColorDrawable(
                        ContextCompat.getColor(
                            view.context,
                            R.color.orderStatusClosedColor
                        )
                    )
                    "holded" -> colorDrawable = ColorDrawable(
                        ContextCompat.getColor(
                            view.context,
                            R.color.orderStatusHoldColor
                        )
                    )
                    "new" -> colorDrawable = ColorDrawable(
                        ContextCompat.getColor(
                            view.context,
                            R.color.orderStatusNewColor
                        )
                    )
                }
            }
            // A background is set on every call, so a recycled row never keeps the color of an
            // earlier status.
            view.background = colorDrawable
        }

        @JvmStatic
        @BindingAdapter("backgroundColor")
        fun setBackgroundColor(view: View, colorHexCode: String) {
            try {
                // A blank string is skipped. A string that Color.parseColor rejects, such as
                // "abc", throws and is only printed. Either way the view keeps its current
                // background.
                if (!colorHexCode.isBlank()) {
                    view.setBackgroundColor(Color.parseColor(colorHexCode))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        @BindingAdapter("srcCompat")
        fun setSrcCompat(view: ImageView, drawable: Drawable) {
            // The drawable is non-null here. The imageDrawable and drawable attributes accept null
            // instead.
            view.setImageDrawable(drawable)
        }

        @JvmStatic
        @BindingAdapter("isInWishList")
        fun setInWishList(view: LottieAnimationView, isInWishList: Boolean) {

            // SRC_IN paints the animation's visible pixels in a single color and keeps their
            // alpha. Both branches set a filter, so each call replaces the tint from the one
            // before.
            if (isInWishList) {

                view.setColorFilter(
                    ContextCompat.getColor(
                        view.context,
                        R.color.color_product_discount
                    ), PorterDuff.Mode.SRC_IN
                )
            } else {

                view.setColorFilter(
                    ContextCompat.getColor(
                        view.context,
                        R.color.black
                    ), PorterDuff.Mode.SRC_IN
                )
            }
        }

        @JvmStatic
        @BindingAdapter("drawableId")
        fun setDrawableId(view: ImageView, id: Int) {
            if (id != 0) {
                view.setImageDrawable(ContextCompat.getDrawable(view.context, id))
            }
        }

        @JvmStatic
        @BindingAdapter("loadHtmlText")
        fun setHtmlText(textView: TextView, htmlText: String?) {
            // Null leaves the current text in place; it does not clear it.
            if (htmlText != null) {
                // From API 24 the mode flag is passed explicitly. Older versions use the
                // one-argument form, which parses the markup the same legacy way.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    textView.text = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    textView.text = Html.fromHtml(htmlText)
                }
            }
        }

        @JvmStatic
        @BindingAdapter("loadWebViewData")
        fun setWebViewData(webView: WebView, htmlText: String?) {
            // A null value returns early, so the previously loaded page stays shown.
            if (htmlText == null) return
            // Wraps the content in the store's page layout and stylesheets
            webView.loadDataWithBaseURL(
                null,
                "<!DOCTYPE html><html lang=\"en\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><meta charset=\"utf-8\"><link rel=\"stylesheet\" type=\"text/css\" href=\"https://www.shop.example//pub/media/styles.css\" media=\"all\"><link rel=\"stylesheet\" type=\"text/css\" media=\"all\" href=\"https://www.shop.example//pub/static/version1552020129/_cache/merged/9e5d309101b494f03ad662f3809381e2.min.css\"><link rel=\"stylesheet\" type=\"text/css\" media=\"screen and (min-width: 768px)\" href=\"https://www.shop.example//pub/static/version1552020129/frontend/Magento/luma/en_US/css/styles-l.min.css\"><script type=\"text/javascript\" src=\"https://www.shop.example//pub/static/version1552020129/_cache/merged/46c637c347e4d4a95871eb42fdf6692b.min.js\"></script></head><body data-container=\"body\" class=\"cms-privacy-policy-cookie-restriction-mode cms-page-view\"><div class=\"page-wrapper\"><main id=\"maincontent\" class=\"page-main\"><div class=\"columns\"><div class=\"column main\">$htmlText</div></div></main></div></body></html>",
                "text/html; charset=utf-8",
                "UTF-8",
                null)
            // These settings are applied after the load call, on the same WebView.
            webView.settings.defaultFontSize = 14
            webView.settings.defaultTextEncodingName = "utf-8"
            // This is run on the WebView's context after every load.
            LocaleHelper.updateLocale(webView.context)
        }

        @JvmStatic
        @BindingAdapter("ratingColor")
        fun setRatingColor(textView: AppCompatTextView, ratingValue: String) {
            if (!ratingValue.isBlank()) {
                // The bands are: below 2, then [2, 3), [3, 4), [4, 5), and exactly 5.0. For
                // example, "3.5" gets three_star_color. A value above 5 matches no branch and
                // keeps the current background.
                if (ratingValue.toDouble() < 2) {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.single_star_color
                        )
                    )
                } else if (ratingValue.toDouble() < 3) {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.two_star_color
                        )
                    )
                } else if (ratingValue.toDouble() < 4) {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.three_star_color
                        )
                    )
                } else if (ratingValue.toDouble() < 5) {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.four_star_color
                        )
                    )
                } else if (ratingValue.toDouble() == 5.0) {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.five_star_color
                        )
                    )
                }
            }
        }

        @JvmStatic
        @BindingAdapter("circleTextDrawable")
        fun setCircleTextDrawable(view: ImageView, text: String) {
            // Only the first character is used, so "apple" becomes "A". An empty string makes
            // text[0] throw.
            val initial = text[0].toString().uppercase(Locale.getDefault())
            val color = ContextCompat.getColor(
                view.context,
                R.color.orderStatusNewColor
            )
            // The result is a white letter on a rounded rectangle with a corner radius of 60 and
            // the new-order status color, the same for every input.
            val drawable: TextDrawable = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .toUpperCase()
                .endConfig()
                .buildRoundRect(initial, color, 60)
            view.setImageDrawable(drawable)

        }
    }


}
