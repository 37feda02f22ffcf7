/*
 * One suspend call deletes the account given a code, yielding ResultBase<EmptyModel>.
 */
package am.ggtaxi.main.ggdriver.domain.repository.deleteaccount

import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.domain.model.general.EmptyModel

interface DeleteAccountRepository {
    suspend fun deleteAccount(code: String): ResultBase<EmptyModel>
}
