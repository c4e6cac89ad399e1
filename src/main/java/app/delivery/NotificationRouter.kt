/*
 * Turns posted notifications, active media sessions and phone-call states into cards. It keeps
 * each card in activeCards by card id and hands it to IslandRegistry through publishCard, or
 * withdraws it through removeCard. onNotificationPosted tries the card kinds in a fixed order:
 * navigation, delivery tracking, payment notice, then timer, progress or plain notification with
 * an optional one-time code. It records in cardKeys which notification key produced which card id,
 * so later posts and onNotificationRemoved can find that card again. Media sessions and call
 * states get their own entry points, and every card kind can be switched off by a boolean
 * preference that defaults to on.
 */
package app.delivery

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import com.evdetia.selvedex.bridge.SelvedexListenerService
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Every lookup that needs a Context goes through listener: package labels, large-icon drawables,
 * permission checks, system services and preferences.
 */
class NotificationRouter(@JvmField val listener: SelvedexListenerService) {

    /**
     * Preferences are read again on every event, so a switched-off kind disappears at the next
     * post, session change or call event, not at once.
     */
    @JvmField val settings = PrefsStore(listener)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Card id to the last card published under it. publishCard compares against this entry to
     * decide between a full, silent or skipped update.
     */
    @JvmField val activeCards = ConcurrentHashMap<String, IslandItem>()
    /**
     * Notification key to the card id it produced. Several keys can share one id, such as "nav:"
     * or "delivery:" plus the package, which is why removal checks for other keys still pointing
     * at a card.
     */
    private val cardKeys    = ConcurrentHashMap<String, String>()
    /**
     * Session token to its controller and the callback registered on it, kept so the callback can
     * be unregistered when the session is gone.
     */
    @JvmField val mediaSessions = HashMap<MediaSession.Token, Pair<MediaController, MediaController.Callback>>()
    // Card id -> title whose artwork was last stored for it.
    private val lastMediaTitles = HashMap<String, String>()
    @JvmField val callback = SessionsChangedListener(this)
    // The manager the session listener is registered with (SessionRunnable 0), kept to unregister it (1).
    @JvmField var sessionManager: MediaSessionManager? = null
    // Battery cards (DeviceEventReceiver): the last plugged-in state, and whether the low-battery card was shown.
    @JvmField var pluggedIn: Boolean? = null
    @JvmField var lowBatteryShown = false
    /**
     * Zero while ringing or with no call. The first off-hook event sets it, and later off-hook
     * events reuse it so the card's start time does not move.
     */
    private var callStartTime = 0L

    /**
     * Falls back to the capitalised last dot segment when the label lookup throws, so
     * "com.example.mail" becomes "Mail".
     */
    fun resolveAppName(pkg: String): String {
        return runCatching {
            val pm = listener.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString()
        }.getOrElse { pkg.split(".").last().replaceFirstChar { it.uppercase() } }
    }

