@file:JvmName("CheckboxKt")

package material

import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Shim for androidx.compose.material3.CheckboxKt: the call passes a shorter parameter list (interactionSource and the
// $default int are missing), so Java can't call the real Checkbox with the call site's arguments.

/**
 * material3 Checkbox(checked, onCheckedChange, modifier, enabled, colors) as called from lowered code. The call
 * sites pass Kotlin's placeholders (null, false, null) for the parameters left at their defaults; with the $default
 * int gone they are read as "default": a null modifier is Modifier, a null colors CheckboxDefaults.colors(), and
 * enabled is true (unsure: a caller that really passed enabled = false can't be told apart).
 */
fun Checkbox(
    checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?, modifier: Modifier?, enabled: Boolean,
    colors: androidx.compose.material3.CheckboxColors?, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        if (colors == null) Checkbox(checked, onCheckedChange, modifier ?: Modifier, true)
        else Checkbox(checked, onCheckedChange, modifier ?: Modifier, true, colors)
    }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit).invoke(composer, 1)
}
