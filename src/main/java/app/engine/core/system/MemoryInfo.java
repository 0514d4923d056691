/*
 * Reports memory use: the heap and native sizes come from libGDX's Application, and the graphics
 * size is estimated from the textures loaded by each game the GameLauncher shows.
 */
package app.engine.core.system;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.jade.JadeGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory used by the app, in bytes.
 */
public class MemoryInfo {

    public static long getHeapMemory() {
        return Gdx.app.getJavaHeap();
    }

    public static long getNativeMemory() {
        return Gdx.app.getNativeHeap();
    }

    /**
     * Texture memory of the games on screen, counted as four bytes per texel.
     */
    public static long getGraphicsMemory() {
        GameLauncher launcher = GameLauncher.getInstance();
        if (launcher == null) {
            return 0;
        }
        // Built as a new list, so the current game can be added without changing the launcher's
        // popup list.
        List<JadeGame> games = new ArrayList<JadeGame>(launcher.getPopupGames());
        if (launcher.getCurrentGame() != null) {
            games.add(launcher.getCurrentGame());
        }
        long bytes = 0;
        for (JadeGame game : games) {
            if (game.getAssets() == null) {
                continue;
            }
            // Only textures held by the game's asset manager are counted; a 512x256 texture adds 4
            // * 512 * 256 = 524288 bytes.
            Array<Texture> textures = game.getAssets().getAssetManager().getAll(Texture.class, new Array<Texture>());
            for (Texture texture : textures) {
                // The 4L makes the product long, so large textures do not overflow int.
                bytes += 4L * texture.getWidth() * texture.getHeight();
            }
        }
        return bytes;
    }
}
