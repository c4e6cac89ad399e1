package com.evdetia.selvedex.bridge

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.bridge.BridgeStore
import app.bridge.CallStateCallback
import app.bridge.DeviceEventReceiver
import app.bridge.NetworkRestoreCallback
import app.bridge.NotificationPayload
import app.bridge.PcLink
import app.bridge.PreparedFile
import app.bridge.PhoneCallListener
import app.bridge.RingPlayer
import app.bridge.ServiceCommand
import app.bridge.ServiceTask
import app.bridge.Status
import app.bridge.StatusHolder
import app.bridge.OutgoingMessages
import app.compose.LambdaDispatcher
import app.delivery.DeliveryApps
import app.delivery.IslandRegistry
import app.delivery.NotificationRouter
import app.delivery.PrefsStore
import app.delivery.SessionRunnable
import app.dispatch.DispatchTask
import app.dispatch.LayoutSpec
import app.dispatch.TransportHelper
import app.pairing.PairingHandshake
import app.support.BridgeInitializer
import app.support.ReceiverRegistrar
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.bridge.TextRelay

class SelvedexListenerService : NotificationListenerService() {

	lateinit var store: BridgeStore
	@Volatile private var listening = false
	@JvmField val clients = ConcurrentHashMap<String, PcLink>()
	@JvmField val pendingSends = ConcurrentHashMap<String, Any>()

	@JvmField val executor = Executors.newSingleThreadExecutor()
	// Reply-capable actions of forwarded notifications, keyed by notification key.
	@JvmField val notificationActions = ConcurrentHashMap<String, Notification.Action>()
	// Last text and time recorded per notification key, used to skip quick repeats.
	private val lastNotificationInfo = ConcurrentHashMap<String, Pair<String?, Long>>()

	lateinit var island: NotificationRouter
	lateinit var islandPrefs: PrefsStore
	lateinit var pcIsland: TransportHelper

	private var receiverRegistered = false
	private val batteryReceiver = DeviceEventReceiver(this, 0)
	// Read and set by the call logic, LambdaDispatcher kind 2 (the call-state sink in `calls`).
	@JvmField
	internal var callState = 0
	// The id of the call being reported ("call-<ms>"), null while none is.
	@JvmField
	internal var callId: String? = null
	@JvmField
	internal var callerName: String? = null
	private lateinit var calls: PairingHandshake
	private var networkCallbackRegistered = false
	private val networkCallback = NetworkRestoreCallback(this)

	override fun onCreate() {
		super.onCreate()
		store = BridgeStore(this)
		calls = PairingHandshake(this, LambdaDispatcher(1, this, SelvedexListenerService::class.java, "onCallState", "onCallState(I)V", 0, 0, 2), getSystemService(TelephonyManager::class.java), null)
		island = NotificationRouter(this)
		islandPrefs = PrefsStore(this)
		pcIsland = TransportHelper(this)
	}

	override fun onDestroy() {
		// Also runs after onListenerDisconnected; the registration flags keep a second release
		// from unregistering twice.
		releaseResources()
		// Tasks already queued, such as file sends, still run after shutdown.
		executor.shutdown()
		super.onDestroy()
	}

