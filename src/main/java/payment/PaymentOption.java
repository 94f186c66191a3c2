package payment;

/** One choice of the payment chooser: its label and the payment type it stands for. */
public class PaymentOption {
    private final String title;
    private final PaymentSelectorDialog.PaymentType type;

    private PaymentOption(String title, PaymentSelectorDialog.PaymentType type) {
        this.title = title;
        this.type = type;
    }

    public static PaymentOption create(String title, PaymentSelectorDialog.PaymentType type) {
        return new PaymentOption(title, type);
    }

    public String getTitle() {
        return title;
    }

    public PaymentSelectorDialog.PaymentType getType() {
        return type;
    }
}
