/*
 * Contract for the user account: login, binding, logout and user-info refresh report back
 * asynchronously through the nested callbacks, while getUserInfo and isLoggedIn read the current
 * state. Being Syncable, implementations also take part in sync passes.
 */
package app.plugin;

import com.obmebex.ws.payment.data.v2_0.AccountInfo;
import com.obmebex.ws.payment.data.v2_0.UserInfo;

import app.engine.core.data.SyncCallback;
import app.engine.core.data.Syncable;

public interface AccountService extends Syncable {
	
	/**
	 * Outcome of operations that produce no data, such as checkAccount and logout.
	 */
	public interface ResultCallback {
		public void onSuccess();
		public void onFailure(Throwable throwable);
	}
	
	/**
	 * Outcome of operations that produce a UserInfo, such as login, bind and fetchUserInfo.
	 */
	public interface UserInfoCallback {
		public void onSuccess(UserInfo userInfo);
		public void onFailure(Throwable throwable);
	}
	
	public static final int DEFAULT_MODE = 1;
	
	public static final UserInfo DEFAULT_USER = new UserInfo(1, new AccountInfo("tel", "0"));
	
	/** 获取当前帐户模式 */
	public int getMode();
	
	@Override
	public void sync(SyncCallback s);

	/** 是否登录  */
	public boolean isLoggedIn();
	
	/** 检测帐户信息 */
	public void checkAccount(final ResultCallback callback);
	
	/** 获取用户信息 */
	public UserInfo getUserInfo();
	
	/** 更新用户信息 */
	public void fetchUserInfo(final UserInfoCallback callback);
	
	/** 登录 */
	public void login(String dialCode, String credential, String authCode, UserInfoCallback callback);
	
	/** 账号绑定 */
	public void bind(String dialCode, String credential, String authCode, String openId, UserInfoCallback callback);
	
	/** 登出 */
	public void logout(final ResultCallback callback);
	
}
