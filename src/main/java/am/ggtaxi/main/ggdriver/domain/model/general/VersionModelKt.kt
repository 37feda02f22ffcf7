/*
 * Version-status codes for AppVersionType, exposed to Java as class VersionModelKt.
 */
@file:JvmName("VersionModelKt")

package am.ggtaxi.main.ggdriver.domain.model.general

const val NO_INFO = 0
const val SHOULD_UPDATE = 1
const val CAN_UPDATE = 2
