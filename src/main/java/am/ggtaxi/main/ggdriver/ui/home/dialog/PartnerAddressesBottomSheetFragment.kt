/*
 * Shows the driver's favourite addresses in a bottom sheet and lets the driver pick, add, rename,
 * move or delete them through PartnerAddressViewModel. Adding or moving an address launches
 * AddressMapActivity, reads the ResultData it returns under "location_data", and passes it to
 * createFavorite or editFavorite. Every successful create, update or delete calls getFavourites
 * again, which redraws the list through setFavoritesData. A tap asks for confirmation and then
 * hands the favourite to callback. A long press stores the favourite in activeFavModel and opens
 * an actions sheet whose lambdas read that field, so it must be set before the sheet is shown.
 */
package am.ggtaxi.main.ggdriver.ui.home.dialog

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.PartnerAddressesBottomSheetLayoutBinding
import am.ggtaxi.main.ggdriver.domain.model.geocode.ResultData
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.addresses.AddressMapActivity
import am.ggtaxi.main.ggdriver.ui.partneraddresses.adapter.PartnerAddressesAdapter
import am.ggtaxi.main.ggdriver.ui.partneraddresses.dialog.FavoriteActionsBottomSheetFragment
import am.ggtaxi.main.ggdriver.ui.partneraddresses.viewmodel.PartnerAddressViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.setColor
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * callback is called only from the confirmation alert's positive button, and only after the driver
 * accepts the tapped favourite.
 */
