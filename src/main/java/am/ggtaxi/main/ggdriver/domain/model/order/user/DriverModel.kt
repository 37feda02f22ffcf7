/*
 * Holds a driver's name, phone number and id, each optional and null by default.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.user

import kotlinx.serialization.Serializable

/**
 * Can be serialized with both kotlinx.serialization and java.io.Serializable.
 */
@Serializable
data class DriverModel(
    val name: String? = null,
    val phoneNumber: String? = null,
    val id: Int? = null
) : java.io.Serializable
