/*
 * Holds a user's configuration as one immutable-by-default record of lists, boolean flags and a
 * mobile string; only userConfigTypesList can be reassigned.
 */
package am.ggtaxi.main.ggdriver.domain.model.intro

import am.ggtaxi.main.ggdriver.enums.HomeItemsEnum
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer; a field absent from the input takes its default
 * here (null or false) instead of failing decoding.
 */
@Serializable
data class UserConfigModel(
    var userConfigTypesList: List<UserConfigTypeModel?>? = null,
    val homeFragmentItemConfigs: List<HomeItemsEnum>? = null,
    val balanceToPupList: List<BalanceToPupModel?>? = null,
    val isRatingsEnabled: Boolean = false,
    val isPreferableTypesEnabled: Boolean = false,
    val featureList: List<Feature>? = null,
    val mobile: String? = null
)
