package app.delivery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

// Text analysis of a single SMS body: money amounts, direction phrases, counterparty and bank.
// No Android dependencies.
public abstract class SmsParser {

    // --- Keyword lists ---

    // OTP markers.
    public static final List<String> OTP_KEYWORDS = CollectionsKt.listOf(new String[]{"otp", "one time password",
            "one-time password", "verification code", "passcode", "security code", "is your code", "code is"});
    // Phrases that warn against sharing a code.
    public static final List<String> DO_NOT_SHARE_KEYWORDS = CollectionsKt.listOf(new String[]{"never share", "do not share",
            "don't share", "dont share", "not share", "never ask", "won't ask", "will never"});

    // Sales and promotional phrases.
    public static final List<String> SPAM_KEYWORDS = CollectionsKt.listOf(new String[]{"pre-approved", "preapproved",
            "pre approved", "apply now", "t&c", "limited period", "limited time", "hurry", "lottery", "jackpot",
            "you've won", "you have won", "congratulations", "instant loan", "personal loan", "get a loan"});

    // Reward and offer vocabulary.
    public static final List<String> PROMO_KEYWORDS = CollectionsKt.listOf(new String[]{"cashback", "cash back", "reward",
            "offer", "discount", "% off", "coupon", "voucher", "scratch card", "upto", "up to", "win ", "earn "});
    public static final List<String> CREDIT_KEYWORDS = CollectionsKt.listOf(new String[]{"credited", "received", "added to",
            "has been added", "deposited"});
    /**
     * Entries with a trailing space, like "get " and "flat ", match only where a space follows the
     * word.
     */
    public static final List<String> WIN_KEYWORDS = CollectionsKt.listOf(new String[]{"get ", "win", "won", "earn", "upto",
            "up to", "scratch", "claim", "unlock", "chance", "assured", "flat "});

    // Payment requests, reminders, pending payments and failures.
    public static final List<String> REQUEST_KEYWORDS = CollectionsKt.listOf(new String[]{"request", "collect", "asking for",
            "asked for"});
    public static final List<String> DUE_KEYWORDS = CollectionsKt.listOf(new String[]{"will be debited", "will be deducted",
            "will be charged", "will be paid", "will be credited", "is due", "due on", "due date", "due by",
            "amount due", "amt due", "reminder", "scheduled", "upcoming", "pending", "processing", "in process",
            "under process", "awaiting"});
    public static final List<String> FAILURE_KEYWORDS = CollectionsKt.listOf(new String[]{"failed", "declined", "unsuccessful",
            "not successful", "could not be", "couldn't be", "was rejected", "has been rejected"});

    // Refunds and reversals.
    public static final List<String> REFUND_KEYWORDS = CollectionsKt.listOf(new String[]{"refund", "refunded", "reversed",
            "reversal", "credited back"});

    // Refunds and reversals that are still to come.
    public static final List<String> REFUND_PHRASES = CollectionsKt.listOf(new String[]{"will be refunded", "will be reversed",
            "will be credited back", "would be refunded", "refund will", "will be refund", "will get"});

    // --- Banks and direction phrases ---

    // Bank or app phrase in the body -> display name.
    public static final List<Pair> BANK_KEYWORDS = CollectionsKt.listOf(new Pair[]{
            new Pair("google pay", "Google Pay"), new Pair("gpay", "Google Pay"),
            new Pair("phonepe", "PhonePe"), new Pair("paytm", "Paytm"), new Pair("bhim", "BHIM"),
            new Pair("amazon pay", "Amazon Pay"), new Pair("cred", "CRED"),
            new Pair("mobikwik", "MobiKwik"), new Pair("freecharge", "Freecharge"),
            new Pair("navi", "Navi"), new Pair("jupiter", "Jupiter"), new Pair("yono", "SBI"),
            new Pair("sbi", "SBI"), new Pair("state bank", "SBI"), new Pair("hdfc", "HDFC Bank"),
            new Pair("payzapp", "HDFC Bank"), new Pair("icici", "ICICI Bank"),
            new Pair("imobile", "ICICI Bank"), new Pair("axis", "Axis Bank"),
            new Pair("kotak", "Kotak Bank"), new Pair("pnb", "PNB"), new Pair("punjab national", "PNB"),
            new Pair("bob world", "Bank of Baroda"), new Pair("bank of baroda", "Bank of Baroda"),
            new Pair("canara", "Canara Bank"), new Pair("union bank", "Union Bank"),
            new Pair("idfc", "IDFC FIRST Bank"), new Pair("indusind", "IndusInd Bank"),
            new Pair("yes bank", "Yes Bank"), new Pair("federal bank", "Federal Bank"),
            new Pair("fedmobile", "Federal Bank"), new Pair("au bank", "AU Bank"),
            new Pair("rbl", "RBL Bank"), new Pair("indian bank", "Indian Bank"),
            new Pair("bank of india", "Bank of India")
    });

