/*
 * Collects an SMS code for the phone number given in the navigation arguments, checks it through
 * the view model, and opens IntroActivity when the check succeeds. A 120-second countdown starts
 * once the view is created. When the countdown ends, the timer area is hidden and a retry link
 * appears. The retry link requests a new SMS, stores the returned hash and restarts the countdown.
 * The binding is cleared in onDestroyView, so timer and network callbacks check it for null before
 * they touch any view.
 */
package am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsverify

import am.ggtaxi.main.ggdriver.databinding.SmsVerificationLayoutBinding
import am.ggtaxi.main.ggdriver.ui.intro.IntroActivity
import am.ggtaxi.main.ggdriver.ui.loginui.smsauth.smsverify.viewmodel.SmsVerificationViewModel
import am.ggtaxi.main.ggdriver.utils.extensions.toast

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import org.koin.androidx.viewmodel.ext.android.viewModel

class SMSVerificationFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that run after the view is gone
     * see null and skip their view updates.
     */
    private var binding : SmsVerificationLayoutBinding? = null
    private val viewModel: SmsVerificationViewModel by viewModel()
    private var countDownTimer : CountDownTimer? = null
    /**
     * Counts ticks and is written to the progress bar before it is incremented, so the first tick
     * shows 0; it is reset only in onFinish, not when a retry cancels the timer.
     */
    private var progressStatus = 0
    private val args: SMSVerificationFragmentArgs by navArgs()
    /**
     * Sent with the verification request; it starts from the navigation argument (empty when that
     * is null) and is replaced by each retry response that carries a hash.
     */
    private var hash : String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SmsVerificationLayoutBinding.inflate(inflater, container, false )
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        startVerificationTimer()
    }

    private fun initUI() = with(binding){
        this?.also { binding ->
            hash = args.hash ?: ""
            binding.continueBtn.setOnClickListener {
               binding.codeEt.text.toString().let { code ->
                   if (code.isNotEmpty()) {
                       args.phoneNumber.let { phoneNumber ->
                           binding.progressBar.root.isVisible = true
                           userVerification(phoneNumber, code, hash)
                       }
                   }

               }
            }
            binding.tryAgainTv.setOnClickListener {
                args.phoneNumber.let { phoneNumber ->
                    binding.progressBar.root.isVisible = true
                    sendTryAgain(phoneNumber = phoneNumber)
                }
            }
            binding.cancelTv.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    private fun startVerificationTimer() = with(binding){
        // 120000 ms in steps of 1000 ms; integer division shows whole seconds left, for example
        // 119500 ms remaining displays 119.
        countDownTimer = object: CountDownTimer(120000L, 1000L){
            override fun onTick(millisUntilFinished: Long) {
                val second = millisUntilFinished / 1000
                binding?.let { binding ->
                    binding.timerProgressBar.progress = progressStatus
                    binding.timerTv.text = second.toString()
                }
                progressStatus++
            }

            override fun onFinish() {
                binding?.let { binding ->
                    binding.timerProgressLayout.isVisible = false
                    binding.tryAgainTv.isVisible = true
                }
                progressStatus = 0
            }
        }.start()
    }

    private fun  sendTryAgain(phoneNumber : String) = with(binding){
        viewModel.smsRequest(phoneNumber = phoneNumber,{ response ->
            response.hash?.let {
               hash = it
                binding?.let { binding ->
                    binding.progressBar.root.isVisible = false
                    binding.timerProgressLayout.isVisible = true
                    binding.tryAgainTv.isVisible = false
                }
                // The running timer is cancelled before a new one starts, so two timers never
                // write to the same views.
                countDownTimer?.cancel()
                startVerificationTimer()
            }
        }, { msg ->
            binding?.let { binding ->
                binding.progressBar.root.isVisible = false
            }
            this@SMSVerificationFragment.toast(msg)
        })
    }

    private fun userVerification(phoneNumber: String, code: String, hash: String) = with(binding){
        // On success the progress bar is hidden and IntroActivity is started on top; this fragment
        // does not pop itself or finish its activity.
        viewModel.verifySmsCode(phoneNumber = phoneNumber, code = code, hash = hash,onSuccess = {
            binding?.let { binding ->
                binding.progressBar.root.isVisible = false
            }
            val activity = requireActivity()
            Intent(activity, IntroActivity::class.java).apply {
                activity.startActivity(this, null)
            }
        }, onError = {msg ->
            binding?.let { binding ->
                binding.progressBar.root.isVisible = false
            }
            this@SMSVerificationFragment.toast(msg)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled only in onDestroy, so it can still tick between onDestroyView and
        // onDestroy, while the binding is null.
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
