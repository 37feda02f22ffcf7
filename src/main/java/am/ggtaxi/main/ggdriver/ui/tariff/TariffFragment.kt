/*
 * Shows the driver's active tariffs in a list and lets them pick one. Tariffs are loaded only when
 * the user config enables preferable types. A pick is logged to analytics and then passed to the
 * view model. binding is set in onCreateView, so the loading code must run no earlier than
 * onViewCreated.
 */
package am.ggtaxi.main.ggdriver.ui.tariff

import am.ggtaxi.main.ggdriver.data.UserConfig
import am.ggtaxi.main.ggdriver.databinding.TariffLayoutBinding
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.tariff.adapter.DisplayNameAdapter
import am.ggtaxi.main.ggdriver.ui.tariff.viewmodel.TariffViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class TariffFragment : Fragment() {
    private lateinit var binding: TariffLayoutBinding

    private val tariffViewModel by viewModel<TariffViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TariffLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPreferableTypes()
    }

    private fun setupPreferableTypes() {
        // If the config is null or the flag is false, nothing is requested and the progress
        // indicator stays visible.
        if (UserConfig.getInstance().getUserConfig()?.isPreferableTypesEnabled == true) {
            tariffViewModel.getActiveTariffList({
                binding.homeProgressId.visibility = View.GONE
                // The adapter reports a type with an id. Only type 3 counts as a tariff pick;
                // every other type is ignored.
                binding.tariffDisplayNameRv.adapter = DisplayNameAdapter(it) { type, id ->
                    when (type) {
                        3 -> onTariffSelected(id)
                    }
                }
            }, {
                // Both callbacks hide the progress indicator, so loading ends the same way on
                // success or failure.
                binding.homeProgressId.visibility = View.GONE
                toast(it)
            })
        }
    }

    internal fun onTariffSelected(tariffId: Int) {
        // The log is sent before the request, so it is recorded even when selection then fails.
        FirebaseAnalyticsLogs.sendLog("partner_tariff", "tariff_id" to tariffId)
        tariffViewModel.onTariffSelected(
            tariffId = tariffId,
            onError = {
                toast(it)
            }
        )
    }
}
