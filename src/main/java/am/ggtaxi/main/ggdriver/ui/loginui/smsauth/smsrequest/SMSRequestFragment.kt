/*
 * Phone number entry screen that requests an SMS code. countryCode is filled either from the
 * device's user country at start or from the country list dialog's result, and the same step
 * updates the country label. Sending prefixes countryCode to the typed number, shows the progress
 * bar, and asks SmsRequestViewModel for an SMS. On success the screen navigates to the verify
 * screen with the full number and the returned hash. On error it hides the progress bar and shows
 * the message as a toast.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsrequest

import am.ggtaxi.main.ggdriver.databinding.SmsRequestLayoutBinding
import am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsrequest.viewmodel.SmsRequestViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import am.ggtaxi.main.ggdriver.utils.extensions.showSoftKeyboard
import am.ggtaxi.main.ggdriver.utils.extensions.toast
import am.ggtaxi.main.ggdriver.utils.extensions.userCountry
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class SMSRequestFragment : Fragment() {

  private var binding: SmsRequestLayoutBinding? = null

  private var countryCode: String? = null

  private val viewModel: SmsRequestViewModel by viewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = SmsRequestLayoutBinding.inflate(inflater, container, false)
    return binding?.root!!
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initUI()
  }

  private fun initUI() {
    // An empty bundle has no "country_code", so this call takes the fallback branch and fills the
    // country from userCountry.
    initObjects(bundleOf())
    binding?.run {
      showSoftKeyboard(phoneNumberEt)
      countryCodeLayout.setOnClickListener { openCountryPage() }
      sendBtn.setOnClickListener {
        val phone = phoneNumberEt.text.toString()
        // Blank input does nothing: the progress bar stays hidden and no request is made.
        if (phone.isNotBlank()) {
          // For example, a countryCode of "+1" and phone "5550100" give "+15550100".
          val fullPhoneNumber = countryCode + phone
          progressBar.root.visibility = View.VISIBLE
          requestSMS(phoneNumber = fullPhoneNumber)
        }
      }
    }
  }

  private fun openCountryPage() {
    binding?.run {
      // Passes the label's current text, which initObjects sets in the "name code" form, as the
      // dialog's countryName argument.
      val args = SMSRequestFragmentDirections.actionSmsRequestFragmentToCountryListDialog(
        countryName = countryNameTv.text.toString()
      )
      safeNavigateFromNavController(args)
      // The country list dialog reports the chosen country back through this result key
      setFragmentResultListener("country_request_key") { resultKey, bundle ->
        if (resultKey == "country_request_key") {
          initObjects(bundle)
        }
      }
    }
  }

  private fun initObjects(bundle: Bundle) {
    binding?.run {
      // A result bundle that carries "country_code" takes priority. Its "country_name" is shown
      // followed by the code.
      if (bundle.getString("country_code") != null) {
        countryCode = bundle.getString("country_code")
        countryNameTv.text = "${bundle.getString("country_name")} ${countryCode}"
      } else {
        // userCountry's return value becomes the label, and its callback stores the code. If the
        // fragment has no activity, neither the label nor countryCode changes.
        activity?.let { context ->
          countryNameTv.text = context.userCountry { code ->
            countryCode = code
          }
        }
      }
    }
  }

  private fun requestSMS(phoneNumber: String) {
    // Both callbacks hide the progress bar only while binding is non-null, because they may run
    // after onDestroyView has cleared it.
    viewModel.smsRequest(
      phoneNumber = phoneNumber,
      onSuccess = { data ->
        binding?.let { it.progressBar.root.visibility = View.GONE }
        safeNavigateFromNavController(
          SMSRequestFragmentDirections.actionSmsRequestFragmentToSmsVerifyFragment(phoneNumber = phoneNumber, hash = data.hash)
        )
      },
      onError = { message ->
        binding?.let { it.progressBar.root.visibility = View.GONE }
        toast(message)
      }
    )
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clears the binding so the destroyed view hierarchy is not held. Pending request callbacks
    // then skip the progress bar update.
    binding = null
  }
}
