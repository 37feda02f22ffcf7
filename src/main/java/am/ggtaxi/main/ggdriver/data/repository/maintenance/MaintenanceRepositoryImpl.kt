/*
 * Fetches the maintenance reason from the remote API and returns it as a ResultBase of
 * MaintenanceModel.
 */
package am.ggtaxi.main.ggdriver.data.repository.maintenance

import am.ggtaxi.main.ggdriver.data.remote.api.NewNetworkApi
import am.ggtaxi.main.ggdriver.data.remote.util.responseToDomainData
import am.ggtaxi.main.ggdriver.data.repository.BaseRepository
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.maintenance.MaintenanceModel
import am.ggtaxi.main.ggdriver.domain.repository.maintenance.MaintenanceRepository

class MaintenanceRepositoryImpl(
    private val networkApi: NewNetworkApi
) : BaseRepository(),
    MaintenanceRepository {

    /**
     * Both the network call and its conversion to the domain model run inside the inherited
     * fetchData block, which supplies the ResultBase wrapper.
     */
    override suspend fun getMaintenanceReason(): ResultBase<MaintenanceModel> =
        fetchData { networkApi.getMaintenanceReason().responseToDomainData() }
}
