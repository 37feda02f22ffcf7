/*
 * Decodes a tariff's counter settings from the JSON keys "mode" and "process" and maps them
 * one-to-one into the domain CounterModel; both fields default to null, so a missing key still
 * decodes.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.order.response.simple.tariff.detail

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail.CounterModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseCounterModel(
    @SerialName("mode")
    val mode: String? = null,
    @SerialName("process")
    var process: String? = null
) : DomainMapper<CounterModel> {
    /**
     * Copies both values unchanged, so nulls from absent keys reach the domain model as they are.
     */
    override fun mapToDomainModel(): CounterModel {
        return CounterModel(
            mode = mode,
            process = process
        )
    }
}
