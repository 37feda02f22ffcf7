/*
 * Marker annotation kept only in source, so nothing remains after compilation.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

@Retention(AnnotationRetention.SOURCE)
annotation class CounterModeType
