package com.drateza.coreui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The TWG shape tokens: large containers (dialogs, sheets), buttons and small elements.
 */
@Immutable
class TwgShapes(
    val largeShape: Shape = RoundedCornerShape(28.dp),
    val buttonShape: Shape = RoundedCornerShape(4.dp),
    val smallShape: Shape = RoundedCornerShape(4.dp),
)
