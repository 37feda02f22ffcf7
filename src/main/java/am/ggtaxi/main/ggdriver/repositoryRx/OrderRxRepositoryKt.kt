/*
 * Holds socket event name strings, private to this file, and public codes 1 and 0 for a connected
 * or disconnected socket.
 */
@file:JvmName("OrderRxRepositoryKt")

package am.ggtaxi.main.ggdriver.repositoryRx

private const val SOCKET_ERROR_EVENT = "Authentication Error"
private const val ON_MY_WAY = "omw"
private const val NEW_ORDER = "newOrder"
private const val UPDATE_ORDER = "updateOrder"
private const val ORDER_CHANGED = "orderChanged"
private const val LOCK_PARTNER = "lockPartner"
const val SOCKET_CONNECTED = 1
const val SOCKET_DISCONNECT = 0
