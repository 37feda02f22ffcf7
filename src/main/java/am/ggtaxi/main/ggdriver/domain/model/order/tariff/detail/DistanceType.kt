/*
 * Source-retained marker for types and properties, absent from compiled classes.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY)
annotation class DistanceType
