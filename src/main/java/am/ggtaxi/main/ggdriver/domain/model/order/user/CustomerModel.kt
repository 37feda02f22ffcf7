/*
 * Customer name and phone; each field decodes to null when absent from input.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.user

import kotlinx.serialization.Serializable

@Serializable
data class CustomerModel(
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null
) : java.io.Serializable
