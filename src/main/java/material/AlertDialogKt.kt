@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("AlertDialogKt")

package material

import androidx.compose.material3.AlertDialogFlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import app.support.Internals

// Shim for androidx.compose.material3.AlertDialogKt: AlertDialogFlowRow is internal and takes Dp
// (AlertDialogFlowRow-ixp7dh8), so Java can't name it.

/**
 * material3 AlertDialogFlowRow(mainAxisSpacing, crossAxisSpacing, content) as called from lowered code, without
 * the two spacings (always the file's private ButtonsMainAxisSpacing and ButtonsCrossAxisSpacing), which this reads
 * back from the library.
 */
fun AlertDialogFlowRow(content: Function2<*, *, *>, composer: Composer, changed: Int) {
    val facade = Class.forName("androidx.compose.material3.AlertDialogKt")
    val mainAxisSpacing = Dp(Internals.get(facade, "ButtonsMainAxisSpacing") as Float)
    val crossAxisSpacing = Dp(Internals.get(facade, "ButtonsCrossAxisSpacing") as Float)
    @Suppress("UNCHECKED_CAST")
    val buttons = content as @Composable () -> Unit
    val body: @Composable () -> Unit = { AlertDialogFlowRow(mainAxisSpacing, crossAxisSpacing, buttons) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 1)
}
