package ui.listeners;

/**
 * Interface with no members, used as a type for holders such as PayActivityHolder.
 */
public interface PayHolder {
}
