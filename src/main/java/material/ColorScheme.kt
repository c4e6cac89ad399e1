@file:JvmName("ColorScheme")

package material

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

// Shim for androidx.compose.material3.ColorScheme: its colour getters are value-class mangled
// (getOnSurfaceVariant-0d7_KjU) and its constructor is synthetic for Java. Color crosses as Long.

/** ColorScheme.onSurfaceVariant. */
fun getOnSurfaceVariant(scheme: ColorScheme): Long = scheme.onSurfaceVariant.value.toLong()

/** ColorScheme.surface. */
fun getSurface(scheme: ColorScheme): Long = scheme.surface.value.toLong()

/** ColorScheme.background. */
fun getBackground(scheme: ColorScheme): Long = scheme.background.value.toLong()

/** ColorScheme.error. */
fun getError(scheme: ColorScheme): Long = scheme.error.value.toLong()

private fun c(v: Long) = Color(v.toULong())

/** The ColorScheme constructor (48 roles, in its parameter order). */
fun colorScheme(
    primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
    secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
    tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
    background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long, onSurfaceVariant: Long,
    surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long,
    error: Long, onError: Long, errorContainer: Long, onErrorContainer: Long, outline: Long, outlineVariant: Long, scrim: Long,
    surfaceBright: Long, surfaceDim: Long, surfaceContainer: Long, surfaceContainerHigh: Long, surfaceContainerHighest: Long,
    surfaceContainerLow: Long, surfaceContainerLowest: Long,
    primaryFixed: Long, primaryFixedDim: Long, onPrimaryFixed: Long, onPrimaryFixedVariant: Long,
    secondaryFixed: Long, secondaryFixedDim: Long, onSecondaryFixed: Long, onSecondaryFixedVariant: Long,
    tertiaryFixed: Long, tertiaryFixedDim: Long, onTertiaryFixed: Long, onTertiaryFixedVariant: Long,
): ColorScheme = ColorScheme(
    c(primary), c(onPrimary), c(primaryContainer), c(onPrimaryContainer), c(inversePrimary),
    c(secondary), c(onSecondary), c(secondaryContainer), c(onSecondaryContainer),
    c(tertiary), c(onTertiary), c(tertiaryContainer), c(onTertiaryContainer),
    c(background), c(onBackground), c(surface), c(onSurface), c(surfaceVariant), c(onSurfaceVariant),
    c(surfaceTint), c(inverseSurface), c(inverseOnSurface),
    c(error), c(onError), c(errorContainer), c(onErrorContainer), c(outline), c(outlineVariant), c(scrim),
    c(surfaceBright), c(surfaceDim), c(surfaceContainer), c(surfaceContainerHigh), c(surfaceContainerHighest),
    c(surfaceContainerLow), c(surfaceContainerLowest),
    c(primaryFixed), c(primaryFixedDim), c(onPrimaryFixed), c(onPrimaryFixedVariant),
    c(secondaryFixed), c(secondaryFixedDim), c(onSecondaryFixed), c(onSecondaryFixedVariant),
    c(tertiaryFixed), c(tertiaryFixedDim), c(onTertiaryFixed), c(onTertiaryFixedVariant),
)
