package nz.co.valvavio.mynlapp.theme;

import androidx.compose.material3.ShapeDefaults;
import androidx.compose.ui.graphics.RectangleShapeKt;

import com.drateza.coreui.theme.TwgShapes;

public abstract class ShapeKt {
    private static final TwgShapes nlShapes;

    static {
        ShapeDefaults shapeDefaults = ShapeDefaults.INSTANCE;
        // Argument order follows the TwgShapes constructor; the middle shape has square corners.
        nlShapes = new TwgShapes(shapeDefaults.getExtraLarge(), RectangleShapeKt.getRectangleShape(), shapeDefaults.getExtraSmall());
    }

    public static final TwgShapes getNlShapes() {
        return nlShapes;
    }
}
