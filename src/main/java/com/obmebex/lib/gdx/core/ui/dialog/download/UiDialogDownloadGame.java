/*
 * Drives the core download dialog: it creates the asset and world, receives download callbacks and
 * forwards progress to the world's bar. A failed download closes the dialog, a finished one
 * finishes it, and a cancelled one shows a toast.
 */
package com.obmebex.lib.gdx.core.ui.dialog.download;

import engine.gdx.base.download.DownloadListener;
import app.plugin.WebLauncher;

import java.lang.ref.WeakReference;

/**
 * Ui命名空间下的Dialog游戏类
 * 
 * <pre>
 * Overview:
 *    Dialog游戏类，管理游戏世界实例和内容更新、载入和销毁
 * </pre>
 */
public class UiDialogDownloadGame extends DownloadGame<UiDialogDownloadWorld, UiDialogDownloadAsset> {

	/**
	 * Held weakly, so getInstance builds a new instance when none was made yet or the previous one
	 * has been collected.
	 */
	private static WeakReference<UiDialogDownloadGame> instanceRef;

	public static UiDialogDownloadGame getInstance() {
		UiDialogDownloadGame result = instanceRef == null ? null : instanceRef.get();
		if (result == null) {
			result = new UiDialogDownloadGame();
			instanceRef = new WeakReference<UiDialogDownloadGame>(result);
		}

		return result;
	}

	private DownloadListener callback;

	@Override
	public String getModuleName() {
		return "core";
	}

	@Override
	public String getType() {
		return AssetInfo.TYPE;
	}

	@Override
	public UiDialogDownloadAsset createAsset() {
		return new UiDialogDownloadAsset(this);
	}

	@Override
	public UiDialogDownloadWorld createWorld() {
		return new UiDialogDownloadWorld(this);
	}

	@Override
	public void onDispose() {

		super.onDispose();

		// The shared downloader is cancelled on dispose only when a listener was registered
		// through setDownloadListener.
		if (callback != null) {

			WebLauncher.downloader.cancel();
		}
	}

	@Override
	public void onDownloadSucceeded(String path) {

	}

	@Override
	public void onDownloadCancelled(String path) {

		WebLauncher.inputDialog.showToast("下载已取消");

	}

	@Override
	public void setDownloadListener(DownloadListener callback) {

		this.callback = callback;
	}

	@Override
	public void onDownloadProgress(String path, float p) {

		UiDialogDownloadWorld world = getWorld();

		// Progress updates that arrive while getWorld returns null are dropped.
		if (world != null) {

			world.updateProgress(p);
		}

	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onDownloadFailed(String path) {

		close();

	}

	@Override
	public void onDownloadFinished(String path) {

		finish();

	}

}
