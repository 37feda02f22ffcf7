/*
 * Decodes one user configuration type entry from JSON with kotlinx.serialization and turns it into
 * the domain UserConfigTypeModel, copying its fields across and converting the nested server part
 * through that part's own mapper.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.intro

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigTypeModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a JSON object missing any key still decodes: numbers become 0,
 * flags false, and displayName and server null.
 */
@Serializable
data class ResponseUserConfigTypeModel(
    private val server: ResponseServerTtlModel? = null,

    @SerialName("typeId")
    private var typeId: Int = 0,

    @SerialName("soundId")
    private val soundId: Int = 0,

    @SerialName("coolDown")
    private val coolDown: Int = 0,

    @SerialName("displayName")
    private val displayName: String? = null,

    @SerialName("isDisplayed")
    private val isDisplayed: Boolean = false,

    @SerialName("isMinFareDisplayed")
    private val isMinFareDisplayed: Boolean = false,

    @SerialName("isFinalFareDisplayed")
    private val isFinalFareDisplayed: Boolean = false,

    @SerialName("isMinFareShown")
    private val isMinFareShown: Boolean = false,

    @SerialName("isFinalFareShown")
    private val isFinalFareShown: Boolean = false,

    @SerialName("mode")
    private val mode: Int = 0

): DomainMapper<UserConfigTypeModel> {

    /**
     * The safe call keeps an absent server as a null serverMode instead of failing, while every
     * other field is passed through unchanged.
     */
    override fun mapToDomainModel(): UserConfigTypeModel {
        return UserConfigTypeModel(
            serverMode = server?.mapToDomainModel(),
            typeId = typeId,
            soundId = soundId,
            coolDown = coolDown,
            displayName = displayName,
            isDisplayed = isDisplayed,
            isMinFareDisplayed = isMinFareDisplayed,
            isFinalFareDisplayed = isFinalFareDisplayed,
            isMinFareShown = isMinFareShown,
            isFinalFareShown = isFinalFareShown
        )
    }
}
