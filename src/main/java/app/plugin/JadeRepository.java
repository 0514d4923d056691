/*
 * Loads and looks up JadeGame objects by id. For a given game it returns the world, item and asset
 * data, together with item infos and the asset infos for the requested asset ids.
 */
package app.plugin;

import com.obmebex.gdx.jade.JadeAsset;
import com.obmebex.gdx.jade.JadeAssetInfo;
import com.obmebex.gdx.jade.JadeGame;
import com.obmebex.gdx.jade.JadeItem;
import com.obmebex.gdx.jade.JadeItemInfo;
import com.obmebex.gdx.jade.JadeWorld;

public interface JadeRepository {

	public JadeGame loadGame(String gameId);

	public JadeWorld getWorld(JadeGame game);
	
	public JadeItem getItem(JadeGame game);
	
	public JadeItemInfo[] getItemInfos(JadeGame game);
	
	public JadeAsset getAsset(JadeGame game);

	public JadeAssetInfo[] getAssetInfos(JadeGame game, String[] assetIds);

	public JadeGame findGame(String gameId);

	public JadeGame getGame(String gameId);
	
}
