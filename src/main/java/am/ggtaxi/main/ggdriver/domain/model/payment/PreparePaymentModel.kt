package am.ggtaxi.main.ggdriver.domain.model.payment

import kotlinx.serialization.Serializable

/**
 * type "url" means uri is the page to open for the payment.
 */
@Serializable
data class PreparePaymentModel(
    val errorMsg: String? = null,
    val type: String? = null,
    val uri: String? = null
)
