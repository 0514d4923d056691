/*
 * Login flow: a logged-in user is returned through the callback at once. Otherwise debug builds
 * ask for a phone number in an input dialog and log in with it, and other builds fail immediately
 * with AppRuntimeException.
 */
package app.plugin;

import com.obmebex.gdx.config.DebugConfig;
import com.obmebex.gdx.log.AppRuntimeException;
import com.obmebex.gdx.log.UserCancelException;

import app.plugin.base.AbstractLoginPlugin;
import lib.framework.core.widget.dialog.InputDialog;
import common.dialog.InputListener;

public class LoginPlugin extends AbstractLoginPlugin {
    @Override
    public void login(AccountService.UserInfoCallback callback) {
        if (isLoggedIn()) {
            callback.onSuccess(getUserInfo());
        } else {
            if (DebugConfig.debug) {
                InputDialog.show("登录账号", "电话号码", new InputListener() {
                    @Override
                    public void onInput(String account) {
                        // The entered text is passed as both the first and third argument, with
                        // the literal "tel" between them.
                        String name = "tel";
                        LoginServices.account.login(account, name, account, callback);
                    }

                    @Override
                    public void cancel() {
                        // Cancelling reports UserCancelException, a different type from the
                        // unsupported-platform failure.
                        callback.onFailure(new UserCancelException("login cancelled"));
                    }
                });
            } else {
                callback.onFailure(new AppRuntimeException("login is not supported for the platform"));
            }
        }
    }
}
