/*
 * Serializable envelope carrying an optional payload and an optional error; both mapper methods
 * return those fields unchanged.
 */
package am.ggtaxi.main.ggdriver.data.remote.dto

import am.ggtaxi.main.ggdriver.data.remote.util.DomainMapper
import am.ggtaxi.main.ggdriver.data.remote.util.ErrorMapper
import am.ggtaxi.main.ggdriver.domain.model.ErrorBase
import kotlinx.serialization.Serializable

@Serializable
open class ResponseBase<T>(
    val data: T? = null,
    var error: ErrorBase? = null
) : DomainMapper<T?>, ErrorMapper<ErrorBase?> {
    /**
     * Yields null whenever the response carried no data.
     */
    override fun mapToDomainModel(): T? = data
    override fun mapToErrorModel(): ErrorBase? = error
}
