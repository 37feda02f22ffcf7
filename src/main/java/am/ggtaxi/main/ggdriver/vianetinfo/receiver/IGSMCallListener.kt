/*
 * Callbacks that GSMCallReceiver fires for each call transition it infers from phone-state
 * changes.
 */
package am.ggtaxi.main.ggdriver.vianetinfo.receiver

interface IGSMCallListener {
    fun onIncomingCallReceived()
    fun onIncomingCallAnswered()
    fun onIncomingCallEnded()
    fun onOutgoingCallStarted()
    fun onOutgoingCallEnded()
    fun onMissedCall()
}
