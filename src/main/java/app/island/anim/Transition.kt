/*
 * Tracks one transition between two states of S. The committed current state lives in
 * transitionState, while the pending target, the segment it runs over and the elapsed play time
 * are snapshot state held here. updateTarget arms a new segment and resets every animation. Each
 * later seekTo call turns a frame time into elapsed time, advances every unfinished animation, and
 * recurses into child transitions that have not reached their targets. Once everything has
 * finished, finish commits the target as current and clears the start time across the whole
 * subtree, while child transitions report the root's play time through playTimeMs.
 */
package app.island.anim

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.util.fastForEach
import app.dispatch.TransitionPair
import app.dispatch.TransitionState
import app.pairing.ShareTask

/**
 * Transition 管理多个动画值的状态和进度，支持嵌套子过渡。
 *
 * @param transitionState the transition state object that holds the current state and the running
 *   flag of the transition.
 */
@Stable
class Transition<S>
/**
 * A nested transition is built with a parent, and a null parentTransition makes this the root that
 * owns play time.
 */
@PublishedApi
internal constructor(
    val transitionState: TransitionState<S>,
    internal val parentTransition: Transition<*>?,
    val label: String?
) {
    /**
     * Starts equal to the committed state, so a fresh transition has nothing to run until
     * updateTarget or snapTo changes it.
     */
    internal val targetState = mutableStateOf(transitionState.currentState)
    /**
     * The segment is (initial, target), and both ends start at the current state.
     */
    internal val segment = mutableStateOf(TransitionPair(currentState, currentState))

    // The current play time of a transition.
    internal val playTimeNanos = mutableLongStateOf(0L)
    /**
     * Long.MIN_VALUE marks that no frame has been seen yet; seekTo records the first frame time
     * here, and finish and updateTarget put the marker back.
     */
    private val startTimeNanos = mutableLongStateOf(Long.MIN_VALUE)

    internal val isSeeking = mutableStateOf(false)


    // 动画对象容器
    val animations = mutableStateListOf<TransitionAnimation<*,*>>()
    // 子 Transition 容器
    internal val childTransitions = mutableStateListOf<Transition<*>>()

    /**
     * Only updateTarget sets this to true, and finish and snapTo leave it unchanged, so once set
     * it stops renderContent from snapping and keeps currentOrTargetState on the target.
     */
    internal val targetChanged = mutableStateOf(false)

    /**
     * The current state of the transition.
     */
    val currentState: S
        get() = transitionState.currentState

    // 目标状态已改变时取目标状态，否则取当前状态
    val currentOrTargetState: S by derivedStateOf {
        // Before any updateTarget this follows the committed state; afterwards it follows
        // targetState.
        if (isTargetChanged()) {
            targetState.value
        } else {
            currentState
        }
    }

    /**
     * Acts only while no target change has been recorded: it snaps to the given state and, while
     * the transition is still running, starts a ShareTask as a disposable effect keyed to a
     * remembered coroutine scope and this transition.
     */
    @Suppress("NAME_SHADOWING")
    @Composable
    internal fun renderContent(targetState : S){
        // 判断有没有改变状态
        if(!isTargetChanged()){

            snapTo(targetState)

            // Remembered per transition so the derived state is built once; it is true while the
            // target differs from the committed state or the transition state reports running.
            val isTransitionRunning = remember(this) {
                derivedStateOf { this.targetState.value != currentState || transitionState.isRunning }
            }
            if(isTransitionRunning.value){
                val coroutineScope = rememberCoroutineScope()
                DisposableEffect(coroutineScope, this) {
                    ShareTask(5, coroutineScope, this@Transition).invoke(this) as DisposableEffectResult
                }
            }
        }



    }

    // region 动画最大时长 所有的动画时长最大值
    internal fun getMaxDuration() : Long{
        // Takes the largest durationNanos among this transition's own animations and, recursively,
        // all its children, and gives 0 when there are none. For example, animations of 200 and
        // 300 ms plus a child holding 500 ms give 500 ms, expressed in nanoseconds.
        var maxDurationLength = 0L
        // 遍历当前 Transition 对象的所有动画对象
        animations.fastForEach { t ->
            maxDurationLength = maxOf(maxDurationLength,t.durationNanos.longValue)
        }

        childTransitions.fastForEach {
            maxDurationLength = maxOf(maxDurationLength, it.getMaxDuration())
        }

        return maxDurationLength
    }
    // endregion 动画最大时长 所有的动画时长最大值

    // region 动画是否在执行

    internal fun isAnimating() : Boolean{

        // 遍历动画
        animations.fastForEach { d ->
            if (!d.finished.value) {
                // Returns on the first unfinished animation, so children are only checked once
                // every own animation has finished.
                return true
            }
        }

        // 判断当前 Transition 的子 Transition 对象是不是在执行动画 递归方式
        childTransitions.fastForEach { tf ->
            if(tf.isAnimating()){
                return true
            }
        }

        return false
    }

    // endregion 动画是否在执行

    // region 获取它的执行时间

    /**
     * This is the current play time of Transition as it runs. A child transition reads the play
     * time of its parent.
     */
    internal val playTimeMs : Long get() {
        // Walks up through every parent to the root and returns the root's playTimeNanos value, so
        // a child's own counter is never read here.
        return if(parentTransition != null){
            // 如果存在父 Transition 动画
            // 意在不论多深 只要有父 只要看最上面的大哥
            parentTransition.playTimeMs;
        }else{
            // 获取当前动画的播放时长纳秒
            playTimeNanos.longValue;
        }
    }

    // endregion 获取它的执行时间

    // region 获取动画播放段

    // A pair of initial state and target state.
    internal val currentSegment : TransitionPair<S> get() = segment.value;

    // endregion 获取动画播放段

    // region isTargetChanged

    internal fun isTargetChanged() : Boolean{
        return targetChanged.value;
    }

    // endregion isTargetChanged

    // region 开始执行动画

    internal fun seekTo(playTimeNanos: Long, endSynchronization: Boolean) {

        // The first frame after a start or reset only records its time, so its elapsed time is 0;
        // for example, a first call at 1_000_000 followed by one at 17_000_000 gives 16_000_000.
        if(startTimeNanos.longValue == Long.MIN_VALUE) {
            // 第一帧：记录开始时间并标记为运行中
            startTimeNanos.longValue = playTimeNanos
            transitionState.isRunning = true

        }else if(!transitionState.isRunning) {
            // 未在运行时标记为运行中
            transitionState.isRunning = true

        }

        // Animations are evaluated at the time since the first frame.
        this.playTimeNanos.longValue = playTimeNanos - startTimeNanos.longValue

        // 开始执行动画
        this.isSeeking.value = false

        // 是否全部执行完成了
        var allFinished = true

        // 遍历 Transition 对象所用的全部动画
        animations.fastForEach { d ->

            if (!d.finished.value) {
                // 动画没有执行结束
                // 播放时长
                val playTime = if (endSynchronization) {
                    // With endSynchronization, each animation is evaluated at its spec's start
                    // time instead of the elapsed time.
                    d.spec().startTime()
                } else {
                    this.playTimeNanos.longValue
                }
                // 然后根据时长计算当前动画的值
                d.value.value = d.spec().valueAt(playTime)
                // 设置当前动画速度
                d.velocity = d.spec().velocityAt(playTime)
                // 获取当前动画是否执行完毕 执行时长结束了
                if (d.spec().isFinishedAt(playTime)) {
                    // 执行完毕 执行时长结束了 动画结束了
                    d.finished.value = true
                }
            }
            // 判断动画有没有执行结束
            if (!d.finished.value) {
                // 动画没有执行结束
                allFinished = false
            }
        }

        // 遍历当前 Transition 对象的子 Transition 动画对象
        childTransitions.fastForEach { tf ->
            // 对比一下 目标状态 与 当前状态
            if (tf.targetState.value != tf.currentState) {
                // The absolute frame time is passed down rather than the elapsed time, because
                // each child subtracts its own recorded start.
                tf.seekTo(
                    playTimeNanos,
                    endSynchronization
                )
            }
            // Checked again after the seek, because a child that finished has already committed
            // its target, which makes the two equal.
            if (tf.targetState.value != tf.currentState) {
                allFinished = false
            }
        }
        // 判断是否全部执行完成
        if (allFinished) {
            // 结束动画
            finish()
        }

    }

    /**
     * Putting the start marker back makes the next seekTo treat its frame as a new first frame.
     * Only the root zeroes its play time, since children read the root's value through playTimeMs.
     * The call recurses so every child also commits its own target.
     */
    internal fun finish() {
        startTimeNanos.longValue = Long.MIN_VALUE
        transitionState.currentState = targetState.value
        if (parentTransition == null) {
            playTimeNanos.longValue = 0L
        }
        transitionState.isRunning = false
        childTransitions.fastForEach { transition -> transition.finish() }
    }

    /**执行开始前设置*/
    @PublishedApi
    internal fun updateTarget(currentState:S,targetState : S){

        // Any retarget stops the running transition and clears the start time, so timing restarts
        // from the next seekTo.
        startTimeNanos.longValue = Long.MIN_VALUE
        transitionState.isRunning = false

        // 目标状态未改变过，或当前状态值 / 目标状态值有变化时才更新
        if(!isTargetChanged() || this.currentState != currentState || this.targetState.value != targetState){

            // A differing current state is committed straight into transitionState, since the new
            // segment starts from it.
            if(this.currentState != currentState){
                // 设置新的当前状态值
                transitionState.currentState = currentState
            }

            // Reached on the first call, or when either argument differs from what is held; for
            // example, held (A, B) and called with (A, C) moves the target to C and the segment to
            // (A, C).
            this.targetState.value = targetState

            targetChanged.value = true

            // 设置初始状态值和目标状态值
            segment.value = TransitionPair(currentState,targetState)
        }
        // Children that already have a target re-run updateTarget with their own states, which
        // also resets their timing and animations; children that never had one are left alone.
        childTransitions.fastForEach { t ->
            @Suppress("UNCHECKED_CAST")
            val child = t as Transition<Any>
            if(child.isTargetChanged()){
                child.updateTarget(child.currentState,child.targetState.value);
            }
        }
        // Every animation is reset, even when the target was unchanged.
        animations.fastForEach { animation ->
            animation.resetAnimation();
        }
    }

    internal fun snapTo(currentState:S) {

        // Nothing happens when the given state is already the target.
        if(targetState.value != currentState){
           // The segment runs from the old target to the new state; for example, target A snapped
           // to B gives segment (A, B), the committed state becomes A, and the target becomes B.
           segment.value = TransitionPair(targetState.value,currentState);
            if(this.currentState != targetState.value){
                // possible state change
                transitionState.currentState = targetState.value
            }
            // isSeeking is raised only if no frame has been recorded yet, and seekTo clears it
            // again.
            targetState.value = currentState;
            // 判断是否开始执行动画
            if(startTimeNanos.longValue == Long.MIN_VALUE){
                // 先设置执行动画的标识符
                isSeeking.value = true;
            }

            animations.fastForEach { anim ->
                anim.progress.floatValue = -2f;
            }
        }

    }

    override fun toString(): String {
        // Lists each animation's own toString followed by ", ", so the text ends with a trailing
        // separator.
        var value = "Transition animation values: "
        animations.fastForEach { anim ->
            value += ("$anim, ")
        }
        return value
    }


}
