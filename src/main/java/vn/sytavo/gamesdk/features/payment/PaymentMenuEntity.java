/*
 * An immutable row value: all three fields are final and set once in the constructor, so a menu
 * list can share instances.
 */
package vn.sytavo.gamesdk.features.payment;

/**
 * One row of the payment menu: which payment it starts (PaymentFragment's PM_* ids), its icon
 * and its label.
 */
public class PaymentMenuEntity {
    private final int paymentId;
    private final int icon;
    private final String name;

    public PaymentMenuEntity(int paymentId, int icon, String name) {
        this.paymentId = paymentId;
        this.icon = icon;
        this.name = name;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
