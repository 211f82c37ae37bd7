/*
 * Collects a product review (star rating, title, body, email, nickname, terms acceptance and
 * photos) and hands each value to AddReviewViewModel, which validates it and submits it. onCreate
 * takes the product id from saved state or the launching intent and wires the views. It then
 * observes the view model's LiveData to show field errors, the character count, network progress
 * and the image list. Each validation error scrolls its view on screen, at most once a second.
 * Photos come from the camera or the gallery after a runtime permission check, and the result
 * launchers pass them back to the view model; a LOADED network state sets result 1001 and closes
 * the screen.
 */
package nz.co.valvavio.mynlapp.screens.rating

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.utils.getErrorData
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.afterTextChanged
import nz.co.valvavio.mynlapp.extensions.animateShake
import nz.co.valvavio.mynlapp.extensions.requestOnScreen
import nz.co.valvavio.mynlapp.screens.picker.ImageOptionDialogFragment
import nz.co.valvavio.mynlapp.screens.picker.ImagePickerUtils
import nz.co.valvavio.mynlapp.screens.webviews.HtmlContentActivity
import nz.co.valvavio.mynlapp.shared.IPermissionCallback
import nz.co.valvavio.mynlapp.shared.WHSnackbar
import timber.log.Timber

@AndroidEntryPoint
class AddReviewActivity : Hilt_AddReviewActivity(), ImageOptionDialogFragment.ImageOptionCallback,
    AddImageAdapter.AddImageCallback {

    /**
     * Holds the form state. The activity pushes values into it on each change, on focus loss or at
     * submit, and reads back only through the observed LiveData.
     */
    private val addReviewViewModel by viewModels<AddReviewViewModel>()

    /**
     * The adapter gets this activity as its AddImageCallback, so adding or removing an image comes
     * back through showImagePickerOption and removeImage.
     */
    private val addImageAdapter = AddImageAdapter(this)

    /**
     * Assigned in wireControl. Every use goes through ?., so nothing happens before it is set.
     */
    private var ratingValidationMessage: View? = null
    /**
     * Time of the last accepted scroll, from System.currentTimeMillis. Starting at 0 means the
     * first request always passes.
     */
    private var lastScrollRequestTimestamp: Long = 0

    /**
     * Resolved once in wireControl, then used to paint the whole character count red when the
     * count state's flag is true.
     */
    private var colorRed: Int = 0

    /**
     * Kept in a field because the TakePicture result reports only a success flag, not the Uri it
     * wrote to.
     */
    private var newCameraImageUri: Uri? = null

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires. An empty pick passes an empty vararg to addImages.
     */
    private val openMultipleContentsForResult = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        addReviewViewModel.addImages(*it.toTypedArray())
    }

    /**
     * A cancelled capture and a missing Uri both end in the same snackbar.
     */
    private val openTakePictureForResult = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val uri = newCameraImageUri
        if (success && uri != null) {
            addReviewViewModel.addImages(uri)
        } else {
            mRootContainer?.let {
                WHSnackbar.make(it, "Error while opening the image file. Please try again.", 0).show()
            }
        }
    }

    // Views, looked up in wireControl.
    private lateinit var ratingBar: RatingBar
    private lateinit var titleText: TextInputEditText
    private lateinit var titleTextLayout: TextInputLayout
    private lateinit var reviewText: TextInputEditText
    private lateinit var reviewTextLayout: TextInputLayout
    private lateinit var reviewCharacterCount: TextView
    private lateinit var emailTextLayout: TextInputLayout

    private lateinit var emailTextInputEditText: TextInputEditText
    private lateinit var nicknameTextLayout: TextInputLayout

    private lateinit var nicknameText: TextInputEditText
    private lateinit var checkboxTermsAndConditions: MaterialCheckBox
    private lateinit var textTermsAndConditionsError: TextView

    private lateinit var imageRecyclerView: RecyclerView

    /**
     * The order matters: product id first, then the views, then the observers that read them.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_review)

        // Saved state is checked first, so a recreated activity keeps its id. The intent extra
        // uses the same key that openAddReview and onSaveInstanceState write.
        val productId = savedInstanceState?.getString("PRODUCT_ID") ?: intent.getStringExtra("PRODUCT_ID")

        // With no product the review cannot be tied to anything, so the activity closes before any
        // view or observer is set up.
        if (productId == null) {
            Timber.e("Product id is null")
            finish()
            return
        }

        addReviewViewModel.productId = productId


        // wireControl assigns the lateinit views and colorRed that every observer below reads.
        wireControl()
        setupActionBar()

        initUI()
        // A null value is ignored. false shows the message and scrolls to the rating bar, and true
        // hides it.
        addReviewViewModel.starsIsValidLiveData.observe(this) { starsIsValid ->
            starsIsValid?.let {
                if (!starsIsValid) {
                    ratingValidationMessage?.show()
                    onRequestScrollOnScreen(ratingBar)
                } else {
                    ratingValidationMessage?.hide()
                }
            }
        }
        // A non-null error shows on the layout and scrolls to the field. null clears the error and
        // turns off the error space.
        addReviewViewModel.titleTextErrorLiveData.observe(this) { titleTextError ->
            titleTextLayout.error = titleTextError
            titleTextLayout.isErrorEnabled = titleTextError != null
            titleTextError?.let { onRequestScrollOnScreen(titleText) }
        }
        addReviewViewModel.reviewTextErrorLiveData.observe(this) { reviewTextError ->
            reviewTextLayout.error = reviewTextError
            reviewTextLayout.isErrorEnabled = reviewTextError != null
            reviewTextError?.let { onRequestScrollOnScreen(reviewText) }
        }
        // The pair's first value is the text shown and its second marks it red. A null state
        // leaves the old count on screen.
        addReviewViewModel.reviewTextCountLiveData.observe(this) { reviewTextCountState ->
            reviewTextCountState
                ?.let {
                    val s = SpannableStringBuilder()
                        .append(reviewTextCountState.first)
                    if (reviewTextCountState.second) {
                        // The span runs from 0 to the full length, so the whole count changes
                        // colour, not just part of it.
                        s.setSpan(ForegroundColorSpan(colorRed), 0, s.length, 0)
                    }
                    reviewCharacterCount.text = s
                }
        }
        addReviewViewModel.emailErrorLiveData.observe(this) { emailError ->
            emailTextLayout.error = emailError
            emailTextLayout.isErrorEnabled = emailError != null
            emailError?.let { onRequestScrollOnScreen(emailTextInputEditText) }
        }
        // Unlike the other fields, this scrolls to the layout rather than the edit text.
        addReviewViewModel.nicknameErrorLiveData.observe(this) { nicknameerror ->
            nicknameTextLayout.error = nicknameerror
            nicknameTextLayout.isErrorEnabled = nicknameerror != null
            nicknameerror?.let { onRequestScrollOnScreen(nicknameTextLayout) }
        }
        // false shakes the checkbox, shows the error text and scrolls to it; true hides the text.
        addReviewViewModel.tsAndCsIsValidLiveData.observe(this) { tsAndCsIsValid ->
            tsAndCsIsValid?.let {
                if (!tsAndCsIsValid) {
                    checkboxTermsAndConditions.animateShake()
                    textTermsAndConditionsError.show()
                    onRequestScrollOnScreen(textTermsAndConditionsError)
                } else {
                    textTermsAndConditionsError.hide()
                }
            }
        }


        // Any state other than LOADING or LOADED counts as a failure. Its throwable may be null,
        // and then null goes to showSnackBarError.
        addReviewViewModel.networkStateLiveData.observe(this) { networkState ->
            networkState
                ?.let {
                    if (it == NetworkState.LOADING) {
                        showWaiting()
                    } else if (it == NetworkState.LOADED) {
                        successFullySubmitted()
                    } else {
                        showSnackBarError(it.throwable?.getErrorData())
                    }
                }
        }

        // A null list is skipped. Otherwise the adapter gets the view model's current list of
        // uploads.
        addReviewViewModel.imageUploadsLiveData.observe(this) {
            it?.let { addImageAdapter.submitList(it) }
        }
    }

    /**
     * Writes the id under the key that onCreate reads first, so recreation does not fall back to
     * the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        addReviewViewModel.productId?.let {
            outState.putString("PRODUCT_ID", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onResume() {
        super.onResume()
        // Moving focus to this view on every resume takes focus off the text fields. If the email
        // or nickname field had it, its focus listener then pushes its value to the view model.
        findViewById<View>(R.id.dummy_focus).requestFocus()
    }

    override val analyticsName: String get() = "Write Review"

    override val rootContainerId: Int get() = R.id.add_review_content

    // -------------------------------------------------------------------------------
    // Private methods.
    // -------------------------------------------------------------------------------

    /** Wire up the click listeners etc. */
    @Suppress("DEPRECATION")
    private fun wireControl() {
        // Must be set before the count observer first paints a red span.
        colorRed = ContextCompat.getColor(this, R.color.lick_red)
        ratingBar = findViewById(R.id.rating_bar)
        titleText = findViewById(R.id.title_text)
        titleTextLayout = findViewById(R.id.title_text_layout)
        reviewText = findViewById(R.id.review_text)
        reviewTextLayout = findViewById(R.id.review_text_layout)

        imageRecyclerView = findViewById(R.id.recycler_view)
        // A horizontal list. The decorator spaces it for five thumbnails across the screen.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        imageRecyclerView.layoutManager = linearLayoutManager
        imageRecyclerView.addItemDecoration(AddImageItemDecorator(5))
        imageRecyclerView.adapter = addImageAdapter

        ratingValidationMessage = findViewById(R.id.rating_validation_message)
        reviewCharacterCount = findViewById(R.id.review_character_count)

        // Only changes made by the user reach the view model, so setting the rating in code does
        // not write back.
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) {
                addReviewViewModel.stars = rating
            }
        }
        // Both buttons run the same submit path.
        findViewById<Button>(R.id.btn_submit_bottom).setOnClickListener { submitReview() }
        findViewById<Button>(R.id.btn_submit).setOnClickListener { submitReview() }


        // Title and body go to the view model on every edit, which lets the character count update
        // as the user types.
        titleText.afterTextChanged {
            addReviewViewModel.titleText = it
        }
        reviewText.afterTextChanged {
            addReviewViewModel.reviewText = it
        }

        emailTextLayout = findViewById(R.id.email_layout)
        emailTextInputEditText = findViewById(R.id.email)
        // Email is pushed only when the field loses focus. submitReview reads it again, because
        // the last edit may still have focus.
        emailTextInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) addReviewViewModel.email = emailTextInputEditText.text.toString()
        }

        nicknameTextLayout = findViewById(R.id.nick_name_layout)
        nicknameText = findViewById(R.id.nick_name)
        nicknameText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) addReviewViewModel.nickname = nicknameText.text.toString()
        }
        checkboxTermsAndConditions = findViewById(R.id.checkbox_agree_terms_and_conditions)
        textTermsAndConditionsError = findViewById(R.id.txt_agree_terms_and_conditions_error)
        // Configure the terms and conditions checkbox.
        val spannable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()
                // With no terms content id, or a blank one, tapping the link does nothing.
                // cancelPendingInputEvents drops the click queued for the same tap, so following
                // the link does not also toggle the checkbox.
                configManager.getContentIds()?.bazaarVoiceTermsAndConditions?.takeIf { it.isNotBlank() }
                    ?.let {
                        val intent = HtmlContentActivity.startingIntent(
                            this@AddReviewActivity,
                            it,
                            title = getString(R.string.tncs)
                        )
                        startActivity(intent)
                        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)
                    }
            }

            // Keeps the paint from the default link style and forces an underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }
        }

        val ts = SpannableString("terms & conditions")
        ts.setSpan(spannable, 0, ts.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // expandTemplate puts the spanned text in place of ^1 and keeps its span, so only "terms &
        // conditions" is clickable.
        checkboxTermsAndConditions.text = TextUtils.expandTemplate("I agree to the ^1", ts)
        // Without LinkMovementMethod the ClickableSpan would get no taps.
        checkboxTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()
        checkboxTermsAndConditions.setOnCheckedChangeListener { _, isChecked ->
            addReviewViewModel.isTermsAndConditionsChecked = (isChecked)
        }
    }

    /**
     * Reads email and nickname straight from the fields first, so values still being edited are
     * not lost before the view model validates.
     */
    private fun submitReview() {
        addReviewViewModel.email = emailTextInputEditText.text.toString()
        addReviewViewModel.nickname = nicknameText.text.toString()
        addReviewViewModel.submitReview()
    }

    private fun initUI() {
        val nicknameBlock = findViewById<View>(R.id.my_details_container)
        // The nickname block shows only when the session is not logged in.
        if (appSession.isLoggedIn) {
            nicknameBlock.hide()
        } else {
            nicknameBlock.show()
        }
    }


    private fun successFullySubmitted() {
        // Result code 1001 goes back to the caller, which started this screen with request code
        // 201 in openAddReview.
        setResult(1001)
        finish()
    }

    //region Misc.
    /**
     * Schedule a scroll request that brings the view on screen.
     * @see requestOnScreen
     */
    private fun onRequestScrollOnScreen(view: View) {
        if (isScrollRequestValid()) {
            // Posting defers the scroll to after the current frame, so it runs once the error text
            // just set has been laid out.
            view.post { view.requestOnScreen() }
        }
    }

    /**
     * Allows at most one scroll request per second.
     * @return `true` if ok to proceed.
     */
    private fun isScrollRequestValid(): Boolean {
        val stamp = System.currentTimeMillis()
        // Example: last accepted at 5000 and now 5800 gives 800, which is not above 1000, so
        // false. When several errors arrive from one submit, only the first to reach here scrolls.
        if (stamp - lastScrollRequestTimestamp > 1000) {
            lastScrollRequestTimestamp = stamp
            return true
        }
        return false
    }

    // endregion

    //region Photo permissions
    private var pendingPhotoPermissionCallback: IPermissionCallback? = null
    private var pendingPhotoPermissionDeniedMessage: CharSequence? = null

    /**
     * There is one pending slot. A second request before the answer replaces the first callback.
     * The callback is cleared after either outcome; the denied message stays but is only read
     * here.
     */
    private val requestPhotoPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            pendingPhotoPermissionCallback?.onGuarantee()
        } else {
            pendingPhotoPermissionDeniedMessage?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        }
        pendingPhotoPermissionCallback = null
    }

    /**
     * The camera path asks for the CAMERA permission.
     */
    private fun checkTakePhotoPermissions(preQualifiedMessage: CharSequence, deniedMessage: CharSequence, callback: IPermissionCallback) =
        checkPhotoPermission(Manifest.permission.CAMERA, preQualifiedMessage, deniedMessage, callback)

    /**
     * From Android 13 (TIRAMISU) the image read permission is READ_MEDIA_IMAGES; older versions
     * ask for READ_EXTERNAL_STORAGE.
     */
    private fun checkPickPhotoPermission(preQualifiedMessage: CharSequence, deniedMessage: CharSequence, callback: IPermissionCallback) =
        checkPhotoPermission(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE,
            preQualifiedMessage, deniedMessage, callback
        )

    /**
     * Calls back at once when the permission is held; otherwise explains why it is needed (the
     * pre-qualified message, shown when the user refused it before) and asks, telling the denied
     * message when it is refused.
     */
    private fun checkPhotoPermission(permission: String, preQualifiedMessage: CharSequence, deniedMessage: CharSequence, callback: IPermissionCallback) {
        // A permission already held calls back at once, with no request and no message.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGuarantee()
            return
        }
        // true when the user refused before without blocking further prompts. The explanation is
        // then shown as a toast just before the system prompt.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            Toast.makeText(this, preQualifiedMessage, Toast.LENGTH_LONG).show()
        }
        pendingPhotoPermissionCallback = callback
        pendingPhotoPermissionDeniedMessage = deniedMessage
        requestPhotoPermission.launch(permission)
    }
    // endregion

    //region ImageOptionCallback
    @Suppress("DEPRECATION")
    override fun onSelectCamera() {
        // The single-argument Html.fromHtml is deprecated, hence the suppression. It turns the
        // string resources into styled text for the toasts.
        this.checkTakePhotoPermissions(Html.fromHtml(
            getString(R.string.take_pic_pre_qualified_message)
        ), Html.fromHtml(
            getString(R.string.take_pic_denied_message)
        ), object : IPermissionCallback {
            // Runs only after the permission is held or granted. The camera opens first, then the
            // analytics event is sent.
            override fun onGuarantee() {
                openCamera()
                analytics.googleTracker()
                    .trackGAEvent("Review", "Add Image", "Camera", 0L)
            }
        })
    }

    @Suppress("DEPRECATION")
    override fun onSelectGallery() {
        this.checkPickPhotoPermission(Html.fromHtml(
            getString(R.string.gallery_pre_qualified_message)
        ), Html.fromHtml(
            getString(R.string.gallery_denied_message)
        ), object : IPermissionCallback {
            override fun onGuarantee() {
                // Opens a picker limited to image MIME types. It returns zero or more Uris to the
                // launcher above.
                openMultipleContentsForResult.launch("image/*")
                analytics.googleTracker()
                    .trackGAEvent("Review", "Add Image", "Gallery", 0L)
            }
        })
    }

    private fun openCamera() {
        // If no image file can be created, nothing happens and the user gets no message.
        ImagePickerUtils.createImageFile(this)?.let { imageFile ->
            val uri =
                FileProvider.getUriForFile(
                    applicationContext,
                    "${applicationContext.packageName}.provider",
                    imageFile
                )
            newCameraImageUri = uri
            openTakePictureForResult.launch(uri)
        }
    }

    override fun onDismissedWithoutSelection() {

    }
    //endregion

    //region AddImageCallback
    override fun showImagePickerOption() {
        // Shows the camera or gallery choice. The dialog answers through onSelectCamera,
        // onSelectGallery or onDismissedWithoutSelection.
        ImageOptionDialogFragment.newInstance(0).show(supportFragmentManager,
            ImageOptionDialogFragment::class.java.simpleName)
    }

    override fun removeImage(uri: Uri) {
        addReviewViewModel.removeImage(uri)
    }
    //endregion

    class AddImageItemDecorator(numItemsInRow: Int) : RecyclerView.ItemDecoration() {
        /**
         * All three sizes fall back to 0 when the app instance or its values are null.
         */
        private val screenWidth = NLApp.instance?.screenDimensions?.x ?: 0
        private val horizontalPadding =
            NLApp.instance?.resources?.getDimensionPixelSize(R.dimen.horizontal_padding) ?: 0
        private val imageDimen =
            NLApp.instance?.resources?.getDimensionPixelSize(R.dimen.add_review_pic_thumbnail_dimen)
                ?: 0
        /**
         * The gap left after the padding and the thumbnails is split over the spaces between them.
         * Example: width 1080, padding 48 and five thumbnails of 180 give (1080 - 96 - 900) / 4 =
         * 21 px.
         */
        private val itemSpace: Int =
            (screenWidth - (horizontalPadding * 2) - (numItemsInRow * imageDimen)) / (numItemsInRow - 1)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // A gap of zero or less adds no offsets, for example when every size fell back to 0.
            if (itemSpace <= 0) return // unlikely but extra safety

            // The first item gets no left gap, so the row starts at the list's edge. Each later
            // item is pushed right by itemSpace.
            val index = parent.getChildAdapterPosition(view)
            if (index == 0) {
                outRect.left = 0
            } else {
                outRect.left = itemSpace
            }
        }
    }

    companion object {
        @Suppress("DEPRECATION")
        fun openAddReview(activity: Activity, productId: String) {
            val i = Intent(activity, AddReviewActivity::class.java)
            i.putExtra("PRODUCT_ID", productId)
            activity.startActivityForResult(i, 201)
        }
    }

}
