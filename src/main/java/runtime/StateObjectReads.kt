@file:JvmName("StateObjectReads")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package runtime

import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl

// Shim for androidx.compose.runtime.snapshots.StateObjectImpl: isReadIn takes the internal value class ReaderKind
// (isReadIn-h_f27i8$runtime), so Java can't name it. ReaderKind crosses as its Int mask (1 Composition,
// 2 SnapshotStateObserver, 4 SnapshotFlow); the internal StateObjectImpl as Any.

/** `state.isReadIn(ReaderKind(kind))`. */
fun isReadIn(state: Any, kind: Int): Boolean = (state as StateObjectImpl).isReadIn(ReaderKind(kind))
