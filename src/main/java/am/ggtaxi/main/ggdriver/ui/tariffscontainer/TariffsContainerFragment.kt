/*
 * Shows a tab strip over a ViewPager2 whose pages come from TariffContainerAdapter.
 * TabLayoutMediator links the two, and each tab's title is taken by position from a local label
 * array. The binding exists only between onCreateView and onDestroyView.
 */
package am.ggtaxi.main.ggdriver.ui.tariffscontainer

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.TariffsContainerLayoutBinding
import am.ggtaxi.main.ggdriver.ui.tariffscontainer.adapter.TariffContainerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator

class TariffsContainerFragment : Fragment() {

    /**
     * Null outside the view's lifetime, so every access goes through a null-safe call.
     */
    private var binding: TariffsContainerLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TariffsContainerLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order must match the adapter's positions: label 0 names the page at position 0 and
        // label 1 the page at position 1. A third page would index past this array in the mediator
        // callback.
        val positionText = arrayOf<CharSequence>(
            getString(R.string.tariff),
            getString(R.string.tariff_options),
        )

        binding?.apply {
            // Pages are held by childFragmentManager, so they belong to this fragment rather than
            // to the activity.
            mViewPager.adapter = TariffContainerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            TabLayoutMediator(mTariffTabLayout, mViewPager) { tab, position ->
                tab.text = positionText[position]
            }.attach()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy. Any later access to binding then
        // becomes a no-op.
        binding = null
    }

}
