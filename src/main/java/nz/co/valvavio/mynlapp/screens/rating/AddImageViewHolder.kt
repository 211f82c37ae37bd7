/*
 * Shows one photo slot in a review's image picker and changes its look by upload status. Tapping a
 * slot with no URI opens the picker, and tapping one with a URI asks the callback to remove that
 * image. An empty slot shows a placeholder. Uploading and uploaded slots load the URI as a
 * thumbnail with a delete marker, and only an uploading slot shows the progress bar.
 */
package nz.co.valvavio.mynlapp.screens.rating

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.loadImageFromUrl

class AddImageViewHolder(private val v: View, private val callback: AddImageAdapter.AddImageCallback) :
    RecyclerView.ViewHolder(v) {
    private val image: ImageView = v.findViewById(R.id.image)
    private val delImage: View = v.findViewById(R.id.del_image)
    private val container: View = v.findViewById(R.id.container)
    private val progressBar: ProgressBar = v.findViewById(R.id.progress)
    /**
     * Both sizes read the same dimension, so thumbnails are requested square.
     */
    private val itemHeightPx = v.resources.getDimensionPixelSize(R.dimen.add_review_pic_thumbnail_dimen)
    private val itemWidthPx = v.resources.getDimensionPixelSize(R.dimen.add_review_pic_thumbnail_dimen)

    fun bind(imageUpload: ImageUpload) {
        // The tap action depends on the URI rather than the status, so it follows whether an image
        // was chosen.
        container.setOnClickListener {
            if (imageUpload.uri == null) {
                callback.showImagePickerOption()
            } else {
                callback.removeImage(imageUpload.uri)
            }
        }

        when(imageUpload.status){
            ImageUpload.Status.EMPTY -> {
                Glide.with(v.context)
                    .load(R.drawable.empty_photo)
                    .into(image)
                delImage.hide()
                progressBar.hide()
            }
            ImageUpload.Status.UPLOADING -> {
                image.loadImageFromUrl(
                    imageUpload.uri.toString(),
                    itemWidthPx,
                    itemHeightPx,
                    R.drawable.empty_photo
                )
                // The delete marker is visible during the upload as well as after it.
                delImage.show()
                progressBar.show()
            }
            ImageUpload.Status.UPLOADED -> {
                image.loadImageFromUrl(
                    imageUpload.uri.toString(),
                    itemWidthPx,
                    itemHeightPx,
                    R.drawable.empty_photo
                )
                delImage.show()
                progressBar.hide()
            }
            else -> {

            }
        }

    }
}
