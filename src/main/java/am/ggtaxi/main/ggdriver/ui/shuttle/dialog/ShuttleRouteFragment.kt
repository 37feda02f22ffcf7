/*
 * Shows a dialog with a map of a shuttle route that arrives as a navigation argument.
 * onViewCreated turns each route entry into a Mapbox point, puts markers on the first and last
 * points, moves the map using those two points and draws the full line. An empty or missing route
 * closes the dialog at once. The close button logs an analytics event before dismissing, and
 * onResume sizes and centres the window.
 */
package am.ggtaxi.main.ggdriver.ui.shuttle.dialog

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.ShowRouteDialogLayoutBinding
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.utils.mapbox.bitmapFromDrawableRes
import am.ggtaxi.main.ggdriver.utils.mapbox.configureMap
import am.ggtaxi.main.ggdriver.utils.mapbox.createPointMarker
import am.ggtaxi.main.ggdriver.utils.mapbox.drawRouteOnMap
import am.ggtaxi.main.ggdriver.utils.mapbox.navigateToNewOrderLocation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager

class ShuttleRouteFragment : DialogFragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated reads it.
     */
    private var binding: ShowRouteDialogLayoutBinding? = null
    /**
     * Parsed lazily from the fragment's arguments bundle on first access.
     */
    private val args: ShuttleRouteFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ShowRouteDialogLayoutBinding.inflate(inflater)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Point.fromLngLat takes longitude first; a null lat or lng fails the !! and throws a
        // NullPointerException.
        val list = args.routeList?.map {
            Point.fromLngLat(it.lng!!, it.lat!!)
        } ?: emptyList()
        binding.let {
            it?.apply {
                shuttleMapId.configureMap()
                closeRouteDialog.setOnClickListener {
                    FirebaseAnalyticsLogs.sendLog("partner_cancel_shuttle_route")
                    dismiss()
                }
                // A one-point route still passes, so both markers and both ends of the camera move
                // fall on the same spot.
                if (list.isNotEmpty()) {
                    shuttleMapId.createPointMarker(
                        list.first(),
                        requireActivity().bitmapFromDrawableRes(
                            R.drawable.baseline_room_black_36
                        )
                    )
                    shuttleMapId.createPointMarker(
                        list.last(),
                        requireActivity().bitmapFromDrawableRes(
                            R.drawable.baseline_room_black_36
                        )
                    )
                    // Only the start and end points go to the camera move; the points between them
                    // are not passed.
                    shuttleMapId.mapboxMapDeprecated.navigateToNewOrderLocation(
                        list.first(), list.last()
                    )

                    // Each onViewCreated call creates a new polyline manager on this map view.
                    val polylineAnnotationManager =
                        shuttleMapId.annotations.createPolylineAnnotationManager()
                    polylineAnnotationManager.drawRouteOnMap(list)
                } else {
                    // With nothing to draw, the dialog closes instead of showing an empty map.
                    dismiss()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dialog is full width with its height fitted to the content.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The attributes are read, changed and then assigned back so the window applies the
        // centred gravity.
        val lp = dialog?.window?.attributes
        lp?.apply {
            gravity = Gravity.CENTER
        }
        dialog?.window?.attributes = lp
    }
}
