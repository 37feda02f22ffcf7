/*
 * Turns partner-address repository results into view states for the UI. Each method returns a cold
 * flow that makes one repository call when collected and emits one state. A domain Success becomes
 * the remote-util Success, a Failure becomes Error carrying its error, and an InternetFailure
 * becomes NoConnection. Nothing is cached, so every collector triggers a fresh repository call.
 */
package am.ggtaxi.main.ggdriver.domain.usecase.partneraddress

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Error
import am.ggtaxi.main.ggdriver.data.remote.util.NoConnection
import am.ggtaxi.main.ggdriver.data.remote.util.ViewState
import am.ggtaxi.main.ggdriver.domain.interactor.partneraddress.PartnerAddressInteractor
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.Success
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite
import am.ggtaxi.main.ggdriver.domain.repository.partneraddress.PartnerAddressRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PartnerAddressUseCase(
    private val repo: PartnerAddressRepository
) : PartnerAddressInteractor {
    /**
     * Success is written with its full package here because the imported Success names the domain
     * result type used as a match case.
     */
    override suspend fun getFavorites(): Flow<ViewState<List<AddressFavorite>>> = flow {
        // A Failure must carry an error of type ErrorImpl. The cast throws inside the flow, and so
        // reaches the collector, when the error is any other type.
        when (val base: ResultBase<List<AddressFavorite>> = repo.getFavorites()) {
            is Success -> emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(data = base.data))
            is Failure -> emit(Error(error = base.error as ErrorImpl<*>))
            is InternetFailure -> emit(NoConnection())
        }
    }

    /**
     * Emits Unit on success, so the saved AddressFavorite returned by the repository is not passed
     * on to the caller.
     */
    override suspend fun addFavorite(
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String,
        favType: Int
    ): Flow<ViewState<Unit>> = flow {
        when (val base: ResultBase<AddressFavorite> = repo.addFavorite(
            favName = favName,
            favLongitude = favLongitude,
            favLatitude = favLatitude,
            favAddress = favAddress,
            favComment = favComment,
            favType = favType
        )) {
            is Success -> emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(data = Unit))
            is Failure -> emit(Error(error = base.error as ErrorImpl<*>))
            is InternetFailure -> emit(NoConnection())
        }
    }

    override suspend fun updateFavorite(
        favId: Int,
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String,
        favType: Int
    ): Flow<ViewState<Unit>> = flow {
        // Forwards favId along with the new field values. As with adding, the returned
        // AddressFavorite is dropped and only Unit reaches the collector.
        when (val base: ResultBase<AddressFavorite> = repo.updateFavourite(
            favId = favId,
            favName = favName,
            favLongitude = favLongitude,
            favLatitude = favLatitude,
            favAddress = favAddress,
            favComment = favComment,
            favType = favType
        )) {
            is Success -> emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(data = Unit))
            is Failure -> emit(Error(error = base.error as ErrorImpl<*>))
            is InternetFailure -> emit(NoConnection())
        }
    }

    override suspend fun deleteFavorite(favId: Int): Flow<ViewState<Unit>> = flow {
        // Deleting also yields an AddressFavorite from the repository, which is ignored in favor
        // of Unit.
        when (val base: ResultBase<AddressFavorite> = repo.deleteFavorite(favId = favId)) {
            is Success -> emit(am.ggtaxi.main.ggdriver.data.remote.util.Success(data = Unit))
            is Failure -> emit(Error(error = base.error as ErrorImpl<*>))
            is InternetFailure -> emit(NoConnection())
        }
    }

}