	override fun onListenerConnected() {
		StatusHolder.refreshListener = ServiceCommand(this, 0)
		synchronized(StatusHolder.INSTANCE) { StatusHolder.statusState.value = Status.copy(StatusHolder.statusState.value as Status, null, 2) }
		StatusHolder.shareCheck = shareCheck()
		StatusHolder.shareTo = this::shareTo
		StatusHolder.sendFiles = this::sendFiles
		StatusHolder.cancelTransfer = ServiceCommand(this, 1)
		StatusHolder.sender = TextRelay(::shareText)
		// A failed initialization doesn't stop the rest of the connect setup.
		runCatching { BridgeInitializer.initialize(this) }
		RingPlayer.listener = ServiceCommand(this, 2)
		// Set before syncClients, which returns early while listening is false.
		listening = true
		syncClients()
		island.mainHandler.post(SessionRunnable(island, 0))

		IslandRegistry.overlay = ServiceTask(this, 0)

		// Guards against registering the same receiver twice if this runs again without a
		// disconnect.
		if (!receiverRegistered) {
			runCatching {
				ReceiverRegistrar.register(this, batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
				receiverRegistered = true
			}
		}
		startCallMonitoring()
		if (!networkCallbackRegistered) {
			runCatching {
				getSystemService(ConnectivityManager::class.java)?.registerDefaultNetworkCallback(networkCallback)
				networkCallbackRegistered = true
			}
		}
	}

	private fun onCallState(state: Int) {
		callState = state
		if (state == TelephonyManager.CALL_STATE_IDLE) {
			callId = null
			callerName = null
		}
		sendCallEvent()
	}

	// What a share of a given feature can go to (a ConnectState); the check itself is LambdaDispatcher kind 3.
	private fun shareCheck() = LambdaDispatcher(1, this, SelvedexListenerService::class.java, "shareCheck", "shareCheck(Ljava/lang/String;)Lapp/bridge/ConnectState;", 0, 0, 3)

	private fun shareTo(pcId: String, files: List<PreparedFile>, refs: AtomicInteger = AtomicInteger(files.size)) {
		val client = clients[pcId] ?: return
		// Transfers run one at a time on the single executor, away from the caller's thread.
		executor.execute { client.controller.sendFiles(files, refs) }
	}

	private fun sendFiles(files: List<PreparedFile>, ids: List<String>) {
		// One count per file and PC, all taken before the first send starts, so the staged copies stay until the last is done.
		val refs = AtomicInteger(files.size * ids.size)
		ids.forEach { id -> shareTo(id, files, refs) }
	}

	// Text shared from another app (ShareActivity) goes to each chosen PC as the PC's own share message.
	private fun shareText(text: String, ids: List<*>) {
		val bytes = buildJsonObject {
			put("type", "share")
			put("text", text)
		}.toString().toByteArray(Charsets.UTF_8)
		for (id in ids) clients[id]?.controller?.enqueue(bytes)
	}

	// Sends the level from a battery-changed intent; `only` limits it to one client, `force` resends an unchanged state.
	fun sendBattery(intent: Intent?, force: Boolean, only: PcLink?) {
		if (intent == null) return
		if (!store.prefs.getBoolean("send_battery", true)) return
		val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
		val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
		// Example: level 45, scale 50 gives 90. A missing level or a scale of zero or less sends
		// nothing.
		val percent = (if (level >= 0 && scale > 0) Math.round(level * 100f / scale).coerceIn(0, 100) else null) ?: return
		val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
		val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)
		// A plugged-in source counts as charging even when the status reports otherwise.
		val charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL || plugged != 0
		val state = Pair(percent, charging)
		for (client in if (only != null) listOf(only) else clients.values) {
			// The last state is kept per client, so one client's resend doesn't suppress
			// another's.
			if (client.controller.hasFeature("battery") && (force || state != client.lastBattery)) {
				client.lastBattery = state
				val bytes = buildJsonObject {
					put("type", "battery")
					put("percent", percent.coerceIn(0, 100))
					put("charging", charging)
				}.toString().toByteArray(Charsets.UTF_8)
				client.controller.enqueue(bytes)
			}
		}
	}