    // Uppercase sender code -> display name.
    public static final List<Pair> BANK_CODES = CollectionsKt.listOf(new Pair[]{
            new Pair("HDFC", "HDFC Bank"), new Pair("SBI", "SBI"), new Pair("ICICI", "ICICI Bank"),
            new Pair("AXIS", "Axis Bank"), new Pair("KOTAK", "Kotak Bank"), new Pair("PNB", "PNB"),
            new Pair("BOB", "Bank of Baroda"), new Pair("BARODA", "Bank of Baroda"),
            new Pair("CANBNK", "Canara Bank"), new Pair("CANARA", "Canara Bank"),
            new Pair("UNION", "Union Bank"), new Pair("UBOI", "Union Bank"),
            new Pair("IDFC", "IDFC FIRST Bank"), new Pair("INDUS", "IndusInd Bank"),
            new Pair("YESB", "Yes Bank"), new Pair("FEDBNK", "Federal Bank"),
            new Pair("AUBANK", "AU Bank"), new Pair("RBL", "RBL Bank"),
            new Pair("INDBNK", "Indian Bank"), new Pair("BOI", "Bank of India"),
            new Pair("CENTBK", "Central Bank"), new Pair("IOB", "Indian Overseas Bank"),
            new Pair("UCO", "UCO Bank"), new Pair("PAYTM", "Paytm"), new Pair("PHONPE", "PhonePe"),
            new Pair("PHNPE", "PhonePe"), new Pair("GPAY", "Google Pay"),
            new Pair("AMZPAY", "Amazon Pay"), new Pair("CRED", "CRED")
    });

    // Phrase -> kind of money movement it describes.
    public static final List<Pair> TRANSACTION_PHRASES = CollectionsKt.listOf(new Pair[]{
            new Pair("paid you", PaymentKind.Received), new Pair("sent you", PaymentKind.Received),
            new Pair("paid your request", PaymentKind.Received), new Pair("received", PaymentKind.Received),
            new Pair("recd", PaymentKind.Received), new Pair("rcvd", PaymentKind.Received),
            new Pair("you got", PaymentKind.Received), new Pair("credited", PaymentKind.Credited),
            new Pair("credit alert", PaymentKind.Credited), new Pair("deposited", PaymentKind.Credited),
            new Pair("paid", PaymentKind.Paid), new Pair("sent", PaymentKind.Paid),
            new Pair("spent", PaymentKind.Paid), new Pair("debited", PaymentKind.Debited),
            new Pair("debit alert", PaymentKind.Debited), new Pair("withdrawn", PaymentKind.Debited),
            new Pair("deducted", PaymentKind.Debited), new Pair("transferred", PaymentKind.Debited)
    });

    // Generic payment phrases ("Payment of … to SomeShop").
    public static final List<Pair> PAYMENT_PHRASES = CollectionsKt.listOf(new Pair[]{
            new Pair("payment of", PaymentKind.Paid), new Pair("payment to", PaymentKind.Paid),
            new Pair("autopay of", PaymentKind.Paid), new Pair("purchase", PaymentKind.Paid),
            new Pair("used for", PaymentKind.Paid), new Pair("txn of", PaymentKind.Debited)
    });

