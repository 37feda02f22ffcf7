/*
 * Shows the driver's balance with its payment list and runs the balance top-up flow. A
 * load-balance tap fetches the top-up methods and picks one, by dialog or automatically when only
 * one exists, along with its amount limits from the user config. A binding method then loads the
 * stored payment options, and a one-time method goes straight to the amount dialog. A valid amount
 * either charges a stored payment and polls the charge status on a Timer until success or failure,
 * or opens a payment form in a custom tab, and the balance reloads when the tab returns. The
 * selection fields and the two polling flags are shared state across these callbacks.
 */
package am.ggtaxi.main.ggdriver.ui.balance

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.databinding.PaymentFragmentLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.BaseListModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.balance.BalanceModel
import am.ggtaxi.main.ggdriver.domain.model.balance.response.paymentoption.PaymentOption
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPup
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.CardToPupAmount
import am.ggtaxi.main.ggdriver.domain.model.balance.response.topup.TopUpMethod
import am.ggtaxi.main.ggdriver.domain.model.intro.BalanceToPupModel
import am.ggtaxi.main.ggdriver.domain.model.intro.UserConfigModel
import am.ggtaxi.main.ggdriver.domain.model.local.PaymentListModel
import am.ggtaxi.main.ggdriver.enums.PaymentStatus
import am.ggtaxi.main.ggdriver.helper.CommonHelper
import am.ggtaxi.main.ggdriver.listener.PaymentAdapterListener
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.balance.adapter.BalanceAdapter
import am.ggtaxi.main.ggdriver.ui.balance.viewmodel.BalanceViewModel
import am.ggtaxi.main.ggdriver.ui.payment.adapter.PaymentAdapter
import am.ggtaxi.main.ggdriver.utils.ChromeCustomTab
import am.ggtaxi.main.ggdriver.utils.StringUtils
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.neutralButton
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import org.koin.androidx.viewmodel.ext.android.viewModel

class BalanceFragment : Fragment() {
    /**
     * Filled by initAvailablePayments and handed to the PaymentAdapter in the amount dialog, so it
     * is cleared and refilled in place.
     */
    private val paymentListModels: ArrayList<PaymentListModel> = ArrayList()

    private var binding: PaymentFragmentLayoutBinding? = null

    // Payment timer
    private var timer: Timer? = null
    /**
     * Kept so onDestroy can unbind the most recently opened tab.
     */
    private var chromeCustomTab: ChromeCustomTab? = null
    /**
     * True until the first status poll runs; that poll swaps the one-shot timer for a periodic
     * one.
     */
    private var firstTimeCardToPup = false
    /**
     * Gates the polling task so a new status request is sent only after the previous one has
     * answered or failed.
     */
    private var timeToRequest = false
    /**
     * Amount limits per payment method from the user config; stays empty when the config has none.
     */
    private var balanceToPupList: List<BalanceToPupModel?> = listOf()

    /**
     * Holds paymentMethodId of the chosen top-up method; -1 means none is chosen.
     */
    private var selectedTopUpMethod = -1
    var selectedInfoLink: String? = null

    /**
     * Time of the last accepted load-balance tap, used for the 350 ms debounce.
     */
    private var mLastClickTime: Long = 0

    /**
     * Limits for the chosen method; the amount dialog refuses to charge while it or its min or max
     * is null.
     */
    var selectedBalanceTopUp: BalanceToPupModel? = null
    private var selectedPayment: PaymentListModel? = null

    private val viewModel: BalanceViewModel by viewModel()

    /**
     * Runs after the property initializers above, so both polling flags start true.
     */
    init {
        initPaymentFlags()
    }

