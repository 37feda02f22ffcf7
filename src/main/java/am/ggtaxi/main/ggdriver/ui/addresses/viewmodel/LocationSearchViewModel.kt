/*
 * Looks up addresses through AddressSearchInteractor and hands the results to caller-supplied
 * callbacks. Each of the three methods launches a coroutine in viewModelScope on the IO dispatcher
 * and collects the interactor's ViewState flow. It switches to the main dispatcher before invoking
 * a callback, so callbacks can update the UI. Every emitted Success or Error state is handled, so
 * a callback can fire more than once for a single call if the flow emits repeatedly. The
 * coroutines are tied to the ViewModel and are cancelled when it is cleared.
 */
package am.ggtaxi.main.ggdriver.ui.addresses.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.addresssearch.AddressSearchInteractor
import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeBaseModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.GeocodeDataModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.PlaceModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.PlacesModel
import am.ggtaxi.main.ggdriver.domain.model.geocode.ResultData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationSearchViewModel(
    private val addressSearchInteractor: AddressSearchInteractor
) : ViewModel() {

    /**
     * Resolves a place id into a PlaceModel; a Success whose data or places is null invokes
     * neither callback.
     */
    fun getAddressByPlaceId(
        placeId: String,
        onSuccess: (PlaceModel) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            addressSearchInteractor.forwardGeocode(placeId).collect {state : ViewState<PlacesModel> ->
                when(state){
                    is Success ->{
                        withContext(Dispatchers.Main){
                            state.data?.places?.let { onSuccess.invoke(it) }
                        }
                    }
                    is Error ->{
                        withContext(Dispatchers.Main){
                            // The error text prefers errorMessage(); if that is empty it falls
                            // back to message, and if message is null as well the callback
                            // receives an empty string.
                            onError.invoke(state.error.errorMessage().ifEmpty { state.error.message.orEmpty() })
                        }
                    }
                    // no connection: nothing is reported
                    is NoConnection -> {}
                }
            }
        }
    }

    fun reverseAddress(
        latitude: Double,
        longitude: Double,
        onSuccess: (ResultData?) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            addressSearchInteractor.reverseGeocode(latitude, longitude).collect {state : ViewState<ResultData?> ->
                when(state){

                    is Success ->{
                        withContext(Dispatchers.Main){
                            // Unlike the other two methods, a null result is passed on to
                            // onSuccess rather than dropped, so the callback must handle null.
                            onSuccess.invoke(state.data)
                        }

                    }
                    is Error ->{
                        withContext(Dispatchers.Main){
                            onError.invoke(state.error.errorMessage().ifEmpty { state.error.message.orEmpty() }
                                )
                        }
                    }
                    // no connection: nothing is reported
                    is NoConnection -> {}
                }

            }
        }
    }

    /**
     * Geocodes an address string near the given coordinates, unpacking the LatLng into separate
     * latitude and longitude for the interactor.
     */
    fun geocodeData(
        latLng: LatLng,
        address: String,
        onSuccess: (List<GeocodeDataModel>?) -> Unit,
        onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            addressSearchInteractor.geocodeData(
                latLng.latitude,
                latLng.longitude,
                address
            ).collect {state : ViewState<GeocodeBaseModel> ->
                when(state){
                    is Success ->{
                        withContext(Dispatchers.Main) {
                            // Only the places list is forwarded; as in getAddressByPlaceId,
                            // missing data or places means no callback runs for that emission.
                            state.data?.places?.let { onSuccess.invoke(it) }
                        }
                    }
                    is Error ->{
                        withContext(Dispatchers.Main){
                            onError.invoke(state.error.errorMessage().ifEmpty { state.error.message.orEmpty()  }  )
                        }
                    }
                    // no connection: nothing is reported
                    is NoConnection -> {}
                }
            }
        }
    }
}
