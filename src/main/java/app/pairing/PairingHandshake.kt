/*
 * Holds four untyped slots, first through fourth, whose meaning is set by the constructor used.
 * The one class serves as a per-dimension animation spec, a nested-scroll fling relay, a
 * provider-backed factory, a pairing handshake, a view-model lookup, a telephony callback holder
 * and an emoji metadata index. Methods cast the slots to the types they expect, so calling one on
 * an instance built for another use fails at a cast. In the pairing path, the key and device-id
 * constructor stores the key, id, a fresh nonce and the encoded hello message, and readWelcome
 * reads the first three back to check the reply and build the frame cipher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pairing

import android.graphics.Typeface
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.compose.animation.AndroidFlingSpline
import androidx.compose.animation.FlingCalculator
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import androidx.compose.ui.internal.throwIllegalStateException
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.pop
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.unit.Velocity
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.lifecycle.LegacySavedStateHandleController
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.internal.SynchronizedObject
import app.bridge.ErrorCode
import app.bridge.FrameCipher
import app.bridge.ProtocolCodec
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.Executor
import javax.inject.Provider
import kotlin.reflect.KClass
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class PairingHandshake : VectorizedAnimationSpec<AnimationVector>, VectorizedFiniteAnimationSpec<AnimationVector>, Factory<Any> {
    /**
     * Per use: cached end-velocity vector, SynchronizationGuard provider, encoded hello bytes,
     * view-model lock, registered telephony callback, or Typeface.
     */
    var fourth: Any? = null
    /**
     * Per use: Animations, the NestedScrollNode to search from, Executor provider, 32-byte key,
     * decay spec, ViewModelStore, or MetadataList.
     */
    var first: Any? = null
    /**
     * Per use: cached velocity vector shared by both velocity methods, WorkScheduler provider,
     * client nonce, default CreationExtras, TelephonyManager, or emoji trie root.
     */
    var third: Any? = null
    /**
     * Per use: cached value vector, fallback parent scroll node, EventStore provider, device id,
     * view-model factory, or emoji id chars.
     */
    var second: Any? = null

    constructor(value: Any?) {
        first = value
    }

    /**
     * Takes the longest per-dimension duration. For example, dimensions needing 300 ms and 500 ms
     * give 500 ms; a zero-size vector gives 0.
     */
    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        val size = initialValue.size
        var duration = 0L
        for (i in 0 until size) {
            duration = Math.max(
                duration,
                (first as Animations).get(i).getDurationNanos(initialValue[i], targetValue[i], initialVelocity[i])
            )
        }
        return duration
    }

    /**
     * The result is written into a vector cached in fourth and returned on every call, so a caller
     * must copy it before the next call if it keeps it. The vector is sized from initialVelocity
     * on the first call only.
     */
    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        if (fourth == null) {
            fourth = initialVelocity.newVector()
        }
        val endVelocity = fourth as AnimationVector
        val size = endVelocity.size
        for (i in 0 until size) {
            (fourth as AnimationVector).set(
                value = (first as Animations).get(i).getEndVelocity(initialValue[i], targetValue[i], initialVelocity[i]),
                index = i
            )
        }
        return fourth as AnimationVector
    }

    /**
     * Forwards to the nearest matching ancestor of the node in first. When there is none, it uses
     * the node in second instead. When both are missing, it reports zero velocity. The result is
     * rewrapped from its packed value.
     */
    suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val parent = findParentScrollNode(first as NestedScrollNode?)
        if (parent == null) {
            // No attached parent: fall back to the last known one.
            val lastKnown = second as NestedScrollNode? ?: return Velocity(0L)
            return Velocity(lastKnown.onPostFling(consumed, available).packedValue)
        }
        val current: NestedScrollNode = findParentScrollNode(first as NestedScrollNode?) ?: return Velocity(0L)
        return Velocity(current.onPostFling(consumed, available).packedValue)
    }

    suspend fun onPreFling(available: Velocity): Velocity {
        // With no attached matching ancestor, nothing is consumed and zero velocity is returned.
        val parent: NestedScrollNode = findParentScrollNode(first as NestedScrollNode?) ?: return Velocity(0L)
        return Velocity(parent.onPreFling(available).packedValue)
    }

    /**
     * Walks up from [node] and returns the nearest ancestor nested scroll node that shares its
     * traverse key, or null when [node] is missing or detached.
     */
    private fun findParentScrollNode(node: NestedScrollNode?): NestedScrollNode? {
        // A missing or detached start node yields null rather than an error; the throw below is
        // reached only when the outer node is attached and its inner node is not.
        if (node == null || !node.isAttached) {
            return null
        }
        if (!node.node.isAttached) {
            throwIllegalStateException("visitAncestors called on an unattached node")
        }
        // The search starts at the parent within the start node's own layout node, then continues
        // through each ancestor layout node.
        var current: Modifier.Node? = node.node.parent
        var layoutNode: LayoutNode? = node.requireLayoutNode()
        while (layoutNode != null) {
            // The aggregate kind set on the head lets a whole layout node be skipped when none of
            // its modifier nodes carries this kind bit.
            if ((layoutNode.nodes.head.aggregateChildKindSet and 0x40000) != 0) {
                while (current != null) {
                    if ((current.kindSet and 0x40000) != 0) {
                        var candidate: Modifier.Node? = current
                        var stack: MutableVector<Modifier.Node>? = null
                        // Depth-first scan of this node and its delegates: candidate is the node
                        // being examined, and stack holds pending delegates.
                        while (candidate != null) {
                            if (candidate is TraversableNode) {
                                // A match needs the same traverseKey and exactly class
                                // NestedScrollNode; subclasses are skipped.
                                if (node.traverseKey == candidate.traverseKey) {
                                    val candidateClass = candidate.javaClass
                                    if (NestedScrollNode::class.java == candidateClass) {
                                        return candidate as NestedScrollNode
                                    }
                                }
                            } else if ((candidate.kindSet and 0x40000) != 0 && candidate is DelegatingNode) {
                                // A delegate chain with exactly one node carrying the kind bit
                                // replaces candidate and the scan continues. With two or more, all
                                // of them are pushed. For delegates A and B, A becomes candidate,
                                // is then pushed, and B is pushed after it.
                                var child: Modifier.Node? = candidate.delegate
                                var count = 0
                                while (child != null) {
                                    if ((child.kindSet and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = child
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(child)
                                        }
                                    }
                                    child = child.child
                                }
                                // Skips the pop so the single matching delegate is examined next.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Takes the next pending node; when this yields null, the scan of the
                            // current node ends.
                            candidate = stack.pop()
                        }
                    }
                    current = current.parent
                }
            }
            // Moves to the parent layout node and resumes from the tail of its chain, walking its
            // nodes toward the head.
            layoutNode = layoutNode.parent
            current = layoutNode?.nodes?.tail
        }
        return null
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // Created from initialValue on first use and then reused, so the returned vector is
        // overwritten by the next call.
        if (second == null) {
            second = initialValue.newVector()
        }
        val value = second as AnimationVector
        val size = value.size
        for (i in 0 until size) {
            (second as AnimationVector).set(
                value = (first as Animations).get(i).getValueFromNanos(
                    playTimeNanos,
                    initialValue[i],
                    targetValue[i],
                    initialVelocity[i]
                ),
                index = i
            )
        }
        return second as AnimationVector
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // Shares the cached vector in third with getDecayVelocityFromNanos, so results from either
        // call overwrite each other.
        if (third == null) {
            third = initialVelocity.newVector()
        }
        val velocity = third as AnimationVector
        val size = velocity.size
        for (i in 0 until size) {
            (third as AnimationVector).set(
                value = (first as Animations).get(i).getVelocityFromNanos(
                    playTimeNanos,
                    initialValue[i],
                    targetValue[i],
                    initialVelocity[i]
                ),
                index = i
            )
        }
        return third as AnimationVector
    }

    /**
     * Resolves the four providers in slot order on every call and returns a new instance holding
     * the executor, event store, scheduler and guard in first through fourth.
     */
    override fun get(): Any {
        val executor = (first as Provider<*>).get() as Executor
        val backend = (second as Provider<*>).get() as EventStore
        val scheduler = (third as Provider<*>).get() as WorkScheduler
        val guard = (fourth as Provider<*>).get() as SynchronizationGuard
        return PairingHandshake(executor, backend, scheduler, guard)
    }

    /**
     * Valid only on an instance from the key and device-id constructor. It checks the welcome
     * type, version, nonce and proof before deriving keys, and any failed check goes through
     * ProtocolCodec.fail with the matching error code.
     */
    fun readWelcome(message: ByteArray): Pair<FrameCipher, String> {
        val clientNonce = third as ByteArray
        val key = first as ByteArray
        val json = ProtocolCodec.parseMessage(message)
        if (ProtocolCodec.getString(json, "type") != "welcome") {
            ProtocolCodec.fail(ErrorCode.BadMessage)
        }
        // A missing field, or one that is not a primitive holding an integer, gives BadMessage. A
        // readable integer other than 1 gives UnsupportedVersion.
        val version = runCatching { json["v"]?.jsonPrimitive?.intOrNull }.getOrNull()
            ?: ProtocolCodec.fail(ErrorCode.BadMessage) as Nothing
        if (version != 1) {
            ProtocolCodec.fail(ErrorCode.UnsupportedVersion)
        }
        val nonceText = ProtocolCodec.getString(json, "nonce")
            ?: ProtocolCodec.fail(ErrorCode.BadMessage) as Nothing
        val serverNonce = ProtocolCodec.decodeUrl(nonceText)
        // The server nonce must be 16 bytes, the same size as the client nonce.
        if (serverNonce.size != 16) {
            ProtocolCodec.fail(ErrorCode.BadMessage)
        }
        val proofText = ProtocolCodec.getString(json, "proof")
            ?: ProtocolCodec.fail(ErrorCode.BadMessage) as Nothing
        val proof = ProtocolCodec.decodeUrl(proofText)
        val deviceId = second as String
        // The desktop proves it holds the key over the device id and both nonces.
        val expected = ProtocolCodec.hmacParts(
            key,
            "selvedex-welcome-v1".toByteArray(Charsets.UTF_8),
            deviceId.toByteArray(Charsets.UTF_8),
            clientNonce,
            serverNonce
        )
        // MessageDigest.isEqual compares without stopping at the first differing byte, and a proof
        // of the wrong length also fails.
        if (!MessageDigest.isEqual(expected, proof)) {
            ProtocolCodec.fail(ErrorCode.AuthFailed)
        }
        // Derive one key per direction from the shared key and both nonces.
        val nonces = clientNonce + serverNonce
        // Follows the HKDF extract-then-expand pattern with a single output block (counter byte
        // 1). Both extract steps give the same value, so the two direction keys differ only by
        // their label.
        val sendPrk = ProtocolCodec.hmacSha256(nonces, key)
        val sendKey = ProtocolCodec.hmacSha256(
            sendPrk,
            "selvedex-phone-v1 phone-to-desktop".toByteArray(Charsets.UTF_8) + 1.toByte()
        )
        val receivePrk = ProtocolCodec.hmacSha256(nonces, key)
        val receiveKey = ProtocolCodec.hmacSha256(
            receivePrk,
            "selvedex-phone-v1 desktop-to-phone".toByteArray(Charsets.UTF_8) + 1.toByte()
        )
        // The send key is the phone-to-desktop key, and the receive key is the desktop-to-phone
        // key.
        val cipher = FrameCipher(sendKey, receiveKey)
        val desktopName = ProtocolCodec.getString(json, "desktop_name")
        // A missing desktop_name becomes an empty string before it is sanitized.
        return Pair(cipher, ProtocolCodec.sanitizeName(desktopName ?: ""))
    }

    /**
     * For each dimension, the fling spline gives the decay velocity from that dimension's start
     * velocity at the given play time. The same decay spec in first is used for all dimensions.
     */
    fun getDecayVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        if (third == null) {
            third = initialValue.newVector()
        }
        val velocity = third as AnimationVector
        val size = velocity.size
        for (i in 0 until size) {
            val target = third as AnimationVector
            val spec = first as SplineBasedFloatDecayAnimationSpec
            val startVelocity = initialVelocity[i]
            // Play time is converted to milliseconds to match the fling duration. For example, 500
            // ms into a 1000 ms fling gives a spline fraction of 0.5, and a zero duration uses
            // fraction 1.
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (spec.flingCalculator as FlingCalculator).flingInfo(startVelocity)
            val duration = info.duration
            val coefficient = AndroidFlingSpline.flingPosition(
                if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
            ).velocityCoefficient
            // The velocity coefficient is scaled by distance over duration and multiplied by 1000
            // to turn per-millisecond into per-second, with the sign taken from the start
            // velocity.
            target.set(value = Math.signum(info.initialVelocity) * coefficient * info.distance / duration * 1000.0f, index = i)
        }
        return third as AnimationVector
    }

    /**
     * Runs under the lock in fourth, so concurrent lookups for one key create at most one model. A
     * stored model of the requested class is returned as is. Otherwise the factory builds a new
     * one.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T {
        synchronized(fourth as SynchronizedObject) {
            val store = first as ViewModelStore
            val existing = store.map[key]
            // isInstance is false for a missing key, so an absent entry falls through to creation.
            if (modelClass.isInstance(existing)) {
                val factory = second as ViewModelProvider.Factory
                // When a reused model comes from a saved-state factory with a lifecycle, its saved
                // state handle is attached if needed before it is returned.
                if (factory is SavedStateViewModelFactory) {
                    val model = existing!!
                    val lifecycle = factory.lifecycle
                    if (lifecycle != null) {
                        LegacySavedStateHandleController.attachHandleIfNeeded(model, factory.savedStateRegistry!!, lifecycle)
                    }
                }
                return existing as T
            }
            // Copies the default extras so adding the key does not change the shared defaults in
            // third.
            val extras = MutableCreationExtras(third as CreationExtras)
            extras.extras[ViewModelProvider.VIEW_MODEL_KEY] = key
            val factory = second as ViewModelProvider.Factory
            // Falls back through the older create overloads when the factory throws
            // AbstractMethodError: the Class and extras overload first, then Class alone.
            val viewModel: T = try {
                factory.create(modelClass, extras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.create(modelClass.java, extras)
                } catch (e: AbstractMethodError) {
                    factory.create(modelClass.java)
                }
            }
            // A model already stored under this key is replaced, and the old one gets clear() called.
            val previous = (first as ViewModelStore).map.put(key, viewModel)
            previous?.clear()
            return viewModel
        }
    }

    /**
     * Clears fourth before unregistering, so a second call returns at once. Any exception from
     * unregistering is swallowed by runCatching.
     */
    fun unregisterListener() {
        val manager = third as TelephonyManager?
        val callback = fourth ?: return
        fourth = null
        runCatching {
            // On API 31 and newer, a TelephonyCallback is removed. Otherwise a PhoneStateListener
            // is stopped with LISTEN_NONE.
            if (Build.VERSION.SDK_INT >= 31 && callback is TelephonyCallback) {
                manager?.unregisterTelephonyCallback(callback)
            } else if (callback is PhoneStateListener && manager != null) {
                manager.listen(callback, PhoneStateListener.LISTEN_NONE)
            }
        }
    }

    /**
     * Used by get() to bundle the four resolved dependencies.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultExtras: CreationExtras) {
        first = store
        second = factory
        third = defaultExtras
        // Each instance gets its own lock, so getViewModel calls are serialized only per instance.
        fourth = SynchronizedObject()
    }

    constructor(typeface: Typeface, metadataList: MetadataList) {
        fourth = typeface
        first = metadataList
        third = MetadataRepo.Node(1024)
        // Length of the flatbuffer vector in field slot 6 of the metadata list.
        val listSlot = metadataList.__offset(6)
        val charCount = if (listSlot != 0) {
            val position = listSlot + metadataList.bb_pos
            val vector = (metadataList.bb as ByteBuffer).getInt(position) + position
            (metadataList.bb as ByteBuffer).getInt(vector)
        } else {
            0
        }
        // Two chars per item, because Character.toChars writes a surrogate pair for code points
        // above the basic plane.
        second = CharArray(charCount * 2)
        val countSlot = metadataList.__offset(6)
        val itemCount = if (countSlot != 0) {
            val position = countSlot + metadataList.bb_pos
            val vector = (metadataList.bb as ByteBuffer).getInt(position) + position
            (metadataList.bb as ByteBuffer).getInt(vector)
        } else {
            0
        }
        for (index in 0 until itemCount) {
            val item = TypefaceEmojiRasterizer(this as MetadataRepo, index)
            val idTable = item.metadataItem
            // Field slot 4 holds the item's code point, read as an int, with 0 when the field is
            // absent. It is written at index * 2 in the char array.
            val idSlot = idTable.__offset(4)
            Character.toChars(
                if (idSlot != 0) (idTable.bb as ByteBuffer).getInt(idSlot + idTable.bb_pos) else 0,
                second as CharArray,
                index * 2
            )
            val lengthTable = item.metadataItem
            val lengthSlot = lengthTable.__offset(16)
            val codepointsLength = if (lengthSlot != 0) {
                val position = lengthSlot + lengthTable.bb_pos
                val vector = (lengthTable.bb as ByteBuffer).getInt(position) + position
                (lengthTable.bb as ByteBuffer).getInt(vector)
            } else {
                0
            }
            // An item with an empty or absent codepoints vector in slot 16 throws
            // IllegalArgumentException.
            require(codepointsLength > 0) { "invalid metadata codepoint length" }
            val root = third as MetadataRepo.Node
            val sizeTable = item.metadataItem
            val sizeSlot = sizeTable.__offset(16)
            val size = if (sizeSlot != 0) {
                val position = sizeSlot + sizeTable.bb_pos
                val vector = (sizeTable.bb as ByteBuffer).getInt(position) + position
                (sizeTable.bb as ByteBuffer).getInt(vector)
            } else {
                0
            }
            // Inserts the item into the trie across positions 0 to size - 1 of its codepoints
            // vector. For example, a length of 2 gives put(item, 0, 1).
            root.put(item, 0, size - 1)
        }
    }

    /**
     * Fills the slots before the require checks, so a key that is not 32 bytes or an invalid
     * device id makes the constructor throw. Each instance draws its own 16-byte random nonce,
     * which readWelcome later expects the server to use in its proof.
     */
    constructor(key: ByteArray, deviceId: String, deviceName: String, pairing: Boolean) {
        val nonce = ByteArray(16)
        SecureRandom().nextBytes(nonce)
        first = key
        second = deviceId
        third = nonce
        require(key.size == 32) { "key must be 32 bytes" }
        require(ProtocolCodec.isValidId(deviceId)) { "invalid device id" }
        require(nonce.size == 16) { "nonce must be 16 bytes" }
        val hello = buildJsonObject {
            put("type", "hello")
            put("v", 1)
            put("device_id", deviceId)
            put("device_name", ProtocolCodec.sanitizeName(deviceName))
            put("pairing", pairing)
            put("nonce", ProtocolCodec.encodeUrl(nonce))
            // The proof is an HMAC with the key over the hello label, the device id and the nonce.
            put(
                "proof",
                ProtocolCodec.encodeUrl(
                    ProtocolCodec.hmacParts(
                        key,
                        "selvedex-hello-v1".toByteArray(Charsets.UTF_8),
                        deviceId.toByteArray(Charsets.UTF_8),
                        nonce
                    )
                )
            )
        }
        // The hello message is kept as UTF-8 JSON bytes in fourth, ready to send.
        fourth = hello.toString().toByteArray(Charsets.UTF_8)
    }

    /**
     * Every dimension index returns the same spec, so all dimensions animate alike. The wrapper is
     * stored in first by the single-argument constructor.
     */
    constructor(spec: FloatAnimationSpec) : this(object : Animations { override fun get(index: Int) = spec })

    /**
     * All four slots start null.
     */
    constructor()
}
