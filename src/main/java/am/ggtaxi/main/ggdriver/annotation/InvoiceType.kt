/*
 * Lint-only marker that limits an Int to the invoice line codes 1 to 9 from InvoiceTypeKt.
 */
package am.ggtaxi.main.ggdriver.annotation

import androidx.annotation.IntDef

@IntDef(
    DISTANCE_TYPE, FREE_TIME_TYPE, PAID_TIME_TYPE, PROMO_TYPE,
    TAX_TYPE, BASE_TYPE, TIME_TYPE, WAIT_TIME_TYPE, OPTION_TYPE
)
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE, AnnotationTarget.PROPERTY)
annotation class InvoiceType
