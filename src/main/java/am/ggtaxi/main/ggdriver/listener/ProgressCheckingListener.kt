package am.ggtaxi.main.ggdriver.listener

/**
 * Stage events of ProgressConfig: GPS is off at the internet stage, the GPS stage is reached, and
 * the bar reached 100.
 */
interface ProgressCheckingListener {

    fun gpsCheckEvent()

    fun gpsCheckedEvent()

    fun checkedAllCases()
}
