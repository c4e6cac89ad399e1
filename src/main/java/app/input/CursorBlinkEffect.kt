package app.input

import kotlin.coroutines.Continuation

// Shim for the cursor-blink LaunchedEffect block of foundation's legacy text field Modifier.cursor
// (TextFieldCursor.kt), which the caller builds as kind 10 of this class. The library's block is the anonymous suspend lambda
// TextFieldCursorKt$cursor$1$1$1(cursorAnimation, completion), which Java can't construct: this builds the real
// one and delegates to it. The internal CursorAnimationState crosses as Any.

/** `LaunchedEffect(...) { cursorAnimation.snapshotFlowCursorAlpha() }`'s block; [kind] is 10. */
@Suppress("UNCHECKED_CAST")
class CursorBlinkEffect(cursorAnimation: Any, completion: Continuation<*>?, kind: Int) : Function2<Any?, Any?, Any?> by (
    Class.forName("androidx.compose.foundation.text.TextFieldCursorKt\$cursor\$1\$1\$1").declaredConstructors.single()
        .apply { isAccessible = true }.newInstance(cursorAnimation, completion) as Function2<Any?, Any?, Any?>)