    /**
     * Builds at most one card for the notification, drops it when its kind is switched off, clears
     * any per-key card this key produced before, then publishes. Notifications from this app
     * itself are ignored.
     */
    fun onNotificationPosted(sbn: StatusBarNotification, rankingMap: NotificationListenerService.RankingMap?) {
        val pkg = sbn.packageName
        if (pkg == listener.packageName) return
        val notification = sbn.notification ?: return
        val extras = notification.extras
        // Cards from the timer, progress and plain-notification branches use this string as their
        // id, so it identifies cards that belong to one notification alone.
        val stableKey = "" + sbn.key

        // Counts as important when there is no ranking map, when no ranking is found for the key,
        // or when importance is at least default. Only the plain-notification branch looks at it.
        val important = if (rankingMap != null) {
            val tmp = NotificationListenerService.Ranking()
            !rankingMap.getRanking(sbn.key, tmp) || tmp.importance >= NotificationManager.IMPORTANCE_DEFAULT
        } else true

        // A reply action takes free-form input; wearable actions are searched when the regular ones have none.
        val replyAction = notification.actions?.firstOrNull { action ->
            action.remoteInputs?.any { it.allowFreeFormInput } == true
        } ?: runCatching {
            Notification.WearableExtender(notification).actions.firstOrNull { action ->
                action.remoteInputs?.any { it.allowFreeFormInput } == true
            }
        }.getOrNull()

        val appName = resolveAppName(sbn.packageName)
        val rawTitle = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()?.trim().orEmpty()
        // Big text is preferred over the short text, and the result is capped at 500 characters
        // below; it is empty when neither is set.
        val rawText = (extras.getCharSequence(Notification.EXTRA_BIG_TEXT)
            ?: extras.getCharSequence(Notification.EXTRA_TEXT))?.toString()?.trim()

        val text = (rawText ?: "").take(500)
        val isOngoing = sbn.isOngoing
        val isCall = notification.category == Notification.CATEGORY_CALL
        val hasMedia = extras.containsKey(Notification.EXTRA_MEDIA_SESSION)
        val isGroupSummary = (notification.flags and Notification.FLAG_GROUP_SUMMARY) != 0
        val showChronometer = extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER)
        val countDown = extras.getBoolean(Notification.EXTRA_CHRONOMETER_COUNT_DOWN)
        val postTime = notification.`when`
        // -1 and 0 are the "no bar" defaults, and they make hasProgress false further down.
        val barProgress = extras.getInt(Notification.EXTRA_PROGRESS, -1)
        val barMax = extras.getInt(Notification.EXTRA_PROGRESS_MAX, 0)
        val barIndeterminate = extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE)
        val color = notification.color
        // True only when a free-form reply action was found, not merely when the notification has
        // buttons.
        val hasActions = replyAction != null
        val hasContentIntent = notification.contentIntent != null
        // Only regular actions are read here, not wearable ones, and blank titles are dropped.
        val actionLabels = notification.actions
            ?.map { it.title?.toString() ?: "" }
            ?.filter { !it.isBlank() }
            ?: emptyList()
        val category = notification.category
        val subText = extras.getCharSequence(Notification.EXTRA_SUB_TEXT)?.toString()?.trim().orEmpty()
        val hasLargeIcon = notification.getLargeIcon() != null

        // Positional arguments: their order has to match the NotificationFacts constructor.
        val facts = NotificationFacts(
            sbn.key, sbn.packageName, appName, rawTitle, text, isOngoing, isCall, hasMedia,
            isGroupSummary, important, showChronometer, countDown, postTime, barProgress, barMax, barIndeterminate,
            color, hasActions, hasContentIntent, actionLabels, category, subText, hasLargeIcon,
        )

        var card: IslandItem? = null
        // Group summaries, calls, media notifications and notifications with neither title nor
        // text never get a card here. Calls and media reach cards through handleCallEvent and
        // updateMediaCard instead.
        if (!isGroupSummary && !isCall && !hasMedia && !(rawTitle.isBlank() && text.isBlank())) {
            // Every ongoing navigation notification of a package shares the single id "nav:" plus
            // the package, so each new post replaces the previous one.
            if (isOngoing && (category == Notification.CATEGORY_NAVIGATION || pkg in PaymentNotifications.NAV_PACKAGES)) {
                val navTitle = rawTitle.trim()
                val navText = text.trim()
                val titleMatch = PaymentNotifications.NAV_ETA_REGEX.find(navTitle)
                val textMatch = PaymentNotifications.NAV_ETA_REGEX.find(navText)
                // An ETA in the title wins over one in the text.
                val eta = titleMatch?.value ?: textMatch?.value
                // What follows the ETA is taken as the destination.
                val rest = when {
                    titleMatch != null -> navTitle.substring(titleMatch.range.last + 1).trimStart(' ', '\u00b7', '-', '\u2013', ',')
                    textMatch != null -> navText.substring(textMatch.range.last + 1).trimStart(' ', '\u00b7', '-', '\u2013', ',')
                    else -> ""
                }
                // Say the ETA match is "12 min" in the title "12 min · Home". Then rest is "Home"
                // and becomes the destination. If the title were only "12 min", rest would be
                // blank and the text would be used. With no match anywhere, the title is the
                // destination, or the text when the title is blank, and the app name is the last
                // fallback.
                var destination = navTitle
                if (titleMatch != null) {
                    destination = if (rest.isBlank()) navText else rest
                } else if (textMatch == null) {
                    if (destination.isBlank()) destination = navText
                } else if (destination.isBlank()) {
                    destination = rest
                }
                if (destination.isBlank()) destination = appName
                // Sub-text comes first. The plain text is used only when no ETA was found anywhere
                // and it differs from the destination, so the same words are not shown twice.
                val subtitle = subText.takeIf { !it.isBlank() }
                    ?: if (titleMatch == null && textMatch == null && !navText.isBlank() && navText != destination) navText else null
                // The first two labelled actions get ids "0" and "1", followed by "open" when
                // there is a content intent.
                val actions = buildList<IslandAction> {
                    actionLabels.take(2).forEachIndexed { index, label -> add(IslandAction("" + index, label)) }
                    if (hasContentIntent) add(IslandAction("open", "Open"))
                }.take(3)
                card = IslandItem(
                    "nav:$pkg", IslandType.Navigation, destination, subtitle, eta ?: appName, null, null, null,
                    true, false, 0xFF4C8BF5, actions, pkg, if (hasLargeIcon) "nav:$pkg" else null, null, false,
                    null, facts.app,
                )
            }

            if (card == null) {
                // Null when the notification has no usable progress.
                val progress = PaymentNotifications.progressFraction(facts)?.toDouble()
                // Only apps that DeliveryApps recognises by app name get delivery handling; all
                // others skip straight to the payment check.
                val provider = DeliveryApps.categoryOf(appName)
                val status = if (provider != null) {
                    val combined = "$rawTitle $text"
                    val lower = combined.lowercase(Locale.ROOT)
                    // The first pattern list that matches wins, so the order matters: "delivered,
                    // refund issued" counts as Cancelled. "on the way to pick" is excluded from
                    // OnTheWay so that it lands in PickedUp.
                    val matched = when {
                        DeliveryApps.matchesAnyPattern(lower, listOf("cancelled", "canceled", "refund")) -> DeliveryStage.Cancelled
                        DeliveryApps.matchesAnyPattern(lower, listOf("delivered", "has been delivered", "enjoy your meal",
                            "ride completed", "trip completed", "you have reached", "rate your", "order completed")) -> DeliveryStage.Done
                        DeliveryApps.matchesAnyPattern(lower, listOf("arriving", "arrived", "is here", "reached your",
                            "at your door", "nearby", "almost there", "around the corner", "at pickup", "has arrived")) -> DeliveryStage.Arriving
                        !lower.contains("on the way to pick") && DeliveryApps.matchesAnyPattern(lower, listOf("on the way", "on its way", "out for delivery", "en route",
                            "heading to you", "will reach", "mins away", "min away", "minutes away", "trip started",
                            "ride started", "on route")) -> DeliveryStage.OnTheWay
                        DeliveryApps.matchesAnyPattern(lower, listOf("picked up", "has picked", "dispatched", "shipped",
                            "driver assigned", "captain assigned", "is coming to pick", "on the way to pick")) -> DeliveryStage.PickedUp
                        DeliveryApps.matchesAnyPattern(lower, listOf("preparing", "being prepared", "packing", "packed",
                            "accepted", "confirmed")) -> DeliveryStage.Preparing
                        DeliveryApps.matchesAnyPattern(lower, listOf("order placed", "placed your order", "looking for",
                            "finding a", "searching for a")) -> DeliveryStage.Placed
                        else -> null
                    }
                    // A message with no stage words is still tracked when the notification is
                    // ongoing or carries progress, and its stage defaults to OnTheWay.
                    if (matched != null || isOngoing || progress != null) {
                        // The first number (digits, dashes, spaces) directly followed by "min" is the ETA.
                        var eta: String? = null
                        // Worked example: in "arriving in 10-15 mins" the scan starts at "1", runs
                        // over "10-15 ", trims to "10-15", and the rest begins with "min", giving
                        // "10-15 min". A run longer than 7 characters, such as an order number, is
                        // skipped.
                        var i = 0
                        while (i < lower.length) {
                            val ch = lower[i]
                            // A scan starts only at a digit that does not follow another digit, so
                            // it never begins in the middle of a number.
                            if (ch in '0'..'9' && !(i != 0 && lower[i - 1] in '0'..'9')) {
                                var end = i
                                while (end < lower.length && (lower[end] in '0'..'9' || lower[end] == '-' || lower[end] == ' ')) end++
                                val number = lower.substring(i, end).trim().trimEnd('-').trim()
                                val after = lower.substring(end)
                                if (number.isNotEmpty() && number.length <= 7 && after.startsWith("min")) {
                                    eta = number.split(*charArrayOf(' ')).filter { it.isNotEmpty() }.joinToString("") + " min"
                                    break
                                }
                                i = end
                            }
                            i++
                        }
                        // The leading number of the ETA: "10-15 min" gives 10.
                        val minutes = eta?.split(*charArrayOf(' ', '-'))?.firstOrNull()?.toIntOrNull()
                        var stage = matched ?: DeliveryStage.OnTheWay
                        // "Arriving" with more than five minutes left still counts as on the way.
                        if (stage == DeliveryStage.Arriving && minutes != null && minutes > 5) stage = DeliveryStage.OnTheWay
                        val finished = stage == DeliveryStage.Done || stage == DeliveryStage.Cancelled
                        // A finished order shows full progress. Otherwise the notification's own
                        // fraction is used when it lies in 0..1, and the stage's default progress
                        // when it does not.
                        val value = if (finished) 1.0 else progress?.takeIf { it in 0.0..1.0 } ?: stage.progress
                        TrackedItem(provider, stage, if (!finished) eta else null, value)
                    } else null
                } else null

                card = if (status == null) null else {
                    val stage = status.stage
                    val finished = stage == DeliveryStage.Done || stage == DeliveryStage.Cancelled
                    val detail = listOf(rawTitle, text).filter { !it.isBlank() }.joinToString(" · ")
                    // An ETA wins; without one, finished orders show a status label and open ones
                    // show the app name.
                    val label = status.eta ?: if (finished) DeliveryApps.statusLabel(status) else appName
                    // Stages with ordinals 5 and 6 get fixed colours. Other stages take the
                    // notification's accent, or the default colour when it has none.
                    val cardColor = when (stage.ordinal) {
                        5 -> 0xFF34C759
                        6 -> 0xFFFF6B5E
                        else -> PaymentNotifications.accentColor(facts) ?: 0xFFFFB454
                    }
                    // One delivery card per package under the id "delivery:" plus the package.
                    IslandItem(
                        "delivery:$pkg", IslandType.Delivery, DeliveryApps.statusLabel(status),
                        detail.ifEmpty { null }, label, status.progress.toFloat(), null, null, !finished,
                        stage == DeliveryStage.Arriving, cardColor,
                        if (hasContentIntent) listOf(IslandAction("open", "Open")) else emptyList(),
                        facts.packageName, null, null, false, null, facts.app,
                    )
                }

                // Tried only for notifications that are not ongoing and produced neither a
                // navigation nor a delivery card.
                if (card == null && !isOngoing) card = PaymentNotifications.buildPaymentNotice(facts)

                if (card == null) {
                    val id = "" + facts.key
                    val accent = PaymentNotifications.accentColor(facts)
                    // Needs a shown chronometer and a positive post time. The countDown flag
                    // decides which of the two time slots receives postTime.
                    card = if (facts.chronometer && postTime > 0L) {
                        val actions = actionLabels.take(3).mapIndexed { index, label -> IslandAction("" + index, label) }
                        IslandItem(
                            id, IslandType.Timer, rawTitle.ifBlank { appName }, text.ifBlank { appName }, null, null,
                            if (countDown) postTime else null, if (!countDown) postTime else null, facts.ongoing,
                            false, accent ?: 0xFFFFB454, actions, facts.packageName, null, null, false, null, null,
                        )
                    } else {
                        // Ongoing notifications with neither an indeterminate bar nor a valid
                        // progress/max pair get no card.
                        val hasProgress = facts.indeterminate || (facts.progressMax > 0 && facts.progress >= 0)
                        if (isOngoing) {
                            if (!hasProgress) null else {
                                val percent = PaymentNotifications.progressFraction(facts)?.let { "${(it * 100).toInt()}%" }
                                IslandItem(
                                    id, IslandType.Progress, rawTitle.ifBlank { appName }, text.takeIf { !it.isBlank() },
                                    percent ?: appName, PaymentNotifications.progressFraction(facts), null, null, true,
                                    false, accent,
                                    if (hasContentIntent) listOf(IslandAction("open", "Open")) else emptyList(),
                                    facts.packageName, null, null, false, null, null,
                                )
                            }
                        } else if (!facts.important) {
                            null
                        } else {
                            val combined = rawTitle + "\n" + text
                            val lower = combined.lowercase(Locale.ROOT)
                            // A 4-8 character code (one space or dash allowed after the third) that is not part
                            // of a decimal, a list or an international number.
                            val code: String? = run {
                                // The digit scan runs only when the lowercased text contains a
                                // keyword. The code itself is read from the original text.
                                if (OtpKeywords.keywords.none { lower.contains(it, false) }) return@run null
                                val chars = combined.toCharArray()
                                var i = 0
                                // Worked example: "Your code is 123 456." collects "123", then
                                // accepts the one space because exactly 3 digits came before it
                                // and a digit follows, and ends with "123456". The trailing "." is
                                // not followed by a digit, so the code is not embedded. A run that
                                // is rejected is skipped whole through maxOf(end, i).
                                while (i < chars.size) {
                                    if (!OtpKeywords.isAsciiDigit(chars[i])) {
                                        i++
                                        continue
                                    }
                                    val builder = StringBuilder()
                                    var end = i
                                    var joins = 0
                                    while (end < chars.size) {
                                        val ch = chars[end]
                                        if (OtpKeywords.isAsciiDigit(ch)) {
                                            builder.append(ch)
                                            end++
                                            continue
                                        }
                                        if ((ch != ' ' && ch != '-') || joins != 0 || builder.length != 3) break
                                        val next = end + 1
                                        val after = chars.getOrNull(next)
                                        if (after == null || !OtpKeywords.isAsciiDigit(after)) break
                                        joins++
                                        end = next
                                    }
                                    val before = chars.getOrNull(i - 1)
                                    val following = chars.getOrNull(end)
                                    // A number is embedded when it is preceded by "." or ",",
                                    // followed by ",", or followed by "." and then a digit.
                                    // "1234.50" is therefore rejected.
                                    val embedded = if (before == null || (!"".contains(before) && before != '.' && before != ',')) {
                                        if (following != null && following == '.' &&
                                            chars.getOrNull(end + 1)?.let { OtpKeywords.isAsciiDigit(it) } == true
                                        ) true else following != null && following == ','
                                    } else true
                                    val plusPrefixed = before != null && before == '+'
                                    val length = builder.length
                                    if (length in 4..8 && !embedded && !plusPrefixed) return@run builder.toString()
                                    i++
                                    i = maxOf(end, i)
                                }
                                null
                            }
                            // At most three actions: copy, reply and open, in that order.
                            val actions = buildList<IslandAction> {
                                if (code != null) add(IslandAction("copy", "Copy " + code))
                                if (facts.replyable) add(IslandAction("reply", "Reply"))
                                if (hasContentIntent) add(IslandAction("open", "Open"))
                            }.take(3)
                            IslandItem(
                                id, IslandType.Notification, rawTitle.ifBlank { appName }, text.takeIf { !it.isBlank() },
                                code ?: appName, null, null, null, false, false, accent, actions, facts.packageName,
                                null, null, facts.replyable, code, null,
                            )
                        }
                    }
                }
            }
        }

        // The preference key is chosen by the ordinal of the card kind, and every key defaults to
        // true.
        if (card != null) {
            val prefs = settings.prefs
            val enabled = when (card.kind.ordinal) {
                3, 5 -> prefs.getBoolean("timers", true)
                7 -> prefs.getBoolean("deliveries", true)
                8 -> prefs.getBoolean("payments", true)
                9 -> prefs.getBoolean("navigation", true)
                else -> prefs.getBoolean("notifications", true)
            }
            if (!enabled) card = null
        }

        // Removes the earlier card only when this key had produced a per-key card and now produces
        // a different card or none. A plain card that turns into "nav:" plus the package is one
        // such case. Shared-id cards are never removed here, and the key's mapping is added again
        // below when a card exists.
        if (cardKeys.remove(sbn.key) == stableKey && card?.id != stableKey) {
            removeCard(stableKey)
        }

        if (card != null) {
            val cardId = card.id
            cardKeys[sbn.key] = cardId
            // In this method only navigation cards carry an art key. The large icon is drawn into
            // a 96×96 bitmap, and if drawing fails no bitmap is stored.
            val imageKey = card.art
            if (imageKey != null) {
                val bitmap = runCatching {
                    val drawable = notification.getLargeIcon()?.loadDrawable(listener) ?: return@runCatching null
                    Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888).also {
                        drawable.setBounds(0, 0, 96, 96)
                        drawable.draw(Canvas(it))
                    }
                }.getOrNull()
                if (bitmap != null) IslandRegistry.iconBitmaps[imageKey] = bitmap
            }
            val previous = activeCards[cardId]
            // An update to an existing card counts as changed for a delivery card only when its
            // title changes; navigation, timer and progress updates never do; every other kind
            // always does. A delivery ETA moving from 12 to 10 minutes is therefore published
            // silently.
            val changed = if (previous != null) {
                val type = card.kind
                if (type == IslandType.Delivery) previous.title != card.title
                else !(type == IslandType.Navigation || type == IslandType.Timer || type == IslandType.Progress)
            } else true
            publishCard(card, !changed, NotificationActionHandler(card, replyAction, this, notification))
        }
    }

    /**
     * Finds the card id through cardKeys, or uses the key itself when there is no mapping. The
     * card stays while any other notification key still maps to the same id.
     */
    fun onNotificationRemoved(sbn: StatusBarNotification) {
        val stableKey = cardKeys.remove(sbn.key) ?: ("" + sbn.key)
        if (cardKeys.containsValue(stableKey)) return
        val card = activeCards[stableKey]

        // Delivery cards that are no longer ongoing stay visible after their notification goes.
        if ((card == null || card.kind != IslandType.Delivery || card.ongoing) && activeCards.containsKey(stableKey)) {
            removeCard(stableKey)
        }
    }

    /**
     * Unregisters callbacks for tokens that are no longer reported and ignores failures. New
     * controllers get a callback on mainHandler and are recorded even if registration threw. The
     * media card is recomputed every time.
     */
    fun onMediaSessionsChanged(controllers: List<MediaController>) {
        val currentTokens = controllers.map { it.sessionToken }.toSet()
        val stale = mediaSessions.keys.filter { it !in currentTokens }
        for (token in stale) {
            val pair = mediaSessions.remove(token)
            if (pair != null) {
                runCatching {
                    pair.first.unregisterCallback(pair.second)
                }
            }
        }

        controllers.forEach { controller ->
            if (!mediaSessions.containsKey(controller.sessionToken)) {
                val callback = MediaSessionCallback(this)
                runCatching {
                    controller.registerCallback(callback, mainHandler)
                }
                mediaSessions[controller.sessionToken] = controller to callback
            }
        }
        updateMediaCard()
    }

    fun updateMediaCard() {
        val now = System.currentTimeMillis()

        // Sessions without metadata or without a title are left out.
        val tracks = mediaSessions.values.map { it.first }.mapNotNull { controller ->
            val metadata = controller.metadata ?: return@mapNotNull null
            val state = controller.playbackState
            val title = metadata.getString(MediaMetadata.METADATA_KEY_TITLE)
                ?: metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_TITLE)
                ?: return@mapNotNull null

            val playbackState = state?.state ?: PlaybackState.STATE_NONE
            val playing = playbackState == PlaybackState.STATE_PLAYING || playbackState == PlaybackState.STATE_BUFFERING
            val stopped = playbackState == PlaybackState.STATE_STOPPED || playbackState == PlaybackState.STATE_ERROR || playbackState == PlaybackState.STATE_NONE

            // Wall-clock time of the last position update.
            val updatedAt = if (state != null && state.lastPositionUpdateTime > 0L) {
                // lastPositionUpdateTime uses the elapsedRealtime clock, so its age is subtracted
                // from wall time. For example, wall 1,000,000 with an update 2,000 ms ago gives
                // 998,000.
                val delta = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                now - delta
            } else now

            val actions = state?.actions ?: 0L
            val app = resolveAppName(controller.packageName)
            val artist = metadata.getString(MediaMetadata.METADATA_KEY_ARTIST) ?: metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ARTIST)
            val pos = state?.position ?: 0L
            val dur = metadata.getLong(MediaMetadata.METADATA_KEY_DURATION)
            // A speed of zero or below is treated as 1.
            val speed = state?.playbackSpeed?.takeIf { it > 0f } ?: 1f
            val hasPrev = (actions and PlaybackState.ACTION_SKIP_TO_PREVIOUS) != 0L
            val hasNext = (actions and PlaybackState.ACTION_SKIP_TO_NEXT) != 0L
            val hasArt = listOf(MediaMetadata.METADATA_KEY_ART, MediaMetadata.METADATA_KEY_ALBUM_ART, MediaMetadata.METADATA_KEY_DISPLAY_ICON).any { metadata.containsKey(it) }

            Pair(MediaFacts(controller.packageName, app, title, artist, playing, stopped, pos, dur, updatedAt, speed, hasPrev, hasNext, hasArt), controller)
        }

        val musicEnabled = settings.prefs.getBoolean("music", true)
        // Picks the first playing session in map iteration order. Failing that, it picks a session
        // that is not stopped and already has a card, so a paused track keeps its card but never
        // gets a new one. With music switched off nothing is picked, and every media card is
        // removed below.
        val best = if (musicEnabled) tracks.firstOrNull { it.first.playing } ?: tracks.firstOrNull { !it.first.stopped && activeCards.containsKey("media:" + it.first.packageName) } else null
        val bestKey = best?.let { "media:" + it.first.packageName }

        // At most one media card exists at a time.
        activeCards.keys.filter { it.startsWith("media:") && it != bestKey }.forEach { removeCard(it) }

        best ?: return
        val (facts, controller) = best

        // A stopped session, or one with a blank title, removes the card.
        val card = if (!facts.stopped && !facts.title.isBlank()) {
            val artist = facts.artist
            val subtitle = listOfNotNull(if (artist == null || artist.isBlank()) null else artist, facts.app).joinToString(" · ")
            val actions = buildList<IslandAction> {
                if (facts.canPrevious) add(IslandAction("previous", "Previous"))
                add(IslandAction("play_pause", if (facts.playing) "Pause" else "Play"))
                if (facts.canNext) add(IslandAction("next", "Next"))
            }
            IslandItem(
                "media:" + facts.packageName, IslandType.Music, facts.title, subtitle,
                if (facts.playing) "Playing" else "Paused", null, null, null, true, false, null, actions,
                facts.packageName, if (facts.hasArt) "media:" + facts.packageName else null,
                MediaClock(facts.positionMs, facts.durationMs, facts.updatedAt, facts.speed, facts.playing),
                false, null, null,
            )
        } else null

        if (card == null) {
            removeCard("media:" + facts.packageName)
            return
        }

        val cardId = card.id
        // Artwork is reloaded only when the track title changes.
        if (facts.hasArt && lastMediaTitles[cardId] != facts.title) {
            val metadata = controller.metadata
            val bitmap = if (metadata != null) {
                val art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART)
                    ?: metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
                    ?: metadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON)
                // Artwork is scaled to 160×160. The title is recorded even when no bitmap was
                // made, so loading is not retried until the title changes.
                if (art == null) null else runCatching { Bitmap.createScaledBitmap(art, 160, 160, true) }.getOrNull()
            } else null
            if (bitmap != null) IslandRegistry.iconBitmaps[cardId] = bitmap
            lastMediaTitles[cardId] = facts.title
        }
        // The update is silent unless startedPlaying returns true for the stored card and the new
        // one.
        publishCard(card, !PaymentNotifications.startedPlaying(activeCards[cardId], card), TransportActionHandler(controller))
    }

    /**
     * Ringing resets the start time and publishes with sound. The first off-hook event stamps the
     * start time and publishes with sound, and later ones update silently. Any other state removes
     * the call card.
     */
    fun handleCallEvent(state: Int, phoneNumber: String?) {
        val calls = settings.prefs.getBoolean("calls", true)

        if (!calls) {
            if (activeCards.containsKey("call")) removeCard("call")
            return
        }

        when (state) {
            TelephonyManager.CALL_STATE_RINGING -> {
                callStartTime = 0L
                publishCard(PaymentNotifications.buildCallNotice(true, phoneNumber, 0L), false, CallButtonListener(this, 0))
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                val isUpdate = callStartTime != 0L
                if (!isUpdate) callStartTime = System.currentTimeMillis()
                publishCard(PaymentNotifications.buildCallNotice(false, phoneNumber, callStartTime), isUpdate, CallButtonListener(this, 1))
            }
            else -> {
                callStartTime = 0L
                if (activeCards.containsKey("call")) removeCard("call")
            }
        }
    }

    /**
     * Both answer and end need the ANSWER_PHONE_CALLS permission; without it, or for an unknown
     * action, nothing happens. Failures from telecom are swallowed.
     */
    fun handleCallAction(action: String) {
        val ctx = listener
        when (action) {
            "answer" -> {
                if (ctx.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                    runCatching {
                        val telecom = ctx.getSystemService(TelecomManager::class.java)
                        telecom?.acceptRingingCall()
                    }
                }
            }
            "decline", "end" -> {
                if (ctx.checkSelfPermission(Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED) {
                    try {
                        val telecom = ctx.getSystemService(TelecomManager::class.java)
                        telecom?.endCall()
                    } catch (e: SecurityException) {
                    }
                }
            }
        }
    }

    fun publishCard(card: IslandItem, silent: Boolean, handler: ActionHandler) {
        // While the registry is disabled the card is not even stored, so the next publish after
        // enabling counts as new.
        if (!IslandRegistry.enabled.value) return
        val previous = activeCards.put(card.id, card)
        if (previous != null) {
            val oldProgress = previous.media
            val newProgress = card.media
            // Same card apart from playback position: republish silently only when the position changed.
            if (IslandItem.`copy$default`(previous, null, null, null, 0L, 0x56FFF) ==
                IslandItem.`copy$default`(card, null, null, null, 0L, 0x56FFF) &&
                oldProgress?.playing == newProgress?.playing
            ) {
                // Only the media clock differs: the card is re-registered silently. When nothing
                // differs, nothing is sent. A change in the playing flag falls through to a full
                // register that uses the caller's silent flag.
                if (oldProgress != newProgress) {
                    IslandRegistry.register(card, true, handler)
                }
                return
            }
        }
        IslandRegistry.register(card, silent, handler)
    }

    /**
     * Also drops every notification key mapped to the card, so a later removal of those
     * notifications finds nothing to remove.
     */
    fun removeCard(key: String) {
        activeCards.remove(key)
        cardKeys.values.removeAll { it == key }
        IslandRegistry.unregister(key)
    }
}
