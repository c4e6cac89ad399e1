/*
 * Converts between material3's ColorScheme and plain Long values that Java callers can pass. Each
 * colour crosses as the 64-bit value inside Color, reinterpreted as a signed Long, so the getters
 * and colorScheme form an exact round trip: a value from getSurface(s), passed back as the surface
 * argument, rebuilds an equal Color. colorScheme takes all 48 roles by position, so two swapped
 * arguments still compile and quietly trade roles. Callers must keep the constructor's order.
 * Unlike the dialog and progress shims, no Long is read as "use the default" here: every argument,
 * zero included, is converted as given.
 */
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

/**
 * toULong keeps all 64 bits and only changes how they are read, so a Long made by
 * Color.value.toLong() gives back the same Color with nothing rounded or dropped. This includes
 * negative Longs, whose top bit is set.
 */
private fun color(packed: Long) = Color(packed.toULong())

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
    color(primary), color(onPrimary), color(primaryContainer), color(onPrimaryContainer), color(inversePrimary),
    color(secondary), color(onSecondary), color(secondaryContainer), color(onSecondaryContainer),
    color(tertiary), color(onTertiary), color(tertiaryContainer), color(onTertiaryContainer),
    color(background), color(onBackground), color(surface), color(onSurface), color(surfaceVariant), color(onSurfaceVariant),
    color(surfaceTint), color(inverseSurface), color(inverseOnSurface),
    color(error), color(onError), color(errorContainer), color(onErrorContainer), color(outline), color(outlineVariant), color(scrim),
    color(surfaceBright), color(surfaceDim), color(surfaceContainer), color(surfaceContainerHigh), color(surfaceContainerHighest),
    color(surfaceContainerLow), color(surfaceContainerLowest),
    color(primaryFixed), color(primaryFixedDim), color(onPrimaryFixed), color(onPrimaryFixedVariant),
    color(secondaryFixed), color(secondaryFixedDim), color(onSecondaryFixed), color(onSecondaryFixedVariant),
    color(tertiaryFixed), color(tertiaryFixedDim), color(onTertiaryFixed), color(onTertiaryFixedVariant),
)
