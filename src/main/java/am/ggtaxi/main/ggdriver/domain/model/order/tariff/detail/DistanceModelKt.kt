/*
 * String constants naming the kilometre and imperial distance units.
 */
@file:JvmName("DistanceModelKt")

package am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail

const val DISTANCE_KM = "km"
const val DISTANCE_MILE = "imperial"
