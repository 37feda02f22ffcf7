/*
 * Turns a serialized error's numeric code into a localized message through an injected
 * ResourceProvider.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.ResourceProvider
import am.ggtaxi.main.ggdriver.domain.model.ErrorBase
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Serializable
data class ErrorImpl<out T>(
    val message: String?,
    val code: Int?,
    val data: T?
) : ErrorBase, KoinComponent {
    /**
     * The provider is looked up from Koin lazily, on the first errorMessage call, not at
     * deserialization.
     */
    private val res: ResourceProvider by inject()
    override fun errorMessage(): String {
        return getErrorMessage(res, code)
    }

    private fun getErrorMessage(res: ResourceProvider, errorCode: Int?): String {
        // For example, a code of 403 yields login_wrong_pass_number, while a null or unlisted code
        // such as 401 yields an empty string.
        return when (errorCode) {
            0 -> res.getString(R.string.not_driver_message)
            1 -> res.getString(R.string.login_failed_message)
            2 -> res.getString(R.string.login_wrong_pass_number)
            400 -> res.getString(R.string.error_try_again)
            403 -> res.getString(R.string.login_wrong_pass_number)
            404 -> res.getString(R.string.error_try_again)
            500 -> res.getString(R.string.error_server)
            502 -> res.getString(R.string.error_dns)
            511 -> res.getString(R.string.error_null_data)
            else -> ""
        }
    }
}
