/*
 * Source-only marker annotation, removed at compile time and unseen through reflection.
 */
package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

@Retention(AnnotationRetention.SOURCE)
annotation class CounterProcessType
