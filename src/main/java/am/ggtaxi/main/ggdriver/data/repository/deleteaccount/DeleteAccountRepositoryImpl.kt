/*
 * Sends an account deletion request carrying the given code through NewNetworkApi, running it
 * inside the inherited fetchData and mapping the reply with errorResponseToDomainData into a
 * result that holds an EmptyModel rather than a payload.
 */
package am.ggtaxi.main.ggdriver.data.repository.deleteaccount

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.util.errorResponseToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel
import am.ggtaxi.main.ggdriver.domain.repository.deleteaccount.DeleteAccountRepository

class DeleteAccountRepositoryImpl(
    private val networkApi: NewNetworkApi
) : BaseRepository(), DeleteAccountRepository {

    override suspend fun deleteAccount(code: String): ResultBase<EmptyModel> {
        return fetchData {
            networkApi.deleteAccount(code).errorResponseToDomainData()
        }
    }

}
