/*
 * Drives the driver settings screen: each card opens a dialog or navigates to another destination,
 * and choices are kept in shared preferences. The map chooser is the involved part: a dialog is
 * built on each open, and the first load fetches Firebase Remote Config, matches approved package
 * names against apps installed on the device that handle geo links, and fills the dialog's list.
 * The fragment keeps the loaded lists and the PackageManager in fields, so later opens reuse them.
 * A FirstStartMap preference, true by default, opens the chooser automatically when the view is
 * created. Closing the chooser or picking an installed app sets it to false.
 */
package am.ggtaxi.main.ggdriver.ui.settings

import am.ggtaxi.main.ggdriver.R
import am.ggtaxi.main.ggdriver.data.UserInfoNew
import am.ggtaxi.main.ggdriver.databinding.ChooseMapLayoutBinding
import am.ggtaxi.main.ggdriver.databinding.SettingsFragmentKtBinding
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper.loadBooleanFromPreference
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper.loadIntFromPreference
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper.loadStringFromPreference
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper.storeBooleanInPreference
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper.storeIntInPreference
import am.ggtaxi.main.ggdriver.helper.SharedPreferenceHelper.storeStringInPreference
import am.ggtaxi.main.ggdriver.manager.FirebaseAnalyticsLogs
import am.ggtaxi.main.ggdriver.model.ChooseMapModel
import am.ggtaxi.main.ggdriver.ui.deleteaccount.DeleteAccountBottomSheet
import am.ggtaxi.main.ggdriver.ui.maindriver.DriverMainActivity
import am.ggtaxi.main.ggdriver.ui.settings.adapter.ChooseMapAdapter
import am.ggtaxi.main.ggdriver.ui.settings.viewmodel.SettingsViewModel
import am.ggtaxi.main.ggdriver.utils.Constants.LANGUAGES
import am.ggtaxi.main.ggdriver.utils.Constants.LANGUAGE_CODES
import am.ggtaxi.main.ggdriver.utils.LocaleContextWrapper
import am.ggtaxi.main.ggdriver.utils.extensions.alert
import am.ggtaxi.main.ggdriver.utils.extensions.getDownloadUrl
import am.ggtaxi.main.ggdriver.utils.extensions.positiveButton
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.Locale

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks reach the views through safe
     * calls.
     */
    private var binding: SettingsFragmentKtBinding? = null

    private val viewModel by viewModel<SettingsViewModel>()

    // chooseMapDialog
    private var chooseMapDialog: Dialog? = null
    /**
     * First points at a detached list from initUi, then at the list inside whichever chooser
     * dialog was built last.
     */
    private var chooseMapRecyclerView: RecyclerView? = null
    private var mapCheckBox: AppCompatCheckBox? = null
    /**
     * Stays null until getDeviceNavigationApps runs, and initRecyclerView is only called once it
     * is set.
     */
    private var packageManager: PackageManager? = null

    /**
     * Approved package names for this session. While it is empty the chooser loads again; once
     * filled, later opens reuse it.
     */
    private val requiredNavigationList = mutableListOf<String>()
    private val suggestedNavigationPackages = mutableListOf<String>()
    /**
     * Rows shown in the chooser. Installed apps come first, then approved apps that are only
     * suggested for download.
     */
    private val navPackages = mutableListOf<ChooseMapModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SettingsFragmentKtBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
        // A stored false stops the chooser from opening. A missing value or true opens it.
        if (loadBooleanFromPreference("FirstStartMap", true) != false) createChooseMapDialog()
    }

    private fun createLanguageDialog() {
        FirebaseAnalyticsLogs.sendLog("partner_settings_change_language")
        // -1 means no language has been picked here yet.
        var languagePosition = loadIntFromPreference("language_position", -1)
        if (languagePosition == -1) {
            // Falls back to the device locale. If that code is not in LANGUAGE_CODES, indexOf
            // gives -1 and the list opens with nothing checked.
            languagePosition = LANGUAGE_CODES.indexOf(Locale.getDefault().language)
        }
        alert {
            setTitle(getString(R.string.change_language))
            setCancelable(true)
            // LANGUAGES and LANGUAGE_CODES are read by the same index, so the tapped row picks its
            // code from the matching position.
            setSingleChoiceItems(LANGUAGES, languagePosition!!) { _, selectedItemPosition ->
                storeIntInPreference("language_position", selectedItemPosition)
                changeLanguage(LANGUAGE_CODES[selectedItemPosition])
            }
        }.show()
    }

    private fun changeLanguage(languageCode: String) {
        FirebaseAnalyticsLogs.setUserProperties(
            "property_partner_settings_change_language" to languageCode
        )
        val context = context ?: return
        // After the wrap call, DriverMainActivity is started again with no transition so the
        // screens are built anew.
        LocaleContextWrapper.wrap(context, languageCode)

        context.run {
            val intent = Intent(this, DriverMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent, null)
        }
    }

    private fun createLaunchModeDialog() {
        FirebaseAnalyticsLogs.sendLog("partner_settings_change_language")
        // The stored index is the checked row of launch_mode_array and is saved again on each tap.
        // The dialog stays open until Close.
        val checkedItem = loadIntFromPreference("checked_item")
        alert {
            setTitle(R.string.choose_launch_mode)
            setSingleChoiceItems(R.array.launch_mode_array, checkedItem!!) { _, selectedItemPosition ->
                FirebaseAnalyticsLogs.setUserProperties(
                    "property_partner_settings_launch_mode" to selectedItemPosition
                )
                storeIntInPreference("checked_item", selectedItemPosition)
            }
            positiveButton(getString(R.string.close)) { it.dismiss() }
        }.show()
    }

    private fun createChooseMapDialog() {
        FirebaseAnalyticsLogs.sendLog("partner_settings_choose_map")
        // Inflated again on each open, so the list and checkbox fields below point into the dialog
        // about to be shown.
        val binding = ChooseMapLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        chooseMapRecyclerView = binding.mapRecyclerView
        mapCheckBox = binding.checkboxDefaultMapId
        binding.checkboxDefaultMapId.setOnCheckedChangeListener { _, isChecked ->
            FirebaseAnalyticsLogs.setUserProperties(
                "property_partner_settings_choose_map_default" to isChecked
            )
            storeBooleanInPreference("mapChecked", isChecked)
        }

        binding.closeDialogChooseMap.setOnClickListener {
            // Any close through this button stops the chooser from opening automatically again.
            storeBooleanInPreference("FirstStartMap", false)
            chooseMapDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }

        binding.checkboxDefaultMapId.isChecked = loadBooleanFromPreference("mapChecked", false)!!
        // The default-map checkbox stays disabled while no package is stored under mapChoose. It
        // is enabled after an installed app is picked.
        if (loadStringFromPreference("mapChoose") == "") binding.checkboxDefaultMapId.isEnabled =
            false

        // The window is transparent, so only the inflated layout's own shape is visible. The title
        // feature is requested before show.
        chooseMapDialog = alert { setView(binding.root) }.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            val background = ColorDrawable(Color.TRANSPARENT)
            window?.setBackgroundDrawable(background)
            setCanceledOnTouchOutside(true)
            show()
        }

        binding.checkboxDefaultMapId.isChecked = loadBooleanFromPreference("mapChecked", false)!!
        if (loadStringFromPreference("mapChoose") == "") binding.checkboxDefaultMapId.isEnabled =
            false

        // The list is loaded only while it is empty, normally on the first open in this fragment
        // instance. Later opens attach a new adapter for the list already loaded.
        if (requiredNavigationList.isEmpty()) {
            suggestedNavigationPackages.clear()
            navPackages.clear()
            // Needed because the loading callback reads the activity and resources.
            if (isAdded) extractChooseMapRecycler(false)
        } else if (packageManager != null) {
            // A packageManager that is still null means the earlier load never matched apps, so no
            // adapter is attached.
            initRecyclerView()
        }
    }

    // The function to extract the new apps list
    private fun extractChooseMapRecycler(fromOnClick: Boolean) {
        // Retrieve new remote config values
        FirebaseRemoteConfig.getInstance().fetch(150).addOnCompleteListener {
            if (it.isSuccessful) FirebaseRemoteConfig.getInstance().activate()
            // The fetch finishes asynchronously. Code below this check needs the fragment still
            // attached, since resources would fail otherwise. It runs even when the fetch failed,
            // using the values already active.
            if (!isAdded) return@addOnCompleteListener
            requiredNavigationList.clear()
            val reqNavApp = FirebaseRemoteConfig.getInstance().getString("approved_navigation_methods")
            val requiredNavigationPackages = reqNavApp.split(',')
            requiredNavigationList.addAll(requiredNavigationPackages)
            suggestedNavigationPackages.clear()
            val suggestedNavApps = FirebaseRemoteConfig.getInstance().getString("suggested_navigation_methods")
            suggestedNavigationPackages.addAll(suggestedNavApps.split(','))

            // Create navPackages list which is the fetched app from remote config
            navPackages.clear()

            // A value with no comma splits into a single entry. In that case the packaged
            // navigationAppPackagesList array is used instead of the remote list.
            if (requiredNavigationList.size == 1) {
                requiredNavigationList.clear()
                requiredNavigationList.addAll(resources.getStringArray(R.array.navigationAppPackagesList))
            }

            val navigationPackages = getDeviceNavigationApps()
            navigationPackages.forEach { resolveInfo ->
                val pkgName = resolveInfo.activityInfo.packageName
                // Installed apps on the approved list become selectable rows. They are removed
                // from the suggestions so no app is listed twice.
                if (requiredNavigationList.contains(pkgName)) {
                    val item = ChooseMapModel(resolveInfo, pkgName, true)
                    navPackages.add(item)
                    suggestedNavigationPackages.remove(pkgName)
                }
            }
            // For example, with approved [A, B, C], suggested [B, C] and A, B installed, the rows
            // are A and B as installed and C as a download entry.
            for (pkg in requiredNavigationList) {
                if (suggestedNavigationPackages.contains(pkg)) {
                    navPackages.add(ChooseMapModel(null, pkg, false))
                }
            }

            // On an automatic open with no rows, the user is offered Google Maps instead.
            if (navPackages.isEmpty() && !fromOnClick) {
                googleMapDialog()
            }
            if (isAdded && packageManager != null) initRecyclerView()
            // If the function is called form click on ChooseMap
            if (fromOnClick) {
                storeBooleanInPreference("FirstStartMap", false)
                if (navPackages.isEmpty()) {
                    googleMapDialog()
                } else {
                    chooseMapDialog?.let { if (!it.isShowing) it.show() }
                }
            }
        }
    }

    private fun initRecyclerView() {
        // Safe to unwrap because both callers check packageManager first.
        val chooseMapAdapter = ChooseMapAdapter(packageManager!!) { chooseMapItem: ChooseMapModel, position: Int ->
            FirebaseAnalyticsLogs.sendLog(
                "partner_settings_choose_map",
                "choose_selected_map" to chooseMapItem.packageName
            )
            // Not-installed rows open the download link from getDownloadUrl, and the chooser
            // closes.
            if (!chooseMapItem.containPackage) {
                Intent(Intent.ACTION_VIEW, Uri.parse(getDownloadUrl(chooseMapItem.packageName))).apply {
                    context?.startActivity(this)
                }
                chooseMapDialog?.dismiss()
            } else {
                // Don't open the map chooser automatically anymore
                storeBooleanInPreference("FirstStartMap", false)
                // The package of the picked app becomes the stored map choice.
                chooseMapItem.resolveInfo?.activityInfo?.packageName.let { packName ->
                    storeStringInPreference("mapChoose", packName)
                }

                // Redraws the tapped row, then every row.
                chooseMapRecyclerView?.adapter?.notifyItemChanged(position)
                chooseMapRecyclerView?.adapter?.notifyDataSetChanged()
                // Enables the default-map checkbox about 100 ms later, now that a map is stored.
                Handler(Looper.getMainLooper()).postDelayed({
                    mapCheckBox!!.isEnabled = true
                }, 100)
            }
        }
        // The adapter receives the fragment's own navPackages list, not a copy made here.
        chooseMapAdapter.submitList(navPackages)
        chooseMapRecyclerView?.adapter = chooseMapAdapter

        // Replaces the card listener set in initUi. From now on, a tap reloads the lists with
        // fromOnClick true instead of calling createChooseMapDialog.
        binding?.chooseMapCardView?.setOnClickListener {
            if (isAdded) extractChooseMapRecycler(true)
        }
    }

    private fun getDeviceNavigationApps(): List<ResolveInfo> {
        // A geo: view intent, so any app that can open a map location matches.
        val gmmIntentUri = Uri.parse("geo:44.1545,40.154545")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // A side effect: this assignment is what lets initRecyclerView run later.
        packageManager = activity?.packageManager
        return packageManager?.queryIntentActivities(mapIntent, 0) ?: emptyList<ResolveInfo>()
    }

    private fun googleMapDialog() {
        alert {
            setTitle(getString(R.string.no_navigation_found))
            setMessage(getString(R.string.download_google_map))
            positiveButton(getString(R.string.ok)) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.google.android.apps.maps")
                )
                // Opens the Google Maps store listing and then finishes the hosting activity.
                activity?.run {
                    startActivity(intent)
                    finish()
                }
            }
        }.show()
    }

    private fun initUi() {
        binding?.apply {
            languageCardView.setOnClickListener { createLanguageDialog() }
            chooseMapCardView.setOnClickListener { createChooseMapDialog() }
            launchModeCardView.setOnClickListener { createLaunchModeDialog() }
            addressesCardView.setOnClickListener { openPartnerAddressFragment() }
            testModeCardView.setOnClickListener { openTestModeDialog() }
            supportBtn.setOnClickListener {
                viewModel.openIntercom()
            }
            vivaCellCardView.setOnClickListener { openDataShareDialog(this) }
            deleteAccountCardView.setOnClickListener {
                FirebaseAnalyticsLogs.sendLog("partner_settings_delete_account")
                DeleteAccountBottomSheet.show(childFragmentManager)
            }
            // The data-share card needs Android Q or later and the view model's check. The promo
            // indicator is only set while the card is visible.
            vivaCellCardView.isVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && viewModel.isVivaApplicable()
            if (vivaCellCardView.isVisible) {
                this.shareLocationIndicator.isVisible = viewModel.isVivaPromoEnabled()
            }

            // The phone number comes from the UserInfoNew instance that Koin resolves.
            phoneNumberTv.text = get<UserInfoNew>().userPhoneNumber
            appVersionTv.text = "v 4.13.22"
        }
        // Initialize chooseMapRecyclerView
        chooseMapRecyclerView =
            LayoutInflater.from(context).inflate(R.layout.choose_map_layout, null)
                .findViewById(R.id.map_recycler_view)
    }

    /**
     * The binding is passed in from initUi's apply block, so the result callback updates the same
     * views.
     */
    private fun openDataShareDialog(binding: SettingsFragmentKtBinding) {
        FirebaseAnalyticsLogs.sendLog("partner_settings_viva_data_share")
        val action =
            SettingsFragmentDirections.actionSettingsFragmentToDataShareCancelDialog()
        safeNavigateFromNavController(action)
        // Registered after navigating. A later tap registers again for the same key, which
        // replaces the previous listener.
        setFragmentResultListener(
            "viva_network_request_key"
        ) { requestKey, _ ->
            if (requestKey == "viva_network_request_key") {
                // When the data-share dialog returns a result, the promo indicator is read again
                // from the view model.
                binding.shareLocationIndicator.isVisible = viewModel.isVivaPromoEnabled()
            }
        }
    }

    private fun openPartnerAddressFragment() {
        FirebaseAnalyticsLogs.sendLog("partner_settings_open_partner_address")
        val action = SettingsFragmentDirections.actionSettingsFragmentToPartnerAddressesFragment()
        safeNavigateFromNavController(action)
    }

    private fun openTestModeDialog() {
        FirebaseAnalyticsLogs.sendLog("partner_settings_open_test_mode")
        val action = SettingsFragmentDirections.actionSettingsFragmentToTestOrderFragment()
        safeNavigateFromNavController(action)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone but the fragment may live on, so the binding reference is dropped.
        binding = null
    }
}
