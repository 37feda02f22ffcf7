/*
 * Lets the user configure and launch a test order. Four toggle views and a radio group set fields
 * on the fragment, and each change is logged to analytics. The start button passes the collected
 * values to TestOrderViewModel. Starting first reports a disconnected connection status and then
 * requests the test order. The button stays unclickable, with a progress bar shown, until the
 * result or error callback restores it. Choosing the shuttle type slides an info panel out of
 * view, and the other types slide it back.
 */
package am.ggtaxi.main.ggdriver.ui.test

import am.ggtaxi.main.ggdriver.databinding.TestOrderFragmentLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.local.DELIVERY_ORDER
import am.ggtaxi.main.ggdriver.domain.model.local.SHUTTLE_ORDER
import am.ggtaxi.main.ggdriver.domain.model.local.SIMPLE_ORDER
import am.ggtaxi.main.ggdriver.helper.CommonHelper
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.test.viewmodel.TestOrderViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Each value is the position of a radio button among the children of orderTypeRadioGroup, not a
 * view id. Reordering the buttons in the layout changes which order type each one selects.
 */
private const val INDEX_RADIO_BUTTON_GG = 0
private const val INDEX_RADIO_BUTTON_GG_DELIVERY = 1
private const val INDEX_RADIO_BUTTON_GG_SHUTTLE = 2

class TestOrderFragment : Fragment() {

    private var binding: TestOrderFragmentLayoutBinding? = null
    /**
     * These four flags mirror the checked state of their toggle views. They are read only when the
     * test order is started.
     */
    private var hasDestination = false
    private var hasPromo = false
    private var isHighDemand = false
    private var isOnlinePayment = false
    private val viewModel: TestOrderViewModel by viewModel()

    /**
     * Starts as SIMPLE_ORDER, so a test started before any radio change sends the simple type.
     */
    private var orderType = SIMPLE_ORDER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TestOrderFragmentLayoutBinding.inflate(
            inflater, container, false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Each toggle handler follows the same order. It flips the view's checked state, logs
            // the new value, and then copies it into the matching flag. The logged value and the
            // flag are therefore always the post-click state.
            testPromoTextView.setOnClickListener {
                testPromoTextView.isChecked = !testPromoTextView.isChecked
                FirebaseAnalyticsLogs.sendLog(
                    "partner_test_order_promo_option",
                    "promo_option" to testPromoTextView.isChecked
                )
                hasPromo = testPromoTextView.isChecked
            }

            testDestinationTextView.setOnClickListener {
                testDestinationTextView.isChecked = !testDestinationTextView.isChecked
                FirebaseAnalyticsLogs.sendLog(
                    "partner_test_order_destination_option",
                    "destination_option" to testDestinationTextView.isChecked
                )
                hasDestination = testDestinationTextView.isChecked
            }

            testOnlinePaymentTextView.setOnClickListener {
                testOnlinePaymentTextView.isChecked = !testOnlinePaymentTextView.isChecked
                FirebaseAnalyticsLogs.sendLog("partner_test_order_online_payment_option", "online_payment_option" to testOnlinePaymentTextView.isChecked)

                isOnlinePayment = testOnlinePaymentTextView.isChecked

            }

            testSurgePriceTextView.setOnClickListener {
                testSurgePriceTextView.isChecked = !testSurgePriceTextView.isChecked

                FirebaseAnalyticsLogs.sendLog("partner_test_order_high_demand_option", "high_demand_option" to testSurgePriceTextView.isChecked)
                isHighDemand = testSurgePriceTextView.isChecked
            }

            // Disabling the button here guards against a second start while one is pending. Only
            // the onResult or onError callback of startTestOrder re-enables it.
            startTestBtn.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_test_order_start")
                testButtonProgressBar.visibility = View.VISIBLE
                startTestBtn.isClickable = false
                // The disconnect status is requested before the test order in the same click. Its
                // message, if any, is shown as a toast independently of the order's outcome.
                onDisconnect()
                startTestOrder()
            }

            orderTypeRadioGroup.setOnCheckedChangeListener { group, checkedId ->
                onRadioButtonClicked(checkedId, group)
            }

        }
    }

    private fun startTestOrder() {
        viewModel.startTestOrder(
            orderType = orderType,
            hasPromo = hasPromo,
            hasDestination = hasDestination,
            isHighDemand = isHighDemand,
            isOnlinePayment = isOnlinePayment,
            countryCode = CommonHelper.getCountryCode(context),
            onResult = {
                binding?.apply {
                    this.startTestBtn.isClickable = true
                    this.testButtonProgressBar.visibility = View.GONE
                }
            },
            onError = { error ->
                binding?.apply {
                    this.startTestBtn.isClickable = true
                    this.testButtonProgressBar.visibility = View.GONE
                }
                toast(error)
            }
        )
    }

    private fun onDisconnect() {
        viewModel.connectionStatus(false) { message ->
            toast(message)
        }
    }

    private fun onRadioButtonClicked(checkedId: Int, group: RadioGroup) {
        // The checked id is mapped back to its child index. For example, checking the second
        // button gives index 1, which selects DELIVERY_ORDER. An index outside 0..2 matches no
        // branch, so orderType and the panel stay unchanged.
        when (group.indexOfChild(view?.findViewById<View>(checkedId))) {
            INDEX_RADIO_BUTTON_GG -> {
                FirebaseAnalyticsLogs.sendLog("partner_test_order_type", "order_type" to SIMPLE_ORDER)
                orderType = SIMPLE_ORDER
                showOrderInfoView()
            }

            INDEX_RADIO_BUTTON_GG_DELIVERY -> {
                showOrderInfoView()
                FirebaseAnalyticsLogs.sendLog("partner_test_order_type", "order_type" to DELIVERY_ORDER)
                orderType = DELIVERY_ORDER
            }

            // Shuttle orders hide the order info panel
            INDEX_RADIO_BUTTON_GG_SHUTTLE -> {
                hideOrderInfoView()
                FirebaseAnalyticsLogs.sendLog("partner_test_order_type", "order_type" to SHUTTLE_ORDER)
                orderType = SHUTTLE_ORDER
            }
        }

    }

    private fun hideOrderInfoView() {
        binding?.apply {
            // Slides the panel up by 1.2 times its own height while fading to transparent. For a
            // 200px panel it moves to -240px, fully above its original spot. Alpha reaching 0 does
            // not change its visibility.
            testDialogOrderInfo.animate()
                .translationY(testDialogOrderInfo.height * -1.2F)
                .setInterpolator(AccelerateInterpolator()).alpha(0F)
        }
    }

    private fun showOrderInfoView() {
        binding?.apply {
            // Returns the panel to its laid-out position and full opacity. This reverses the
            // shuttle animation whichever state it started from.
            testDialogOrderInfo.animate()
                .translationY(0F)
                .setInterpolator(DecelerateInterpolator()).alpha(1F)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view reference. Callbacks arriving after the view is gone then find binding
        // null and skip the UI update.
        binding = null
    }

}
