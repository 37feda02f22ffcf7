/*
 * Marks Int values meant to hold one of the order type constants below; SOURCE retention drops the
 * annotation at compile time.
 */
package am.ggtaxi.main.ggdriver.domain.model.local

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.TYPE,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.PROPERTY
)
annotation class OrderType

const val NO_ORDER = 0
const val SIMPLE_ORDER = 1
const val DELIVERY_ORDER = 2
const val SHUTTLE_ORDER = 3
