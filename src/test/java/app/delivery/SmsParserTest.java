package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import kotlin.Pair;
import org.junit.Test;

/** The rules payments rest on: amounts in bank texts, and the direction of the money. */
public class SmsParserTest {
    private static Long paise(String text) {
        Pair found = SmsParser.findAmount(text);
        return found == null ? null : (Long) found.getSecond();
    }

    @Test
    public void amountsComeFromRupeeMarksOrDebitVerbsNeverFromBalances() {
        assertEquals(Long.valueOf(125000), paise("rs.1,250.00 debited from a/c xx1234"));
        assertEquals(Long.valueOf(1256), paise("\u20b912.567 paid"));
        // The spend, not the limit; a balance before the amount and a zero amount are passed over.
        assertEquals(Long.valueOf(34900), paise("inr 349.00 spent on card xx4321. avl limit: inr 1,20,000.00"));
        assertEquals(Long.valueOf(30000), paise("avl bal rs 5,000.00; rs 300 debited from a/c xx4321"));
        assertEquals(Long.valueOf(7500), paise("rs 0.00 debited. rs 75 debited from a/c 9988"));
        assertEquals(Long.valueOf(150000), paise("your a/c xx1234 debited by 1500.00 on 05jun"));
        // "rs" inside a word is no amount.
        assertNull(paise("i'll send the 2 hrs 5 mins recording"));

        assertEquals("\u20b912,34,567.89", SmsParser.formatRupees(123456789));
        assertEquals("\u20b91,000", SmsParser.formatRupees(100000));
        assertEquals("\u20b90.05", SmsParser.formatRupees(5));
    }

    @Test
    public void directionIsTheEarliestPhraseAndTheLongerOnATie() {
        assertEquals(PaymentKind.Received, SmsParser.classifyDirection("asha paid you \u20b9500", SmsParser.TRANSACTION_PHRASES));
        assertEquals(PaymentKind.Paid, SmsParser.classifyDirection("you paid \u20b9120 to chai point", SmsParser.TRANSACTION_PHRASES));
        assertEquals(PaymentKind.Credited, SmsParser.classifyDirection("a/c x5678 credited by rs 2,000 (upi ref 41 received)", SmsParser.TRANSACTION_PHRASES));
        assertEquals(PaymentKind.Debited, SmsParser.classifyDirection("rs 300 debited from a/c xx4321", SmsParser.TRANSACTION_PHRASES));
        // Whole words only: "unpaid" is not "paid".
        assertNull(SmsParser.classifyDirection("your unpaid bill of rs 300", SmsParser.TRANSACTION_PHRASES));
        assertEquals(PaymentKind.Paid, SmsParser.classifyDirection("payment of rs 300 to jio", SmsParser.PAYMENT_PHRASES));
    }
}
