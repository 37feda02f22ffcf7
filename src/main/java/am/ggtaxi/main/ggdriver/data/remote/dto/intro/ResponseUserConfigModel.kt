/*
 * Holds the decoded JSON for the user configuration and turns it into a UserConfigModel; the type
 * and balance entries pass through their own mappers, and every other field is copied over as it
 * is.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.intro

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.intro.Feature
import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigModel
import am.ggtaxi.main.ggdriver.enums.HomeItemsEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseUserConfigModel (
    @SerialName("types")
    private var userConfigTypesList: List<ResponseUserConfigTypeModel?>? = null,
    @SerialName("layout")
    private val homeFragmentItemConfigs: List<HomeItemsEnum>? = null,
    @SerialName("balance_topup")
    private val balanceToPupList: List<ResponseBalanceToPupModel?>? = null,
    private val isRatingsEnabled: Boolean = false,
    private val isPreferableTypesEnabled: Boolean = false,
    @SerialName("features")
    private var featureList: List<Feature>? = null,
    private var mobile: String? = null
): DomainMapper<UserConfigModel> {
    /**
     * A null list stays null, and a null element maps to null, so a three-item list with one null
     * gives three items with one null.
     */
    override fun mapToDomainModel(): UserConfigModel =
        UserConfigModel(
            userConfigTypesList = userConfigTypesList?.map { it?.mapToDomainModel() },
            homeFragmentItemConfigs = homeFragmentItemConfigs,
            balanceToPupList = balanceToPupList?.map { it?.mapToDomainModel() },
            isRatingsEnabled = isRatingsEnabled,
            isPreferableTypesEnabled = isPreferableTypesEnabled,
            featureList = featureList,
            mobile = mobile
        )
}