    // --- Amount extraction ---

    // Every rupee amount in the body as (index of its marker, paise). Amounts preceded by a
    // balance/limit word in the same sentence are skipped; the earliest positive amount wins.
    // Without one, "debited by 1500"-style verbs are tried and (index after the verb, paise) is
    // returned. Null when nothing qualifies.
    public static Pair findAmount(String text) {
        List<Pair> candidates = new ArrayList<>();
        for (String mark : (List<String>) CollectionsKt.listOf(new String[]{"₹", "rs", "inr"})) {
            for (int index : indexesOf(text, mark)) {
                // The ₹ sign is exempt from both word checks below, so it may touch letters or
                // digits on either side. Only "rs" and "inr" need word edges.
                boolean symbol = Intrinsics.areEqual(mark, "₹");
                // A word mark right after a word character is part of that word.
                if (!symbol && isPrecededByWord(index, text)) continue;
                String tail = text.substring(mark.length() + index);
                // A word mark followed by a letter is part of a longer word.
                if (!symbol) {
                    // An empty tail yields null and passes this check; parseRupees then rejects
                    // the empty rest.
                    Integer next = tail.length() <= 0 ? null : Character.codePointAt(tail, 0);
                    if (next != null && Character.isAlphabetic(next)) continue;
                }

                // Skip up to three separators between the marker and the digits ("Rs. 1,234").
                int start = 0;
                while (start < 3 && start < tail.length() && StringsKt.contains(" .:", tail.charAt(start), false)) start++;
                String rest = tail.substring(start);
                Pair amount = parseRupees(rest);
                if (amount == null) continue;
                long paise = ((Number) amount.getFirst()).longValue();

                // Look back at most 40 code points, within the current sentence only, for a
                // balance/limit word that disqualifies the amount.
                int from = index;
                int steps = 0;
                while (from > 0 && steps < 40) {
                    // Stepping by charCount keeps from on a code point boundary. A surrogate pair
                    // such as an emoji counts as one of the 40 steps and is never split.
                    from -= Character.charCount(Character.codePointBefore(text, from));
                    steps++;
                }
                String context = text.substring(from, index);
                int semi = StringsKt.lastIndexOfAny(context, new char[]{';', '\n', '!'}, StringsKt.getLastIndex(context), false);
                int sentence = StringsKt.lastIndexOf(context, ". ", StringsKt.getLastIndex(context), false);
                Integer last = (Integer) CollectionsKt.maxOrNull(CollectionsKt.listOfNotNull(new Integer[]{semi < 0 ? null : semi,
                        sentence >= 0 ? sentence : null}));
                // Only what follows the latest break is kept. With no break, the whole window of
                // up to 40 code points stays.
                if (last != null) context = context.substring(last + 1);
                // This is a plain substring test, so "avl bal" or "credit limit" anywhere in the
                // kept window drops the amount.
                if (containsAny(context, CollectionsKt.listOf(new String[]{"bal", "limit", "avl"}))) continue;

                candidates.add(new Pair(Integer.valueOf(index), Long.valueOf(paise)));
            }
        }
        if (candidates.size() > 1) CollectionsKt.sortWith(candidates, new AppSortComparator(3));
        for (Pair candidate : candidates) {
            // Zero amounts such as "Rs 0.00" are parsed but never returned; a later positive
            // amount is taken instead.
            if (((Number) candidate.getSecond()).longValue() > 0L) return candidate;
        }

        // Verb fallback ("debited by 1500"): only a positive amount counts.
        for (String verb : (List<String>) CollectionsKt.listOf(new String[]{"debited by ", "credited by ", "debited for ",
                "credited with ", "debited with "})) {
            for (int index : indexesOf(text, verb)) {
                String rest = text.substring(verb.length() + index);
                Pair amount = parseRupees(rest);
                if (amount == null) continue;
                long paise = ((Number) amount.getFirst()).longValue();
                // This index points past the verb, where the digits start, not at a rupee marker
                // as in the first pass.
                if (paise > 0L) return new Pair(Integer.valueOf(verb.length() + index), Long.valueOf(paise));
            }
        }
        return null;
    }

