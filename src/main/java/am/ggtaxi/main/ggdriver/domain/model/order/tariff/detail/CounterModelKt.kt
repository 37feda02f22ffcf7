/*
 * Defines the string values accepted by CounterModeType and CounterProcessType.
 */
@file:JvmName("CounterModelKt")

package am.ggtaxi.main.ggdriver.domain.model.order.tariff.detail

const val MODE_DEFAULT = "default"
const val MODE_SIMPLE = "simple"
const val MODE_DELIVERY = "delivery"
const val MODE_SHUTTLE = "shuttle"

const val PROCESS_SERVER = "server"
const val PROCESS_LOCAL = "local"
