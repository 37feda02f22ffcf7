/*
 * Turns AddressSearchRepository results into ViewState flows for the UI. Each method builds a cold
 * flow that, when collected, emits a single state: ViewSuccess on Success, Error on Failure,
 * NoConnection on InternetFailure. geocodeData first asks the PlacesAutoCompleteAdapter for cached
 * places matching the address and skips the repository when any exist; otherwise it calls the
 * repository and stores non-empty results in that cache under the address.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.addresssearch

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.PlacesAutoCompleteAdapter
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.addresssearch.AddressSearchInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeBaseModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.PlacesModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.ResultData
import am.ggtaxi.main.ggdriver.domain.repository.addresssearch.AddressSearchRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import am.ggtaxi.main.ggdriver.data.remote.util.Success as ViewSuccess

class AddressSearchUseCase(
    private val repo: AddressSearchRepository,
    private val adapter: PlacesAutoCompleteAdapter
) : AddressSearchInteractor {


    override suspend fun forwardGeocode(placeId: String): Flow<ViewState<PlacesModel>> = flow {
        when (val result = repo.forwardGeocode(placeId)) {
            is Success -> emit(ViewSuccess(result.data))
            is Failure -> emit(Error(result.error as ErrorImpl<*>))
            is InternetFailure -> emit(NoConnection())
        }
    }

    override suspend fun reverseGeocode(lat: Double, lng: Double): Flow<ViewState<ResultData>> =
        flow {
            when (val result = repo.reverseGeocode(lat, lng)) {
                is Success -> emit(
                    ViewSuccess(
                        ResultData(
                            result.data?.address ?: "",
                            lat,
                            lng
                        )
                    )
                )
                is Failure -> emit(Error(result.error as ErrorImpl<*>))
                is InternetFailure -> emit(NoConnection())
            }
        }

    override suspend fun geocodeData(
        lat: Double, lng: Double, address: String
    ): Flow<ViewState<GeocodeBaseModel>> = flow {
        val cachedData = adapter.performFiltering(address)
        if (cachedData.isNotEmpty()) {
            emit(ViewSuccess(GeocodeBaseModel(cachedData)))
        } else {
            val network = repo.geocodeData(lat, lng, address)
            when (network) {
                is Success -> {
                    // Only a non-empty query with non-empty places is cached, so an empty address
                    // or empty result never fills the cache.
                    network.data?.places?.let { places ->
                        if (address.isNotEmpty() && places.isNotEmpty()) {
                            adapter.savePlaceDataToCache(address, places)
                        }
                    }
                    // Emits network.data even when it is null or holds no places.
                    emit(ViewSuccess(network.data))
                }
                is Failure -> emit(Error(network.error as ErrorImpl<*>))
                is InternetFailure -> emit(NoConnection())
            }
        }
    }

}