    // Parse "1,234.50"-style digits at the start of rest -> (paise, index after the number), or
    // null when no digits lead or the whole part has more than 12 digits.
    public static Pair parseRupees(String rest) {
        StringBuilder whole = new StringBuilder();
        int index;
        for (index = 0; index < rest.length(); index++) {
            char character = rest.charAt(index);
            // A comma between digits is a grouping separator.
            boolean grouping = character == ',' && whole.length() > 0 && index + 1 < rest.length()
                    && isAsciiDigit(rest.charAt(index + 1));
            // Digits and grouping commas accumulate. Any other character ends the number, as does
            // a leading comma or a comma with no digit after it, so "1,234," stops at its last
            // comma.
            if (isAsciiDigit(character)) {
                whole.append(character);
            } else if (!grouping) {
                break;
            }
        }
        // At most 12 whole digits keeps whole * 100 + paise far inside a long (10^12 * 100 =
        // 10^14), so the parse below cannot overflow.
        if (whole.length() == 0 || whole.length() > 12) return null;

        long paise = 0;
        int dot = index;
        // A dot counts as a decimal point only when a digit follows it; in "12." the returned
        // index stays on the dot.
        if (dot < rest.length() && rest.charAt(dot) == '.' && dot + 1 < rest.length()
                && isAsciiDigit(rest.charAt(dot + 1))) {
            // Only the first two fraction digits count; a single digit means tens of paise.
            StringBuilder fraction = new StringBuilder();
            int i = dot + 1;
            while (i < rest.length() && isAsciiDigit(rest.charAt(i))) {
                if (fraction.length() < 2) fraction.append(rest.charAt(i));
                i++;
            }
            // Fraction digits past the second are consumed but dropped, not rounded: "12.5" gives
            // 1250 paise and "12.567" gives 1256.
            if (fraction.length() == 1) fraction.append('0');
            paise = Long.parseLong(fraction.toString());
            index = i;
        }
        long result = Long.parseLong(whole.toString()) * 100 + paise;
        // Example: "1,234.50 debited" returns (123450, 8), the index just past the fraction.
        return new Pair(Long.valueOf(result), Integer.valueOf(index));
    }

    public static boolean isAsciiDigit(char c) {
        // ':' is the character after '9', so this accepts exactly '0'..'9'; other Unicode digits
        // are rejected.
        return c >= '0' && c < ':';
    }

    public static boolean isPrecededByWord(int index, String text) {
        Integer before = index <= 0 ? null : Character.codePointBefore(text, index);
        return before != null && isWordCodePoint(before);
    }

    // --- Money direction ---

    // The phrase found earliest as a whole word decides the kind; on a tie the longer one wins.
    public static final PaymentKind classifyDirection(String text, List<Pair> phrases) {
        List<Triple> matches = new ArrayList<>();
        for (Pair entry : phrases) {
            String phrase = (String) entry.getFirst();
            PaymentKind kind = (PaymentKind) entry.getSecond();
            // Only the first boundary-respecting occurrence of each phrase takes part in the
            // comparison.
            Integer position = (Integer) CollectionsKt.firstOrNull(findWordBoundaryMatches(text, phrase));
            Triple match = (position == null) ? null : new Triple(position, phrase.length(), kind);
            if (match != null) matches.add(match);
        }
        Iterator<Triple> iterator = matches.iterator();
        // With no match, winner stays null and the method returns null.
        Triple winner = !iterator.hasNext() ? null : iterator.next();
        while (iterator.hasNext()) {
            Triple match = iterator.next();
            int byStart = ComparisonsKt.compareValues((Integer) winner.getFirst(), (Integer) match.getFirst());
            // Equal starts fall back to length. In "paid you ₹50", "paid" and "paid you" both
            // start at 0, so the longer phrase yields Received. Equal start and length keeps the
            // entry listed first.
            if (byStart == 0) byStart = ComparisonsKt.compareValues((Integer) match.getSecond(), (Integer) winner.getSecond());
            if (byStart > 0) winner = match;
        }
        return (winner == null) ? null : (PaymentKind) winner.getThird();
    }

