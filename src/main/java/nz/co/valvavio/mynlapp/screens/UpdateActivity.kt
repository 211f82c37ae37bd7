/*
 * Shows a screen with one button that opens this app's store listing. It first tries the market:
 * scheme, which the store app handles. If no activity accepts that intent, it opens the same
 * listing as a web page instead.
 */
package nz.co.valvavio.mynlapp.screens

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import nz.co.valvavio.mynlapp.R

class UpdateActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)

        val downloadNowButton: Button = findViewById(R.id.btnDownloadNow)
        downloadNowButton.setOnClickListener {
            val uri: Uri = Uri.parse("market://details?id=nz.co.valvavio.mynlapp")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store screen out of the history stack once the user leaves it.
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET
            )
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=nz.co.valvavio.mynlapp")
                    )
                )
            }
        }

    }

    companion object {
    }

}
