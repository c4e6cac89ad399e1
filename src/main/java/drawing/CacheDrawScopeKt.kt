@file:JvmName("CacheDrawScopeKt")

package drawing

import androidx.compose.ui.draw.CacheDrawScope

// Shim for the androidx.compose.ui.draw.CacheDrawScope member whose JVM name is mangled (getSize-NH-jbRc: Size is
// a value class; it crosses as its packed Long).

/** `CacheDrawScope.size`, as the packed Size. */
fun getSize(scope: CacheDrawScope): Long = scope.size.packedValue
