/*
 * Shows the partner's saved favourite addresses and lets them add, rename, relocate and delete
 * them. The view model loads the list. setFavoritesData puts home and work first and hides the add
 * card for each type that already exists. Every successful create, update or delete reloads the
 * list through getFavourites. Adding or relocating an address opens AddressMapActivity through one
 * of four result launchers, each reading a ResultData under "location_data". Tapping an item
 * stores it in activeFavModel and opens an action sheet; its edit action saves the item's name, id
 * and type in shared preferences, and editFavorite reads them back when the map returns.
 */
package am.ggtaxi.main.ggdriver.ui.partneraddresses

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.databinding.FragmentPartnerAddressesBinding
import am.ggtaxi.main.ggdriver.domain.model.geocode.ResultData
import am.ggtaxi.main.ggdriver.domain.model.partneraddress.AddressFavorite
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.ui.addresses.AddressMapActivity
import am.ggtaxi.main.ggdriver.ui.partneraddresses.adapter.PartnerAddressesAdapter
import am.ggtaxi.main.ggdriver.ui.partneraddresses.dialog.FavoriteActionsBottomSheetFragment
import am.ggtaxi.main.ggdriver.ui.partneraddresses.viewmodel.PartnerAddressViewModel
import am.ggtaxi.main.ggdriver.utils.Constants
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.negativeButton
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.app.Activity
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class PartnerAddressesFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Asynchronous callbacks reach it
     * through safe calls, so a reply that arrives after the view is gone skips the UI work.
     */
    private var binding: FragmentPartnerAddressesBinding? = null
    /**
     * The item last tapped in the list. The action sheet, the rename dialog and editAddressResult
     * all read it, so it must be set before the sheet opens.
     */
    private var activeFavModel: AddressFavorite? = null
    private val viewModel by viewModel<PartnerAddressViewModel>()

    /**
     * Built with the fragment, so setFavoritesData can submit to it before initRecyclerView
     * attaches it. A tap stores the item first and then opens the sheet, because the sheet reads
     * activeFavModel while it is being built.
     */
    private val adapter = PartnerAddressesAdapter(
        onClick = {
            activeFavModel = it
            showFavoriteBottomSheetFragment()
        },
        onLongClick = {

        }
    )

    /**
     * Launchers are registered as field initializers because the Activity Result API requires
     * registration before the fragment starts. This one saves the picked spot as a custom
     * favourite under createFavorite's default name.
     */
    private val addCustomAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled pick, a result without extras or a bundle without a ResultData is
            // ignored, and nothing is saved.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.extras?.let { bundle ->
                    val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 the typed getSerializable is used; older releases only offer
                        // the untyped call, hence the cast below.
                        bundle.getSerializable(
                            "location_data",
                            ResultData::class.java
                        )
                    } else {
                        bundle.getSerializable("location_data") as ResultData?
                    }
                    location?.let { data ->
                        createFavorite(
                            favLongitude = data.longitude,
                            favLatitude = data.latitude,
                            favAddress = data.address,
                            favType = Constants.FAVOURITE_CUSTOM
                        )
                    }
                }
            }
        }

    /**
     * Same flow, but the entry is named with the home string and typed FAVOURITE_HOME.
     */
    private val addHomeAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.extras?.let { bundle ->
                    val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(
                            "location_data",
                            ResultData::class.java
                        )
                    } else {
                        bundle.getSerializable("location_data") as ResultData?
                    }
                    location?.let { data ->
                        createFavorite(
                            favName = getString(R.string.fav_home),
                            favLongitude = data.longitude,
                            favLatitude = data.latitude,
                            favAddress = data.address,
                            favType = Constants.FAVOURITE_HOME
                        )
                    }
                }
            }
        }

    /**
     * Same flow for the work entry, named with the work string and typed FAVOURITE_WORK.
     */
    private val addWorkAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.extras?.let { bundle ->
                    val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(
                            "location_data",
                            ResultData::class.java
                        )
                    } else {
                        bundle.getSerializable("location_data") as ResultData?
                    }

                    location?.let { data ->
                        createFavorite(
                            favName = getString(R.string.fav_work),
                            favLongitude = data.longitude,
                            favLatitude = data.latitude,
                            favAddress = data.address,
                            favType = Constants.FAVOURITE_WORK
                        )
                    }
                }
            }
        }

    /**
     * Handles the return from the sheet's edit action. The name and type passed here are only
     * fallbacks: editFavorite prefers the values stored in preferences and sends nothing unless a
     * non-zero id was stored.
     */
    private val editAddressResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.extras?.let { bundle ->
                    val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        bundle.getSerializable(
                            "location_data",
                            ResultData::class.java
                        )
                    } else {
                        bundle.getSerializable("location_data") as ResultData?
                    }

                    location?.let { data ->
                        editFavorite(
                            favName = activeFavModel?.name ?: "...",
                            favLongitude = data.longitude,
                            favLatitude = data.latitude,
                            favAddress = data.address,
                            favType = activeFavModel?.favType ?: Constants.FAVOURITE_CUSTOM
                        )
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPartnerAddressesBinding.inflate(inflater)
        return binding!!.root
    }

    /**
     * The list request starts before the adapter is attached, which works because the adapter
     * instance already exists and keeps whatever list is submitted.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getFavourites()
        initListeners()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding?.addressesRecyclerView?.adapter = adapter
    }

    private fun getFavourites() {
        viewModel.getNewFavourites(
            onSuccess = {
                setFavoritesData(it)
            },
            onError = {
                toast(it)
            }
        )
    }

/**
 * Null input leaves the screen unchanged, progress bar included, and null items are skipped.
 * Example: for [custom A, work W, home H], A gives [A]. W goes to index 0 because home is not
 * first, giving [W, A]. H then goes to index 0, giving [H, W, A]. The input [H, A, W] also ends as
 * [H, W, A].
 */
