/*
 * Declares suspending calls that report either a location or a list of VivaNetworkInfo, each
 * answered with a ResultBase wrapping an EmptyModel.
 */
package am.ggtaxi.main.ggdriver.domain.repository.service

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel
import am.ggtaxi.main.ggdriver.vianetinfo.model.VivaNetworkInfo

import android.location.Location

interface ForegroundServiceRepository {

    suspend fun sendLocation(newLocation: Location, lastServerUpdateLocation: Location): ResultBase<EmptyModel>

    suspend fun sendMtsNetworkData(vivaNetworkList: List<VivaNetworkInfo>): ResultBase<EmptyModel>
}
