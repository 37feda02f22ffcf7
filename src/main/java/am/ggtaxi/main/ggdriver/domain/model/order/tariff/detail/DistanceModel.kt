/*
 * Distance pricing values, serializable both by kotlinx and by Java; every field is nullable with
 * a null default, so missing keys still decode.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail

import kotlinx.serialization.Serializable

@Serializable
data class DistanceModel(
    val fare: Double? = null,
    val included: Double? = null,
    val iteration: Double? = null,
    val measurementUnit: String? = null,
    val value: Double? = null
) : java.io.Serializable
