/*
 * Declares suspend calls for a version check, a connection status change with the same signature
 * as the one in HomeRepository, and registering device info, each wrapped in ResultBase.
 */
package am.ggtaxi.main.ggdriver.domain.repository.main

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel
import am.ggtaxi.main.ggdriver.domain.model.general.VersionModel
import am.ggtaxi.main.ggdriver.domain.model.home.LockedPartnerModel

interface MainRepository {

    suspend fun checkLastVersion(platform: String, platformVersion: String, context: String): ResultBase<VersionModel>

    suspend fun changeConnectionStatus(status: Boolean): ResultBase<LockedPartnerModel>

    /**
     * push and language may be passed as null; all the other device fields are required strings.
     */
    suspend fun setDeviceInfo(
        push: String?,
        language: String?,
        platform: String,
        platformVersion: String,
        deviceName: String,
        deviceUUID: String,
        appVersion: String
    ): ResultBase<EmptyModel>
}
