/*
 * Tracks one review photo slot: the local image, the server's uploaded-photo result, and which
 * upload stage it has reached.
 */
package nz.co.valvavio.mynlapp.screens.rating

import android.net.Uri
import com.drateza.middleware.models.response.reviews.UploadedPhoto

data class ImageUpload(
    val uri: Uri? = null,
    val uploadedPhoto: UploadedPhoto? = null,
    val status: Status
) {
    enum class Status {
        EMPTY,
        UPLOADING,
        UPLOADED,
    }
}
