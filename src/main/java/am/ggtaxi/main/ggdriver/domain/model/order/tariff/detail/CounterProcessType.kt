/*
 * Limits annotated strings to the server or local process constants; lint rejects other values.
 */
package am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail

import androidx.annotation.StringDef

@StringDef(
    value = [
        PROCESS_SERVER,
        PROCESS_LOCAL
    ],
    open = false
)
@Retention(AnnotationRetention.SOURCE)
annotation class CounterProcessType