    // --- Counterparty extraction ---

    // The counterparty named at the start of text: a UPI handle, or up to five name words.
    public static String extractMerchant(String text) {
        String rest = trimLeading(text);
        // Drop filler words in front of the name or handle.
        for (String prefix : (List<String>) CollectionsKt.listOf(new String[]{"vpa ", "your ", "the ", "m/s ", "m/s."})) {
            // Prefixes are tried once each, in list order. "your the shop" loses both, but "the
            // your shop" keeps "your" and is then rejected by normalizeMerchant.
            if (rest.length() < prefix.length()) continue;
            String head = rest.substring(0, prefix.length());
            // The comparison lower-cases ASCII only, so "VPA " and "The " match as well.
            if (head.length() == prefix.length() && toLowerAscii(head).equals(toLowerAscii(prefix))) {
                rest = trimLeading(rest.substring(prefix.length()));
            }
        }

        // The counterparty may be one word — a UPI handle ("merchant@upi").
        String word = (String) CollectionsKt.firstOrNull(splitWords(rest));
        // Blank text has no first word and yields null.
        if (word == null) return null;
        if (StringsKt.contains(word, '@', false)) {
            // Clip at the first bracket or punctuation mark, then trailing dots, colons and dashes.
            String handle = word;
            for (int i = 0; i < handle.length(); i++) {
                if (StringsKt.contains("()[],;\"'", handle.charAt(i), false)) {
                    handle = handle.substring(0, i);
                    break;
                }
            }
            // Example: "shop@upi)." is clipped at ")" to "shop@upi", and "shop@upi.:" loses its
            // trailing dot and colon.
            handle = StringsKt.trimEnd(handle, '.', ':', '-');
            // Only accept local@host with UPI-ish characters on both sides.
            int at = StringsKt.indexOf(handle, '@', 0, false);
            if (at < 0) return null;
            String local = handle.substring(0, at);
            String host = handle.substring(at + 1);
            if (!isUpiIdPart(local) || !isUpiIdPart(host)) return null;
            // Long digit runs in the handle are masked, so "9876543210@upi" comes back as
            // "··3210@upi".
            return maskDigits(handle);
        }

        // Collect up to 5 name words; an account word means no counterparty, a noise word or a
        // rupee token ends the name, and a word cut at punctuation ends the name after itself.
        List<String> words = new ArrayList<>();
        for (String token : splitWords(rest)) {
            String w = token;
            Integer cut = null;
            for (int i = 0; i < w.length(); i++) {
               if (StringsKt.contains(".,;:!()[]|\"", w.charAt(i), false)) { cut = i; break; }
            }
            if (cut != null && cut >= 0) w = w.substring(0, cut);
            String lower = w.toLowerCase(Locale.ROOT);
            // An account word anywhere among the words discards the whole name, including words
            // already collected.
            if (accountWords.contains(lower)) return null;
            if (StringsKt.startsWith(lower, '₹', false) || noiseWords.contains(lower)) break;
            // A token made only of punctuation, such as "(", adds nothing but still ends the name
            // through cut.
            if (w.length() > 0) words.add(w);
            if (cut != null && cut >= 0) break;
            // Example: "Green Leaf Store via UPI" collects three words and stops at the noise word
            // "via".
            if (words.size() >= 5) break;
        }
        return normalizeMerchant(CollectionsKt.joinToString(words, " ", "", "", -1, "...", null));
    }

