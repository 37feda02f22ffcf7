/*
 * Shows a maintenance notice screen. On creation it inflates the layout, then asks
 * MaintenanceViewModel for maintenance info. On success it logs the message and retry time to
 * analytics, shows the message, and turns the retry timestamp into a "try again in" text. On error
 * it shows a toast. It passes an empty block to onBackPressedCustomAction.
 */
package am.ggtaxi.main.ggdriver.ui.maintenance

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.MaintenanceActivityLayoutBinding
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.maintenance.viewmodel.MaintenanceViewModel
import am.ggtaxi.main.ggdriver.utils.StringUtils
import am.ggtaxi.main.ggdriver.utils.extensions.onBackPressedCustomAction
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class MaintenanceActivity: AppCompatActivity() {

    /**
     * Assigned in onCreate before initObservers runs, because the success callback writes to its
     * views.
     */
    private lateinit var binding: MaintenanceActivityLayoutBinding

    private val viewModel: MaintenanceViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MaintenanceActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow setContentView and the binding assignment, since the view model callbacks
        // use binding.
        initObservers()
        onBackPressedCustomAction {  }
    }


    private fun initObservers() {
        viewModel.getMaintenanceInfo(
            onSuccess = { model ->
                val message = model.message
                val retryAfter = model.retryAfter
                FirebaseAnalyticsLogs.sendLog(
                    "partner_maintenance",
                    Pair("maintenance_message", message),
                    Pair("maintenance_time", retryAfter)
                )
                binding.message.text = message
                showTime(retryAfter)
            },
            onError = {
                toast(it)
            }
        )
    }


    // Shows how long until the service is expected back, in hours or minutes.
    private fun showTime(retryAfter: Long) {
        // Current wall-clock time in epoch milliseconds; retryAfter is compared to it, so it is
        // treated as an epoch-millisecond timestamp.
        val currentTime =
            Calendar.getInstance().time.time

        // Milliseconds left until retryAfter; it is negative once that moment has passed.
        val diff = retryAfter - currentTime

        // A retry time already in the past still shows the few-minutes text rather than a negative
        // count.
        if (diff < 0L) {
            binding.timeAfter.text = getString(R.string.maintenance_few_minutes)
        } else {
            // Minutes is a remainder modulo 60 and hours is the whole count of hours. For example,
            // 5,400,000 ms gives hours = 1 and minutes = 30.
            val minutes = (diff / (1000 * 60) % 60)
            val hours = (diff / (1000 * 60 * 60))
            // Any diff of an hour or more shows only whole hours and drops the minutes; 7,200,000
            // ms shows 2 hours.
            if (hours >= 1) {
                val time =
                    getString(
                        R.string.maintenance_try_again,
                        StringUtils.roundNumber(hours.toDouble())
                    ) + " " + getString(R.string.hours)
                binding.timeAfter.text = time
            } else {
                // Below an hour, minutes is the full count. A value of 0 or 1 (for example 90,000
                // ms gives 1) falls back to the few-minutes text.
                if (minutes <= 1) {
                    binding.timeAfter.text = getString(R.string.maintenance_few_minutes)
                } else {
                    val time =
                        getString(
                            R.string.maintenance_try_again,
                            StringUtils.roundNumber(minutes.toDouble())
                        ) + " " + getString(R.string.minutes)
                    binding.timeAfter.text = time
                }
            }
        }

    }
}