    /**
     * Registered as a property so it exists before the fragment is created; both OK and CANCELED
     * reload the balance however the custom tab ends, and any other code leaves it untouched.
     */
    private val openChromeTabLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK || result.resultCode == RESULT_CANCELED) {
                getBalance()
            }
        }

    /**
     * Resets polling so the next charge again begins with one delayed request and then switches to
     * the 5-second period.
     */
    private fun initPaymentFlags() {
        firstTimeCardToPup = true
        timeToRequest = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PaymentFragmentLayoutBinding.inflate(inflater, container, false)
        initUI()
        getBalance()
        configTopUp()
        return binding!!.root
    }

    /**
     * Handles a status poll answer: a null answer does nothing and leaves the gate closed, pending
     * keeps polling, any other non-error answer is success, and an error is failure.
     */
    private fun cardToPup(cardToPup: CardToPup?) {
        cardToPup?.let {
            if (!it.error) {
                timeToRequest = true
               if (it.isPending) {
                   showPaymentLayout(true)
                   showPaymentStatus(PaymentStatus.PENDING)
               } else {
                   showPaymentStatus(PaymentStatus.SUCCESS)
               }
            } else {
               showPaymentStatus(PaymentStatus.FAILED)
            }
        }
    }

    /**
     * A successful charge request starts polling with one request after 2 seconds.
     */
    private fun cardPupAmount(cardToPupAmount: CardToPupAmount?) {
        cardToPupAmount?.let {
            if (!it.error) {
                showPaymentLayout(true)
                showPaymentStatus(PaymentStatus.PENDING)
                initPaymentStatusTimer(2000, 0)
            } else {
                showPaymentStatus(PaymentStatus.FAILED)
            }
        }
    }

    /**
     * A new adapter is built on every reload; the decoration check keeps repeated reloads from
     * stacking dividers.
     */
    private fun setBalance(balanceModel: BalanceModel) {
        binding?.run {
            textViewBalanceTotal.text = StringUtils.roundNumber(balanceModel.balance)
            homeProgressId.visibility = View.GONE
            val paymentAdapter = BalanceAdapter()
            val divider = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_1dp)
            divider.setDrawable(drawable!!)
            paymentAdapter.submitList(balanceModel.payments)
            if (balanceListView.itemDecorationCount == 0) {
                balanceListView.addItemDecoration(divider)
            }
            balanceListView.adapter = paymentAdapter
        }
    }

    /**
     * Leaves the list unchanged when the config or its list is null.
     */
    private fun configTopUp() {
        val config: UserConfigModel? = UserConfig.getInstance().getUserConfig()
        if (config?.balanceToPupList != null) {
            config.balanceToPupList?.let {
                balanceToPupList = it
            }
        }
    }

    /**
     * Cancels any timer left from an earlier attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        stopTimer()
    }

    /**
     * true shows the status layout in place of the add-balance layout; false swaps them back.
     */
    private fun showPaymentLayout(isAddPayment: Boolean) {
        binding?.run {
           addBalanceLayout.visibility = if (!isAddPayment) View.VISIBLE else View.GONE
           balanceStatusLayout.visibility = if (!isAddPayment) View.GONE else View.VISIBLE
        }
    }

    /**
     * SUCCESS and FAILED both end polling and restore the add-balance layout; only SUCCESS reloads
     * the balance. PENDING leaves the timer running. A null status does nothing.
     */
    private fun showPaymentStatus(status: PaymentStatus?) {
        binding?.run {
            when(status) {
               PaymentStatus.SUCCESS -> {
                  // SUCCESS
                  stopTimer()
                  paymentProgress.visibility = View.GONE
                  showPaymentLayout(false)
                  initPaymentFlags()
                  getBalance()
               }
               PaymentStatus.FAILED -> {
                  // FAILED
                  stopTimer()
                  paymentProgress.visibility = View.GONE
                  showPaymentLayout(false)
                  initPaymentFlags()
               }
               PaymentStatus.PENDING -> {
                  // Pending
                  paymentProgress.visibility = View.VISIBLE
                  balanceStatusTv.text = resources.getString(R.string.pending)
               }
               else -> {}
            }
        }
    }

    /**
     * The top-up area is shown only when the config carries a limits list; a null config leaves
     * its visibility as laid out.
     */
    private fun initUI() {
        val config: UserConfigModel? = UserConfig.getInstance().getUserConfig()
        binding?.run {
            config?.let {
                balanceRelLayout.visibility = if (it.balanceToPupList != null) View.VISIBLE else View.GONE
            }
            loadBalanceBtn.setOnClickListener {
                // A tap at 1200 ms after an accepted tap at 1000 ms is dropped (200 < 350); only
                // accepted taps move mLastClickTime.
                if ((SystemClock.elapsedRealtime() - mLastClickTime < 350)) {
                    return@setOnClickListener
                }
                mLastClickTime = SystemClock.elapsedRealtime()
                FirebaseAnalyticsLogs.sendLog("partner_load_balance")
                getTopUpMethodsList()
            }
        }
    }

    /**
     * Each view model call below takes a success lambda and a failure lambda; failures here only
     * show a toast.
     */
    private fun getBalance() {
        viewModel.getBalance({
            setBalance(it)
        }, {
            toast(it)
        })
    }

    private fun getTopUpMethodsList() {
        viewModel.getTopUpMethodsList({
            showTopUpMethods(it)
        }, {
            toast(it)
        })
    }

    private fun getBindingPaymentMethods(topUpMethod: Int) {
        viewModel.getAvailablePaymentOptions(topUpMethod , {
            initAvailablePayments(it)
        }, {
            toast(it)
        })
    }

    private fun getOneTimePaymentForm(topUpMethod: Int, amount: Double) {
        viewModel.chargeOneTimeType(topUpMethod, amount, {
            showChromeTab(it)
        }, {
            toast(it)
        })
    }

    private fun cardTopUp() {
        // A failed request reopens the gate, so the next timer tick retries.
        viewModel.getChargingStatus({
            cardToPup(it)
        }, {
            timeToRequest = true
            toast(R.string.something_went_wrong)
        })
    }

    private fun chargeBindingType(userPaymentId: Int, amount: Double) {
        // A failed charge request only shows a toast: no polling starts and the layouts stay as
        // they are.
        viewModel.chargeBindingType(userPaymentId, amount, {
            cardPupAmount(it)
        }, {
            toast(R.string.something_went_wrong)
        })
    }

    private fun initAvailablePayments(availablePayments: List<PaymentOption?>) {
        // Resets the list and the choice so options from an earlier method never linger.
        paymentListModels.clear()
        selectedPayment = null
        for (payment in availablePayments) {
            payment?.run {
                // The label is built as cardName followed by name in brackets; the flag argument
                // is true only for the first option added, matching the default choice below.
                val paymentListModel = PaymentListModel(
                    this.cardName + " (" + this.name + ")",
                    this.cardNumber ?: "",
                    if (name.equals("cash", true)) R.drawable.nav_balance_icon else CommonHelper.getCreditResByNumber(
                        this.cardType
                    ),
                    R.drawable.ic_done_black_24dp,
                    this.id,
                    R.color.filter_color,
                    paymentListModels.size == 0,
                    false,
                    true
                )
                paymentListModels.add(paymentListModel)
            }
        }
        // Both stored payments and amount limits are needed; otherwise the driver is sent to the
        // payment screen.
        if (paymentListModels.isNotEmpty() && balanceToPupList.isNotEmpty()) {
            selectedPayment = paymentListModels[0]
            showAmountDialog(BINDING_METHOD_TYPE)
        } else {
            toast(getString(R.string.you_have_no_payments))
            safeNavigateFromNavController(
                BalanceFragmentDirections.actionBalanceFragmentToPaymentFragment()
            )
        }
    }

    private fun showTopUpMethods(topUpMethods: List<TopUpMethod?>?) {
        if (topUpMethods == null) {
            return
        }
        // Clears the previous choice first, so a method without matching limits leaves
        // selectedBalanceTopUp null.
        selectedBalanceTopUp = null
        selectedTopUpMethod = -1
        selectedInfoLink = null

        // A single method is taken without a dialog; an empty list still shows a dialog with only
        // the close button.
        if (topUpMethods.size == 1) {
            selectTopUpMethod(topUpMethods[0])
            return
        }

        val tempArr = arrayOfNulls<CharSequence>(topUpMethods.size)
        for (i in topUpMethods.indices) {
            val method = topUpMethods[i]
            tempArr[i] = method?.methodName
        }

        alert {
            setTitle(getString(R.string.available_payment_methods))
            setItems(tempArr) { dialog, index ->
                dialog.dismiss()
                // Tapping a null entry reaches selectTopUpMethod with null, which does nothing.
                selectTopUpMethod(topUpMethods[index])
            }
            positiveButton(getString(R.string.close)) {
                it.dismiss()
            }
        }.show()
    }

    /**
     * Records the method and its info link and looks up its limits; a methodTypeId other than 2 or
     * 3 stops after recording.
     */
    private fun selectTopUpMethod(topUpMethod: TopUpMethod?) {
        topUpMethod?.let {
            val methodType = it.methodTypeId
            selectedTopUpMethod = it.paymentMethodId
            selectedInfoLink = it.infoLink
            initSelectedTopUp(selectedTopUpMethod)

            when(methodType) {
                BINDING_METHOD_TYPE -> {
                   getBindingPaymentMethods(selectedTopUpMethod)
                   return
                }
                ONE_TIME_METHOD_TYPE -> {
                   showAmountDialog(ONE_TIME_METHOD_TYPE)
                   return
                }
            }
        }
    }

    private fun showAmountDialog(selectedMethodType: Int) {
        val inflater = LayoutInflater.from(requireContext())
        val view: View = inflater.inflate(R.layout.payment_dialog_layout, null)
        val textField = view.findViewById<EditText>(R.id.amount_edit_text)
        textField.requestFocus()
        val currencyView = view.findViewById<TextView>(R.id.currency_tv)
        // INVISIBLE rather than GONE keeps the field's layout space when there is no currency.
        if (selectedBalanceTopUp == null) {
            currencyView.visibility = View.INVISIBLE
        } else {
            currencyView.apply {
                visibility = View.VISIBLE
                selectedBalanceTopUp?.let {
                  text = it.currency
                }
            }
        }
        val paymentsRecyclerView = view.findViewById<RecyclerView>(R.id.payment_list_rec_view)
        when(selectedMethodType) {
            BINDING_METHOD_TYPE -> {
                paymentsRecyclerView.visibility = View.VISIBLE
                initPaymentsAdapter(paymentsRecyclerView)
            }
            ONE_TIME_METHOD_TYPE -> {
                paymentsRecyclerView.visibility = View.GONE
            }
        }

        // Declared before the builder so the same lambda can serve as the builder's button action
        // and be attached again after show.
        lateinit var confirm: (DialogInterface) -> Unit
        alert {
            setView(view)
            confirm = {
                if (selectedBalanceTopUp == null ||
                    selectedBalanceTopUp!!.max == null ||
                    selectedBalanceTopUp!!.min == null) {
                    this@BalanceFragment.toast(getString(R.string.failed))
                    it.dismiss()
                } else {
                    chargeByAmount(textField.text.toString(), it, selectedMethodType, textField)
                }
            }
            positiveButton(getString(R.string.confirm), confirm)
            negativeButton(getString(R.string.close))
            if (!selectedInfoLink.isNullOrEmpty()) {
                // The info page opens through the same launcher, so returning from it also reloads
                // the balance.
                neutralButton(getString(R.string.info)) {
                    showChromeTab(selectedInfoLink)
                }
            }
        }.apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            show()
            // The builder's button would close the dialog after any tap; this one leaves closing
            // to confirm, so a refused amount stays in the shaken field.
            (this as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { confirm(this) }
        }
    }

    /**
     * Bounds are inclusive: with min 100 and max 50000, "100" charges, while "99.5" or "abc" shake
     * the field and keep the dialog open. Callers must ensure the limits and their min and max are
     * non-null. Once the amount is accepted, the dialog closes even when no payment or method is
     * chosen, and then nothing is charged.
     */
    fun chargeByAmount(inputText: String, dialog: DialogInterface, selectedMethodType: Int, amountEditText: EditText) {
        if (inputText.toDoubleOrNull() != null) {
            val amount = inputText.toDouble()
            if (amount <= selectedBalanceTopUp!!.max!! && amount >= selectedBalanceTopUp!!.min!!) {
                dialog.dismiss()
                when (selectedMethodType) {
                    BINDING_METHOD_TYPE -> {
                       if (selectedPayment != null) {
                          chargeBindingType(selectedPayment!!.paymentId, amount)
                       }
                    }
                    ONE_TIME_METHOD_TYPE -> {
                       if (selectedTopUpMethod != -1) {
                          getOneTimePaymentForm(selectedTopUpMethod, amount)
                       }
                    }
                }
            } else {
                CommonHelper.shakeAnimation(amountEditText)
            }
        } else {
            CommonHelper.shakeAnimation(amountEditText)
        }
    }

    /**
     * If several limit entries match the method, the last one wins.
     */
    private fun initSelectedTopUp(topUpMethod: Int) {
        balanceToPupList.forEach {
            if (it != null && topUpMethod == it.method) {
                selectedBalanceTopUp = it
            }
        }
    }

    private fun initPaymentsAdapter(paymentsRecyclerView: RecyclerView) {
        val paymentsAdapter =
            PaymentAdapter(paymentListModels,
                object : PaymentAdapterListener {
                    // Both a row tap and its action button choose that payment.
                    override fun itemClickListener(itemModel: BaseListModel, position: Int) {
                        selectedPayment = itemModel as PaymentListModel
                    }

                    override fun actionButtonClickListener(itemModel: BaseListModel, position: Int) {
                        selectedPayment = itemModel as PaymentListModel
                    }
                }, true
            )

        paymentsRecyclerView.setHasFixedSize(true)
        paymentsRecyclerView.adapter = paymentsAdapter
    }

    /**
     * Polling sequence: the first task runs after 2000 ms, sends a request, cancels its own timer
     * and starts a new one ticking every 5000 ms from now; later ticks send a request only after
     * the previous one has reopened the gate.
     */
    fun initPaymentStatusTimer(timerDelay: Long, timerPeriod: Long) {
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
               // timeToRequest is cleared before each request and is set again by a non-error
               // status response or a failed request. At most one status request is in flight, and
               // a tick while it is out does nothing.
               if (timeToRequest) {
                   // Closed before the request so ticks that arrive before its answer are skipped.
                   timeToRequest = false
                   cardTopUp()
                   if (firstTimeCardToPup) {
                       firstTimeCardToPup = false
                       // Called from inside the running task, so the current run finishes before
                       // the old timer ends.
                       stopTimer()
                       initPaymentStatusTimer(0, 5000)
                   }
               }
            }
        }
        // A zero period means a single run after the delay
        if (timerPeriod == 0L) {
            // A zero period means a single run after the delay.
            timer?.schedule(task, timerDelay)
        } else {
            timer?.schedule(task, timerDelay, timerPeriod)
        }
    }

    /**
     * Null or empty links are ignored; each call builds a new tab helper and replaces the stored
     * one.
     */
    fun showChromeTab(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        chromeCustomTab = ChromeCustomTab(this)
        chromeCustomTab?.run {
            warmup()
            setUrl(url)
            show(openChromeTabLauncher)
        }
    }

    /**
     * Stops polling once the fragment leaves its host.
     */
    override fun onDetach() {
        super.onDetach()
        stopTimer()
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is cleared and the next
     * start creates a fresh one.
     */
    fun stopTimer() {
        timer?.run {
            cancel()
            purge()
            timer = null
        }
    }

    /**
     * Callbacks that arrive later find a null binding, and their binding?.run blocks do nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        chromeCustomTab?.unbindCustomTabsService()
    }

    companion object {
       /**
        * Matched against methodTypeId and passed to showAmountDialog to choose the stored-payment
        * path or the one-time form path.
        */
       private const val BINDING_METHOD_TYPE = 2
       private const val ONE_TIME_METHOD_TYPE = 3
    }
}
