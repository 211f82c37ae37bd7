/*
 * Shows the reviews and rating summary for one product, whose id comes from the "PRODUCT_ID"
 * intent extra or the saved instance state and is kept on the view model. onCreate first binds the
 * views in wireControl and then observes four LiveData streams from the view model, which toggle
 * the write-review controls, fill the average rating, fill the per-star bars and show or hide the
 * list heading. The review list itself is a Compose ReviewsList whose callbacks feed back into the
 * view model and the analytics tracker. The product id is written back to the bundle on
 * onSaveInstanceState so a recreated screen reloads the same product.
 */
package nz.co.valvavio.mynlapp.screens.rating

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.composethemeadapter.MdcTheme
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.products.ImagesSlideShowActivity
import nz.co.valvavio.mynlapp.shared.WHBaseActivity

@AndroidEntryPoint
class ReviewsActivity : Hilt_ReviewsActivity() {

    companion object {
        /**
         * Launches this screen for a result with request code 202, passing the product id under
         * the same "PRODUCT_ID" key that onCreate reads.
         */
        fun openReviews(activity: Activity, productId: String) {
            val intent = Intent(activity, ReviewsActivity::class.java)
            intent.putExtra("PRODUCT_ID", productId)
            activity.startActivityForResult(intent, 202)
        }
    }

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and keeps
     * the loaded data.
     */
    internal val reviewViewModel: ReviewsViewModel by viewModels()
    /**
     * These lateinit views are assigned only in wireControl; any observer touching them before
     * that call would throw.
     */
    private lateinit var reviewWriteButton: View
    private lateinit var recentReviewsHeading: View
    private lateinit var averageRatingsLayout: ViewGroup
    private lateinit var toolbarWriteReview: View

    override val analyticsName: String get() {
        return "Reviews"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reviews)
        // The loading state stays until ReviewsList calls onAfterShowContent or onShowError.
        showScreenLoading()
        // Saved state is checked first so a recreated activity keeps its id; both sources can
        // yield null, which showWriteReview guards against.
        reviewViewModel.productId = if (savedInstanceState != null) {
            savedInstanceState.getString("PRODUCT_ID")
        } else {
            intent.getStringExtra("PRODUCT_ID")
        }
        // Must run before the observers below are registered, because their callbacks dereference
        // the lateinit views.
        wireControl()
        setupActionBar()

        // Comparing with true treats a null value as false, so both write-review controls are
        // hidden.
        reviewViewModel.showWriteReviews.observe(this, { show ->
            if (show == true) {
                reviewWriteButton.show()
                toolbarWriteReview.show()
            } else {
                reviewWriteButton.hide()
                toolbarWriteReview.hide()
            }
        })

        reviewViewModel.averageRatingsLiveData.observe(
                this,
                { averageRatings ->
                    if (averageRatings != null) {
                        val avgRatingValue = averageRatingsLayout.findViewById<TextView>(R.id.rating_value)
                        val avgRatingStar = averageRatingsLayout.findViewById<android.widget.RatingBar>(R.id.rating_star)
                        val avgRatingCount = averageRatingsLayout.findViewById<TextView>(R.id.rating_count)

                        // For an average of 4.3 the text reads "4.3"; a totalCount of 0 or less
                        // hides the count, while 12 selects the plural form for 12 and formats 12
                        // into it.
                        avgRatingStar.rating = averageRatings.averageRating
                        avgRatingValue.text = averageRatings.averageRating.toString()

                        if (averageRatings.totalCount <= 0) {
                            avgRatingCount.hide()
                        } else {
                            avgRatingCount.show()
                            avgRatingCount.text = resources.getQuantityString(
                                    R.plurals.rating_count,
                                    averageRatings.totalCount,
                                    averageRatings.totalCount
                            )
                        }
                    }
                }
        )

