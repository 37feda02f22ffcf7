/*
 * Serializable request body holding a method name and an amount, both plain strings.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.balance.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestOneTimeModel(val method: String, val amount: String)
