/*
 * Creates an empty, uniquely named JPEG file in a subfolder of the app's external pictures
 * directory. It returns null when the folder or the file cannot be created.
 */
package nz.co.valvavio.mynlapp.screens.picker

import android.content.Context
import android.os.Environment
import android.util.Log

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImagePickerUtils {

    private val TAG = ImagePickerUtils::class.java.simpleName

    fun createImageFile(context: Context): File? {
        val sdcard = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "/TheWarehouse")
        if (!sdcard.exists()) {
            // mkdirs also creates missing parent folders, and the method gives up only when the
            // folder is absent and mkdirs fails.
            if (!sdcard.mkdirs()) {
                Log.e(TAG, "Oops! Failed create /TheWarehouse")
                return null
            }
        }

        // The name has a prefix in the form IMG_yyyyMMdd_HHmmss. createTempFile adds a generated
        // number before .jpg, so two calls in the same second still give distinct files.
        val imageFileName = "IMG_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        return try {
            File.createTempFile(imageFileName, ".jpg", sdcard)
        } catch (e: IOException) {
            Log.d(TAG, "Oops! Failed create " + imageFileName + " file")
            null
        }
    }
}
