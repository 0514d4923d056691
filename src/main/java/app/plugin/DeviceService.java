/*
 * Platform bridge for device facts such as storage, OS, model, IDs and language, for system
 * actions such as opening URLs, the clipboard and reboot, and for permission and dialog prompts
 * whose answers come back through the nested callbacks or an InputListener.
 */
package app.plugin;

import app.engine.core.device.DeviceInfo;
import common.dialog.InputListener;

/** 设备服务 */
public interface DeviceService {
	
	/**
	 * Used by requestPermissions; onAction and onClose report how the prompt ended.
	 */
	public interface ActionCallback {
		public void onAction();
		public void onClose();
	}
	
	/**
	 * Confirm-or-cancel answer for showConfirm and requestPermission.
	 */
	public interface CancelableCallback {
		public void onConfirm();
		public void onCancel();
	}
	
	/** 退出 */
	public void exit();
	
	/** 获取内部存储空闲空间 */
	public long getFreeMemory();
	
	/** 获取内部存储总空间 */
	public long getTotalMemory();

	/** 获取系统版本 */
	public String getOsVersion();

	/** 获取产品名称 */
	public String getModel();

	/** 获取版本号 */
	public String getVersionName();

	/** 获取渠道名称 */
	public String getChannel();

	/** 获取设备唯一ID */
	public String getDeviceId();
	
	/** 设置玩家ID */
	public void setUserId(String userId);
	
	/** 获取开机时间 */
	public long getUptime();
	
	/** 获取当前语言 */
	public String getLanguage();

	
	/** 打开网址 */
	public void openUrl(String url);

	/** 拷贝到剪贴板 */
	public void copyToClipboard(String text);
	
	/** 获取设备相关信息 */
	public DeviceInfo getDeviceInfo();
	
	/** 重启 */
	public void reboot();

	public void keepScreenOn();

	/** 获取预设信息 */
	public String getSetting(String key);
	
	/** 查询是否已安装指定程序 */
	public boolean isInstalled(String url);
 
	/** 请求指定权限 */
	public void requestPermissions(int[] permissions, ActionCallback callback);

	public void showConfirm(String title, String message, String confirm, String cancel, CancelableCallback callback);

	/** 请求权限 */
	public void requestPermission(String title, String message, CancelableCallback callback);

	/**
	 * Varargs, so a single permission code or a whole array can be checked in one call.
	 */
	public boolean hasPermissions(int... permissions);
	
	/**
	 * Free-text prompt; DialogAsrPlugin uses it to take typed text in place of speech.
	 */
	public void showDialog(String title, String message, InputListener inputCallback);
	
	public void runTask(Runnable task);
	
}
