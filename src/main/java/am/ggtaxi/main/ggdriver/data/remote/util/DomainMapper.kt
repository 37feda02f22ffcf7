/*
 * Implemented by data objects that convert themselves into a domain model of type T.
 */
package am.ggtaxi.main.ggdriver.data.remote.util

interface DomainMapper<out T> {

    fun mapToDomainModel(): T
}
