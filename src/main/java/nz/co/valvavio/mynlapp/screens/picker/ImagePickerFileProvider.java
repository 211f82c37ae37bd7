package nz.co.valvavio.mynlapp.screens.picker;

import androidx.core.content.FileProvider;

/**
 * Dedicated content provider for the image picker.
 */
public class ImagePickerFileProvider extends FileProvider {
}
