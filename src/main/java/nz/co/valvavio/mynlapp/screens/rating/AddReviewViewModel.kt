/*
 * Backs a screen for writing a product review: the UI writes its inputs into the properties, and
 * each setter trims the value and checks it straight away, posting the result or error text to
 * LiveData the screen observes. Up to five images upload in the background, one coroutine per URI,
 * and each change rebuilds a fixed five-slot list. submitReview runs every check again, takes the
 * email and nickname from the session when the user is logged in, and reports the state of the
 * network call through networkStateLiveData.
 */
package nz.co.valvavio.mynlapp.screens.rating

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drateza.coreui.network.NetworkState
import com.drateza.middleware.networking.CoroutineContextProvider
import com.drateza.middleware.session.AppSession
import com.synovo.common.utils.regex.REGEX_rfc2822
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nz.co.valvavio.mynlapp.managers.LoginManager
import nz.co.valvavio.mynlapp.repository.ReviewsRepository
import nz.co.valvavio.mynlapp.screens.cart.ValidationHelper
import com.drateza.coreui.viewmodel.SingleLiveEvent
import timber.log.Timber

class AddReviewViewModel(
    internal val reviewsRepository: ReviewsRepository,
    private val appSession: AppSession,
    private val loginManager: LoginManager,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    //Generic Live Data
    private val _networkStateLiveData = MutableLiveData<NetworkState>()
    val networkStateLiveData: LiveData<NetworkState> = _networkStateLiveData

    private val _starsIsValidLiveData = SingleLiveEvent<Boolean>()
    val starsIsValidLiveData: LiveData<Boolean> = _starsIsValidLiveData

    private val _titleTextErrorLiveData = MutableLiveData<String?>()
    val titleTextErrorLiveData: LiveData<String?> = _titleTextErrorLiveData

    private val _reviewTextErrorLiveData = MutableLiveData<String?>()
    val reviewTextErrorLiveData: LiveData<String?> = _reviewTextErrorLiveData

    private val _reviewTextCountLiveData = MutableLiveData<Pair<String, Boolean>>()
    val reviewTextCountLiveData: LiveData<Pair<String, Boolean>> = _reviewTextCountLiveData

    private val _emailErrorLiveData = MutableLiveData<String?>()
    val emailErrorLiveData: LiveData<String?> = _emailErrorLiveData

    private val _nicknameErrorLiveData = MutableLiveData<String?>()
    val nicknameErrorLiveData: LiveData<String?> = _nicknameErrorLiveData

    private val _tsAndCsIsValidLiveData = SingleLiveEvent<Boolean>()
    val tsAndCsIsValidLiveData: LiveData<Boolean> = _tsAndCsIsValidLiveData

    //Image Uploads
    private val _imageUploadsLiveData = MutableLiveData<List<ImageUpload>>()
    val imageUploadsLiveData: LiveData<List<ImageUpload>> = _imageUploadsLiveData

    /**
     * One job per URI so that re-adding or removing an image can cancel the upload already running
     * for it; onCleared cancels whatever is left.
     */
    private val imageUploadJobs = HashMap<Uri, Job>()
    /**
     * A LinkedHashMap keeps images in the order they were added, and refreshImagesLiveData lists
     * them in that order.
     */
    internal val imageUploads = LinkedHashMap<Uri, ImageUpload>()

    //Fields
    var productId : String? = null
    var stars: Float = 0.0f
        set(value) {
            field = value
            // Checking in the setter means the stars error shows as soon as the rating changes;
            // the default of 0 fails the check.
            validateStars(value)
        }

    var email : String? = null
        set(value) {
            // Trimming drops leading and trailing spaces and control characters, so the checks and
            // the submitted value both use the trimmed text.
            field = value?.trim { it <= ' ' }
            validateEmail(field)
        }

    var nickname : String? = null
        set(value) {
            field = value?.trim { it <= ' ' }
            validateNickname(field)
        }

    var titleText: String? = null
        set(value) {
            field = value?.trim { it <= ' ' }
            validateTitleText(field)
        }

    var reviewText: String? = null
        set(value) {
            field = value?.trim { it <= ' ' }
            // The counter is updated before the check, and both use the trimmed text.
            showTextCount(field)
            validateReviewText(field)
        }

    var isTermsAndConditionsChecked: Boolean = false

    companion object {}

    //Init
    init {
        // This has to stay below the declarations of _imageUploadsLiveData and imageUploads, since
        // it reads both; it gives observers five EMPTY slots from the start.
        refreshImagesLiveData()
    }

    //Override
    override fun onCleared() {
        imageUploadJobs.values.forEach { it.cancel() }
        super.onCleared()
    }

    //Multiple Image Uploader
    fun addImages(vararg imageUris: Uri) {
        // Only the free slots are filled: with 3 images stored, take(2) keeps the first two URIs
        // and drops the rest.
        imageUris
            .take(5 - imageUploads.size)
            .forEach { addImage(it) }
    }

    private fun addImage(imageUri: Uri) {
        // Adding a URI that is already present cancels its old upload and starts a new one.
        imageUploadJobs[imageUri]?.cancel()
        imageUploadJobs[imageUri] = viewModelScope.launch(coroutineContextProvider.main) {
            // The UPLOADING entry is written on the main context before the io work starts, so the
            // slot shows at once.
            imageUploads[imageUri] = ImageUpload(imageUri, status = ImageUpload.Status.UPLOADING)
            refreshImagesLiveData()
            // The catch clause takes Exception, so a cancellation thrown from withContext also
            // lands there, and that entry is removed before the list is rebuilt.
            try {
                val photo = withContext(coroutineContextProvider.io) {
                    val response = reviewsRepository.uploadImage(imageUri)
                    response.photo
                }
                if (photo != null) {
                    imageUploads[imageUri] = ImageUpload(imageUri, photo, ImageUpload.Status.UPLOADED)
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to upload image $imageUri")
                imageUploads.remove(imageUri)
            }
            refreshImagesLiveData()
        }
    }

    /**
     * Cancelling before removing means a running upload cannot write the entry back after it was
     * removed.
     */
    fun removeImage(imageUri: Uri) {
        imageUploadJobs[imageUri]?.cancel()
        imageUploadJobs.remove(imageUri)
        imageUploads.remove(imageUri)
        refreshImagesLiveData()
    }

    private fun refreshImagesLiveData() {
        // Get values
        val imageUploadsList = ArrayList<ImageUpload>()
        imageUploadsList.addAll(imageUploads.values)

        // Populate the rest with empty entries if we are below limit
        if (imageUploadsList.size < 5) {
            // Pads the list to five slots: with 2 uploads the list gets 3 EMPTY entries added.
            repeat(5 - imageUploadsList.size) {
                imageUploadsList.add(ImageUpload(status = ImageUpload.Status.EMPTY))
            }
        }

        _imageUploadsLiveData.value = imageUploadsList
    }

    //Submit Review
    fun submitReview() {
        // The non-short-circuit and makes every check run, so all field errors show together
        // rather than only the first one.
        if (validateStars(stars) and validateTitleText(titleText) and validateReviewText(reviewText)
            and validateEmail(email) and validateNickname(nickname) and validateIsTsAndCsAgreed()
        ) {
            // Each value that is still null ends the call without a message and without a network
            // state change.
            val productId = this.productId ?: return
            // A logged-in user's email and nickname come from the session and LoginManager, not
            // from the fields the user typed in.
            val email = (if (appSession.isLoggedIn) appSession.getUserName() else this.email) ?: return
            val nickname = (if (appSession.isLoggedIn) loginManager.firstName else this.nickname) ?: return
            val userTitle = titleText ?: return
            val userReview = reviewText ?: return
            _networkStateLiveData.value = NetworkState.LOADING

            viewModelScope.launch(coroutineContextProvider.main) {
                try {
                    // SubmitReviewCall is the block run on the io context; LOADED is only posted
                    // after it returns without throwing.
                    withContext(
                        coroutineContextProvider.io,
                        SubmitReviewCall(
                            userTitle,
                            userReview,
                            this@AddReviewViewModel,
                            nickname,
                            email,
                            productId
                        )
                    )
                    _networkStateLiveData.value = NetworkState.LOADED
                } catch (e: Exception) {
                    _networkStateLiveData.value = NetworkState.error(e)
                    Timber.e(e, "Error while posting review")
                }
            }
        }
    }

    //Field Validations
    private fun validateStars(rating: Float): Boolean {
        val isValid = rating > 0f
        _starsIsValidLiveData.value = isValid
        return isValid
    }

    private fun validateTitleText(titleText: String?): Boolean {
        if (titleText.isNullOrBlank()) {
            // A message means the field is in error, and null clears it.
            _titleTextErrorLiveData.value = "Please enter a title."
            return false
        }

        _titleTextErrorLiveData.value = null
        return true
    }

    private fun validateReviewText(reviewText: String?): Boolean {
        if (reviewText.isNullOrBlank()) {
            _reviewTextErrorLiveData.value = "Please enter review."
            return false
        } else if (reviewText.length < 20) {
            _reviewTextErrorLiveData.value = "Should be at least 20 characters."
            return false
        } else if (reviewText.length > 5000) {
            _reviewTextErrorLiveData.value = "Should be less than 5000 characters."
            return false
        }

        _reviewTextErrorLiveData.value = null
        return true
    }

    private fun showTextCount(reviewText: String?) {
        val characters = reviewText?.length ?: 0
        val count = StringBuilder()
        count.append(characters.toString())
        count.append("/")

        // Below 5000 characters the minimum is shown, for example 12 gives "12/20 min" with the
        // error flag set and 30 gives "30/20 min" without it; from 5000 up the maximum is shown,
        // so 5000 gives "5000/5000 max" without the flag and 5001 sets it.
        val isError = if (characters < 5000) {
            count.append("20")
            count.append(" min")
            characters < 20
        } else {
            count.append("5000")
            count.append(" max")
            characters > 5000
        }
        _reviewTextCountLiveData.value = Pair(count.toString(), isError)
    }

    private fun validateEmail(email: String?): Boolean {
        // When logged in, the check passes without touching emailErrorLiveData, because
        // submitReview uses the session user name.
        if (appSession.isLoggedIn) {
            return true
        } else if (email.isNullOrBlank()) {
            _emailErrorLiveData.value = "Please enter email."
            return false
        } else if (email.length > 80) {
            _emailErrorLiveData.value = "Should be less than 80 characters."
            return false
        } else if (!REGEX_rfc2822.matcher(email.lowercase(Locale.getDefault())).matches()) {
            _emailErrorLiveData.value = "Email format is not valid."
            return false
        }

        _emailErrorLiveData.value = null
        return true
    }

    private fun validateNickname(nickname: String?): Boolean {
        if (appSession.isLoggedIn) {
            return true
        } else if (nickname == null || nickname.isBlank()) {
            _nicknameErrorLiveData.value = "Please enter nickname."
            return false
        } else if (nickname.length > 40) {
            _nicknameErrorLiveData.value = "Should be less than 40 characters."
            return false
        }

        val result = ValidationHelper.validateFullName(nickname)
        // Any non-null message from ValidationHelper counts as a failure and is shown as given.
        if (result.message != null) {
            _nicknameErrorLiveData.value = result.message
            return false
        }

        _nicknameErrorLiveData.value = null
        return true
    }

    private fun validateIsTsAndCsAgreed(): Boolean {
        // Posts the checkbox state each time submitReview runs, so the screen can flag the terms
        // even when the other fields pass.
        _tsAndCsIsValidLiveData.value = isTermsAndConditionsChecked
        return isTermsAndConditionsChecked
    }
}
