/*
 * Defines the app's shapes from two Material 3 defaults and a square-cornered rectangle.
 */
package nz.co.valvavio.mynlapp.theme

import androidx.compose.material3.ShapeDefaults
import androidx.compose.ui.graphics.RectangleShape
import com.drateza.coreui.theme.TwgShapes

val nlShapes = TwgShapes(ShapeDefaults.ExtraLarge, RectangleShape, ShapeDefaults.ExtraSmall)
