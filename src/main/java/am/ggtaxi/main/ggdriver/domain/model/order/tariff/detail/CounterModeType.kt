/*
 * Restricts annotated strings to the four counter mode constants; open = false makes lint reject
 * any other value.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail

import androidx.annotation.StringDef

@StringDef(
    value = [
        MODE_DEFAULT,
        MODE_SIMPLE,
        MODE_DELIVERY,
        MODE_SHUTTLE
    ],
    open = false
)
@Retention(AnnotationRetention.SOURCE)
annotation class CounterModeType
