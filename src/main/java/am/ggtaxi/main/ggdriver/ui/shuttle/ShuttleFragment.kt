/*
 * Loads shuttle orders when the view is created and either shows an empty-state label or fills the
 * recycler. The progress indicator is hidden on every outcome. Adapter taps arrive as a numeric
 * key: 1 accepts the order and navigates on success, and 2 opens a route dialog built from the
 * points that have both coordinates. Errors from either request are shown as toasts. The adapter
 * belongs to the fragment rather than the view, so it is detached in onDestroyView before the
 * binding is released.
 */
package am.ggtaxi.main.ggdriver.ui.shuttle

import am.ggtaxi.main.ggdriver.databinding.ShuttleFragmentLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.shuttle.Location
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleModel
import am.ggtaxi.main.ggdriver.domain.model.shuttle.ShuttleRouteListModel
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.shuttle.adapter.ShuttleListAdapter
import am.ggtaxi.main.ggdriver.ui.shuttle.viewmodel.ShuttleViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import org.koin.androidx.viewmodel.ext.android.viewModel

class ShuttleFragment : Fragment() {
    private var binding: ShuttleFragmentLayoutBinding? = null
    private val shuttleViewModel: ShuttleViewModel by viewModel()
    /**
     * The adapter is created once per fragment and survives view recreation. Its callback passes
     * an action key and the tapped item to recyclerItem.
     */
    private val shuttleListAdapter = ShuttleListAdapter { key, item ->
        recyclerItem(key, item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShuttleFragmentLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getShuttleList()
    }

    private fun getShuttleList() {
        // The first lambda receives the order list and the second receives an error message. Both
        // reach the views through binding?., so a response that arrives after the view is
        // destroyed skips the view updates.
        shuttleViewModel.getShuttleList({
            if (it.isEmpty()) {
                binding?.apply {
                    shuttleNoOrderTv.visibility = View.VISIBLE
                    homeProgressId.visibility = View.GONE
                }
            } else {
                initRecyclerView(it)
            }
        }, {
            binding?.apply {
                homeProgressId.visibility = View.GONE
            }
            toast(it)
        })
    }

    private fun initRecyclerView(shuttleOrdersList: List<ShuttleModel>) {
        binding?.apply {
            homeProgressId.visibility = View.GONE
            // The list is submitted before the adapter is attached, so the recycler receives its
            // data as soon as the adapter is set.
            shuttleListAdapter.submitList(shuttleOrdersList)
            recyclerView.adapter = shuttleListAdapter
        }
    }

    private fun recyclerItem(key: Int, item: ShuttleModel) {
        // Any key other than 1 or 2 is ignored.
        when (key) {
            1 -> {
                // Orders without a shuttleId are ignored. The dispatch time is saved here rather
                // than in the success callback, so it is stored whether or not acceptance
                // succeeds.
                item.shuttleId?.let {
                    acceptShuttleOrder(it)
                    shuttleViewModel.saveShuttleDispatchTime(item.dispatchTime)
                }
            }
            2 -> {
                FirebaseAnalyticsLogs.sendLog(
                    "partner_show_shuttle_route",
                    Pair("accept_shuttle_id", item.shuttleId)
                )
                createAndShowRouteDialog(item)
            }
        }
    }

    private fun acceptShuttleOrder(shuttleId: Int) {
        FirebaseAnalyticsLogs.sendLog(
            "partner_accept_shuttle",
            Pair("accept_shuttle_id", shuttleId)
        )
        shuttleViewModel.acceptShuttleOrder(shuttleId, {
            // The value returned on success becomes the navigation argument for the order screen.
            val directions = ShuttleFragmentDirections.actionShuttleFragmentToShuttleOrderFragment(it)
            safeNavigateFromNavController(directions)
        }, {
            toast(it)
        })
    }

    private fun createAndShowRouteDialog(item: ShuttleModel) {
        // A null route list returns without opening a dialog. For example, three points where one
        // lacks lng produce a dialog with two points, and a route with no complete points still
        // opens the dialog, with an empty list.
        val route = item.routeCoordinates?.filter {
            it.lat != null && it.lng != null
        } ?: return

        showRouteDialog(route)
    }

    private fun showRouteDialog(route: List<Location>) {
        // Copies the filtered points into a ShuttleRouteListModel, the argument type the
        // navigation action takes.
        val model = ShuttleRouteListModel()
        model.addAll(route)
        val directions = ShuttleFragmentDirections.actionShuttleFragmentToShuttleRouteDialog(model)
        safeNavigateFromNavController(directions)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter first stops the fragment-owned adapter from keeping a reference to
        // the destroyed RecyclerView.
        binding?.recyclerView?.adapter = null
        binding = null
    }
}
