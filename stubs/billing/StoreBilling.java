/*
 * Every purchase returns the flag last set by answerPaid.
 */
package billing;

/**
 * Stand-in for the app store's billing service, which can't be had here. Every purchase answers
 * unpaid; only a test's own call to answerPaid(true) makes it answer paid.
 */
public final class StoreBilling {
    private static boolean paid;

    private StoreBilling() {
    }

    public static void answerPaid(boolean value) {
        paid = value;
    }

    /** True when the purchase of the product went through. */
    public static boolean purchase(String product) {
        return paid;
    }
}
