/*
 * Serializable country record whose dial_code key maps to dialCode; other keys match their
 * property names.
 */
package am.ggtaxi.main.ggdriver.model.country

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Country(

    val name: String,

    @SerialName("dial_code")
    val dialCode: String,

    val code: String
)