    // Trims whitespace and edge punctuation, rejects names starting with a context word or a
    // digit, masks long digit runs and caps the result at 40 code points.
    public static String normalizeMerchant(String text) {
        String trimmed = trimWhitespace(text);
        int start = 0;
        int end = trimmed.length() - 1;
        int phase = 0;
        // Leading punctuation is dropped first, then trailing. Text made only of punctuation ends
        // with start past end and an empty name.
        while (start <= end) {
            int value = (phase == 0) ? start : end;
            boolean punctuation = StringsKt.contains(",.-:;", trimmed.charAt(value), false);
            if (phase == 0) {
                if (!punctuation) phase = 1;
                else start++;
                continue;
            }
            if (!punctuation) break;
            end--;
        }
        String name = trimWhitespace(trimmed.subSequence(start, end + 1).toString());
        if (name.length() == 0) return null;
        String first = (String) CollectionsKt.firstOrNull(splitWords(name));
        if (first == null) return null;
        String lower = first.toLowerCase(Locale.ROOT);
        if (contextWords.contains(lower)) return null;
        // A name whose first word starts with a digit, such as "1234 shop", is rejected.
        if (lower.length() > 0 && isAsciiDigit(lower.charAt(0))) return null;
        // Masking runs before the 40-code-point cap, so a 12-digit run counts as its six masked
        // characters.
        String masked = maskDigits(name);
        if (masked.codePointCount(0, masked.length()) > 40) {
            // Cutting by code points never splits a surrogate pair; the final trim drops a space
            // left at the cut.
            masked = masked.substring(0, masked.offsetByCodePoints(0, 40));
        }
        return trimWhitespace(masked);
    }

    // The sentence around index: from just after the last break or ". " before it up to the next
    // break or ". " after it.
    public static String extractDescription(int index, String text) {
        char[] breaks = {'!', '\n', '|', ';'};

        int start = 0;
        // index must lie within 0..text.length(), or substring throws.
        String before = text.substring(0, index);
        int sentenceRaw = StringsKt.lastIndexOfAny(before, breaks, StringsKt.getLastIndex(before), false);
        Integer sentenceStart = (sentenceRaw >= 0) ? sentenceRaw + 1 : null;
        int sentenceDot = StringsKt.lastIndexOf(before, ". ", StringsKt.getLastIndex(before), false);
        Integer afterDot = (sentenceDot >= 0) ? sentenceDot + 2 : null;
        Integer first = (Integer) CollectionsKt.maxOrNull(CollectionsKt.listOfNotNull(new Integer[]{sentenceStart, afterDot}));
        // The later of the two breaks sets the start. A ". " break starts two characters after its
        // dot and a single break character one after, so a space following "|" stays in the
        // result.
        if (first != null) start = first;

        String after = text.substring(index);
        int sentenceEndRaw = StringsKt.indexOfAny(after, breaks, 0, false);
        Integer sentenceEnd = (sentenceEndRaw >= 0) ? sentenceEndRaw + index : null;
        int nextDot = StringsKt.indexOf(after, ". ", 0, false);
        Integer beforeDot = (nextDot >= 0) ? nextDot + index : null;

        // The nearest break after index ends the slice, excluding the break itself. Example: for
        // "Paid ₹50. Ref 12" with index at "₹", the result is "Paid ₹50".
        Integer end = (Integer) CollectionsKt.minOrNull(CollectionsKt.listOfNotNull(new Integer[]{sentenceEnd, beforeDot}));
        return text.substring(start, end != null ? end : text.length());
    }

    // --- Bank detection ---

    // First bank phrase found as a whole word; phrases of 5+ characters may also end inside a
    // word as long as they start one.
    public static String findBankName(String text) {
        // List order decides when a text names several banks: the first entry that matches wins.
        for (Pair entry : BANK_KEYWORDS) {
            String phrase = (String) entry.getFirst();
            if (!findWordBoundaryMatches(text, phrase).isEmpty()) return (String) entry.getSecond();
            // Phrases under 5 characters need a whole-word match, so "cred" inside "credited"
            // never yields CRED. "kotak", being longer, also matches at the start of "kotakbank".
            if (phrase.length() < 5) continue;
            for (int index : indexesOf(text, phrase)) {
                if (!isPrecededByWord(index, text)) return (String) entry.getSecond();
            }
        }
        return null;
    }

    // --- Writers ---

