/*
 * String values compared against the tariff counter's process and mode fields, gathered under one
 * JVM class name for Java callers.
 */
@file:JvmName("OrderTariffCounterModelKt")

package am.ggtaxi.main.ggdriver.domain.model.shuttle.order

const val PROCESS_LOCAL: String = "local"

const val PROCESS_SERVER: String = "server"

const val MODE_DEFAULT: String = "default"

const val MODE_DELIVERY: String = "delivery"

const val MODE_SIMPLE: String = "simple"

const val MODE_SHUTTLE: String = "shuttle"
