/*
 * Bridges the UI to the partner-address interactor for listing, adding, deleting and updating
 * favourite addresses. Each public method launches a coroutine in viewModelScope on the IO
 * dispatcher, collects the flow of result states from the interactor, and switches to the Main
 * dispatcher before invoking the caller's callbacks. Success goes to onSuccess, Error goes to
 * onError with a message string, and NoConnection triggers no callback. The ViewModel holds no
 * state of its own, so results reach the UI only through the callbacks passed to each call.
 */
package am.ggtaxi.main.ggdriver.ui.partneraddresses.viewmodel

import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.Success
import am.ggtaxi.main.ggdriver.domain.interactor.partneraddress.PartnerAddressInteractor
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PartnerAddressViewModel(
    private val partnerAddressInteractor: PartnerAddressInteractor,
) : ViewModel() {

    fun getNewFavourites(
        onSuccess: (List<AddressFavorite>) -> Unit, onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            // The flow may emit more than one state, and each Success or Error emission invokes
            // the matching callback again.
            partnerAddressInteractor.getFavorites().collect { state ->
                when (state) {
                    is Success -> {
                        withContext(Dispatchers.Main) {
                            // When Success carries null data, onSuccess is skipped and the caller
                            // gets no callback at all.
                            state.data?.let { onSuccess(it) }
                        }
                    }

                    is Error -> {
                        withContext(Dispatchers.Main) {
                            // Prefers the text from errorMessage(); if that is empty it falls back
                            // to the error's message, and to an empty string when that is null.
                            onError(state.error.errorMessage().ifEmpty {
                                state.error.message ?: ""
                            })
                        }
                    }

                    is NoConnection -> {}
                }
            }

        }
    }

    /**
     * Forwards all favourite fields to the interactor in the same order; onSuccess takes no
     * argument, so the caller must reload the list, for example through getNewFavourites, to see
     * the new entry.
     */
    fun addNewFavourite(
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String,
        favType: Int,
        onSuccess: () -> Unit, onError: (String) -> Unit
    ) {
        // Because the work runs in viewModelScope, clearing the ViewModel cancels the collection
        // and no further callbacks fire.
        viewModelScope.launch(Dispatchers.IO) {

            partnerAddressInteractor.addFavorite(
                favName, favLongitude, favLatitude, favAddress,
                favComment, favType
            ).collect { state ->

                when (state) {
                    is Success -> {
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                    }

                    is Error -> {
                        withContext(Dispatchers.Main) {
                            onError(
                                state.error.errorMessage().ifEmpty {
                                    state.error.message ?: ""
                                })
                        }
                    }

                    is NoConnection -> {}
                }

            }

        }
    }

    /**
     * Removes the favourite identified by favId; the id must be one the interactor already knows,
     * typically taken from a loaded AddressFavorite.
     */
    fun deleteNewFavorite(
        favId: Int,
        onSuccess: () -> Unit, onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            partnerAddressInteractor.deleteFavorite(
                favId
            ).collect { state ->

                when (state) {
                    is Success -> {
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                    }

                    is Error -> {
                        withContext(Dispatchers.Main) {
                            onError(
                                state.error.errorMessage().ifEmpty {
                                    state.error.message ?: ""
                                })
                        }
                    }

                    is NoConnection -> {}
                }

            }

        }
    }

    /**
     * favComment defaults to an empty string, so callers that omit it send "" as the comment
     * rather than keeping the stored one.
     */
    fun updateNewFavorite(
        favId: Int,
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String = "",
        favType: Int,
        onSuccess: () -> Unit, onError: (String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            partnerAddressInteractor.updateFavorite(
                favId, favName, favLongitude, favLatitude, favAddress, favComment, favType
            ).collect { state ->

                when (state) {
                    is Success -> {
                        // Callbacks run on Main, so they can touch views directly even though
                        // collection happens on IO.
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                    }

                    is Error -> {
                        withContext(Dispatchers.Main) {
                            onError(
                                state.error.errorMessage().ifEmpty {
                                    state.error.message ?: ""
                                })
                        }
                    }

                    is NoConnection -> {}
                }

            }
        }
    }

}
