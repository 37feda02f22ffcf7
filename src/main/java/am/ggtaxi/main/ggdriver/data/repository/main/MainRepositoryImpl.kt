/*
 * Sends three kinds of requests through NewNetworkApi: checking the latest app version, changing
 * the connection status and registering device details. Each method first builds any request body
 * it needs. It then issues one API call inside the inherited fetchData block and maps the response
 * with baseResponseToDomainData into a ResultBase of a domain model. The methods hold no state
 * besides the injected API, so they can be called in any order.
 */
package am.ggtaxi.main.ggdriver.data.repository.main

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.dto.home.request.RequestChangeStatusModel
import am.ggtaxi.main.ggdriver.data.remote.dto.main.request.RequestDeviceInfoModel
import am.ggtaxi.main.ggdriver.data.remote.util.baseResponseToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel
import am.ggtaxi.main.ggdriver.domain.model.general.VersionModel
import am.ggtaxi.main.ggdriver.domain.model.home.LockedPartnerModel
import am.ggtaxi.main.ggdriver.domain.repository.main.MainRepository

class MainRepositoryImpl(
    private val networkApi: NewNetworkApi
) : BaseRepository(), MainRepository {

    override suspend fun checkLastVersion(
        platform: String,
        platformVersion: String,
        context: String
    ): ResultBase<VersionModel> = fetchData {
        // These arguments are positional and all three are strings, so their order must match
        // getLatestVersion's parameters; a swap would still compile.
        networkApi.getLatestVersion(platform, platformVersion, context).baseResponseToDomainData()
    }

    override suspend fun changeConnectionStatus(status: Boolean): ResultBase<LockedPartnerModel> {
        // The request body is built outside the fetchData block, so it is created exactly once per
        // call, whatever fetchData does with the block.
        val model = RequestChangeStatusModel(status)
        return fetchData {
            // A status change is answered with a LockedPartnerModel rather than an empty result,
            // so callers receive data back from this request.
            networkApi.changeStatus(model).baseResponseToDomainData()
        }
    }

    override suspend fun setDeviceInfo(
        push: String?,
        language: String?,
        platform: String,
        platformVersion: String,
        deviceName: String,
        deviceUUID: String,
        appVersion: String
    ): ResultBase<EmptyModel> {
        // Named arguments keep the seven strings from being mixed up; a null push or language is
        // passed to the request unchanged.
        val model = RequestDeviceInfoModel(
            push = push,
            language = language,
            platform = platform,
            platformVersion = platformVersion,
            deviceName = deviceName,
            deviceUUID = deviceUUID,
            appVersion = appVersion
        )
        return fetchData {
            // The result carries an EmptyModel, so callers get only the outcome wrapped in
            // ResultBase and no payload.
            networkApi.setDeviceInfo(model).baseResponseToDomainData()
        }
    }

}
