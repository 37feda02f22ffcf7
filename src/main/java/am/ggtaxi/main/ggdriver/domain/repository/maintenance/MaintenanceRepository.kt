/*
 * Declares one suspend call that fetches a maintenance reason wrapped in ResultBase.
 */
package am.ggtaxi.main.ggdriver.domain.repository.maintenance

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.maintenance.MaintenanceModel

interface MaintenanceRepository {

    suspend fun getMaintenanceReason(): ResultBase<MaintenanceModel>
}
