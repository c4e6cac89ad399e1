package app.pairing

import android.graphics.Typeface
import android.os.Build
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.lifecycle.n0_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.v0_2
import androidx.lifecycle.w0_2
import app.bridge2.ErrorCode
import app.bridge2.FrameCipher
import app.bridge2.ProtocolCodec
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.Executor
import kotlin.reflect.KClass
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The four untyped fields mean different things per constructor: handshake state, view-model
 * store, animation buffers, telephony registration or emoji metadata. Each method casts them for
 * the constructor it expects.
 */
class PairingHandshake : e1.i_2, l.q1_2, m4.b_2 {
    var fourth: Any? = null
    var first: Any? = null
    var third: Any? = null
    var second: Any? = null

    constructor(value: Any?) {
        first = value
    }

    override fun b(initialValue: l.p_2, targetValue: l.p_2, initialVelocity: l.p_2): Long {
        val size = initialValue.b()
        var duration = 0L
        for (i in 0 until size) {
            // The overall duration is the longest of the per-component durations.
            duration = Math.max(
                duration,
                (first as a4.f_2).k(i).d(initialValue.a(i), targetValue.a(i), initialVelocity.a(i))
            )
        }
        return duration
    }

    override fun c(initialValue: l.p_2, targetValue: l.p_2, initialVelocity: l.p_2): l.p_2 {
        // The buffer is created once and reused, so the returned value is overwritten by the next
        // call.
        if (fourth == null) {
            fourth = initialVelocity.c()
        }
        val endVelocity = fourth as l.p_2
        val size = endVelocity.b()
        for (i in 0 until size) {
            (fourth as l.p_2).e(
                (first as a4.f_2).k(i).e(initialValue.a(i), targetValue.a(i), initialVelocity.a(i)),
                i
            )
        }
        return fourth as l.p_2
    }

    suspend fun onPostFling(consumed: a3.q_2, available: a3.q_2): a3.q_2 {
        val parent = findParentScrollNode(first as w1.e_2?)
        if (parent == null) {
            // No attached parent: fall back to the last known one.
            val lastKnown = second as w1.e_2? ?: return a3.q_2(0L)
            return a3.q_2(lastKnown.I0(consumed, available).a)
        }
        // The parent is looked up again; if it has gone by now, zero is returned.
        val current = findParentScrollNode(first as w1.e_2?) ?: return a3.q_2(0L)
        return a3.q_2(current.I0(consumed, available).a)
    }

    suspend fun onPreFling(available: a3.q_2): a3.q_2 {
        val parent = findParentScrollNode(first as w1.e_2?) ?: return a3.q_2(0L)
        return a3.q_2(parent.K0(available).a)
    }

