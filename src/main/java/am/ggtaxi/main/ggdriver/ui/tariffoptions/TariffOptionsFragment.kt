/*
 * Shows the driver's tariff options as a list and sends any option the driver toggles to the view
 * model. After the view exists, it asks the view model for the active options. Both the success
 * path and the failure path hide the progress bar, and the list is handed to
 * ActiveOptionsListAdapter. When a toggle comes back through the adapter callback, it is logged to
 * Firebase Analytics and then passed on, and any message returned is shown as a toast.
 */
package am.ggtaxi.main.ggdriver.ui.tariffoptions

import am.ggtaxi.main.ggdriver.databinding.TariffOptionsLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.tariff.option.TariffOption
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.tariffoptions.adapter.ActiveOptionsListAdapter
import am.ggtaxi.main.ggdriver.ui.tariffoptions.viewmodel.TariffOptionsViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class TariffOptionsFragment : Fragment() {

    /**
     * This is assigned in onCreateView, so initObservers and every callback that touches it must
     * run only after that point.
     */
    private lateinit var binding: TariffOptionsLayoutBinding
    private val viewModel : TariffOptionsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TariffOptionsLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers(){
        // The success callback receives the list, and the trailing lambda receives a message to
        // show.
        viewModel.getActiveOptions(::setOptionsList) {
            // The spinner is also hidden on this path, so it does not stay visible after a failed
            // load.
            binding.homeProgressId.visibility = View.GONE
            toast(it)
        }
    }

    private fun setOptionsList(tariffOptions: List<TariffOption>){
        binding.homeProgressId.visibility = View.GONE
        initAvailableOptionsUI(tariffOptions)
    }
    private fun initAvailableOptionsUI(optionsList: List<TariffOption>) {
        binding.mTariffOptionsRV.adapter = ActiveOptionsListAdapter(optionsList) { type, tariffOption ->
            // 11 is the type the adapter reports when an option is toggled
            when (type) {
                11 -> recyclerItem(tariffOption)
                else -> Unit
            }
        }
    }

    /**
     * The adapter flips isActive before it calls back. For example, an option that was active
     * arrives here with isActive false, so both the log and the view model get the newly chosen
     * state.
     */
    private fun recyclerItem(tariffOption: TariffOption){
        FirebaseAnalyticsLogs.sendLog("partner_tariff_option"
                , Pair("tariff_option_id", tariffOption.optionId)
                , Pair("tariff_option_is_active", tariffOption.isActive))

        viewModel.onTariffOptionsSelected(tariffOption.optionId,tariffOption.isActive) {
            toast(it)
        }
    }
}
