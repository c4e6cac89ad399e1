@file:JvmName("ComposeUpdater")

package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

// Shim for androidx.compose.runtime.Updater: its members are value-class mangled (set-impl ...), so Java
// can't name them. Java: ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), modifier, composer).

/** Updater.set(value, block): applies block when the node is new or value changed. */
fun <T, V> set(block: (T, V) -> Unit, value: V, composer: Composer) = Updater<T>(composer).set(value, block)

/** Updater.set(Int, block), the node's composite key hash. */
fun <T> setCompositeKeyHash(composer: Composer, hash: Int, block: (T, Int) -> Unit) = Updater<T>(composer).set(hash, block)
