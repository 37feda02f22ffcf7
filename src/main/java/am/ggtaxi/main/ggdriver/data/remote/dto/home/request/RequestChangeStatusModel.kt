/*
 * Serializable request body holding one boolean status flag, encoded with kotlinx.serialization.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.home.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestChangeStatusModel(
    val status: Boolean
)