    /**
     * Walks up from [node] and returns the nearest ancestor nested scroll node that shares its
     * traverse key, or null when [node] is missing or detached.
     */
    private fun findParentScrollNode(node: w1.e_2?): w1.e_2? {
        if (node == null || !node.q) {
            return null
        }
        if (!node.d.q) {
            a2.a_2.b("visitAncestors called on an unattached node")
        }
        var current: d1.p_2? = node.d.h
        var layoutNode: d2.i0_2? = d2.l_2.v(node)
        while (layoutNode != null) {
            if ((layoutNode.I.f.g and 0x40000) != 0) {
                while (current != null) {
                    if ((current.f and 0x40000) != 0) {
                        var candidate: d1.p_2? = current
                        var stack: r0.b_2? = null
                        while (candidate != null) {
                            if (candidate is d2.d2_2) {
                                // A match needs the same m() value and exactly class w1.e_2;
                                // subclasses are skipped.
                                if (node.m() == candidate.m()) {
                                    val candidateClass = candidate.javaClass
                                    if (w1.e_2::class.java == candidateClass) {
                                        return candidate as w1.e_2
                                    }
                                }
                            } else if ((candidate.f and 0x40000) != 0 && candidate is d2.k_2) {
                                var child: d1.p_2? = candidate.s
                                var count = 0
                                while (child != null) {
                                    if ((child.f and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = child
                                        } else {
                                            if (stack == null) {
                                                stack = r0.b_2(arrayOfNulls<d1.p_2>(16))
                                            }
                                            if (candidate != null) {
                                                stack.b(candidate)
                                                candidate = null
                                            }
                                            stack.b(child)
                                        }
                                    }
                                    child = child.i_3
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = d2.l_2.e(stack)
                        }
                    }
                    current = current.h
                }
            }
            // Nothing found on this layout node, so the search moves to its parent.
            layoutNode = layoutNode.u()
            current = layoutNode?.I?.e
        }
        return null
    }

    override fun f(
        playTimeNanos: Long,
        initialValue: l.p_2,
        targetValue: l.p_2,
        initialVelocity: l.p_2
    ): l.p_2 {
        if (second == null) {
            second = initialValue.c()
        }
        val value = second as l.p_2
        val size = value.b()
        for (i in 0 until size) {
            (second as l.p_2).e(
                (first as a4.f_2).k(i).b(
                    playTimeNanos,
                    initialValue.a(i),
                    targetValue.a(i),
                    initialVelocity.a(i)
                ),
                i
            )
        }
        return second as l.p_2
    }

    override fun g(
        playTimeNanos: Long,
        initialValue: l.p_2,
        targetValue: l.p_2,
        initialVelocity: l.p_2
    ): l.p_2 {
        if (third == null) {
            third = initialVelocity.c()
        }
        val velocity = third as l.p_2
        val size = velocity.b()
        for (i in 0 until size) {
            (third as l.p_2).e(
                (first as a4.f_2).k(i).c(
                    playTimeNanos,
                    initialValue.a(i),
                    targetValue.a(i),
                    initialVelocity.a(i)
                ),
                i
            )
        }
        return third as l.p_2
    }

    override fun get(): Any {
        // Builds a new instance from the current values of the four providers.
        val executor = (first as n6.a_2<*>).get() as Executor
        val backend = (second as n6.a_2<*>).get() as q4.c_2
        val scheduler = (third as a1.n_2).get() as a1.n_2
        val guard = (fourth as n6.a_2<*>).get() as r4.c_2
        return PairingHandshake(executor, backend, scheduler, guard)
    }

    fun readWelcome(message: ByteArray): Pair<FrameCipher, String> {
        val clientNonce = third as ByteArray
        val key = first as ByteArray
        val json = ProtocolCodec.parseObject(message)
        if (ProtocolCodec.getString(json, "type") != "welcome") {
            ProtocolCodec.fail(ErrorCode.BadMessage)
        }
        // A missing or non-integer "v" is BadMessage; only a well-formed integer other than 1
        // yields UnsupportedVersion.
        val version = runCatching { json["v"]?.jsonPrimitive?.intOrNull }.getOrNull()
            ?: ProtocolCodec.fail(ErrorCode.BadMessage)
        if (version != 1) {
            ProtocolCodec.fail(ErrorCode.UnsupportedVersion)
        }
        val nonceText = ProtocolCodec.getString(json, "nonce")
            ?: ProtocolCodec.fail(ErrorCode.BadMessage)
        val serverNonce = ProtocolCodec.decodeBase64(nonceText)
        // The server nonce must be exactly 16 bytes, the same length as the client nonce.
        if (serverNonce.size != 16) {
            ProtocolCodec.fail(ErrorCode.BadMessage)
        }
        val proofText = ProtocolCodec.getString(json, "proof")
            ?: ProtocolCodec.fail(ErrorCode.BadMessage)
        val proof = ProtocolCodec.decodeBase64(proofText)
        val deviceId = second as String
        // The desktop proves it holds the key over the device id and both nonces.
        val expected = ProtocolCodec.hmacParts(
            key,
            "selvedex-welcome-v1".toByteArray(Charsets.UTF_8),
            deviceId.toByteArray(Charsets.UTF_8),
            clientNonce,
            serverNonce
        )
        // Comparison runs in constant time, so timing does not reveal how many proof bytes
        // matched; any mismatch ends the handshake with AuthFailed.
        if (!MessageDigest.isEqual(expected, proof)) {
            ProtocolCodec.fail(ErrorCode.AuthFailed)
        }
        // Derive one key per direction from the shared key and both nonces.
        val nonces = clientNonce + serverNonce
        val sendPrk = ProtocolCodec.hmac(nonces, key)
        // Both directions start from the same intermediate value and differ only in their label,
        // so the send key never equals the receive key. Each label ends in one byte of value 1.
        val sendKey = ProtocolCodec.hmac(
            sendPrk,
            "selvedex-phone-v1 phone-to-desktop".toByteArray(Charsets.UTF_8) + 1.toByte()
        )
        // Recomputes the same value as sendPrk from the same inputs.
        val receivePrk = ProtocolCodec.hmac(nonces, key)
        val receiveKey = ProtocolCodec.hmac(
            receivePrk,
            "selvedex-phone-v1 desktop-to-phone".toByteArray(Charsets.UTF_8) + 1.toByte()
        )
        val cipher = FrameCipher(sendKey, receiveKey)
        val desktopName = ProtocolCodec.getString(json, "desktop_name")
        // desktop_name is optional; a missing one is sanitized as an empty string.
        return Pair(cipher, ProtocolCodec.sanitizeName(desktopName ?: ""))
    }

    fun getDecayVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: l.p_2,
        initialVelocity: l.p_2
    ): l.p_2 {
        if (third == null) {
            third = initialValue.c()
        }
        val velocity = third as l.p_2
        val size = velocity.b()
        for (i in 0 until size) {
            val target = third as l.p_2
            val spec = first as a4.f_2
            val startVelocity = initialVelocity.a(i)
            // For example 250,000,000 ns is 250 ms; with a duration of 500 ms the fraction passed
            // on is 0.5.
            val playTimeMillis = playTimeNanos / 1000000L
            val info = (spec.e as k.g0_2).a(startVelocity)
            val duration = info.c
            val coefficient = k.b_2.a(
                if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f
            ).b
            target.e(Math.signum(info.a) * coefficient * info.b / duration * 1000.0f, i)
        }
        return third as l.p_2
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : t0_2> getViewModel(modelClass: KClass<T>, key: String): T {
        synchronized(fourth as m5.q_2) {
            val store = first as w0_2
            val existing = store.a[key]
            // An existing instance of the requested class is reused, never recreated.
            if (modelClass.isInstance(existing)) {
                val factory = second as v0_2
                if (factory is r0_2) {
                    val model = existing!!
                    val lifecycle = factory.g
                    if (lifecycle != null) {
                        n0_2.a(model, factory.h!!, lifecycle)
                    }
                }
                return existing as T
            }
            val extras = y3.c_2(third as y3.b_2)
            extras.a[n0_2.d] = key
            val factory = second as v0_2
            // AbstractMethodError means the factory lacks the newer overload, so older overloads
            // are tried in turn.
            val viewModel: T = try {
                factory.c(modelClass, extras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.b(modelClass.java, extras)
                } catch (e: AbstractMethodError) {
                    factory.a(modelClass.java)
                }
            }
            // A model already stored under this key is replaced, and the old one gets a() called.
            val previous = (first as w0_2).a.put(key, viewModel)
            previous?.a()
            return viewModel
        }
    }

    fun unregisterListener() {
        val manager = third as TelephonyManager?
        val callback = fourth ?: return
        // Cleared before unregistering, so a second call returns early; failures during
        // unregistering are swallowed.
        fourth = null
        runCatching {
            // TelephonyCallback exists only from API 31; older devices use PhoneStateListener with
            // LISTEN_NONE.
            if (Build.VERSION.SDK_INT >= 31 && callback is TelephonyCallback) {
                manager?.unregisterTelephonyCallback(callback)
            } else if (callback is PhoneStateListener && manager != null) {
                manager.listen(callback, PhoneStateListener.LISTEN_NONE)
            }
        }
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(store: w0_2, factory: v0_2, defaultExtras: y3.b_2) {
        first = store
        second = factory
        third = defaultExtras
        fourth = m5.q_2()
    }

    constructor(typeface: Typeface, metadataList: u3.b_2) {
        fourth = typeface
        first = metadataList
        third = t3.t_2(1024)
        // Length of the flatbuffer vector in field slot 6 of the metadata list.
        val listSlot = metadataList.a(6)
        val charCount = if (listSlot != 0) {
            val position = listSlot + metadataList.d
            val vector = (metadataList.g as ByteBuffer).getInt(position) + position
            (metadataList.g as ByteBuffer).getInt(vector)
        } else {
            0
        }
        // Two chars per entry, so an id outside the Basic Multilingual Plane fits as a surrogate
        // pair at index * 2.
        second = CharArray(charCount * 2)
        val countSlot = metadataList.a(6)
        val itemCount = if (countSlot != 0) {
            val position = countSlot + metadataList.d
            val vector = (metadataList.g as ByteBuffer).getInt(position) + position
            (metadataList.g as ByteBuffer).getInt(vector)
        } else {
            0
        }
        for (index in 0 until itemCount) {
            val item = t3.u_2(this, index)
            val idTable = item.b()
            val idSlot = idTable.a(4)
            Character.toChars(
                if (idSlot != 0) (idTable.g as ByteBuffer).getInt(idSlot + idTable.d) else 0,
                second as CharArray,
                index * 2
            )
            val lengthTable = item.b()
            val lengthSlot = lengthTable.a(16)
            val codepointsLength = if (lengthSlot != 0) {
                val position = lengthSlot + lengthTable.d
                val vector = (lengthTable.g as ByteBuffer).getInt(position) + position
                (lengthTable.g as ByteBuffer).getInt(vector)
            } else {
                0
            }
            // Each metadata item must list at least one codepoint; otherwise the constructor
            // throws.
            require(codepointsLength > 0) { "invalid metadata codepoint length" }
            val root = third as t3.t_2
            val sizeTable = item.b()
            val sizeSlot = sizeTable.a(16)
            val size = if (sizeSlot != 0) {
                val position = sizeSlot + sizeTable.d
                val vector = (sizeTable.g as ByteBuffer).getInt(position) + position
                (sizeTable.g as ByteBuffer).getInt(vector)
            } else {
                0
            }
            // Inserts the item into the root over codepoint indices 0 to size - 1.
            root.a(item, 0, size - 1)
        }
    }

    constructor(key: ByteArray, deviceId: String, deviceName: String, pairing: Boolean) {
        val nonce = ByteArray(16)
        // A fresh random nonce per handshake; readWelcome reads it back from third to check the
        // desktop's proof.
        SecureRandom().nextBytes(nonce)
        first = key
        second = deviceId
        third = nonce
        // Fails with IllegalArgumentException on a key that is not 32 bytes or an invalid device
        // id.
        require(key.size == 32) { "key must be 32 bytes" }
        require(ProtocolCodec.isValidDeviceId(deviceId)) { "invalid device id" }
        require(nonce.size == 16) { "nonce must be 16 bytes" }
        val hello = buildJsonObject {
            put("type", "hello")
            put("v", 1)
            put("device_id", deviceId)
            put("device_name", ProtocolCodec.sanitizeName(deviceName))
            put("pairing", pairing)
            put("nonce", ProtocolCodec.encodeBase64(nonce))
            put(
                "proof",
                ProtocolCodec.encodeBase64(
                    ProtocolCodec.hmacParts(
                        key,
                        "selvedex-hello-v1".toByteArray(Charsets.UTF_8),
                        deviceId.toByteArray(Charsets.UTF_8),
                        nonce
                    )
                )
            )
        }
        // fourth holds the UTF-8 JSON hello frame to send.
        fourth = hello.toString().toByteArray(Charsets.UTF_8)
    }

    constructor(spec: l.y_2) : this(a4.f_2(24, spec))

    constructor()
}
