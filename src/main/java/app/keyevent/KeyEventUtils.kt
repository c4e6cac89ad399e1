@file:JvmName("KeyEventUtils")

package app.keyevent

import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

// Shim for androidx.compose.ui.input.key.KeyEvent_androidKt: KeyEvent and KeyEventType are value classes
// (getType-ZmokQxo), so Java can't name it. The KeyEvent crosses as its android.view.KeyEvent, the type as its
// Int (0 Unknown, 1 KeyUp, 2 KeyDown).

/** `KeyEvent(event).type`. */
fun keyEventType(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
    KeyEventType.KeyDown -> 2
    KeyEventType.KeyUp -> 1
    else -> 0
}
