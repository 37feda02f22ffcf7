/*
 * Shows the driver's saved payment methods and lets them add one through a browser tab or delete
 * one. When the view is created it asks PaymentViewModel for the current payments and rebuilds the
 * RecyclerView adapter from them, and a delete returns a fresh list that rebuilds it again. Adding
 * asks the view model for the available methods, then picks one directly or through a dialog,
 * prepares it, and opens the returned URL in a ChromeCustomTab. When that tab returns OK or
 * canceled, the list is reloaded. The binding exists only between onCreateView and onDestroyView,
 * so callbacks reach views through binding?.
 */
package am.ggtaxi.main.ggdriver.ui.payment

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.AddPaymentFragmentBinding
import am.ggtaxi.main.ggdriver.domain.model.BaseListModel
import am.ggtaxi.main.ggdriver.domain.model.local.PaymentListModel
import am.ggtaxi.main.ggdriver.domain.model.payment.CurrentPayment
import am.ggtaxi.main.ggdriver.domain.model.payment.PaymentMethodModel
import am.ggtaxi.main.ggdriver.helper.CommonHelper
import am.ggtaxi.main.ggdriver.listener.PaymentAdapterListener
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.payment.adapter.PaymentAdapter
import am.ggtaxi.main.ggdriver.ui.payment.viewmodel.PaymentViewModel
import am.ggtaxi.main.ggdriver.utils.ChromeCustomTab
import am.ggtaxi.main.ggdriver.utils.DisplayUtils
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaymentFragment : Fragment() {

    /**
     * Set to null in onDestroyView, so callbacks that arrive later skip their view updates through
     * binding?.apply.
     */
    private var binding: AddPaymentFragmentBinding? = null
    private val paymentViewModel: PaymentViewModel by viewModel()
    /**
     * This single list is cleared and refilled by each setPaymentAdapter call, and it is handed to
     * every new adapter.
     */
    private val paymentListModels: MutableList<PaymentListModel> = mutableListOf()
    private var chromeCustomTab: ChromeCustomTab? = null
    /**
     * Registered when the fragment is constructed, because the Activity Result API needs
     * registration before the fragment starts. The payment list is reloaded whether the tab closes
     * with OK or with canceled.
     */
    private val openChromeTabLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK || it.resultCode == Activity.RESULT_CANCELED) {
                getPayments()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return AddPaymentFragmentBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFragmentUI()
        getPayments()
    }

    private fun showNoAvailablePayments() {
        toast(getString(R.string.wrong_available_location_for_payment))
    }

    private fun initFragmentUI() {
        binding?.apply {
            addPaymentBtn.setOnClickListener {
                addPayment()
            }
        }
    }

    /**
     * Both callbacks hide the progress indicator first. Success then rebuilds the list, and
     * failure shows the error message as a toast.
     */
    private fun getPayments() {
        paymentViewModel.getPayments({ currentPayments ->
            binding?.apply {
                homeProgressId.visibility = View.GONE
            }
            setPaymentAdapter(currentPayments)
        }, {
            binding?.apply {
                homeProgressId.visibility = View.GONE
            }
            toast(it)
        })
    }

    private fun addPayment() {
        FirebaseAnalyticsLogs.sendLog("partner_add_payment")
        // An empty list of available methods means nothing can be added, so a toast is shown
        // instead of a dialog.
        paymentViewModel.addPayment({
            if (it.isNotEmpty()) {
                showAvailablePaymentDialog(it)
            } else {
                showNoAvailablePayments()
            }
        }, { message ->
            toast(message)
        })
    }

    private fun deletePayment(paymentId: Int) {
        FirebaseAnalyticsLogs.sendLog("partner_delete_payment", Pair("payment_id", paymentId))
        // The success callback receives the updated payment list and rebuilds the adapter from it
        // directly, without another getPayments call.
        paymentViewModel.deletePayment(paymentId, { setPaymentAdapter(it) }) { message ->
            toast(message)
        }
    }

    fun preparePayment(paymentId: Int) {
        // A tab opens only when there is no error message, the uri is non-null and the type is
        // "url". Any other result is ignored without feedback.
        paymentViewModel.preparePayment(paymentId, { preparePaymentModel ->
            if (preparePaymentModel.errorMsg == null && preparePaymentModel.uri != null
                && preparePaymentModel.type == "url"
            ) {
                preparePaymentModel.uri.let { showChromeTab(it) }
            }
        }, { message ->
            toast(message)
        })
    }

    private fun showChromeTab(url: String) {
        // warmup runs even for an empty url, and in that case the tab is created but never shown.
        // The tab is stored so that onDestroy can unbind its service.
        chromeCustomTab = ChromeCustomTab(this).apply {
            warmup()
            if (url.isNotEmpty()) {
                setUrl(url)
                show(openChromeTabLauncher)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recently created tab is unbound.
        chromeCustomTab?.unbindCustomTabsService()
    }

    private fun setPaymentAdapter(currentPaymentModels: List<CurrentPayment>) {
        paymentListModels.clear()
        for (i in currentPaymentModels.indices) {
            val currentPaymentModel = currentPaymentModels[i]
            // A missing name or number becomes an empty string, and a missing id becomes 0. The
            // icon comes from CommonHelper when cardType is set. A name equal to "cash" in any
            // letter case gets the balance icon. Otherwise CommonHelper is called with a null
            // cardType.
            val paymentListModel = PaymentListModel(
                currentPaymentModel?.cardName ?: "",
                currentPaymentModel?.cardNumber ?: "",
                if (currentPaymentModel?.cardType != null) {
                    CommonHelper.getCreditResByNumber(currentPaymentModel.cardType)
                } else if (currentPaymentModel?.cardName?.equals("cash", true) == true) {
                    R.drawable.nav_balance_icon
                } else {
                    CommonHelper.getCreditResByNumber(currentPaymentModel?.cardType)
                },
                R.drawable.ic_delete_black_24dp,
                currentPaymentModel?.paymentId ?: 0,
                R.color.filter_color
            )
            paymentListModels.add(paymentListModel)
        }
        // Each row's delete button passes that row's paymentId to deletePayment.
        val onCardDeleteClick = object : PaymentAdapterListener {
            override fun actionButtonClickListener(itemModel: BaseListModel, position: Int) {
                if (itemModel is PaymentListModel) {
                    deletePayment(itemModel.paymentId)
                }
            }
        }
        val paymentAdapter = PaymentAdapter(paymentListModels, onCardDeleteClick, false)
        // Rows get 50dp each, capped at 200dp once there are more than 4 entries. For example, 3
        // payments give 150dp, 6 payments give 200dp, and 0 payments give zero height.
        val height = DisplayUtils.convertDpToPixel(
            if (currentPaymentModels.size > 4) 200 else currentPaymentModels.size * 50
        )
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
        binding?.apply {
            addPaymentsRecyclerView.setHasFixedSize(true)
            addPaymentsRecyclerView.layoutParams = layoutParams
            addPaymentsRecyclerView.adapter = paymentAdapter
        }
    }

    private fun showAvailablePaymentDialog(availablePaymentMethods: List<PaymentMethodModel>) {
        // With exactly one method, the selection dialog is skipped.
        if (availablePaymentMethods.size == 1) {
            val id = availablePaymentMethods[0]?.id
            // Method 2 shows an attention notice before it is prepared
            if (id == 2) {
                showAttentionDialog(id)
            } else {
                // A null id falls back to 0.
                preparePayment(id ?: 0)
            }
        } else {
            // Labels keep the order of availablePaymentMethods, so the tapped index maps straight
            // back to the matching entry.
            val paymentMethods =
                arrayOfNulls<CharSequence>(availablePaymentMethods.size)
            for (i in availablePaymentMethods.indices) {
                paymentMethods[i] = availablePaymentMethods[i]?.name
            }
            alert {
                setTitle(getString(R.string.available_payment_methods))
                positiveButton(getString(R.string.close)) { it.dismiss() }
                setItems(paymentMethods) { dialog, item ->
                    dialog.dismiss()
                    val itemId = availablePaymentMethods[item]?.id
                    if (itemId == 2) {
                        showAttentionDialog(itemId)
                    } else {
                        preparePayment(itemId ?: 0)
                    }
                }
            }.show()
        }
    }

    private fun showAttentionDialog(paymentId: Int) {
        alert {
            setMessage(getString(R.string.ameria_payment_dialog))
            // Pressing OK is the only way this notice continues on to preparePayment.
            positiveButton(getString(R.string.ok)) {
                it.dismiss()
                it.cancel()
                preparePayment(paymentId)
            }
        }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
