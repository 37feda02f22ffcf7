/*
 * Implemented by objects that convert themselves into an ErrorBase subtype, which may be nullable.
 */
package am.ggtaxi.main.ggdriver.data.remote.util

import am.ggtaxi.main.ggdriver.domain.model.ErrorBase

interface ErrorMapper<out R : ErrorBase?> {

    fun mapToErrorModel(): R
}
