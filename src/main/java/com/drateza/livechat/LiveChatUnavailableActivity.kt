/*
 * Shows a screen saying live chat cannot be reached, with an optional estimated wait and three
 * ways out. onCreate reads the wait seconds and the contact URL from the launching intent's extras
 * and keeps the URL in urlContactSupport. It then wires the buttons: retry hands that URL back to
 * TwgLiveChatLib and closes the screen, back only closes it, and the "see other ways" text opens a
 * browser through showWebLiveChat. TwgLiveChatLib must have been initialised before retry is
 * tapped.
 */
package com.drateza.livechat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.drateza.coreui.extensions.setToolbar
import com.drateza.livechat.databinding.ActivityLiveChatUnavailableBinding

class LiveChatUnavailableActivity : AppCompatActivity() {

    companion object

    /**
     * Empty until onCreate reads the extra; a blank value makes showWebLiveChat fall back to the
     * fixed contact-us page.
     */
    private var urlContactSupport: String = ""

    private lateinit var binding: ActivityLiveChatUnavailableBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveChatUnavailableBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.chat_ic_close)
        }
        title = getString(R.string.live_chat).uppercase()

        intent.extras?.run {
            val waitSeconds = getInt("estimated_wait_time")
            // getInt returns 0 when the extra is missing, so an absent or zero wait leaves the
            // layout's own text. Integer division truncates: 150 seconds gives 2 minutes, and
            // under 60 seconds gives 0, which still selects a plural form.
            if (waitSeconds != 0) {
                val waitMins: Int = waitSeconds / 60
                binding.tvEstimatedWaitTime.text = resources.getQuantityString(R.plurals.estimated_wait_time, waitMins, waitMins)
            }
        }

        urlContactSupport = intent.extras?.getString("url_contact_support") ?: ""

        binding.btnTryAgain.setOnClickListener {
            // instance() throws UninitializedException if init was never called, and then finish
            // does not run.
            TwgLiveChatLib.instance().retryLiveChat(urlContactSupport)
            finish()
        }

        binding.btnBackToHomepage.setOnClickListener {
            finish()
        }

        binding.tvSeeOtherWays.setOnClickListener {
            showWebLiveChat()
        }
    }

    private fun showWebLiveChat() {
        try {
            // isBlank also treats a whitespace-only URL as missing.
            val url = if (urlContactSupport.isBlank()) {
                "https://www.shop.example/customer-services/contact-us.html"
            } else {
                urlContactSupport
            }
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(browserIntent)
        } catch (e: Exception) {
            Log.e("Live Chat", "Unable to open website contact us", e)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow, drawn as a close icon, behaves like the back button.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
