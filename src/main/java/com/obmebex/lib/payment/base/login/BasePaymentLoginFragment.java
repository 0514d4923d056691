/*
 * Builds a phone-number field and a login button in code, and on a click sends the trimmed number
 * to UserSession.account. The button stays disabled while the request runs. On success the host
 * activity finishes; on failure the button is enabled again and a toast is shown, both on the UI
 * thread. Subclasses can reach the two views and override login.
 */
package com.obmebex.lib.payment.base.login;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obmebex.lib.gdx.core.manager.user.UserSession;
import com.obmebex.ws.payment.data.v2_0.AccountInfo;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import app.plugin.AccountService;

/**
 * The body of a login screen: a phone number and a confirm button that logs the number in with
 * the account service; the screen closes once the user is logged in.
 */
public class BasePaymentLoginFragment extends Fragment {

    protected EditText inputView;
    protected Button confirmView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are created in code, so no layout resource is needed.
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        inputView = new EditText(getActivity());
        inputView.setHint("电话号码");
        inputView.setInputType(InputType.TYPE_CLASS_PHONE);
        root.addView(inputView);

        confirmView = new Button(getActivity());
        confirmView.setText("登录");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means surrounding blanks are not sent and an all-blank entry counts as
                // empty.
                login(inputView.getText().toString().trim());
            }
        });
        root.addView(confirmView);
        return root;
    }

    protected void login(String phone) {
        final Activity activity = getActivity();
        // With an empty number, no account service or a detached fragment, nothing happens and the
        // button stays enabled.
        if (phone.isEmpty() || UserSession.account == null || activity == null) {
            return;
        }
        // Disabled before the request, so repeated clicks cannot send a second login while one is
        // pending.
        confirmView.setEnabled(false);
        UserSession.account.login(phone, AccountInfo.TELEPHONE, phone, new AccountService.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The activity is held in a final local, so the callbacks still reach it after the
                // fragment detaches.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Enabling the button again lets the user correct the number and retry.
                        confirmView.setEnabled(true);
                        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