    // Digit runs of 8 or more are shortened to "··" plus their last four digits.
    public static String maskDigits(String text) {
        StringBuilder out = new StringBuilder();
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);
            // Only consecutive ASCII digits form a run, so "1,00,00,000" stays as written because
            // its commas split it.
            if (isAsciiDigit(character)) {
                digits.append(character);
                continue;
            }
            flushDigits(digits, out);
            out.append(character);
        }
        flushDigits(digits, out);
        return out.toString();
    }

    public static final void flushDigits(StringBuilder digits, StringBuilder out) {
        // Example: "123456789012" becomes "··9012"; a 7-digit run is copied unchanged.
        if (digits.length() >= 8) {
            out.append("··");
            out.append(digits, digits.length() - 4, digits.length());
        } else {
            out.append(digits);
        }
        digits.setLength(0);
    }

    // Start indexes of all non-overlapping occurrences of pattern.
    public static ArrayList<Integer> indexesOf(String text, String pattern) {
        ArrayList<Integer> indexes = new ArrayList<>();
        int position = StringsKt.indexOf(text, pattern, 0, false);
        while (position >= 0) {
            indexes.add(position);
            // The search resumes after the whole match, so "aaaa" holds "aa" at 0 and 2 only.
            position = StringsKt.indexOf(text, pattern, pattern.length() + position, false);
        }
        return indexes;
    }

    public static boolean containsAny(String body, Collection<String> words) {
        for (String word : words) {
            if (StringsKt.contains(body, word, false)) return true;
        }
        return false;
    }

    public static String formatRupees(long paise) {
        if (paise < 0) throw new IllegalArgumentException("paise must not be negative");
        // Indian grouping (…,xx,xx,xxx) with an optional two-digit paise suffix.
        String rupees = String.valueOf(paise / 100);
        if (rupees.length() > 3) {
            String tail = rupees.substring(0, rupees.length() - 3);
            rupees = rupees.substring(tail.length()) ;
            List<String> groups = new ArrayList<>();
            for (int end = tail.length(); end > 0; ) {
                // Groups of two are cut from the right, so the leftmost group may hold a single
                // digit.
                int begin = Math.max(end - 2, 0);
                groups.add(tail.substring(begin, end));
                end = begin;
            }
            Collections.reverse(groups);
            // Example: 123456789 paise gives rupees "1234567", tail "1234", groups "12" and "34",
            // and finally "₹12,34,567.89".
            rupees = CollectionsKt.joinToString(groups, ",", "", "", -1, "...", null) + "," + rupees;
        }
        long fraction = paise % 100;
        if (fraction == 0) return "₹" + rupees;
        // A one-digit fraction is padded, so 5 paise prints as ".05"; whole rupees print with no
        // fraction.
        return "₹" + rupees + "." + StringsKt.padStart(String.valueOf(fraction), 2, '0');
    }

    public static boolean isLatinLetter(char c) {
        // '{' and '[' are the characters after 'z' and 'Z'.
        return c >= 'a' && c < '{' || c >= 'A' && c < '[';
    }

    public static boolean isWhitespace(char c) {
        return c == '\t' || c == '\n' || c == 11 || c == '\f' || c == '\r' || c == ' '
                || c == '\u0085' || c == '\u00A0' || c == '\u1680'
                || c >= '\u2000' && c < '\u200B' || c == '\u2028' || c == '\u2029'
                || c == '\u202F' || c == '\u205F' || c == '\u3000';
    }

    public static boolean isWordCodePoint(int codePoint) {
        // Letters and any digit or number character count as word characters. Punctuation,
        // underscore and symbols such as ₹ do not.
        if (Character.isAlphabetic(codePoint)) return true;
        switch (Character.getType(codePoint)) {
            case Character.DECIMAL_DIGIT_NUMBER:
            case Character.LETTER_NUMBER:
            case Character.OTHER_NUMBER:
                return true;
        }
        return false;
    }

    // Lower-cases ASCII letters only.
    public static String toLowerAscii(String text) {
        char[] characters = text.toCharArray();
        for (int i = 0; i < characters.length; i++) {
            // This is locale-independent, and non-ASCII letters stay as they are.
            if (characters[i] >= 'A' && characters[i] < '[') characters[i] += 'a' - 'A';
        }
        return new String(characters);
    }

    public static final boolean isUpiIdPart(String text) {
        // An empty side rejects the handle, as in "@upi" or "shop@".
        if (text.length() <= 0) return false;
        for (int i = 0; i < text.length(); i++) {
            char character = text.charAt(i);
            if (!isAsciiDigit(character) && !isLatinLetter(character) && !StringsKt.contains(".-_", character, false)) return false;
        }
        return true;
    }

    // Occurrences of pattern that neither start right after nor end right before a word
    // character; each side is checked only when the pattern has a word character there.
    public static ArrayList<Integer> findWordBoundaryMatches(String text, String pattern) {
        Integer firstCode = pattern.length() <= 0 ? null : Character.codePointAt(pattern, 0);
        // Example: "% off" starts with a non-word character, so only its end is checked; "win "
        // ends in a space, so only its start is. "paid" is rejected inside "prepaid" but accepted
        // in "paid,".
        boolean requiresStart = firstCode != null && isWordCodePoint(firstCode);
        Integer last = pattern.length() <= 0 ? null : Character.codePointBefore(pattern, pattern.length());
        boolean requiresEnd = last != null && isWordCodePoint(last);
        ArrayList<Integer> candidates = indexesOf(text, pattern);
        ArrayList<Integer> accepted = new ArrayList<>();
        for (int index : candidates) {
            boolean startOk = !requiresStart || !isPrecededByWord(index, text);
            // The end check reads a full code point, so a letter outside the BMP also blocks a
            // match.
            boolean endOk = !requiresEnd || index + pattern.length() >= text.length()
                    || !isWordCodePoint(Character.codePointAt(text, index + pattern.length()));
            if (startOk && endOk) accepted.add(index);
        }
        return accepted;
    }

    public static String trimWhitespace(String text) {
        int start = 0;
        int end = text.length() - 1;
        int phase = 0;
        // Leading whitespace is skipped first, then trailing; all-whitespace text yields "".
        while (start <= end) {
            int value = (phase == 0) ? start : end;
            boolean whitespace = isWhitespace(text.charAt(value));
            if (phase == 0) {
                if (!whitespace) phase = 1;
                else start++;
                continue;
            }
            if (!whitespace) break;
            end--;
        }
        return text.subSequence(start, end + 1).toString();
    }

    public static String trimLeading(String text) {
        for (int i = 0, n = text.length(); i < n; i++) {
            if (!isWhitespace(text.charAt(i))) return text.subSequence(i, text.length()).toString();
        }
        return "";
    }

    // Splits on whitespace runs.
    public static ArrayList<String> splitWords(String text) {
        ArrayList<String> words = new ArrayList<>();
        int start = -1;
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (isWhitespace(text.charAt(i))) {
                if (start >= 0) {
                    words.add(text.substring(start, i));
                    start = -1;
                }
                continue;
            }
            if (start < 0) start = i;
        }
        // This never yields empty strings; empty or blank text gives an empty list.
        if (start >= 0) words.add(text.substring(start));
        return words;
    }

    // Words that end a counterparty name.
    public static final Set<String> noiseWords = SetsKt.setOf(new String[]{"on", "via", "using", "for", "in",
            "ref", "refno", "upi", "is", "was", "has", "have", "had", "successfully",
            "successful", "done", "completed", "failed", "declined", "with", "from", "to", "at",
            "by", "and", "of", "avl", "bal", "not", "info", "txn", "credited", "debited",
            "received", "sent", "paid", "towards", "through", "dated", "date", "due", "rs", "inr"});

    // A name word from this set means the text names an account, not a counterparty.
    public static final Set<String> accountWords = SetsKt.setOf(new String[]{"a/c", "ac", "acct", "account",
            "wallet"});

    // A counterparty name may not start with one of these words.
    public static final Set<String> contextWords = SetsKt.setOf(new String[]{"a/c", "ac", "acct", "account", "bank",
            "mobile", "upi", "ref", "you", "me", "us", "wallet", "neft", "imps", "rtgs", "transfer", "your"});
}