        reviewViewModel.ratingBarsLiveData.observe(
                this,
                { ratingBars ->
                    if (ratingBars != null) {
                        // Two bars with the same star number write into the same layout, so the
                        // later one in the list wins.
                        for (bar in ratingBars) {
                            // Any star number other than 2..5 is shown in the first bar
                            val ratingBarLayout = when (bar.starNumber) {
                                2 -> findViewById<ViewGroup>(R.id.review_rating_bar_2)
                                3 -> findViewById<ViewGroup>(R.id.review_rating_bar_3)
                                4 -> findViewById<ViewGroup>(R.id.review_rating_bar_4)
                                5 -> findViewById<ViewGroup>(R.id.review_rating_bar_5)
                                else -> findViewById<ViewGroup>(R.id.review_rating_bar_1)
                            }

                            val starNumber = ratingBarLayout.findViewById<TextView>(R.id.star_number)
                            val progressBar = ratingBarLayout.findViewById<LinearProgressIndicator>(R.id.progress_bar)
                            val ratingCount = ratingBarLayout.findViewById<TextView>(R.id.rating_count)

                            // The suffix is always "Stars", including for a one-star bar.
                            starNumber.text = "${bar.starNumber} Stars"
                            // Progress is relative to this bar's total, e.g. starCount 30 with
                            // totalStar 120 fills a quarter of the indicator.
                            progressBar.max = bar.totalStar
                            progressBar.progress = bar.starCount

                            ratingCount.text = bar.starCount.toString()
                        }
                    }
                }
        )

        reviewViewModel.reviewListItemsLiveData.observe(
            this,
            { reviewLists ->
                if (reviewLists != null) {
                    // A null list leaves the heading in its current state; only a non-null empty
                    // list hides it.
                    if (reviewLists.isNotEmpty()) {
                        recentReviewsHeading.show()
                    } else {
                        recentReviewsHeading.hide()
                    }
                }
            }
        )
    }

    override val rootContainerId: Int get() {
        return R.id.review_list_content
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored before calling super so the value is in the bundle that onCreate reads back.
        outState.putString("PRODUCT_ID", reviewViewModel.productId)
        super.onSaveInstanceState(outState)
    }

    private fun wireControl() {
        recentReviewsHeading = findViewById(R.id.review_list_heading)
        reviewWriteButton = findViewById(R.id.review_write_button)
        averageRatingsLayout = findViewById(R.id.review_average_rating)
        toolbarWriteReview = findViewById<View>(R.id.iv_common_toolbar_end_image)

        // Wrapped in MdcTheme so the Compose list takes its styling from the activity's Material
        // theme; vote callbacks also log an analytics event whose label is the callback's argument
        // as text.
        findViewById<ComposeView>(R.id.reviews_list).setContent {
            MdcTheme {
                ReviewsList(
                    viewModel = reviewViewModel,
                    onAfterLoad = { reviewViewModel.fetchList(it) },
                    onVoteUp = {
                        reviewViewModel.submitThumbsUp(it)
                        analytics.googleTracker().trackGAEvent("Review", "Vote Up", it.toString(), 0L)
                    },
                    onVoteDown = {
                        reviewViewModel.submitThumbsDown(it)
                        analytics.googleTracker().trackGAEvent("Review", "Vote Down", it.toString(), 0L)
                    },
                    onReviewMediaClick = { context, position, list ->
                        context.startActivity(ImagesSlideShowActivity.getStartIntent(context, position, list))
                    },
                    onAfterShowContent = { showScreenContent() },
                    onShowError = { showFullScreenError(it) },
                    allReviewsMode = true
                )
            }
        }
        // The retry control runs fetchList with no argument; the safe call skips wiring when the
        // base class exposes no such button.
        errorResolveButton?.setOnClickListener { reviewViewModel.fetchList() }

        // Both this button and the toolbar image lead to the same showWriteReview path.
        findViewById<View>(R.id.write_review_btn)
                .setOnClickListener { showWriteReview() }

        toolbarWriteReview.setOnClickListener { showWriteReview() }
    }

    override fun finish() {
        super.finish()
        // Replaces the default transition with no enter animation and a slide-to-right exit for
        // this screen.
        overridePendingTransition(0, R.anim.activity_exit_to_right)
    }

    private fun showWriteReview() {
        // Does nothing while the product id is null.
        reviewViewModel.productId?.let {
            AddReviewActivity.openAddReview(this, it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 201 with result code 1001 is handled here; every other combination
        // falls through to the base implementation.
        when (requestCode) {
            201 -> {
                when (resultCode) {
                    // A review was added: pass the result on and close
                    1001 -> {
                        setResult(resultCode)
                        finish()
                    }
                    else -> {
                        super.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