	// Watches the call state when calls are forwarded to the PC or shown on the island; otherwise stops watching.
	fun startCallMonitoring() {
		// Watching stops only when both the PC and island call options are off.
		if (!store.prefs.getBoolean("forward_calls", true) && !islandPrefs.prefs.getBoolean("calls", true)) {
			calls.unregisterListener()
			return
		}
		val context = calls.service
		val telephony = calls.telephony
		// A non-null callback means a watcher is already registered, so repeated calls don't
		// register twice.
		if (calls.callback == null && telephony != null &&
			context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			try {
				// Android 12 and later use TelephonyCallback; older versions use
				// PhoneStateListener.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
					val callback = CallStateCallback(calls)
					telephony.registerTelephonyCallback(context.mainExecutor, callback)
					calls.callback = callback
				} else {
					val listener = PhoneCallListener(calls)
					telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE)
					calls.callback = listener
				}
			} catch (e: SecurityException) {
				// Left null so a later call can retry once the permission is granted.
				calls.callback = null
			}
		}
	}

	fun sendCallEvent() {
		if (store.prefs.getBoolean("forward_calls", true) && clients.isNotEmpty()) {
			// Nothing is sent until the call has an id; it is cleared when the call goes
			// idle.
			val id = callId ?: return
			// Every state other than ringing, including off-hook, is reported as active.
			val state = if (callState == TelephonyManager.CALL_STATE_RINGING) "ringing" else "active"
			sendToAll(OutgoingMessages.callMessage(id, state, callerName?.take(120)))
		}
	}

	fun sendToAll(bytes: ByteArray) {
		for (client in clients.values) client.controller.enqueue(bytes)
	}

	override fun onListenerDisconnected() { releaseResources() }

	private fun releaseResources() {
		// Unbind the hooks set in onListenerConnected; the next connect binds them to the fresh instance.
		StatusHolder.refreshListener = null
		StatusHolder.shareCheck = null
		StatusHolder.shareTo = null
		StatusHolder.sendFiles = null
		StatusHolder.cancelTransfer = null
		StatusHolder.sender = null
		RingPlayer.listener = null
		RingPlayer.stop(this)
		IslandRegistry.overlay = null
		if (::island.isInitialized) {
			island.mainHandler.post(SessionRunnable(island, 1))
			// A snapshot of the keys, so removing cards during the loop doesn't affect it.
			for (k in island.activeCards.keys.toList()) island.removeCard(k)
		}
		if (::pcIsland.isInitialized) pcIsland.clearAll()
		if (receiverRegistered) {
			runCatching { unregisterReceiver(batteryReceiver) }
			receiverRegistered = false
		}

		// Tear down the sessions atomically with `listening`, so syncClients can't start new ones afterwards.
		synchronized(clients) {
			listening = false
			clients.values.forEach { it.controller.disconnect() }
			clients.clear()
		}
		calls.unregisterListener()
		if (networkCallbackRegistered) {
			runCatching { getSystemService(ConnectivityManager::class.java)?.unregisterNetworkCallback(networkCallback) }
			networkCallbackRegistered = false
		}
		notificationActions.clear()
		lastNotificationInfo.clear()
		synchronized(StatusHolder.INSTANCE) {
			StatusHolder.statusState.value = Status()
		}
	}

	// Reconcile connected clients with the saved-PC list. The listening flag and the clients map are
	// guarded by the same lock, so this can't restart sessions that releaseResources() just stopped.
	fun syncClients() {
		synchronized(clients) {
			if (!listening) return
			val savedIds = store.getSavedPcs().map { it.id }.toSet()

			// ConcurrentHashMap allows removal while iterating.
			for ((id, client) in clients) {
				if (!savedIds.contains(id)) {
					clients.remove(id)
					client.controller.disconnect()
					pcIsland.clearEntries(id)  // PC forgotten → purge its island entries
				}
			}
			for (id in savedIds) {
				if (!clients.containsKey(id)) {
					val client = PcLink(this, id)
					clients[id] = client
					// Start the session's connection thread only once.
					val session = client.controller
					// Locking the session makes the started check and set one step, so only one
					// connection thread is ever started per session.
					synchronized(session) {
						if (!session.running) {
							session.running = true
							thread(isDaemon = true, name = "selvedex-bridge", block = DispatchTask(17, session) as () -> Unit)
						}
					}
				}
			}
			StatusHolder.INSTANCE.updateStatus(LayoutSpec(13, savedIds))
		}
	}

	override fun onNotificationPosted(sbn: StatusBarNotification) {
		// Our own notifications are skipped so they aren't echoed back.
		if (sbn.packageName == packageName) return

		// Island render first, independent of PC link state (uses live ranking).
		runCatching { island.onNotificationPosted(sbn, currentRanking) }

		val notification = sbn.notification ?: return
		val title = notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()?.trim() ?: ""
		val extraText = notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)
			?: notification.extras.getCharSequence(Notification.EXTRA_TEXT)
		val body = extraText?.toString()?.trim() ?: ""

		val isCall = notification.category == Notification.CATEGORY_CALL
		// While a call is being tracked, the in-call notification only confirms the caller name; it isn't forwarded.
		if (isCall && calls.callback != null && callState != TelephonyManager.CALL_STATE_IDLE) {
			if (title.isNotEmpty() && title != callerName) { callerName = title; island.handleCallEvent(callState, title); sendCallEvent() }
			return
		}

		// Everything below applies only to PC forwarding; the island has already been updated.
		if (clients.isEmpty()) return
		if (isCall && !store.prefs.getBoolean("forward_calls", true)) return
		val pkg = sbn.packageName
		val appName = runCatching {
			val info = packageManager.getApplicationInfo(pkg, 0)
			packageManager.getApplicationLabel(info).toString()
		}.getOrDefault(pkg.substringAfterLast('.').replaceFirstChar { it.uppercase() })

		// Known download sources get progress and bypass the ongoing and importance filters.
		val isCategorized = !isCall && DeliveryApps.categoryOf(appName) != null
		// Ongoing notifications are dropped, but calls and known download sources still go
		// through.
		if (!isCall && sbn.isOngoing && !isCategorized) return

		if (!store.prefs.getBoolean("forward_notifications", true)) return
		// Group summaries are skipped; their child notifications are forwarded on their own.
		if ((notification.flags and Notification.FLAG_GROUP_SUMMARY) != 0) return
		// Skip notifications that carry neither a title nor any body.
		if (title.isEmpty() && body.isEmpty()) return

		// Suppress low/min-importance notifications; a notification we can't rank is forwarded.
		val entry = NotificationListenerService.Ranking()
		if (!isCategorized) {
			currentRanking?.let { rankings ->
				if (rankings.getRanking(sbn.key, entry) && entry.importance < NotificationManager.IMPORTANCE_DEFAULT) return
			}
		}

		// Progress as a 0..1 fraction, only for known download sources.
		var progress: Double? = null
		if (isCategorized) {
			val max = notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX, 0)
			val indeterminate = notification.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE, false)
			val cur = notification.extras.getInt(Notification.EXTRA_PROGRESS, -1)
			// Example: 30 of 120 gives 0.25. Indeterminate or missing progress stays null.
			if (!indeterminate && max > 0 && cur >= 0)
				progress = (cur.toDouble() / max).coerceIn(0.0, 1.0)
		}

		// Apply preference to hide notification text content; otherwise cap it at 500 characters
		val hideText = store.prefs.getBoolean("hide_text", false)
		val text = if (hideText) "" else body.take(500)

		// Keep the first action that takes free-form text (falling back to WearableExtender actions),
		// so a reply can be sent through it. Calls and known download sources have none.
		var replyAction: Notification.Action? = null
		if (!isCall && !isCategorized) {
			val best = notification.actions
				?.firstOrNull { it.remoteInputs?.any(RemoteInput::getAllowFreeFormInput) == true }
			replyAction = best
				?: runCatching {
					Notification.WearableExtender(notification).actions
						.firstOrNull { it.remoteInputs?.any(RemoteInput::getAllowFreeFormInput) == true }
				}.getOrNull()
		}

		if (replyAction != null) notificationActions[sbn.key] = replyAction else notificationActions.remove(sbn.key)

		// Any change in title, shown text, progress or reply availability gives a new value and a
		// resend. The text is taken after hiding and the 500-character cap, so edits past that cap
		// don't trigger a resend.
		val combinedHash = ((title.hashCode() * 31 + text.hashCode()) * 31 + (progress?.hashCode() ?: 0)) * 31 + (replyAction != null).hashCode()

		// Skip sending when the body repeats the text recorded for this key within the last 15 seconds.
		val prev = lastNotificationInfo[sbn.key]
		val prevAt = prev?.second ?: 0L
		val prevText = prev?.first?.trim() ?: ""
		// The window is 0 to 15 seconds; a clock moved backwards gives a negative gap, which is
		// not a repeat. An empty recorded text never counts.
		val isRepeat = prev != null && prevText.isNotEmpty() &&
			System.currentTimeMillis() - prevAt in 0L..15000L && body.contains(prevText)
		if (!isRepeat) lastNotificationInfo[sbn.key] = Pair(body, System.currentTimeMillis())

		// The payload is built at most once, and only if some client needs it.
		val payload = lazy(NotificationPayload(sbn, appName, title, text, progress, isCategorized, replyAction))
		clients.values.forEach { client ->
			val oldHash = client.sentHashes.put(sbn.key, combinedHash)
			if (oldHash == null || oldHash != combinedHash) {
				// A repeat still stores the new hash above, so the same content posted again later
				// is not sent either.
				if (!isRepeat) client.controller.enqueue(payload.value as ByteArray)
			}
		}
	}

	override fun onNotificationRemoved(sbn: StatusBarNotification) {
		// Island removal first, independent of the PC link state.
		runCatching { island.onNotificationRemoved(sbn) }
		notificationActions.remove(sbn.key)
		lastNotificationInfo.remove(sbn.key)
		clients.values.forEach { client ->
			if (client.sentHashes.remove(sbn.key) != null) {
				val bytes = buildJsonObject {
					put("type", "notification_removed")
					put("id", sbn.key)
				}.toString().toByteArray(Charsets.UTF_8)
				client.controller.enqueue(bytes)
			}
		}
	}

	companion object {
		@JvmStatic
		fun sendBatteryState(service: SelvedexListenerService, intent: Intent?, force: Boolean, only: PcLink?) = service.sendBattery(intent, force, only)
	}
}

// The telephony form of PairingHandshake: first/second/third/fourth are the service, the call-state
// sink (LambdaDispatcher kind 2), the TelephonyManager and the registered callback.
private val PairingHandshake.service get() = first as SelvedexListenerService
private val PairingHandshake.telephony get() = third as TelephonyManager?
private var PairingHandshake.callback
	get() = fourth
	set(value) { fourth = value }
