/*
 * Pairs an address string with its coordinates and implements java.io.Serializable for Java
 * serialization.
 */
package am.ggtaxi.main.ggdriver.domain.model.geocode

import java.io.Serializable

data class ResultData(
    val address: String,
    val latitude: Double,
    val longitude: Double
) : Serializable
