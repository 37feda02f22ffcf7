/*
 * Lint-only marker that limits an Int to the unit codes 0 to 6 from InvoiceTypeKt.
 */
package am.ggtaxi.main.ggdriver.annotation

import androidx.annotation.IntDef

@IntDef(NULL_UNIT_TYPE, KM_UNIT_TYPE, M_UNIT_TYPE, SEC_UNIT_TYPE, MIN_UNIT_TYPE, PERCENT_UNIT_TYPE, MILE_UNIT_TYPE)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY)
annotation class InvoiceUnitType
