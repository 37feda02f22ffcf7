/*
 * Declares a marker annotation for types, properties and parameters, kept only in source.
 */
package am.ggtaxi.main.ggdriver.domain.model.test

@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.VALUE_PARAMETER,
)
@Retention(AnnotationRetention.SOURCE)
annotation class CountryCode
