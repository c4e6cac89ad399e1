/*
 * Exposes the default colour roles of material3's dark scheme to Java as static Long fields.
 * darkColorScheme() runs once, when the file's class is first loaded, and every field reads from
 * that one instance. Each field holds Color.value reinterpreted as a Long, the same encoding that
 * material.ColorScheme.colorScheme turns back into Colors. The values are fixed after loading, so
 * they are the library's default dark roles and not any scheme the app builds or switches to
 * later.
 */
@file:JvmName("PaletteColors")

package palette

import androidx.compose.material3.darkColorScheme

// Shim for material3's internal androidx.compose.material3.tokens.ColorDarkTokens (its getters are
// value-class mangled and the class is internal): each token is read from darkColorScheme()'s defaults,
// which are those tokens. Color crosses as Long.

private val dark = darkColorScheme()

@JvmField val primaryContainer: Long = dark.primaryContainer.value.toLong()
@JvmField val onPrimaryContainer: Long = dark.onPrimaryContainer.value.toLong()
@JvmField val inversePrimary: Long = dark.inversePrimary.value.toLong()
@JvmField val secondary: Long = dark.secondary.value.toLong()
@JvmField val onSecondary: Long = dark.onSecondary.value.toLong()
@JvmField val secondaryContainer: Long = dark.secondaryContainer.value.toLong()
@JvmField val onSecondaryContainer: Long = dark.onSecondaryContainer.value.toLong()
@JvmField val tertiary: Long = dark.tertiary.value.toLong()
@JvmField val onTertiary: Long = dark.onTertiary.value.toLong()
@JvmField val tertiaryContainer: Long = dark.tertiaryContainer.value.toLong()
@JvmField val onTertiaryContainer: Long = dark.onTertiaryContainer.value.toLong()
@JvmField val surfaceVariant: Long = dark.surfaceVariant.value.toLong()
@JvmField val inverseSurface: Long = dark.inverseSurface.value.toLong()
@JvmField val inverseOnSurface: Long = dark.inverseOnSurface.value.toLong()
@JvmField val onError: Long = dark.onError.value.toLong()
@JvmField val errorContainer: Long = dark.errorContainer.value.toLong()
@JvmField val onErrorContainer: Long = dark.onErrorContainer.value.toLong()
@JvmField val outline: Long = dark.outline.value.toLong()
@JvmField val outlineVariant: Long = dark.outlineVariant.value.toLong()
@JvmField val scrim: Long = dark.scrim.value.toLong()
/**
 * Like every field here, this is a packed Long rather than a Color. Kotlin code that needs a Color
 * wraps it as Color(value.toULong()), as the material shims do.
 */
@JvmField val surfaceBright: Long = dark.surfaceBright.value.toLong()
@JvmField val surfaceDim: Long = dark.surfaceDim.value.toLong()
@JvmField val surfaceContainer: Long = dark.surfaceContainer.value.toLong()
@JvmField val surfaceContainerHigh: Long = dark.surfaceContainerHigh.value.toLong()
@JvmField val surfaceContainerHighest: Long = dark.surfaceContainerHighest.value.toLong()
@JvmField val surfaceContainerLow: Long = dark.surfaceContainerLow.value.toLong()
@JvmField val surfaceContainerLowest: Long = dark.surfaceContainerLowest.value.toLong()
@JvmField val primaryFixed: Long = dark.primaryFixed.value.toLong()
@JvmField val primaryFixedDim: Long = dark.primaryFixedDim.value.toLong()
@JvmField val onPrimaryFixed: Long = dark.onPrimaryFixed.value.toLong()
@JvmField val onPrimaryFixedVariant: Long = dark.onPrimaryFixedVariant.value.toLong()
@JvmField val secondaryFixed: Long = dark.secondaryFixed.value.toLong()
@JvmField val secondaryFixedDim: Long = dark.secondaryFixedDim.value.toLong()
@JvmField val onSecondaryFixed: Long = dark.onSecondaryFixed.value.toLong()
@JvmField val onSecondaryFixedVariant: Long = dark.onSecondaryFixedVariant.value.toLong()
@JvmField val tertiaryFixed: Long = dark.tertiaryFixed.value.toLong()
@JvmField val tertiaryFixedDim: Long = dark.tertiaryFixedDim.value.toLong()
@JvmField val onTertiaryFixed: Long = dark.onTertiaryFixed.value.toLong()
@JvmField val onTertiaryFixedVariant: Long = dark.onTertiaryFixedVariant.value.toLong()
