/*
 * Result variant carrying an ErrorBase, which only onFailure handlers receive.
 */
package am.ggtaxi.main.ggdriver.domain.model

data class Failure(val error: ErrorBase) : ResultBase<Nothing>()
