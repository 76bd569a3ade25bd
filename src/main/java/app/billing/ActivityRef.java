package app.billing;

/**
 * Receiver of purchase updates from {@link BillingManager}.
 */
public interface ActivityRef {
}
