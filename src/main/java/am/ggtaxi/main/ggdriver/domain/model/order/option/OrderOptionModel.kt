/*
 * Describes one order option by details, id, name and description; every field defaults to null,
 * and optionId and name remain reassignable.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.option

import am.ggtaxi.main.ggdriver.domain.model.tariff.DisplayName
import kotlinx.serialization.Serializable

@Serializable
data class OrderOptionModel(
    val details: OptionDetailsModel? = null,
    var optionId: Int? = null,
    var name: DisplayName? = null,
    val description: DisplayName? = null
) : java.io.Serializable{
    /**
     * Builds the icon path from optionId through a string template, so a null id gives a name
     * ending in null.png.
     */
    fun getImageUrl(): String = "https://assets.example/options/android/xxhdpi/${optionId}.png"
}
