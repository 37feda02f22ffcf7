/*
 * Decodes a JSON object with optional "am", "ru" and "ge" sections and converts it into a
 * TestOrderModel. Each section that is present is converted by its own mapToDomainModel, and each
 * absent one stays null.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.test.response

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.test.TestOrderModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The null defaults let decoding succeed when any of the three keys is missing from the JSON.
 */
@Serializable
data class ResponseTestOrderModel(
    @SerialName("am")
    private val testOrderModelAM: ResponseBaseTestOrderModel? = null,
    @SerialName("ru")
    private val testOrderModelRU: ResponseBaseTestOrderModel? = null,
    @SerialName("ge")
    private val testOrderModelGE: ResponseBaseTestOrderModel? = null
) : DomainMapper<TestOrderModel> {

    override fun mapToDomainModel(): TestOrderModel {
        // The arguments are positional, so the order am, ru, ge must match TestOrderModel's
        // parameter order.
        return TestOrderModel(
            testOrderModelAM?.mapToDomainModel(),
            testOrderModelRU?.mapToDomainModel(),
            testOrderModelGE?.mapToDomainModel()
        )
    }
}
