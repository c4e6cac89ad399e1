/*
 * Lists seven payment outcomes; isCredit is true only for Received, Credited, Refunded and
 * Cashback.
 */
package app.delivery;

public enum PaymentKind {
    Received,
    Credited,
    Paid,
    Debited,
    Refunded,
    Cashback,
    Failed;

    public final boolean isCredit() {
        return this == Received || this == Credited || this == Refunded || this == Cashback;
    }
}
