/*
 * Declares what the game asks of its host platform: messages and a loading indicator, device
 * details, and account data. The one concrete member, show, reads a line of text through libGDX
 * and forwards the outcome to an InputListener.
 */
package lib.framework.core.widget.dialog;

/**
 * The host's own dialogs and device facts: toasts, the loading indicator and message boxes shown
 * over the game, and the device name and memory. The host app (Android) provides it.
 */
public interface InputDialog {

    void showToast(String text);

    void showMessage(String text);

    void showLoading(String text);

    /**
     * Closes the loading indicator or message shown last.
     */
    void dismiss();

    String getDeviceName();

    /**
     * Most memory the app may use, in bytes.
     */
    long getMaxMemory();

    /**
     * Memory of the device, in bytes.
     */
    long getTotalMemory();

    /**
     * Whether an app with the given package name is present on the device.
     */
    boolean isAppInstalled(String packageName);

    /**
     * The account the device is signed in with; empty when there is none.
     */
    String getAccount();

    /**
     * The device's own phone number; empty when it has none.
     */
    String getPhone();

    /**
     * The device's token (an MD5 hex digest) that goes with ranking submissions.
     */
    String getToken();

    /**
     * Shows a message that only its buttons close (no back key, no touch outside); the callback
     * hears which button was pressed. A null cancel shows only the confirm button.
     */
    void showDialog(String title, String message, String confirm, String cancel, app.plugin.DeviceService.CancelableCallback callback);

    /**
     * Asks the user for a line of text with the platform's text input (libGDX's getTextInput);
     * the listener hears the text or the cancel, on the render thread.
     */
    static void show(String title, String hint, final common.dialog.InputListener listener) {
        // getTextInput returns at once; the answer arrives later through this anonymous listener,
        // which only adapts the libGDX callbacks to the InputListener.
        com.badlogic.gdx.Gdx.input.getTextInput(new com.badlogic.gdx.Input.TextInputListener() {
            @Override
            public void input(String text) {
                // The text entered is passed on as given.
                listener.onInput(text);
            }

            @Override
            public void canceled() {
                // A cancel is forwarded with no text, so a listener receives either onInput or
                // cancel for each request.
                listener.cancel();
            }
        }, title, "", hint);
    }
}
