/*
 * Serializable wrapper for one required name string, so decoding fails when the name is absent.
 */
package am.ggtaxi.main.ggdriver.domain.model.intro

import kotlinx.serialization.Serializable

@Serializable
data class Feature(val name : String)
