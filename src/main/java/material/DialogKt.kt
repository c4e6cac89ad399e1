@file:JvmName("DialogKt")

package material

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties

// Shim for material3's AlertDialog (androidx.compose.material3.AndroidAlertDialog_androidKt, AlertDialog-Oix01E0:
// Color/Dp parameters), so Java can't name it. Color crosses as Long, Dp as Float.

/**
 * material3 AlertDialog as called from lowered code, without `icon` (always null) and the $changed1/$default
 * ints; the call sites pass null/0 for the parameters left at their defaults, which this treats as "default".
 */
fun alertDialog(
    onDismissRequest: () -> Unit, confirmButton: @Composable () -> Unit, modifier: Modifier?,
    dismissButton: (@Composable () -> Unit)?, title: (@Composable () -> Unit)?, text: (@Composable () -> Unit)?,
    shape: Shape?, containerColor: Long, iconContentColor: Long, titleContentColor: Long, textContentColor: Long,
    tonalElevation: Float, properties: DialogProperties?, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        AlertDialog(
            onDismissRequest, confirmButton, modifier ?: Modifier, dismissButton, null, title, text,
            shape ?: AlertDialogDefaults.shape,
            if (containerColor == 0L) AlertDialogDefaults.containerColor else Color(containerColor.toULong()),
            if (iconContentColor == 0L) AlertDialogDefaults.iconContentColor else Color(iconContentColor.toULong()),
            if (titleContentColor == 0L) AlertDialogDefaults.titleContentColor else Color(titleContentColor.toULong()),
            if (textContentColor == 0L) AlertDialogDefaults.textContentColor else Color(textContentColor.toULong()),
            if (tonalElevation == 0f) AlertDialogDefaults.TonalElevation else tonalElevation.dp,
            properties ?: DialogProperties(),
        )
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
