/*
 * Tariff name with a required en value and optional hy, ka and ru values, resolved by the stored
 * app language.
 */
package am.ggtaxi.main.ggdriver.domain.model.tariff

import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.utils.Constants
import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
data class DisplayName(
    val en: String,
    val hy: String? = null,
    val ka: String? = null,
    val ru: String? = null
) : java.io.Serializable {

    val name: String
        get() {
            // Read on each access, so name tracks later language changes; the stored position
            // defaults to 0.
            val language = Constants.LANGUAGE_CODES[SharedPreferenceHelper.loadIntFromPreference("language_position", 0)]
            // Missing translations fall back to en; for example, position 1 with a null ru yields
            // en.
            return when (language) {
                Constants.LANGUAGE_CODES[0] -> hy ?: en
                Constants.LANGUAGE_CODES[1] -> ru ?: en
                Constants.LANGUAGE_CODES[2] -> en
                Constants.LANGUAGE_CODES[3] -> ka ?: en
                else -> en
            }
        }
}