class PartnerAddressesBottomSheetFragment(internal val callback: (favoriteAddress: AddressFavorite) -> Unit) :
    BottomSheetDialogFragment() {

    /**
     * The fragment framework needs a no-argument constructor to recreate a fragment; an instance
     * built this way sends confirmed favourites to an empty callback.
     */
    constructor() : this({})

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through ?. so view-model
     * callbacks that arrive after the view is gone do not touch any views.
     */
    private var binding: PartnerAddressesBottomSheetLayoutBinding? = null
    private val viewModel: PartnerAddressViewModel by viewModel()
    /**
     * The adapter is built once per fragment; the long-press handler must assign activeFavModel
     * before showFavoriteBottomSheetFragment, because the rename, edit and delete lambdas read it
     * later.
     */
    private val adapter =
        PartnerAddressesAdapter(onClick = { favorite ->
            openPartnerTowardDialog(favorite)
        }, onLongClick = { favorite ->
            activeFavModel = favorite
            showFavoriteBottomSheetFragment()
        })
    /**
     * The favourite last long-pressed; editAddressResult also uses its name and type as fallbacks.
     */
    private var activeFavModel: AddressFavorite? = null

    /**
     * The launcher is registered as a property initializer so registration happens before the
     * fragment starts, as the Activity Result API requires. Only RESULT_OK with extras is handled.
     * On Android 13 and later the typed getSerializable overload is used, otherwise a nullable
     * cast. A null result is ignored. The new favourite gets type 0 and the default name "...".
     */
    private val addCustomAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data?.extras != null) {
                val result =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.data?.extras!!.getSerializable(
                        "location_data", ResultData::class.java
                    ) else it.data?.extras!!.getSerializable("location_data") as ResultData?
                result?.let {
                    createFavorite(
                        favLongitude = result.longitude,
                        favLatitude = result.latitude,
                        favAddress = result.address,
                        favType = 0
                    )
                }
            }
        }

    /**
     * Same handling as addCustomAddressResult, but the favourite is created with type 1 and the
     * home name string.
     */
    private val addHomeAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data?.extras != null) {
                val result =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.data?.extras!!.getSerializable(
                        "location_data", ResultData::class.java
                    ) else it.data?.extras!!.getSerializable("location_data") as ResultData?
                result?.let {
                    createFavorite(
                        favName = getString(R.string.fav_home),
                        favLongitude = result.longitude,
                        favLatitude = result.latitude,
                        favAddress = result.address,
                        favType = 1
                    )
                }
            }
        }

    /**
     * Same handling as addCustomAddressResult, but the favourite is created with type 2 and the
     * work name string.
     */
    private val addWorkAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data?.extras != null) {
                val result =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.data?.extras!!.getSerializable(
                        "location_data", ResultData::class.java
                    ) else it.data?.extras!!.getSerializable("location_data") as ResultData?
                result?.let {
                    createFavorite(
                        favName = getString(R.string.fav_work),
                        favLongitude = result.longitude,
                        favLatitude = result.latitude,
                        favAddress = result.address,
                        favType = 2
                    )
                }
            }
        }

    /**
     * The name and type from activeFavModel are only fallbacks; editFavorite replaces them with
     * the values stored in preferences before launch when those are present.
     */
    private val editAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data?.extras != null) {
                val result =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.data?.extras!!.getSerializable(
                        "location_data", ResultData::class.java
                    ) else it.data?.extras!!.getSerializable("location_data") as ResultData?
                result?.let {
                    editFavorite(
                        favName = activeFavModel?.name ?: "...",
                        favLongitude = result.longitude,
                        favLatitude = result.latitude,
                        favAddress = result.address,
                        favType = activeFavModel?.favType ?: 0
                    )
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the root is returned unattached and the dialog places
        // it.
        binding = PartnerAddressesBottomSheetLayoutBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens expanded, and skipCollapsed makes a downward drag hide the sheet directly instead
        // of stopping at the collapsed height.
        val dialog = BottomSheetDialog(requireContext(), R.style.RoundedCornerTransparentBottomSheetDialogTheme)
        with(dialog.behavior) {
            isDraggable = true
            isHideable = true
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar is hidden only in setFavoritesData; on a load error only a toast is
        // shown.
        binding?.progressBar?.visibility = View.VISIBLE
        getFavourites()
        initListeners()
        initRecyclerView()
    }

    /**
     * The address is passed as a format argument into an HTML string resource. Yes runs callback,
     * closes the alert and then closes this sheet with state-loss allowed.
     */
    private fun openPartnerTowardDialog(favorite: AddressFavorite) {
        alert {
            setMessage(
                HtmlCompat.fromHtml(getString(R.string.toward_select_warning_text, favorite.favAddress), HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
            positiveButton(getString(R.string.yes)) {
                callback(favorite)
                it.dismiss()
                dismissAllowingStateLoss()
            }
            negativeButton(getString(R.string.no))
        }.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * All three cards open the same map screen; the launcher that is used decides the type (0, 1
     * or 2) given to the new favourite.
     */
    private fun initListeners() {
        binding?.apply {
            addressesCardView.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_custom_address")
                val intent = Intent(requireActivity(), AddressMapActivity::class.java)
                addCustomAddressResult.launch(intent)
            }
            homeAddressesCardView.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_home_address")
                val intent = Intent(requireActivity(), AddressMapActivity::class.java)
                addHomeAddressResult.launch(intent)
            }
            workAddressesCardView.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_work_address")
                val intent = Intent(requireActivity(), AddressMapActivity::class.java)
                addWorkAddressResult.launch(intent)
            }
        }
    }

    private fun initRecyclerView() {
        binding?.addressesRecyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = this@PartnerAddressesBottomSheetFragment.adapter
        }
    }

    /**
     * Success goes to setFavoritesData and errors to toast; this is also the refresh path after
     * every change.
     */
    private fun getFavourites() {
        viewModel.getNewFavourites(onSuccess = {
            setFavoritesData(it)
        }, onError = {
            toast(it)
        })
    }

    /**
     * Orders the list as home, work, then the others in arrival order. Example: [custom A, work W,
     * home H, custom B] gives [A], then [W, A] (first is not home), then [H, W, A], then [H, W, A,
     * B]. Null entries are skipped, and a null favType counts as custom.
     */
    private fun setFavoritesData(favourites: List<AddressFavorite?>) {

        var homeFavExists = false
        var workFavExists = false

        // Home and work favourites are moved to the top, home before work
        val favouritesCopy = mutableListOf<AddressFavorite>()
        favourites.forEach {
            if (it == null) return@forEach
            if (it.favType == 1) homeFavExists = true
            if (it.favType == 2) workFavExists = true
            when {
                it.favType != 1 && it.favType != 2 -> favouritesCopy.add(it)
                it.favType == 2 -> {
                    // Work goes at index 1 only when a home is already at the front; otherwise it
                    // goes to the front, and a later home is inserted before it.
                    if (favouritesCopy.isNotEmpty() && favouritesCopy.first().favType == 1) favouritesCopy.add(1, it)
                    else favouritesCopy.add(0, it)
                }
                else -> favouritesCopy.add(0, it)
            }
        }

        // The shown list is a fresh copy, so the adapter never shares the caller's list.
        adapter.submitList(favouritesCopy)

        // The add-home and add-work cards appear only while no favourite of that type exists; the
        // custom card is always shown once data arrives.
        if (!homeFavExists) {
            binding?.homeAddressImv?.setColorFilter(setColor(R.color.black))
            binding?.homeAddressesCardView?.visibility = View.VISIBLE
        } else binding?.homeAddressesCardView?.visibility = View.GONE
        binding?.workAddressesCardView?.visibility = if (!workFavExists) View.VISIBLE else View.GONE

        binding?.addressesCardView?.visibility = View.VISIBLE
        binding?.progressBar?.visibility = View.GONE
    }

    /**
     * The action lambdas capture nothing but read activeFavModel when run, so they act on the last
     * long-pressed favourite.
     */
    private fun showFavoriteBottomSheetFragment() {
        val activeFav = activeFavModel

        // Only custom favourites can be renamed
        val (btnRename, renameAddress) = if (activeFav?.favType == 0)
            // For any favType other than 0, including null, both the rename label and the rename
            // action are passed as null to the actions sheet.
            resources.getString(R.string.rename) to { it: BottomSheetDialogFragment ->
                showEditDialog(activeFavModel!!)
                it.dismissAllowingStateLoss()
            } else null to null
        // Edit moves the address. The id (0 when null), type (-1 when null) and name are stored in
        // preferences. Those values match the checks in editFavorite: id 0 means no update is
        // sent, and type -1 means the passed type is used. The current coordinates go to the map
        // screen as extras.
        val btnEdit = resources.getString(R.string.edit)
        val editAddress = { it: BottomSheetDialogFragment ->
            activeFavModel?.let {
                SharedPreferenceHelper.storeStringInPreference("Fav_name", it.name)
                SharedPreferenceHelper.storeIntInPreference("Fav_id", it.favId ?: 0)
                SharedPreferenceHelper.storeIntInPreference("Fav_type", it.favType ?: -1)
            }
            val intent = Intent(requireActivity(), AddressMapActivity::class.java)
            intent.putExtra("favourite_lat", activeFavModel?.favLat)
            intent.putExtra("favourite_lng", activeFavModel?.favLng)
            editAddressResult.launch(intent)
            it.dismissAllowingStateLoss()
        }
        // Delete closes the actions sheet first, then deletes only when the favourite has an id.
        val btnDelete = resources.getString(R.string.delete)
        val deleteAddress: (BottomSheetDialogFragment) -> Unit = { it: BottomSheetDialogFragment ->
            it.dismissAllowingStateLoss()
            activeFavModel?.favId?.let {
                deleteFavorite(it)
            }
        }
        val favouriteActionsDialog =
            FavoriteActionsBottomSheetFragment(
                btnRename,
                renameAddress,
                btnEdit,
                editAddress,
                btnDelete,
                deleteAddress
            )
        // The tag is the dialog's own toString, so each shown instance gets a different tag.
        favouriteActionsDialog.show(childFragmentManager, favouriteActionsDialog.toString())
    }

    /**
     * On success the list is reloaded; on failure only a toast is shown.
     */
    private fun deleteFavorite(favoriteId: Int) {
        viewModel.deleteNewFavorite(favoriteId, onSuccess = {
            getFavourites()
        }, onError = {
            toast(it)
        })
    }

    /**
     * A single EditText alert for renaming, limited to 15 characters, with the cursor after the
     * current name.
     */
    private fun showEditDialog(favorite: AddressFavorite) {
        val editText = EditText(requireContext())

        editText.apply {
            filters = arrayOf(InputFilter.LengthFilter(15))
            isFocusable = true
            setText(favorite.name)
            setSelection(editText.text.length)
        }

        val dialog = alert {
            setView(editText)
            setTitle(getString(R.string.name))
            positiveButton(getString(R.string.ok)) {
                // An empty name sends no update. Null fields fall back to 0, "" and 0.0 before
                // updateFavorite is called.
                if (editText.text.toString().isNotEmpty()) {
                    val favoriteId = favorite.favId ?: 0
                    val name = editText.text.toString()
                    val address = favorite.favAddress ?: ""
                    val latitude = favorite.favLat ?: 0.0
                    val longitude = favorite.favLng ?: 0.0
                    val comment = favorite.favComment ?: ""
                    val type = favorite.favType ?: 0
                    updateFavorite(favoriteId, name, longitude, latitude, address, comment, type)
                    it.dismiss()
                }
            }
            negativeButton(getString(R.string.close))
        }
        dialog.apply {
            // The window is set to show the soft keyboard before the dialog is displayed.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            show()
            setOnShowListener {
                showKeyboard(requireContext(), editText)
            }
        }
    }

    /**
     * The context argument is only null-checked; the input method service is taken from the host
     * activity.
     */
    private fun showKeyboard(context: Context?, target: EditText?) {
        if (context != null && target != null) {
            val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    // Falls back to a state-loss commit when the regular show fails
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            // Added without a back stack, and commitAllowingStateLoss is used so showing does not
            // throw after the host's state has been saved.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }
    }

    // Stored favourite id, type and name take precedence over the passed values
    private fun editFavorite(
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String = "",
        favType: Int
    ) {
        // Example: stored Fav_id 0 gives null, so no update is sent. Stored Fav_type -1 or
        // Fav_name "" means the passed value is used. Nothing in this class clears these keys, so
        // they keep the values written by the last edit action.
        val favouriteId = if (SharedPreferenceHelper.loadIntFromPreference("Fav_id") != 0) {
            SharedPreferenceHelper.loadIntFromPreference("Fav_id")
        } else null

        val favType: Int =
            if (SharedPreferenceHelper.loadIntFromPreference("Fav_type") != -1) {
                SharedPreferenceHelper.loadIntFromPreference("Fav_type")
            } else favType

        val favName: String = if (SharedPreferenceHelper.loadStringFromPreference("Fav_name") != "")
            SharedPreferenceHelper.loadStringFromPreference("Fav_name") else favName

        favouriteId?.let {
            updateFavorite(
                favId = it,
                name = favName,
                favLongitude = favLongitude,
                favLatitude = favLatitude,
                favAddress = favAddress,
                favComment = favComment,
                type = favType
            )
        }
    }

    private fun updateFavorite(
        favId: Int,
        name: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String,
        type: Int
    ) {
        // The list is reloaded on success; the error is toasted on failure.
        viewModel.updateNewFavorite(
            favId, name, favLongitude, favLatitude, favAddress, favComment, type, onSuccess = {
                getFavourites()
            }, onError = {
                toast(it)
            }
        )
    }

    /**
     * Custom favourites keep the default name "..." and an empty comment; home and work pass their
     * own names.
     */
    private fun createFavorite(
        favName: String = "...",
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String = "",
        favType: Int
    ) {
        viewModel.addNewFavourite(favName, favLongitude, favLatitude, favAddress, favComment, favType,
            onSuccess = {
                getFavourites()
            }, onError = {
                toast(it)
            }
        )
    }
}
