/*
 * Holds optional cash details and a seats-left count, both null by default.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

import kotlinx.serialization.Serializable

@Serializable
data class VerifyModel(
    var cashModel: VerifyCashModel? = null,
    var seatsLeft: Int? = null,
)
