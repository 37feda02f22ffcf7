/*
 * Parses the server's optional version codes into one of the three update statuses.
 */
package am.ggtaxi.main.ggdriver.domain.model.general

import kotlinx.serialization.Serializable

@Serializable
data class VersionModel(
    val latestVersion: String? = null,
    val requiredVersion: String? = null,
) {
    // Compares the server's version codes with this build's version code (240604001)
    fun getAppVersionType(): @AppVersionType Int {
        // Missing either code gives NO_INFO; a non-numeric one throws NumberFormatException.
        val required = requiredVersion?.toInt() ?: return NO_INFO
        val newest = latestVersion?.toInt() ?: return NO_INFO
        return when {
            // Checked first, so required 240605000 gives SHOULD_UPDATE whatever latest is.
            240604001 < required -> SHOULD_UPDATE
            240604001 < newest -> CAN_UPDATE
            else -> NO_INFO
        }
    }
}
