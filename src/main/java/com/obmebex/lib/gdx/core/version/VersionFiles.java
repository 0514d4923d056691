/*
 * Clears the game's version.json and the shared payment version file by writing null to each
 * storage path.
 */
package com.obmebex.lib.gdx.core.version;

import app.plugin.WebLauncher;
import com.obmebex.lib.gdx.core.StoragePaths;

public class VersionFiles {

	/**
	 * 清空游戏版本文件
	 */
	public static void resetVersionFiles() {
		WebLauncher.Storage.write(StoragePaths.baseDir + "/version.json", null);
		WebLauncher.Storage.write(StoragePaths.sharedDir + "/payment/version", null);
	}
}
