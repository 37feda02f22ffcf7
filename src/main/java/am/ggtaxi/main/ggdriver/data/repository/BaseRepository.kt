/*
 * Gives subclasses one guarded way to run a remote call. fetchData checks network access first,
 * then runs the provider on the IO dispatcher. Any exception other than cancellation becomes a
 * generic Failure, so callers receive a ResultBase instead of a thrown error.
 */
package am.ggtaxi.main.ggdriver.data.repository

import am.ggtaxi.main.ggdriver.data.remote.dto.ErrorImpl
import am.ggtaxi.main.ggdriver.data.remote.util.Connectivity
import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.domain.model.Failure
import am.ggtaxi.main.ggdriver.domain.model.InternetFailure
import am.ggtaxi.main.ggdriver.domain.model.ResultBase
import am.ggtaxi.main.ggdriver.utils.ContextCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseRepository : KoinComponent {
    private val connectivity: Connectivity by inject()

    // The response mappers return nullable data (Success(null) for an empty body), so the
    // provider's result is passed on as the repository's declared type.
    @Suppress("UNCHECKED_CAST")
    protected suspend fun <T, R : DomainMapper<T>> fetchData(
        apiDataProvider: suspend () -> ResultBase<*>,
    ): ResultBase<out T> {
        // When offline, InternetFailure is returned and the provider is never invoked.
        if (!connectivity.hasNetworkAccess()) return InternetFailure
        return try {
            withContext(ContextCoroutine().io) {
                apiDataProvider() as ResultBase<T>
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates rather than being reported as an
            // error result.
            throw e
        } catch (e: Exception) {
            // The caught exception's details are not kept; callers see only the fixed message and
            // code 601.
            Failure(ErrorImpl(UNEXPECTED_ERROR, ERROR_CODE_UNEXPECTED, null))
        }
    }
}
