/*
 * Defines a marker annotation with SOURCE retention, so it is absent from compiled output at
 * runtime.
 */
package am.ggtaxi.main.ggdriver.domain.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class ErrorCode
