/*
 * Opens the shared login dialog and turns its confirm into a login through UserSession.account,
 * with the entered name and password as a telephone account. A success closes the dialog on the
 * render thread. A failure shows a toast and leaves the dialog open for another try.
 */
package com.obmebex.lib.gdx.core.ui.dialog.login;

import com.badlogic.gdx.Gdx;
import com.obmebex.lib.gdx.core.manager.user.UserSession;
import com.obmebex.ws.payment.data.v2_0.AccountInfo;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import app.plugin.AccountService;
import app.plugin.LoginOpener;
import app.plugin.WebLauncher;

/**
 * The host's login page as the app's login dialog (for stores without a login of their own): the
 * user name is the account's number, logged in on the game's server with the password; the dialog
 * closes once the user is logged in and stays open after a refused login.
 */
public class LoginDialogOpener implements LoginOpener {

    @Override
    public void open(String... gameIds) {
        final UiDialogLoginGame dialog = UiDialogLoginGame.getInstance();
        // A new callback is built and set on every open of the shared dialog.
        dialog.setCallback(new UiDialogLoginGame.LoginCallback() {
            @Override
            public void onConfirm(String username, String password) {
                // The account kind passed is always AccountInfo.TELEPHONE, whatever the entered
                // name looks like.
                UserSession.account.login(username, AccountInfo.TELEPHONE, password, new AccountService.UserInfoCallback() {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        // the answer arrives off the render thread
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        // Nothing dismisses the dialog on this path, so it stays shown for another
                        // attempt.
                        WebLauncher.inputDialog.showToast("登录失败");
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }
}
