/*
 * Lists the two directions a camera can face: back and front.
 */
package nz.co.valvavio.mynlapp.screens.scan.client.camera.open;

public enum CameraFacing {
    BACK,
    FRONT
}
