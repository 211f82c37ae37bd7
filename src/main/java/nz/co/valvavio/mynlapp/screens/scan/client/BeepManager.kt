/*
 * Plays a short beep and vibration for a scan. updatePrefs must run first, because it reads the
 * ringer mode into playBeep and creates the tone generator only once. playBeepSoundAndVibrate then
 * uses both, and close releases the generator so that a later updatePrefs builds a new one.
 */
package nz.co.valvavio.mynlapp.screens.scan.client

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Vibrator

/**
 * Confirms a scan with a short beep and vibration, unless the phone is in silent mode.
 */
class BeepManager(private val activity: Activity) {

    private var toneGenerator: ToneGenerator? = null
    private var playBeep = false

    fun updatePrefs() {
        val audioService = activity.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        playBeep = audioService?.ringerMode == AudioManager.RINGER_MODE_NORMAL
        if (playBeep && toneGenerator == null) {
            // If the generator cannot be built it stays null and the beep is skipped, but
            // vibration still happens, because it does not check playBeep.
            toneGenerator = try {
                ToneGenerator(AudioManager.STREAM_MUSIC, BEEP_VOLUME)
            } catch (e: RuntimeException) {
                null
            }
        }
    }

    @Suppress("DEPRECATION")
    fun playBeepSoundAndVibrate() {
        if (playBeep) {
            toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS)
        }
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)?.vibrate(VIBRATE_DURATION_MS)
    }

    fun close() {
        toneGenerator?.release()
        toneGenerator = null
    }

    companion object {
        private const val BEEP_VOLUME = 50
        private const val BEEP_DURATION_MS = 150
        private const val VIBRATE_DURATION_MS = 200L
    }
}
