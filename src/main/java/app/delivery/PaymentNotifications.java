package app.delivery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

/**
 * Card builders and rules for NotificationRouter: navigation apps and their ETA, progress and
 * accent of a notification, the payment card (text read with SmsParser), the call card, and when a
 * music card alerts.
 */
public abstract class PaymentNotifications {
    /** Navigation apps whose ongoing notifications become Navigation cards. */
    public static final Set<String> NAV_PACKAGES = SetsKt.setOf(new String[]{"com.google.android.apps.maps",
            "com.google.android.apps.mapslite", "com.waze", "com.mmi.maps", "com.here.app.maps", "com.sygic.aura",
            "net.osmand", "net.osmand.plus", "app.organicmaps", "com.generalmagic.magicearth", "com.huawei.maps.app"});

    /** A time left such as "12 min", "1 hr 5 min" or "2 h". */
    public static final Regex NAV_ETA_REGEX = new Regex(
            "\\b(?:\\d+\\s*(?:h|hr|hrs|hours?)\\s*)?\\d+\\s*(?:min|mins|minutes?)\\b|\\b\\d+\\s*(?:h|hr|hrs|hours?)\\b",
            RegexOption.IGNORE_CASE);

    private static final long GREEN = 0xFF34C759L;
    private static final long RED = 0xFFFF6B5EL;

    /** progress / max in 0..1, or null when the bar is indeterminate or there is none. */
    public static Float progressFraction(NotificationFacts facts) {
        if (facts.indeterminate || facts.progressMax <= 0 || facts.progress < 0) {
            return null;
        }
        return Math.max(0f, Math.min(1f, facts.progress / (float) facts.progressMax));
    }

    /** The notification's colour as opaque ARGB, or null when it sets none. */
    public static Long accentColor(NotificationFacts facts) {
        if (facts.color == 0) {
            return null;
        }
        return (facts.color | 0xFF000000L) & 0xFFFFFFFFL;
    }

    /**
     * A Payment card for a text that reports money moving (amount and direction found), or null.
     * Codes, spam, offers, requests, reminders and refunds still to come are not payments.
     */
    public static IslandItem buildPaymentNotice(NotificationFacts facts) {
        String text = facts.title + "\n" + facts.text;
        String lower = SmsParser.toLowerAscii(text);
        if (SmsParser.containsAny(lower, SmsParser.OTP_KEYWORDS) || SmsParser.containsAny(lower, SmsParser.DO_NOT_SHARE_KEYWORDS)
                || SmsParser.containsAny(lower, SmsParser.SPAM_KEYWORDS) || SmsParser.containsAny(lower, SmsParser.REQUEST_KEYWORDS)
                || SmsParser.containsAny(lower, SmsParser.DUE_KEYWORDS) || SmsParser.containsAny(lower, SmsParser.REFUND_PHRASES)) {
            return null;
        }
        Pair amount = SmsParser.findAmount(lower);
        if (amount == null) {
            return null;
        }
        int index = ((Number) amount.getFirst()).intValue();
        long paise = ((Number) amount.getSecond()).longValue();
        boolean promo = SmsParser.containsAny(lower, SmsParser.PROMO_KEYWORDS);
        boolean credited = SmsParser.containsAny(lower, SmsParser.CREDIT_KEYWORDS);
        PaymentKind kind;
        if (SmsParser.containsAny(lower, SmsParser.FAILURE_KEYWORDS)) {
            kind = PaymentKind.Failed;
        } else if (SmsParser.containsAny(lower, SmsParser.REFUND_KEYWORDS)) {
            kind = PaymentKind.Refunded;
        } else if (promo) {
            // An offer ("get cashback up to ₹100") is not money received; cashback that was
            // credited is.
            if (!credited || SmsParser.containsAny(lower, SmsParser.WIN_KEYWORDS)) {
                return null;
            }
            kind = PaymentKind.Cashback;
        } else {
            kind = SmsParser.classifyDirection(lower, SmsParser.TRANSACTION_PHRASES);
            if (kind == null) {
                kind = SmsParser.classifyDirection(lower, SmsParser.PAYMENT_PHRASES);
            }
            if (kind == null) {
                return null;
            }
        }

        String bank = SmsParser.findBankName(lower);
        if (bank == null) {
            bank = bankFromSender(facts.title);
        }
        Payment payment = new Payment(kind, paise, counterparty(text, lower, index, kind.isCredit()),
                bank != null ? bank : facts.app, accountOf(lower));

        String amountText = SmsParser.formatRupees(payment.paise);
        String party = payment.counterparty;
        String title;
        switch (payment.kind) {
            case Received:
                title = party != null ? "Received from " + party : "Money received";
                break;
            case Credited:
                title = party != null ? "Credited from " + party : "Money credited";
                break;
            case Paid:
                title = party != null ? "Paid to " + party : "Payment sent";
                break;
            case Debited:
                title = party != null ? "Debited to " + party : "Money debited";
                break;
            case Refunded:
                title = party != null ? "Refund from " + party : "Refund received";
                break;
            case Cashback:
                title = "Cashback received";
                break;
            default:
                title = party != null ? "Payment to " + party + " failed" : "Payment failed";
                break;
        }
        String subtitle = payment.account != null ? payment.via + " \u00b7 a/c " + payment.account : payment.via;
        Long accent = payment.kind == PaymentKind.Failed ? Long.valueOf(RED)
                : payment.kind.isCredit() ? Long.valueOf(GREEN) : accentColor(facts);
        List actions = new ArrayList();
        if (facts.canOpen) {
            actions.add(new IslandAction("open", "Open"));
        }
        String label = payment.kind == PaymentKind.Failed ? amountText
                : (payment.kind.isCredit() ? "+" : "\u2212") + amountText;
        return new IslandItem("" + facts.key, IslandType.Payment, title, subtitle, label, null, null, null, false, false,
                accent, actions, facts.packageName, null, null, false, null, facts.app);
    }

