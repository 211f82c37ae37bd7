/*
 * Builds UpdateActivity and RestartActivity with Robolectric and needs no server. The update
 * button's click is read back from the intent Robolectric records as the next started activity.
 * The restart screen's two text views are compared with the extras placed on its launch intent.
 */
package nz.co.valvavio.mynlapp.screens

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import nz.co.valvavio.mynlapp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The forced-update screen sends the user to the store listing; the restart screen shows the
 * title and message it was opened with.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateAndRestartActivityTest {

    @Test
    fun downloadNowOpensTheStoreListing() {
        val activity = Robolectric.buildActivity(UpdateActivity::class.java).setup().get()
        // performClick runs the listener on this thread, so the intent is already recorded when it
        // returns.
        activity.findViewById<Button>(R.id.btnDownloadNow).performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        // The whole URI, including the package id, is compared character for character.
        assertEquals("market://details?id=nz.co.valvavio.mynlapp", next.dataString)
    }

    @Test
    fun restartShowsTheGivenTitleAndMessage() {
        // The extras keys must match the ones RestartActivity reads, or its views keep their
        // layout text.
        val intent = Intent(RuntimeEnvironment.getApplication(), RestartActivity::class.java)
            .putExtra("restart_title", "Something went wrong")
            .putExtra("restart_message", "Restart the app to carry on")
        val activity = Robolectric.buildActivity(RestartActivity::class.java, intent).setup().get()

        assertEquals("Something went wrong", activity.findViewById<TextView>(R.id.tv_restart_title).text.toString())
        assertEquals("Restart the app to carry on", activity.findViewById<TextView>(R.id.tv_restart_message).text.toString())
    }
}