private fun setFavoritesData(favourites: List<AddressFavorite?>?) {
    if (favourites == null) return

    var hasHomeItem = false
    var hasWorkItem = false
    val list = mutableListOf<AddressFavorite>()

    favourites.forEach { item ->
        if (item != null) {
            // Проверяем, существуют ли уже элементы "Дом" и "Работа"
            if (item.favType == Constants.FAVOURITE_HOME) hasHomeItem = true
            if (item.favType == Constants.FAVOURITE_WORK) hasWorkItem = true

            // Добавляем обычные адреса в конец
            if (item.favType != Constants.FAVOURITE_HOME && item.favType != Constants.FAVOURITE_WORK) {
                list.add(item)
            } else {
                // Если это "Дом" или "Работа", то добавляем их в начало
                if (item.favType == Constants.FAVOURITE_HOME) {
                    list.add(0, item) // Добавляем "Дом" в начало списка
                }
                if (item.favType == Constants.FAVOURITE_WORK) {
                    // Добавляем "Работа" после "Дом", если "Дом" стоит первым
                    list.add(if (list.isNotEmpty() && list.first().favType == Constants.FAVOURITE_HOME) 1 else 0, item)
                }
            }
        }
    }

    // Обновление UI
    adapter.submitList(list)

    // Настройка видимости и цвета для кнопок и элементов интерфейса
    binding?.let {
        // The add card for home or work stays visible only while no entry of that type exists in
        // the loaded list.
        if (hasHomeItem) {
            it.homeAddressesCardView.visibility = View.GONE
        } else {
            it.homeAddressesCardView.visibility = View.VISIBLE
            it.homeAddressImv.setColorFilter(ContextCompat.getColor(requireContext(), R.color.black))
        }

        it.workAddressesCardView.visibility = if (hasWorkItem) View.GONE else View.VISIBLE
        // The custom-address card is shown and the progress bar hidden whenever a non-null list
        // arrives.
        it.addressesCardView.visibility = View.VISIBLE
        it.progressBar.visibility = View.GONE
    }
}


    /**
     * Reads back what the edit action stored. An id of 0 counts as none and skips the update. A
     * type of -1 falls back to favType, and an empty name falls back to favName. Example: a stored
     * id of 12 with a type of -1 sends id 12 with the favType argument.
     */
    private fun editFavorite(
        favName: String,
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String = "",
        favType: Int
    ) {
        // Each preference is loaded twice, once for the check and once for the value used.
        val favId = if (SharedPreferenceHelper.loadIntFromPreference("Fav_id") != 0)
            SharedPreferenceHelper.loadIntFromPreference("Fav_id") else null
        val type = if (SharedPreferenceHelper.loadIntFromPreference("Fav_type") != -1)
            SharedPreferenceHelper.loadIntFromPreference("Fav_type") else favType
        val name = if (SharedPreferenceHelper.loadStringFromPreference("Fav_name") != "")
            SharedPreferenceHelper.loadStringFromPreference("Fav_name") else favName
        favId?.let {
            updateFavorite(
                favId = it,
                name = name,
                favLongitude = favLongitude,
                favLatitude = favLatitude,
                favAddress = favAddress,
                favComment = favComment,
                type = type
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
        // On success the whole list is fetched again rather than patched locally; on failure the
        // error is shown as a toast.
        viewModel.updateNewFavorite(
            favId,
            name,
            favLongitude,
            favLatitude,
            favAddress,
            favComment,
            type,
            onSuccess = {
                getFavourites()
            },
            onError = {
                toast(it)
            }
        )
    }

    private fun createFavorite(
        favName: String = "...",
        favLongitude: Double,
        favLatitude: Double,
        favAddress: String,
        favComment: String = "",
        favType: Int
    ) {
        // The request runs in a coroutine tied to the view lifecycle, so it is cancelled if the
        // view is destroyed first. Success reloads the list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.addNewFavourite(
                favName = favName,
                favLongitude = favLongitude,
                favLatitude = favLatitude,
                favAddress = favAddress,
                favComment = favComment,
                favType = favType,
                onSuccess = {
                    getFavourites()
                },
                onError = {
                    toast(it)
                }
            )
        }
    }

    /**
     * apply runs only when binding is non-null, so listeners are attached only while the view
     * exists. Each card logs its own analytics event and opens the map screen with its own
     * launcher, and that launcher decides the name and type of the new entry.
     */
    private fun initListeners() = binding?.apply {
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


    /**
     * Builds a three-slot action sheet for activeFavModel; when the first slot's text and callback
     * are null, the rename action is left out.
     */
    private fun showFavoriteBottomSheetFragment() {
        var rename: String? = null
        var renameListener: ((bottomSheet: BottomSheetDialogFragment) -> Unit)? = null
        // Only plain entries (favType 0) offer renaming. Home and Work keep their fixed names, and
        // firstText is passed as null for them.
        if (activeFavModel?.favType == Constants.FAVOURITE_CUSTOM) {
            rename = resources.getString(R.string.rename)
            renameListener = { bottomSheet ->
                showEditDialog(activeFavModel!!)
                bottomSheet.dismiss()
            }
        }

        // The edit action passes the favourite's current latitude and longitude as intent extras
        // before launching the map through editAddressResult.
        val edit = resources.getString(R.string.edit)
        val editListener = { bottomSheet: BottomSheetDialogFragment ->
            activeFavModel?.let { activeFav ->
                FirebaseAnalyticsLogs.sendLog(
                    "partner_edit_address",
                    "favorite_address_id" to activeFav.favId
                )
                // These values outlive the sheet and are consumed by editFavorite when
                // editAddressResult fires. A null id is stored as 0 and a null type as -1, the
                // same sentinels editFavorite checks for.
                SharedPreferenceHelper.storeStringInPreference("Fav_name", activeFav.name)
                SharedPreferenceHelper.storeIntInPreference("Fav_id", activeFav.favId ?: 0)
                SharedPreferenceHelper.storeIntInPreference("Fav_type", activeFav.favType ?: -1)
            }

            val intent = Intent(requireActivity(), AddressMapActivity::class.java)
            intent.putExtra("favourite_lat", activeFavModel?.favLat)
            intent.putExtra("favourite_lng", activeFavModel?.favLng)
            editAddressResult.launch(intent)
            bottomSheet.dismiss()
        }

        val delete = resources.getString(R.string.delete)
        // The sheet is dismissed before the request. An item without an id is still logged, but no
        // delete is sent for it.
        val deleteListener: (BottomSheetDialogFragment) -> Unit = { bottomSheet: BottomSheetDialogFragment ->
            bottomSheet.dismiss()
            activeFavModel?.let { activeFav ->
                FirebaseAnalyticsLogs.sendLog(
                    "partner_delete_address",
                    "favorite_address_id" to activeFav.favId
                )
                activeFav.favId?.let { deleteFavorite(it) }
            }
        }

        val fragment = FavoriteActionsBottomSheetFragment(
            firstText = rename,
            firstCallback = renameListener,
            secondText = edit,
            secondCallback = editListener,
            thirdText = delete,
            thirdCallback = deleteListener
        )
        // Shown on childFragmentManager so the sheet is owned by this fragment.
        fragment.show(
            childFragmentManager,
            fragment.toString()
        )
    }

    /**
     * Deletes by id only. Success reloads the list, and errors appear as a toast.
     */
    private fun deleteFavorite(favId: Int) {
        viewModel.deleteNewFavorite(
            favId,
            onSuccess = {
                getFavourites()
            },
            onError = {
                toast(it)
            }
        )
    }

    /**
     * Renaming resends every other field unchanged through updateFavorite. Null fields are
     * replaced with 0, 0.0, an empty string or FAVOURITE_CUSTOM before sending.
     */
    private fun showEditDialog(favorite: AddressFavorite) {
        val editText = EditText(requireContext())
        // Names are capped at 15 characters, and the cursor is placed after the existing name.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        editText.isFocusable = true
        editText.setText(favorite.name)
        editText.setSelection(editText.text.length)

        alert {
            setView(editText)
            setTitle(getString(R.string.name))
            positiveButton(getString(R.string.ok)) {
                // An empty name sends nothing and skips the dismiss call.
                if (editText.text.toString().isNotEmpty()) {
                    FirebaseAnalyticsLogs.sendLog(
                        "partner_rename_address",
                        "favorite_address_id" to (favorite.favId ?: 0)
                    )
                    updateFavorite(
                        favId = favorite.favId ?: 0,
                        name = editText.text.toString(),
                        favLongitude = favorite.favLng ?: 0.0,
                        favLatitude = favorite.favLat ?: 0.0,
                        favAddress = favorite.favAddress ?: "",
                        favComment = favorite.favComment ?: "",
                        type = favorite.favType ?: Constants.FAVOURITE_CUSTOM
                    )
                    it.dismiss()
                }
            }
            negativeButton(getString(R.string.close))
        }.apply {
            // Asks the window to show the keyboard when the dialog takes focus; showKeyboard adds
            // an explicit request through the input method service.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            show()
            setOnShowListener { showKeyboard(requireContext(), editText) }
        }
    }

    private fun showKeyboard(context: Context?, target: EditText?) {
        when {
            // If either argument is null, no keyboard request is made.
            context == null || target == null -> return
            else -> {
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        binding = null
    }
}
