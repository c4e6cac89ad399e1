@file:JvmName("LayoutCoordinatesKt")
package layout

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates

// Shim for the LayoutCoordinates member whose JVM name is mangled (transformFrom-EL8BTi8: Matrix is a value
// class; it crosses as its float[] values).

/** `receiver.transformFrom(sourceCoordinates, matrix)`. */
fun transformFrom(receiver: LayoutCoordinates, sourceCoordinates: LayoutCoordinates, matrix: FloatArray) =
    receiver.transformFrom(sourceCoordinates, Matrix(matrix))
