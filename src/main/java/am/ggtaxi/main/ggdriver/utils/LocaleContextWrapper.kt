/*
 * Builds a context whose resources use a chosen language, and saves that language code in app
 * preferences on every wrap call.
 */
package am.ggtaxi.main.ggdriver.utils

import am.ggtaxi.main.ggdriver.domain.preference.AppPreferences
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import java.util.Locale

class LocaleContextWrapper(base: Context?) : ContextWrapper(base) {
    companion object {

        fun wrap(context: Context, languageCode: String): ContextWrapper {
            var context = context
            val appPreferences = AppPreferences(context)
            appPreferences.currentLanguageCode = languageCode
            val res = context.resources
            val configuration = res.configuration
            // Above API 24, the first entry of the locale list is read; at API 24 and below, the
            // single deprecated locale field is used.
            val sysLocale = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                getSystemLocale(configuration)
            } else {
                getSystemLocaleLegacy(configuration)
            }
            // An empty code keeps the current locale, and a matching language skips the update;
            // for example, ru against a system ru_RU changes nothing, while en sets both the JVM
            // default and the configuration to en.
            if (languageCode.isNotEmpty() && sysLocale.language != languageCode) {
                val localeForUpdate = Locale(languageCode)
                Locale.setDefault(localeForUpdate)
                setSystemLocale(configuration, localeForUpdate)
            }
            // The new context carries the possibly changed configuration, so strings resolved
            // through it follow the chosen language.
            context = context.createConfigurationContext(configuration)
            return LocaleContextWrapper(context)
        }

        private fun getSystemLocaleLegacy(config: Configuration): Locale {
            return config.locale
        }

        private fun getSystemLocale(config: Configuration): Locale {
            return config.locales[0]
        }

        private fun setSystemLocale(config: Configuration, locale: Locale) {
            config.setLocale(locale)
        }
    }
}
