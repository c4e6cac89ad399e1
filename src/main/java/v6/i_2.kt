@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package v6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * The project's name for kotlin.coroutines.jvm.internal.SuspendLambda, which is internal in Kotlin
 * (hence the suppression, as in CombinedFlowCollector.kt): m is create, p is invokeSuspend (given the
 * raw result, as the compiled SuspendLambda gets it) and e is the context.
 */
abstract class i_2(arity: Int, completion: Continuation<Any?>?) : SuspendLambda(arity, completion) {
    val e: CoroutineContext get() = context

    abstract fun m(p1: Any?, p2: Continuation<*>): Continuation<Unit>

    abstract fun p(result: Any?): Any?

    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = m(value, completion)

    final override fun invokeSuspend(result: Result<Any?>): Any? = p(result.value)
}
