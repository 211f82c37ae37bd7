package nz.co.valvavio.mynlapp.screens.rating

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R

/**
 * Thanks the user once a review was posted (the product page opens it when the add-review screen
 * answers 1001); the button closes it.
 */
@AndroidEntryPoint
class ReviewSubmitted : Hilt_ReviewSubmitted() {

    /**
     * Fixed screen name this activity gives its base class.
     */
    override val analyticsName: String get() = "Review Submitted"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_review_submitted)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Done and the Up arrow both just finish, returning to the screen underneath.
        findViewById<View>(R.id.btn_review_submitted_done).setOnClickListener { finish() }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        fun open(activity: Activity) {
            // Started with no extras or flags, on top of the caller's task.
            activity.startActivity(Intent(activity, ReviewSubmitted::class.java))
        }
    }
}
