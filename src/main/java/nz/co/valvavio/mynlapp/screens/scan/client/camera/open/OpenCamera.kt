/*
 * Holds an opened Camera with its facing and orientation; the index stays private to the class.
 */
package nz.co.valvavio.mynlapp.screens.scan.client.camera.open

import android.hardware.Camera

data class OpenCamera(private val index: Int,
                          val camera: Camera,
                          val facing: CameraFacing,
                          val orientation: Int)
