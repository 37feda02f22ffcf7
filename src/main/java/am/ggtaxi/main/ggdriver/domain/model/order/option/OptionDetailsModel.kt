/*
 * Groups an order option's optional fare, time and distance; each defaults to null, so kotlinx
 * decoding accepts payloads lacking any of them, and the class also implements
 * java.io.Serializable.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.option

import am.ggtaxi.main.ggdriver.domain.model.order.general.TimeModel
import am.ggtaxi.main.ggdriver.domain.model.order.option.detail.OptionsFareModel
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail.DistanceModel
import kotlinx.serialization.Serializable

@Serializable
data class OptionDetailsModel(
    val fare: OptionsFareModel? = null,
    val time: TimeModel? = null,
    val distance: DistanceModel? = null,
) : java.io.Serializable
