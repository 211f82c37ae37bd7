/*
 * Countdown timer that ticks every 3000 ms and does nothing on each tick; when it finishes, it
 * fires the view model's payment-result live data.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.os.CountDownTimer

class PaymentViewModelPaymentViewResumedClosure(
    millisInFuture: Long,
    private val viewModel: PaymentViewModel
) : CountDownTimer(millisInFuture, 3000L) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        viewModel._paymentResultLiveData.call()
    }
}
