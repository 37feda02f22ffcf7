/*
 * Runs the phone-and-password sign-in screen. The country label and code start from the device
 * country, and the user can change them in a country list dialog whose result comes back through a
 * fragment result listener. On sign-in, the stored code is put before the typed number and sent to
 * the view model's login. Success opens the intro screen, and an error shows a toast. The
 * countryCode field is shared by the picker result, the default lookup and the click handler.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.auth

import am.ggtaxi.main.ggdriver.databinding.FragmentAuthenticateBinding
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity
import am.ggtaxi.main.ggdriver.ui.loginui.auth.viewmodel.AuthViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.showSoftKeyboard
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import am.ggtaxi.main.ggdriver.utils.extensions.userCountry
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthenticateFragment : Fragment() {

    private val viewModel by viewModel<AuthViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that arrive after the view is
     * gone use safe calls and touch nothing.
     */
    private var binding: FragmentAuthenticateBinding? = null
    /**
     * Filled either from the dialog result or through the callback passed to userCountry.
     */
    private var countryCode: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAuthenticateBinding.inflate(inflater)
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        // An empty bundle has no country_code, so this takes the default-country branch of
        // initObjects.
        initObjects(bundleOf())
        binding?.apply {
            this@AuthenticateFragment.showSoftKeyboard(phoneNumberEt)
            //Open country list dialog for choosing phone code
            countryCodeLayout.setOnClickListener {
                openCountryPage()
            }
            signInBtn.setOnClickListener {
                val phoneNumber = phoneNumberEt.text.toString()
                val password = passwordEt.text.toString()
                // Blank input leaves the button idle, with no request and no progress bar.
                if (phoneNumber.isBlank() || password.isBlank())
                    return@setOnClickListener
                // For example, code "+7" and input "1234567" give "+71234567".
                val finalPhoneNumber = countryCode + phoneNumber
                progressBar.root.isVisible = true
                //Try sign in
                trySignIn(finalPhoneNumber, password)
            }
        }
    }

    private fun openCountryPage() {
        val nav = AuthenticateFragmentDirections
            .actionAuthFragmentToCountryListDialog(binding!!.countryNameTv.text.toString())
        safeNavigateFromNavController(nav)
        //get country name and country code data from country list dialog
        setFragmentResultListener("country_request_key") { requestKey, bundle ->
            if (requestKey == "country_request_key")
                initObjects(bundle)
        }
    }

    private fun initObjects(bundle: Bundle) {
        // A country_code entry means the bundle came from the dialog. The label becomes the name,
        // a space, then the code.
        if (bundle.getString("country_code") != null) {
            countryCode = bundle.getString("country_code")
            val countryName = bundle.getString("country_name") + " $countryCode"
            binding?.countryNameTv?.text = countryName
        } else {
            activity?.let {
                // The returned value becomes the label, while the callback supplies the code.
                val userCountry = it.userCountry { result ->
                    countryCode = result
                }
                binding?.countryNameTv?.text = userCountry
            }
        }
    }

    private fun trySignIn(finalPhoneNumber: String, password: String) {
        // Both callbacks hide the progress bar shown by the click handler. On success, finish() is
        // called while the Intent is being built, before startActivity runs.
        viewModel.login(finalPhoneNumber, password, onSuccess = {
            binding?.progressBar?.root?.isVisible = false
            activity ?.let { fragmentActivity ->
                fragmentActivity.startActivity(
                    Intent(fragmentActivity, IntroActivity::class.java)
                        .apply { fragmentActivity.finish() }
                )
            }
        }, onError = {
            binding?.progressBar?.root?.isVisible = false
            toast(it)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view.
        binding = null
    }
}
