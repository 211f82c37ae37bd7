package nz.co.valvavio.mynlapp.screens.scan.client;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.mlkit.vision.barcode.Barcode;
import com.google.mlkit.vision.barcode.internal.zzj;

/**
 * A barcode value read from a frame, in the Barcode form the scanner hosts take. Kept on ML Kit's
 * internal source interface (zzj of play-services-mlkit-barcode-scanning 16.1.4, whose zzc is the
 * raw value and zze the display value) because no other way exists: every path of the scanner code
 * (IZXing.handleDecode, CaptureFragment.OnFragmentInteractionListener) takes only ML Kit's Barcode,
 * none takes a plain value; ML Kit itself decodes only through Play services' native detector,
 * which the JVM lacks; and Barcode 16.1.4 has no constructor but the one over zzj. This source
 * answers with the value the camera stand-in hands over and leaves every structured part empty.
 */
final class DecodedBarcode implements zzj {
    private final String rawValue;

    /**
     * Private, so instances only exist already wrapped in a Barcode by of().
     */
    private DecodedBarcode(String rawValue) {
        this.rawValue = rawValue;
    }

    static Barcode of(String rawValue) {
        return new Barcode(new DecodedBarcode(rawValue));
    }

    /**
     * No bounding box and no corner points. Callers that read either get null.
     */
    @Override public Rect zza() { return null; }
    @Override public Point[] zzb() { return null; }
    @Override public String zzc() { return rawValue; }
    /**
     * rawValue must not be null here, or this throws. The bytes are the value's characters encoded
     * again, not bytes read from the code.
     */
    @Override public byte[] zzd() { return rawValue.getBytes(); }
    @Override public String zze() { return rawValue; }
    /**
     * Always unknown format and text type, whatever was scanned, so callers cannot branch on the
     * symbology.
     */
    @Override public int zzf() { return Barcode.FORMAT_UNKNOWN; }
    @Override public int zzg() { return Barcode.TYPE_TEXT; }
    /**
     * Every structured payload is null, which matches the text type reported above.
     */
    @Override public Barcode.Email zzh() { return null; }
    @Override public Barcode.Phone zzi() { return null; }
    @Override public Barcode.Sms zzj() { return null; }
    @Override public Barcode.WiFi zzk() { return null; }
    @Override public Barcode.UrlBookmark zzl() { return null; }
    @Override public Barcode.GeoPoint zzm() { return null; }
    @Override public Barcode.CalendarEvent zzn() { return null; }
    @Override public Barcode.ContactInfo zzo() { return null; }
    @Override public Barcode.DriverLicense zzp() { return null; }
}
