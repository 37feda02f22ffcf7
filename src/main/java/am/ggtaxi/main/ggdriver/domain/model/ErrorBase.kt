/*
 * Declares a single contract for types that can supply an error message string.
 */
package am.ggtaxi.main.ggdriver.domain.model

interface ErrorBase{
    fun errorMessage(): String
}
