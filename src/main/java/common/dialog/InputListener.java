/*
 * Callback pair: onInput receives the entered text, and cancel reports that the dialog was
 * dismissed.
 */
package common.dialog;

/**
 * Hears the answer of a text input dialog: the text entered, or that the user cancelled.
 */
public interface InputListener {

    void onInput(String text);

    void cancel();
}
