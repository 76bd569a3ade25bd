/*
 * A final class with no fields or methods, so it carries no behaviour.
 */
package brinoria.tnpsc;

public final class PaymentScreen {
}
