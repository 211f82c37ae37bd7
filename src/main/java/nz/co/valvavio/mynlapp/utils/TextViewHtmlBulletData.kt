/*
 * Groups a bullet radius, a bullet gap and an untyped item list; the radius defaults to 3 and the
 * gap to 8.
 */
package nz.co.valvavio.mynlapp.utils

data class TextViewHtmlBulletData(
    var bulletRadius: Int = 3,
    var bulletGapWith: Int = 8,
    val liList: List<*>?
)
