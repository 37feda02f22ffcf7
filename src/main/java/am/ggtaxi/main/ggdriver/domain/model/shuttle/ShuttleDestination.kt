/*
 * Holds a shuttle destination's name in four languages, serializable with kotlinx.serialization,
 * and returns the one matching the language index saved in shared preferences, or null if that
 * name is absent.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle

import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.utils.Constants
import kotlinx.serialization.Serializable

@Serializable
data class ShuttleDestination(
    val languageEn: String? = null,
    val languageHy: String? = null,
    val languageKa: String? = null,
    val languageRy: String? = null,
) {

    fun getNameByLanguage(): String? {
        val languageCodes = Constants.LANGUAGE_CODES
        val languagePosition: Int =
            SharedPreferenceHelper.loadIntFromPreference("language_position", 0)
        // The stored position picks a code, and that code picks a field, so position 1 gives
        // languageRy, not languageEn. A position outside LANGUAGE_CODES throws rather than
        // returning null.
        return when (languageCodes[languagePosition]) {
            Constants.LANGUAGE_CODES[0] -> {
                languageHy
            }

            Constants.LANGUAGE_CODES[1] -> {
                languageRy
            }

            Constants.LANGUAGE_CODES[2] -> {
                languageEn
            }

            Constants.LANGUAGE_CODES[3] -> {
                languageKa
            }

            else -> {
                // Reached when the stored position points past the first four codes.
                null
            }
        }
    }
}
