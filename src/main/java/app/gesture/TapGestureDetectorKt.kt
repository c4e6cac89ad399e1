@file:JvmName("TapGestureDetectorKt")

package app.gesture

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Shim for androidx.compose.foundation.gestures.TapGestureDetectorKt: Java can't call the synthetic
// detectTapGestures$default, and the call passes a shorter parameter list (onDoubleTap and onPress are missing).

/**
 * PointerInputScope.detectTapGestures(onLongPress = onLongPress, onTap = onTap) as `detectTapGestures$default` is
 * called; bit i of [mask] = parameter i of the real function takes its default (0 onDoubleTap, 1 onLongPress,
 * 2 onPress, 3 onTap). Returns COROUTINE_SUSPENDED or Unit, like the suspend function it stands for.
 */
fun detectTapGestures(
    scope: PointerInputScope, onLongPress: ((Offset) -> Unit)?, onTap: ((Offset) -> Unit)?,
    continuation: Continuation<Unit>, mask: Int,
): Any? = suspend {
    scope.detectTapGestures(onLongPress = if (mask and 2 != 0) null else onLongPress, onTap = if (mask and 8 != 0) null else onTap)
}.startCoroutineUninterceptedOrReturn(continuation)
