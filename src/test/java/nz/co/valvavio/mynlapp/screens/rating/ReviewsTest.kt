/*
 * Drives the reviews list, the add-review form and the product page under Robolectric against
 * ShopServer, which is started once for the class. openReviews and openAddReview build their
 * screens from intents carrying PRODUCT_ID. openReviews returns the list's view model only after
 * its first page has arrived. fill sets every form field, with a 4-star rating, so the tests
 * differ only in the title. Results are read from LiveData values, recorded activity starts and
 * result codes. Reviews and votes posted by one test stay on the shared server for later tests.
 */
package nz.co.valvavio.mynlapp.screens.rating

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.drateza.coreui.network.Status
import com.drateza.coreui.screens.review.ReviewListItem
import com.google.android.material.textfield.TextInputLayout
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.picker.ImageOptionDialogFragment
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.ShopServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Ratings and reviews through the real screens against the shop stand-in (stubs/data/reviews.json):
 * the product page counts them and opens them, the list pages newest first, a vote counts, a review
 * with a photo is posted from the product page,
 * and the add-review form refuses an empty title and shows the shop's refusal.
 */
@RunWith(RobolectricTestRunner::class)
class ReviewsTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() { ShopServer.start() }
        @AfterClass @JvmStatic fun stopServer() { ShopServer.stop() }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Each round advances the main looper by 100 ms, so delayed posts also run, then sleeps 20 ms
     * for background threads. It returns quietly on timeout and does not idle again after the
     * loop.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The reviews screen as ReviewsActivity.openReviews starts it, once its first page is in. */
    private fun openReviews(productId: String): ReviewsViewModel {
        val intent = Intent(app, ReviewsActivity::class.java).putExtra("PRODUCT_ID", productId)
        val activity = Robolectric.buildActivity(ReviewsActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[ReviewsViewModel::class.java]
        // The wait is for a non-empty list, so a product with no reviews waits the full 20 seconds
        // before returning.
        idleUntil { !viewModel.reviewListItemsLiveData.value.isNullOrEmpty() }
        return viewModel
    }

    private fun openAddReview(productId: String): AddReviewActivity {
        val intent = Intent(app, AddReviewActivity::class.java).putExtra("PRODUCT_ID", productId)
        return Robolectric.buildActivity(AddReviewActivity::class.java, intent).setup().get()
    }

    private fun fill(form: AddReviewActivity, title: String) {
        val stars = form.findViewById<RatingBar>(R.id.rating_bar)
        // The listener is called directly with fromUser true, as a user's touch reports it, so the
        // form handles the rating as user input.
        stars.onRatingBarChangeListener.onRatingChanged(stars, 4f, true)
        form.findViewById<EditText>(R.id.title_text).setText(title)
        form.findViewById<EditText>(R.id.review_text).setText("Boils a full jug in under three minutes.")
        form.findViewById<EditText>(R.id.email).setText("kate@example.com")
        form.findViewById<EditText>(R.id.nick_name).setText("Kate Smith")
        form.findViewById<CheckBox>(R.id.checkbox_agree_terms_and_conditions).isChecked = true
    }

    @Test
    fun theReviewListPagesNewestFirst() {
        val reviews = openReviews("R100012")
        // There are 21 reviews, and the first page holds 20 of them, starting with "Pump review
        // 21". fetchList appends the second page, so the list grows past 20 and ends with "Pump
        // review 1".
        assertEquals(20, reviews.reviewListItemsLiveData.value!!.size)
        assertEquals("Pump review 21", reviews.reviewListItemsLiveData.value!!.first().title)
        reviews.fetchList()
        idleUntil { reviews.reviewListItemsLiveData.value!!.size > 20 }
        assertEquals("Pump review 1", reviews.reviewListItemsLiveData.value!!.last().title)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun theAverageRatingShowsInALocaleWithADecimalComma() {
        // The Config qualifier sets the de-DE locale for this test only. The average must still
        // come out as 4.5f where the decimal separator is a comma.
        assertEquals(4.5f, openReviews("R100007").averageRatingsLiveData.value!!.averageRating)
    }

    @Test
    fun aVoteIsCounted() {
        openReviews("R100007").submitThumbsUp(7002)
        // A reopened list marks the vote only once the shop took it (the vote is kept after its answer).
        var again: ReviewListItem? = null
        // Each round opens a fresh list and reads review 7002, stopping once the server reports
        // the vote. The thumbs-up count of 2 is checked on that same reply.
        idleUntil { again = openReviews("R100007").reviewListItemsLiveData.value!!.first { it.reviewId == 7002 }; again!!.hasVotedThumbsUp }
        assertTrue(again!!.hasVotedThumbsUp)
        assertEquals(2, again!!.thumbsUpCount)
    }

    private fun openProduct(productId: String): ProductDetailActivity {
        val product = Robolectric.buildActivity(ProductDetailActivity::class.java,
            ProductDetailActivity.startingIntentWith(app, productId)).setup().get()
        idleUntil { product.findViewById<TextView>(R.id.tv_product_name).text.isNotEmpty() }
        return product
    }

    @Test
    fun theProductPageCountsItsReviewsAndItsRatingRowOpensThem() {
        val product = openProduct("R100007")
        // R100007 has two reviews averaging 4.5, the same product the list tests above read.
        assertEquals("2 reviews", product.findViewById<TextView>(R.id.tv_review_count).text.toString())
        assertEquals(4.5f, product.findViewById<RatingBar>(R.id.rb_product_rating).rating)
        product.findViewById<View>(R.id.rating_container).performClick()
        // The rating row starts the reviews screen for a result, so the start is found in
        // nextStartedActivityForResult, not nextStartedActivity.
        val reviews = shadowOf(product).nextStartedActivityForResult.intent
        assertEquals(ReviewsActivity::class.java.name, reviews.component?.className)
        assertEquals("R100007", reviews.getStringExtra("PRODUCT_ID"))
    }

    @Test
    fun aReviewWithAPhotoIsPostedAndTheSubmittedScreenShows() {
        // A product without reviews: its rating row opens the add-review form.
        val product = openProduct("R100002")
        product.findViewById<View>(R.id.rating_container).performClick()
        val addReview = shadowOf(product).nextStartedActivityForResult.intent
        val form = Robolectric.buildActivity(AddReviewActivity::class.java, addReview).setup().get()
        fill(form, "Quick and quiet enough")

        val photo = File(app.cacheDir, "review.png")
        // Writes an 8 by 8 PNG into the cache so that the gallery result below points at a real,
        // decodable file.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Granted before the picker opens, so choosing the gallery is not held up by a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        form.showImagePickerOption()
        // The option dialog is shown as a fragment, tagged with its class's simple name, and has a
        // view only after the looper has run.
        idleUntil { form.supportFragmentManager.findFragmentByTag(ImageOptionDialogFragment::class.java.simpleName)?.view != null }
        (form.supportFragmentManager.findFragmentByTag(ImageOptionDialogFragment::class.java.simpleName) as DialogFragment)
            .requireView().findViewById<View>(R.id.btn_gallery).performClick()
        val gallery = shadowOf(form).nextStartedActivityForResult.intent
        // The gallery pick is answered by hand with RESULT_OK and the file's Uri. The form then
        // uploads the image, and the wait holds submission until the first upload reaches
        // UPLOADED.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val formModel = ViewModelProvider(form)[AddReviewViewModel::class.java]
        idleUntil { formModel.imageUploadsLiveData.value?.first()?.status == ImageUpload.Status.UPLOADED }
        assertNotNull(formModel.imageUploadsLiveData.value!!.first().uploadedPhoto)
        form.findViewById<View>(R.id.btn_submit).performClick()
        idleUntil { form.isFinishing }
        // 1001 is the result code the form finishes with once the post succeeds. Passing it back
        // to the product page is what makes that page start ReviewSubmitted.
        assertEquals(1001, shadowOf(form).resultCode)
        shadowOf(product).receiveResult(addReview, 1001, null)
        val submitted = shadowOf(product).nextStartedActivity
        assertEquals(ReviewSubmitted::class.java.name, submitted.component?.className)
        Robolectric.buildActivity(ReviewSubmitted::class.java, submitted).setup()
        // The new review is read back first from a freshly opened list, with its title and its one
        // uploaded photo.
        val posted = openReviews("R100002").reviewListItemsLiveData.value!!.first()
        assertEquals("Quick and quiet enough", posted.title)
        assertEquals(1, posted.mediaList.size)
    }

    @Test
    fun anEmptyTitleIsRefused() {
        val form = openAddReview("R100001")
        fill(form, "")
        form.findViewById<View>(R.id.btn_submit).performClick()
        idleUntil { true }
        // The empty title is caught in the form itself: the error is set on the title's
        // TextInputLayout, and the activity stays open.
        assertEquals("Please enter a title.", form.findViewById<TextInputLayout>(R.id.title_text_layout).error)
        assertFalse(form.isFinishing)
    }

    @Test
    fun aReviewTheShopRefusesKeepsTheFormOpen() {
        // The server is expected to refuse a review for R999999, so the post fails and the network
        // state becomes FAILED.
        val form = openAddReview("R999999")
        fill(form, "Never arrived")
        form.findViewById<View>(R.id.btn_submit).performClick()
        val formModel = ViewModelProvider(form)[AddReviewViewModel::class.java]
        idleUntil { formModel.networkStateLiveData.value?.status == Status.FAILED }
        assertEquals(Status.FAILED, formModel.networkStateLiveData.value?.status)
        assertFalse(form.isFinishing)
        // After the refusal, the form must not have set the success code 1001.
        assertNotEquals(1001, shadowOf(form).resultCode)
    }
}
