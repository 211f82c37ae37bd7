/*
 * Enumerates the icon shapes Heart, Heart_Outline, Thumb and Star.
 */
package nz.co.valvavio.mynlapp.likeanimation;

public enum IconType {
    Heart,
    Heart_Outline,
    Thumb,
    Star
}
