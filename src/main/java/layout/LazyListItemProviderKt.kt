@file:JvmName("LazyListItemProviderKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package layout

import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListItemProvider
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap

// Shim for androidx.compose.foundation.lazy.LazyListItemProviderImpl: the class is file-private (package-private
// on the JVM), so Java can't name it or call its constructor.

/** LazyListItemProviderImpl(state, intervalContent, itemScope, keyIndexMap). */
fun create(
    state: LazyListState,
    intervalContent: LazyListIntervalContent,
    itemScope: LazyItemScopeImpl,
    keyIndexMap: LazyLayoutKeyIndexMap,
): LazyListItemProvider = LazyListItemProviderImpl(state, intervalContent, itemScope, keyIndexMap)
