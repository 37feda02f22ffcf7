/*
 * Holds one tariff's pricing details (fare, name, currency, distance, wait time, ride time and
 * counter) as an immutable value that both kotlinx.serialization and Java serialization can
 * handle.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.tariff

import am.ggtaxi.main.ggdriver.domain.model.order.general.TimeModel
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail.CounterModel
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail.DistanceModel
import am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail.FareModel
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding succeeds when any field is absent
 * or explicitly null.
 */
@Serializable
data class TariffDetailsModel(
    val fare : FareModel? = null,
    val name : String? = null,
    val currency : String? = null,
    val distance : DistanceModel? = null,
    val waitTime : TimeModel? = null,
    val time : TimeModel? = null,
    val counter : CounterModel? = null
) : java.io.Serializable