    /** The name after "from"/"by" (credits) or "to"/"at" (debits), searched from the amount on. */
    private static String counterparty(String text, String lower, int amountIndex, boolean credit) {
        String[] words = credit ? new String[]{"from", "by"} : new String[]{"to", "at"};
        int best = -1;
        String bestWord = null;
        for (String word : words) {
            for (int position : SmsParser.findWordBoundaryMatches(lower, word)) {
                if (position < amountIndex) {
                    continue;
                }
                if (best < 0 || position < best) {
                    best = position;
                    bestWord = word;
                }
                break;
            }
        }
        if (bestWord == null) {
            return null;
        }
        return SmsParser.extractMerchant(text.substring(best + bestWord.length()));
    }

    /** "··1234" from the digits after "a/c", "acct", "account" or "card", or null. */
    private static String accountOf(String lower) {
        for (String word : new String[]{"a/c", "acct", "account", "card"}) {
            for (int position : SmsParser.indexesOf(lower, word)) {
                List<String> following = SmsParser.splitWords(lower.substring(position + word.length()));
                String token = (String) CollectionsKt.firstOrNull(following);
                if (token == null) {
                    continue;
                }
                if (token.equals("no") || token.equals("no.") || token.equals("ending")) {
                    token = following.size() > 1 ? following.get(1) : "";
                }
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < token.length(); i++) {
                    if (SmsParser.isAsciiDigit(token.charAt(i))) {
                        digits.append(token.charAt(i));
                    }
                }
                if (digits.length() >= 3) {
                    return "\u00b7\u00b7" + digits.substring(Math.max(0, digits.length() - 4));
                }
            }
        }
        return null;
    }

    /** The bank of an SMS sender id such as "AX-HDFCBK", or null for other titles. */
    private static String bankFromSender(String title) {
        String sender = title.trim().toUpperCase(Locale.ROOT);
        if (!sender.matches("[A-Z0-9-]+")) {
            return null;
        }
        for (Pair entry : SmsParser.BANK_CODES) {
            if (sender.contains((String) entry.getFirst())) {
                return (String) entry.getSecond();
            }
        }
        return null;
    }

    /**
     * The call card: ringing shows answer / decline and alerts; an answered call shows the time
     * since startMs and end. number is the caller's name or number when known.
     */
    public static IslandItem buildCallNotice(boolean ringing, String number, long startMs) {
        String caller = number == null || number.trim().isEmpty() ? "Unknown caller" : number.trim();
        List actions = new ArrayList();
        if (ringing) {
            actions.add(new IslandAction("answer", "Answer"));
            actions.add(new IslandAction("decline", "Decline"));
        } else {
            actions.add(new IslandAction("end", "End"));
        }
        return new IslandItem("call", IslandType.Call, caller, ringing ? "Incoming call" : null,
                ringing ? "Incoming call" : "On call", null, null, ringing ? null : Long.valueOf(startMs), true, ringing,
                GREEN, actions, null, null, null, false, null, null);
    }

    /**
     * Whether a music card should alert rather than update silently: it is playing and was not
     * before (new card, resumed, or another track).
     */
    public static boolean startedPlaying(IslandItem previous, IslandItem item) {
        boolean playing = item.media != null && item.media.playing;
        if (!playing) {
            return false;
        }
        return previous == null || previous.media == null || !previous.media.playing
                || !previous.title.equals(item.title);
    }
}
