/*
 * Contract a scanning screen fulfils so camera and decoding code can reach its camera manager,
 * handler, host activity and framing rectangle, hand back decoded barcodes and request viewfinder
 * redraws.
 */
package nz.co.valvavio.mynlapp.screens.scan.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import com.google.mlkit.vision.barcode.Barcode;

import nz.co.valvavio.mynlapp.screens.scan.client.camera.CameraManager;

public interface IZXing {
    CameraManager getMCameraManager();

    Handler getMHandler();

    void handleDecode(Barcode result, Bitmap barcode, float scaleFactor);

    void drawViewfinder();

    Activity getHostActivity();

    Rect getFramingRect();
}
