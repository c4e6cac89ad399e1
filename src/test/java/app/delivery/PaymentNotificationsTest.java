/*
 * Calls PaymentNotifications.buildPaymentNotice directly with NotificationFacts and checks the
 * payment card it returns. Credits, spends, failures, refunds and cashback each get a card with an
 * amount, direction and bank; texts that are codes, offers, requests, future debits or personal
 * messages get null.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Collections;
import org.junit.Test;

/** The payment card built from a bank or payment app text, and the texts that are not payments. */
public class PaymentNotificationsTest {
    private static IslandItem card(String app, String title, String text) {
        // Only the app name, title and text change between cases; every other field stays fixed,
        // so each result depends on those three alone.
        return PaymentNotifications.buildPaymentNotice(new NotificationFacts("k", "com.example", app, title, text, false, false,
                false, false, true, false, false, 0L, -1, 0, false, 0, false, false, Collections.emptyList(), null, "", false));
    }

    @Test
    public void paymentCardsCarryAmountSignCounterpartyAndBank() {
        IslandItem credit = card("Messages", "JD-SBIUPI",
                "Dear UPI user A/C X5678 credited by Rs 2,000.00 on 06Jun24 from Ravi Kumar (UPI Ref No 415566778899).");
        // A credit gets a plus sign, and the sender "Ravi Kumar" becomes the title's counterparty.
        assertEquals("+\u20b92,000", credit.label);
        assertEquals("Credited from Ravi Kumar", credit.title);
        assertEquals("SBI \u00b7 a/c \u00b7\u00b75678", credit.subtitle);

        IslandItem spent = card("Messages", "VK-ICICIB", "INR 349.00 spent on ICICI Bank Card XX4321 at AMAZON on 05-Jun-24.");
        assertEquals("\u2212\u20b9349", spent.label);
        // A card spend reads as "Paid to" the merchant, with a minus sign.
        assertEquals("Paid to AMAZON", spent.title);

        IslandItem failed = card("PhonePe", "PhonePe", "Payment of \u20b9450 to Uber failed.");
        // A failed payment's amount carries no sign, and with no bank header the subtitle is the
        // app name.
        assertEquals("\u20b9450", failed.label);
        assertEquals("Payment to Uber failed", failed.title);
        assertEquals("PhonePe", failed.subtitle);

        assertEquals("Refund received", card("Paytm", "Paytm", "Refund of Rs 199 for your order has been credited to your account").title);
        assertEquals("Cashback received", card("Paytm", "Paytm", "Cashback of Rs 25 credited to your Paytm wallet").title);
    }

    @Test
    public void codesOffersRequestsAndDuesAreNotPayments() {
        // A code, an offer, a money request, a scheduled debit and a plain personal message all
        // mention money or paying, yet none gives a card.
        assertNull(card("Messages", "AX-HDFCBK", "Your OTP for payment of Rs 500 is 123456"));
        assertNull(card("Paytm", "Paytm", "Get cashback up to Rs 100 on your next payment"));
        assertNull(card("Messages", "AX-HDFCBK", "Ravi has requested Rs 300 from you on UPI"));
        assertNull(card("Messages", "AX-HDFCBK", "Rs 2,500 will be debited from your a/c on 10 Jun for SIP"));
        assertNull(card("Messages", "Asha", "Paid the plumber today"));
    }
}
