/*
 * Carries one user config type's settings as a serializable record, where typeId is the only
 * property that can be reassigned.
 */
package am.ggtaxi.main.ggdriver.domain.model.intro

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each one as optional and fills
 * absent keys with null, zero or false.
 */
@Serializable
data class UserConfigTypeModel(
    val serverMode: ServerTtlModel? = null,
    var typeId: Int = 0,
    val soundId: Int = 0,
    val coolDown: Int = 0,
    val displayName: String? = null,
    val isDisplayed: Boolean = false,
    val isMinFareDisplayed: Boolean = false,
    val isFinalFareDisplayed: Boolean = false,
    val isMinFareShown: Boolean = false,
    val isFinalFareShown: Boolean = false,
    val mode: Int = 0,
)
