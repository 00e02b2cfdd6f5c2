package app.common

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.databinding.ViewDataBinding
import app.util.Preferences

/**
 * Small helpers the bindings and a few screens share: the current-language check that picks
 * RTL or LTR drawables, null-safe string joins, and builders.
 */
object LocaleUtils {

    /** True when the app's language is [language] (e.g. "ar"). */
    @JvmStatic
    fun isLocale(binding: ViewDataBinding, language: Any): Boolean =
        Preferences.getLanguage(binding.root.context) == language

    @JvmStatic
    fun isLanguage(binding: ViewDataBinding, language: Any): Boolean = isLocale(binding, language)

    @JvmStatic
    fun isRtl(binding: ViewDataBinding, language: Any): Boolean = isLocale(binding, language)

    /** Joins two strings; a null one reads as "null", as Kotlin's string templates do. */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    @JvmStatic
    fun withPrefix(prefix: String?, value: String?): String = concat(prefix, value)

    @JvmStatic
    fun join(first: String?, second: String?): String = concat(first, second)

    @JvmStatic
    fun startBuilder(start: String): StringBuilder = StringBuilder().append(start)

    @JvmStatic
    fun newBuilder(start: String): StringBuilder = StringBuilder().append(start)

    /** [expression] names the non-null context for the message of a failed check. */
    @JvmStatic
    fun newBuilder(context: Context?, expression: String): StringBuilder {
        requireNotNull(context) { expression }
        return StringBuilder()
    }

    /** The alarm id is the dose id followed by the alarm type ("1" morning … "3" evening). */
    @JvmStatic
    fun buildAlarmId(id: String?, alarmType: String): String = concat(id, alarmType)

    /** Fills [spinner] with [items]; [expression] names the spinner for a failed null check. */
    @JvmStatic
    fun setupSpinner(spinner: Spinner?, expression: String, context: Context, layoutRes: Int, items: List<String>) {
        requireNotNull(spinner) { expression }
        spinner.adapter = ArrayAdapter(context, layoutRes, items)
    }
}
