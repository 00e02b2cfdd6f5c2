/*
 * Applies the language stored in Preferences as the JVM default locale and as the resources'
 * locale. It can also restart the app at the splash screen so that every screen picks the language
 * up. restartApp runs updateLocale first and then clears the language-changed preference.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import com.jalrivio.activities.BaseActivity
import com.jalrivio.activities.SplashScreenActivity
import java.util.Locale
import app.util.Preferences

public object LocaleHelper {

    private var currentLocale: Locale? = null

    fun setLocale(locale: Locale?) {
        currentLocale = locale
        // A null locale is stored, but the JVM default is left untouched.
        currentLocale?.let {
            Locale.setDefault(it)
        }
    }

    fun updateLocale(context: Context) {
        // The stored value is used as a bare language code, so "fr" gives Locale("fr") with no
        // country.
        setLocale(Locale(Preferences.getLanguage(context)))

        val configuration = Configuration()
        // setLocale exists only from API 17; older versions assign the locale field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(currentLocale)
        } else {
            configuration.locale = currentLocale
        }
        context.resources.updateConfiguration(
            configuration,
            context.resources.displayMetrics
        )
    }

    fun restartApp(context: Context) {
        updateLocale(context)

        Preferences.setLanguageChanged(context, false)

        val intent = Intent(context, SplashScreenActivity::class.java)
        // Together these flags start the splash screen in a fresh task and clear the old one, so
        // Back cannot return to screens built with the previous language.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        // The context must be a BaseActivity, because it is cast so that it can be finished after
        // the start.
        context.startActivity(intent)
        (context as BaseActivity).finish()
    }
}
