/*
 * An empty class passed to selectors as the context argument. It carries no state.
 */
package app.selection;

public class SelectionContext {
}
