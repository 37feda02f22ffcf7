/*
 * Shows a bottom sheet in which the user types an address, sees suggestions and picks one, which
 * is then resolved to coordinates and a full address and handed to the registered listener. Typed
 * text is debounced and sent with the device's last known location to the view model, and each
 * result list is kept only if it is still the newest request. Tapping a suggestion runs a place-ID
 * lookup and then a reverse geocode, and the dialog closes after that lookup succeeds. Every view
 * access goes through the nullable binding, so callbacks that arrive after the view is destroyed
 * do nothing.
 */
package am.ggtaxi.main.ggdriver.ui.addresses.dialog

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.AddressSearchBottomSheetDilaogLayoutBinding
import am.ggtaxi.main.ggdriver.listener.AddressSearchListener
import am.ggtaxi.main.ggdriver.location.FusedLocationManager
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.newPartner.application.addresses.listener.OnSwipeTouchListener
import am.ggtaxi.main.ggdriver.ui.addresses.adapter.LocationSearchPlacesAdapter
import am.ggtaxi.main.ggdriver.ui.addresses.viewmodel.LocationSearchViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.textChanges
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.lifecycle.lifecycleScope

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressSearchBottomSheetDialog : BottomSheetDialogFragment() {

    private var binding: AddressSearchBottomSheetDilaogLayoutBinding? = null

    private var listener: AddressSearchListener? = null

    /**
     * Counter used to drop stale results: every search or clear raises it, and a response is
     * applied only if its captured ID still equals this value.
     */
    private var geocodeRequestId = 0

    private val viewModel: LocationSearchViewModel by viewModel()

    /**
     * Only suggestions with a place ID start a lookup; the progress bar shown here is hidden again
     * only if a lookup fails.
     */
    private val autocompleteAdapter: LocationSearchPlacesAdapter =
        LocationSearchPlacesAdapter { itemModel ->
            closeKeyboard()
            itemModel.placeId?.let {
                binding?.progressBar?.visibility = View.VISIBLE
                getAddressByPlaceId(it)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddressSearchBottomSheetDilaogLayoutBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initAutocompleteAdapter()
        initListView()
        // Runs on the view's lifecycle scope, so the delayed focus and keyboard request are
        // cancelled if the view is destroyed within the 100 ms.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            binding?.let {
                it.autoCompleteET.requestFocus()
                showKeyboard(requireContext(), it.autoCompleteET)
            }
        }
    }

    /**
     * Only the first listener is kept; later calls are ignored.
     */
    fun setListener(searchListener: AddressSearchListener) {
        if (listener == null) {
            listener = searchListener
        }
    }

    private fun initListeners() {
        // Any swipe on the root, or a tap on the view with ID root, hides the keyboard and clears
        // focus from the search field.
        val onSwipeTouchListener = object : OnSwipeTouchListener(requireContext()) {
            override fun onSwipeTop() {
                closeKeyboard()
            }

            override fun onSwipeRight() {
                closeKeyboard()
            }

            override fun onSwipeLeft() {
                closeKeyboard()
            }

            override fun onSwipeBottom() {
                closeKeyboard()
            }

            override fun onClick(view: View?) {
                if (view?.id == R.id.root) {
                    closeKeyboard()
                }
            }
        }

        binding?.apply {
            closeButton.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_address_search_cancel")
                dismiss()
            }

            searchLayout.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_address_search_container")
                autoCompleteET.requestFocus()
            }

            autoCompleteET.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_address_search_et_click")
                autoCompleteET.requestFocus()
            }

            root.setOnTouchListener(onSwipeTouchListener)
        }
    }

    private fun initAutocompleteAdapter() {
        // The location is read once when the view is set up, so later searches reuse it even if
        // the device has moved.
        val latLng = FusedLocationManager.getLastKnownLocation()?.let {
            LatLng(it.latitude, it.longitude)
        }
        binding?.let { binding ->
            binding.autoCompleteET.apply {
                imeOptions = EditorInfo.IME_ACTION_DONE or EditorInfo.IME_FLAG_NO_EXTRACT_UI
                // Zero height stops the field's own dropdown from appearing; suggestions are shown
                // in placesListView instead.
                dropDownHeight = 0
                viewLifecycleOwner.lifecycleScope.launch {
                    // Results arrive only after typing pauses for one second, so "a", "ab", "abc"
                    // typed quickly cause a single search for "abc".
                    textChanges().debounce(1_000)
                        .collect { text ->
                            if (text.toString().isBlank() || text.toString().isEmpty()) {
                                // Raising the counter makes any response still in flight fail the
                                // ID check, so old suggestions cannot reappear after the field is
                                // cleared.
                                geocodeRequestId++
                                binding.autoCompleteLayout.visibility = View.GONE
                                autocompleteAdapter.submitList(listOf())
                            } else {
                                geocodeData(latLng, text.toString())
                                binding.autoCompleteLayout.visibility = View.VISIBLE
                            }
                        }
                }
            }
        }
    }

    fun geocodeData(latLng: LatLng?, address: String) {
        // For example, a search for "ab" gets ID 1 and a search for "abc" gets ID 2; if the answer
        // for "ab" arrives last, 1 != 2 and it is discarded.
        val requestId = ++geocodeRequestId
        // With no known location no request is sent, but the counter has still moved, so earlier
        // pending results are dropped.
        if (latLng != null) {
            viewModel.geocodeData(latLng, address, { list ->
                binding?.takeIf { requestId == geocodeRequestId }?.let {
                    it.autoCompleteLayout.visibility = View.VISIBLE
                    autocompleteAdapter.submitList(list)
                }
            }, {
                // Errors are shown whatever the request ID, so a failure from a superseded search
                // still produces a toast.
                toast(it)
            })
        }
    }

    private fun initListView() {
        binding?.placesListView?.adapter = autocompleteAdapter
    }

    private fun showKeyboard(context: Context?, target: EditText?) {
        context?.let {
            target?.let {
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(
            requireContext(),
            R.style.RoundedCornerTransparentBottomSheetDialogTheme
        ).apply {
            behavior.isDraggable = true
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Skipping the collapsed state means dragging the sheet down goes straight from
            // expanded to hidden.
            behavior.skipCollapsed = true
        }
    }

    private fun getAddressByPlaceId(placeId: String) {
        viewModel.getAddressByPlaceId(placeId, {
            // Success chains into a second lookup; the progress bar stays visible until that one
            // finishes.
            reverseAddress(it.lat, it.lng)
        }, {
            binding?.progressBar?.visibility = View.GONE
            toast(it)
        })
    }

    private fun reverseAddress(lat: Double, lng: Double) {
        viewModel.reverseAddress(lat, lng, {
            // A null address means the listener is not called, but the dialog is still dismissed.
            it?.let { data -> listener?.callback(data) }
            dismiss()
        }, {
            binding?.progressBar?.visibility = View.GONE
            toast(it)
        })
    }

    fun closeKeyboard() {
        hideKeyboard()
        binding?.autoCompleteET?.clearFocus()
    }

    private fun hideKeyboard() {
        binding?.let {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                it.autoCompleteET.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding does not outlive the view; the null-safe accesses elsewhere rely
        // on this.
        binding = null
    }
}
