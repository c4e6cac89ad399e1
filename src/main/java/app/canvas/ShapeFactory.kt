@file:JvmName("ShapeFactory")

package app.canvas

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Shim for androidx.compose.ui.graphics.Shape: createOutline takes a Size (createOutline-Pq9zytI), so Java can't
// name it. Size crosses as its packed Long.

/** `shape.createOutline(size, layoutDirection, density)`. */
fun create(shape: Shape, size: Long, layoutDirection: LayoutDirection, density: Density): Outline =
    shape.createOutline(Size(size), layoutDirection, density)
