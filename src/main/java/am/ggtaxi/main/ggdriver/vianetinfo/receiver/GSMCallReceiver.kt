/*
 * Turns phone-state broadcasts into call events. onReceive maps the EXTRA_STATE string to a
 * TelephonyManager call-state constant, and onCallStateChanged compares it with the previous state
 * to tell apart ringing, answered, outgoing, missed and ended calls. Each event goes to the
 * listener set through setPhoneCallListener. lastState and isIncoming sit in the companion object,
 * so every instance shares them and they outlive any single receiver.
 */
package am.ggtaxi.main.ggdriver.vianetinfo.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

class GSMCallReceiver : BroadcastReceiver() {
    private var igsmCallListener: IGSMCallListener? = null

    companion object {
        /**
         * Starts equal to CALL_STATE_IDLE, so a first IDLE broadcast is ignored.
         */
        private var lastState = 0
        private var isIncoming = false
    }

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {
            val action = it.action
            val extras = intent.extras
            if (action != null && extras != null) {
                if (action == TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
                    // A missing state extra falls back to the default, which getState maps to
                    // IDLE.
                    val stringState = extras.getString(TelephonyManager.EXTRA_STATE, "")!!
                    onCallStateChanged(getState(stringState))
                }
            }
        }
    }

    private fun onCallStateChanged(state: Int) {
        // Repeated broadcasts of the same state fire nothing.
        if (lastState == state) {
            return
        }
        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                isIncoming = true
                igsmCallListener?.onIncomingCallReceived()
            }
            // OFFHOOK after RINGING means an incoming call was answered; OFFHOOK after IDLE means
            // an outgoing call began.
            TelephonyManager.CALL_STATE_OFFHOOK -> when (lastState) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    isIncoming = true
                    igsmCallListener?.onIncomingCallAnswered()
                }
                TelephonyManager.CALL_STATE_IDLE -> {
                    isIncoming = false
                    igsmCallListener?.onOutgoingCallStarted()
                }
            }
            // IDLE straight after RINGING is a missed call. After OFFHOOK, isIncoming picks the
            // end event, so RINGING, OFFHOOK, IDLE gives answered, then incoming ended.
            TelephonyManager.CALL_STATE_IDLE -> when (lastState) {
                TelephonyManager.CALL_STATE_RINGING -> igsmCallListener?.onMissedCall()
                else -> when (isIncoming) {
                    true -> igsmCallListener?.onIncomingCallEnded()
                    else -> igsmCallListener?.onOutgoingCallEnded()
                }
            }
        }
        // Updated even with no listener set, so tracking stays in step.
        lastState = state
    }

    fun setPhoneCallListener(igsmCallListener: IGSMCallListener?) {
        this.igsmCallListener = igsmCallListener
    }

    /**
     * Unrecognised state strings map to IDLE.
     */
    private fun getState(stringState: String): Int {
        return if (stringState == TelephonyManager.EXTRA_STATE_IDLE) {
            TelephonyManager.CALL_STATE_IDLE
        } else {
            when (stringState) {
                TelephonyManager.EXTRA_STATE_OFFHOOK -> TelephonyManager.CALL_STATE_OFFHOOK
                TelephonyManager.EXTRA_STATE_RINGING -> TelephonyManager.CALL_STATE_RINGING
                else -> TelephonyManager.CALL_STATE_IDLE
            }
        }
    }
}
