/*
 * Holds one payment as a value object: a kind, an optional paise value, an optional counterparty
 * and account, and a required via string. Equality and hashing span all five fields, with nullable
 * fields compared through Intrinsics.areEqual.
 */
package app.delivery;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Payment {
    public final String account;
    public final String counterparty;
    public final PaymentKind kind;
    public final Long paise;
    public final String via;

    /**
     * Only via is checked, and a null via throws. Every other argument may be null as far as this
     * constructor goes.
     */
    public Payment(PaymentKind kind, Long paise, String counterparty, String via, String account) {
        Intrinsics.checkNotNullParameter(via, "via");
        this.kind = kind;
        this.paise = paise;
        this.counterparty = counterparty;
        this.via = via;
        this.account = account;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Payment)) {
            return false;
        }
        Payment payment = (Payment) obj;
        // kind is an enum, so an identity comparison is enough.
        if (this.kind != payment.kind) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paise, payment.paise)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.counterparty, payment.counterparty)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.via, payment.via)) {
            return false;
        }
        return Intrinsics.areEqual(this.account, payment.account);
    }

    /**
     * Combines the fields in constructor order with multiplier 31, folding via in through
     * HashUtils.hashString. Each null nullable field adds 0.
     */
    public final int hashCode() {
        int withKind = this.kind.hashCode() * 31;
        Long paise = this.paise;
        int withPaise = (withKind + (paise == null ? 0 : paise.hashCode())) * 31;
        String counterparty = this.counterparty;
        int withVia = HashUtils.hashString((withPaise + (counterparty == null ? 0 : counterparty.hashCode())) * 31, 31, this.via);
        String account = this.account;
        return withVia + (account != null ? account.hashCode() : 0);
    }

    public final String toString() {
        return "Payment(kind=" + this.kind + ", paise=" + this.paise + ", counterparty=" + this.counterparty + ", via=" + this.via + ", account=" + this.account + ")";
    }
}
