/*
 * Callback that receives an action id and optional reply text, and returns a boolean.
 */
package app.delivery;

public interface ActionHandler {
    boolean handle(String action, String reply);
}
