/*
 * Lists ImageUpload entries for a review's photos. ListAdapter diffs each submitted list with
 * DIFF, rows are inflated from row_add_image, and each holder gets the callback so a row can ask
 * for the picker or for a photo to be removed.
 */
package nz.co.valvavio.mynlapp.screens.rating

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nz.co.valvavio.mynlapp.R

/**
 * The photo slots of a new review: each uploaded or uploading photo, and an empty slot that opens
 * the picker.
 */
class AddImageAdapter(private val callback: AddImageCallback) :
    ListAdapter<ImageUpload, AddImageViewHolder>(DIFF) {

    interface AddImageCallback {
        fun showImagePickerOption()
        /**
         * The photo is named by its Uri, the same key DIFF uses to match rows.
         */
        fun removeImage(uri: Uri)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_add_image, parent, false)
        return AddImageViewHolder(view, callback)
    }

    override fun onBindViewHolder(holder: AddImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ImageUpload>() {
            // Rows match on Uri alone, so a later entry with the same Uri is treated as the same
            // row, and any other change to it only rebinds that row.
            override fun areItemsTheSame(oldItem: ImageUpload, newItem: ImageUpload) = oldItem.uri == newItem.uri
            override fun areContentsTheSame(oldItem: ImageUpload, newItem: ImageUpload) = oldItem == newItem
        }
    }
}
