package nz.co.valvavio.mynlapp.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import nz.co.valvavio.mynlapp.R

/**
 * RestartActivity displays the message and title that come with the intent and a
 * button that allows the user to restart the whole application by restarting the process
 */
class RestartActivity : Activity() {

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_restart)

        (intent)?.getStringExtra("restart_title")?.let {
            findViewById<TextView>(R.id.tv_restart_title)?.text = it
        }

        (intent)?.getStringExtra("restart_message")?.let {
            findViewById<TextView>(R.id.tv_restart_message)?.text = it
        }

        findViewById<Button>(R.id.btn_restart)?.setOnClickListener {
            val mPackageManager = packageManager
            val mIntent = mPackageManager.getLaunchIntentForPackage(packageName)
            // Clears the existing task and starts the launcher activity fresh; if no launch intent
            // is found the component is null.
            val mainIntent = Intent.makeRestartActivityTask(mIntent?.component)
            startActivity(mainIntent)
            // Killing the process after queuing the new task makes the restart begin from a fresh
            // process instead of reusing in-memory state.
            Runtime.getRuntime().exit(0)
        }
    }
}
