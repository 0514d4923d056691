/*
 * Keeps the signed-in user's id and name in two persistent values that default to "guest". Access
 * goes through a lazily created singleton. login hands credentials to SchoolClient, stores the
 * returned user on success, and then notifies the caller's Callback2.
 */
package com.obmebex.lms.assessment.service.user;

import com.obmebex.gdx.io.persistent.property.PersistentValue;
import com.obmebex.lms.assessment.client.SchoolClient;

public class UserManager {

    public final static String TAG = "PaymentUserManager";

    public final static String USER_ID_KEY = "persistent_assessment_user_id";

    public final static String USER_NAME_KEY = "persistent_assessment_user_name";

    public static UserManager instance;

    /**
     * Reads fall back to "guest" when nothing is stored for the key.
     */
    private PersistentValue<String> userIdProperty = new PersistentValue<String>(USER_ID_KEY, "guest");

    private PersistentValue<String> userNameProperty = new PersistentValue<String>(USER_NAME_KEY, "guest");


    public static UserManager getInstance() {
        if (instance == null) {
            instance = createInstance();
        }
        return instance;
    }

    private static UserManager createInstance() {
        // Assigns the static field itself as well as returning it, so getInstance's own assignment
        // stores the same object.
        instance = new UserManager();
        return instance;
    }

    public void setUser(String userId, String userName) {
        userIdProperty.set(userId);
        userNameProperty.set(userName);
    }

    public String getUserName() {
        return userNameProperty.get();
    }

    public void clear() {
        userIdProperty.clear();
        userNameProperty.clear();
    }

    public String getUserId() {
        return userIdProperty.get();
    }

    public void login(String username, String password, final Callback2 callback) {
        new SchoolClient().login(username, password, new SchoolClient.LoginCallback() {
            @Override
            public void onSuccess(String userId, String userName) {
                // The user is stored before the caller's success callback runs, so the callback
                // can already read the new id and name.
                setUser(userId, userName);
                callback.onSuccess();
            }

            @Override
            public void onFailure() {
                callback.onFailure();
            }
        });
    }


    public interface Callback2 {
        void onSuccess();

        void onFailure();
    }
}
