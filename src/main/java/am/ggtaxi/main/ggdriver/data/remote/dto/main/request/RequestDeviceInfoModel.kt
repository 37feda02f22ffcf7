/*
 * Serializable device description with mutable fields; only push and language may be null, so the
 * other five strings must be given at construction.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto.main.request

import kotlinx.serialization.Serializable

@Serializable
data class RequestDeviceInfoModel(
    var push:String?,
    var language:String?,
    var platform:String,
    var platformVersion:String,
    var deviceName:String,
    var deviceUUID:String,
    var appVersion:String,
)
