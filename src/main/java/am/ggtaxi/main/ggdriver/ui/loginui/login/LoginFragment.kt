/*
 * Login entry screen. Two buttons navigate through LoginFragmentDirections actions to the auth
 * screen and to the SMS request screen. The create-account link opens a fixed web page in a custom
 * tab. The binding and the custom tab live only between onCreateView and onDestroyView, and
 * onDestroyView releases both.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.login

import am.ggtaxi.main.ggdriver.databinding.FragmentLoginBinding
import am.ggtaxi.main.ggdriver.utils.ChromeCustomTab
import am.ggtaxi.main.ggdriver.utils.extensions.safeNavigateFromNavController
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class LoginFragment : Fragment() {

  private var binding: FragmentLoginBinding? = null
  private var chromeCustomTab: ChromeCustomTab? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentLoginBinding.inflate(inflater)
    // The non-null assertion holds because binding was assigned on the line above.
    return binding?.root!!
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initUI()
  }

  private fun initUI() {
    binding?.run {
      // Assigning the flag, rather than combining it with a bitwise OR, replaces any paint flags
      // the text already had with underline alone.
      textCreateAccount.paintFlags = Paint.UNDERLINE_TEXT_FLAG
      ggCreateAccountUrl.setOnClickListener { showChromeTab() }
      authenticateBtn.setOnClickListener {
        safeNavigateFromNavController(
          LoginFragmentDirections.loginMainFragmentToAuthFragment()
        )
      }
      smsAuthenticateBtn.setOnClickListener {
        safeNavigateFromNavController(
          LoginFragmentDirections.loginMainFragmentToSmsRequestFragment()
        )
      }
    }
  }

  private fun showChromeTab() {
    val url = "https://www.rideco.example/drivers"
    if (url.isNotEmpty()) {
      // Each tap builds a new ChromeCustomTab and stores it in the field, replacing the previous
      // reference.
      chromeCustomTab = ChromeCustomTab(requireActivity(), url)
      chromeCustomTab?.run {
        warmup()
        setUrl(url)
        showFromActivity(requireActivity())
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
    // Unbinds the custom tabs service before dropping the reference, so the service connection
    // does not outlive the view.
    chromeCustomTab?.unbindCustomTabsService()
    chromeCustomTab = null
  }

}
