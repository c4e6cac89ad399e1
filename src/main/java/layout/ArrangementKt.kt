@file:JvmName("ArrangementKt")

package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

// Shim for androidx.compose.foundation.layout.Arrangement: spacedBy takes a Dp (spacedBy-0680j_4).
// Start/Top/... have plain getters: Arrangement.INSTANCE.getStart().

/** Arrangement.spacedBy(space.dp). */
fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
