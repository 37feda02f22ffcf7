/*
 * Serializable login request body whose fields all default to null, letting callers fill in only
 * the credentials and device details they have.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.auth.request

import kotlinx.serialization.Serializable

@Serializable
class LoginRequestModel(
    val mobile: String? = null,
    val password: String? = null,
    val deviceName: String? = null,
    val deviceUUID: String? = null,
    val platform: String? = null,
    val platformVersion: String? = null,
    val appVersion: String? = null,
    val hash: String? = null,
    val code: String? = null,
)
