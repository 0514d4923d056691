package app.engine.core.asset.remote;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.jade.JadeAsset;

import app.plugin.HttpService;
import app.plugin.WebLauncher;

/**
 * An image fetched from a URL (or, for a path without a scheme, read from the game's assets),
 * drawn as a sprite: it shows the placeholder given until the picture has arrived and then the
 * picture, kept at the placeholder's size when there is one.
 */
public class RemoteImage extends Sprite {

    /** Not asked for yet. */
    public static final int STATUS_NONE = 0;

    /** Asked for, not arrived yet. */
    public static final int STATUS_LOADING = 102;

    /** The picture has arrived and is shown. */
    public static final int STATUS_LOADED = 201;

    /** The picture could not be had. */
    public static final int STATUS_FAILED = 404;

    private final JadeAsset asset;

    private final String url;

    private final boolean keepSize;

    private volatile int status = STATUS_NONE;

    private Texture texture;

    /**
     * An image whose picture is asked for with load.
     */
    public RemoteImage(JadeAsset asset, String url) {
        this.asset = asset;
        this.url = url;
        this.keepSize = false;
    }

    /**
     * An image showing placeholder until its picture has arrived; the picture is asked for at
     * once.
     */
    public RemoteImage(JadeAsset asset, String url, Sprite placeholder) {
        super(placeholder);
        this.asset = asset;
        this.url = url;
        this.keepSize = true;
        load(null);
    }

    public String getUrl() {
        return url;
    }

    /**
     * STATUS_NONE, STATUS_LOADING, STATUS_LOADED or STATUS_FAILED.
     */
    public int getStatus() {
        return status;
    }

    public boolean isLoaded() {
        return status == STATUS_LOADED;
    }

    /**
     * Asks for the picture, once; the batch is not needed for it.
     */
    public synchronized void load(Batch batch) {
        if (status != STATUS_NONE) {
            return;
        }
        if (url == null) {
            status = STATUS_FAILED;
            return;
        }
        status = STATUS_LOADING;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            TextureRegion region = asset == null ? null : asset.getTextureRegion(url);
            if (region == null) {
                status = STATUS_FAILED;
            } else {
                show(region);
            }
            return;
        }
        HttpService http = WebLauncher.http;
        if (http == null) {
            status = STATUS_FAILED;
            return;
        }
        http.getAsync(url, new HttpService.GetCallback() {
            @Override
            public void onFailure() {
                status = STATUS_FAILED;
            }

            @Override
            public void onResponse(HttpService.HttpResponse response) {
                if (!response.isSuccess()) {
                    status = STATUS_FAILED;
                    return;
                }
                final byte[] bytes = response.getBytes();
                // Textures are made on the GL thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
                            texture = new Texture(pixmap);
                            pixmap.dispose();
                            show(new TextureRegion(texture));
                        } catch (RuntimeException e) {
                            status = STATUS_FAILED;
                        }
                    }
                });
            }
        });
    }

    /**
     * Frees the texture made for a picture that arrived from a URL; a region of the game's assets
     * belongs to the asset and is left alone.
     */
    public void dispose() {
        if (texture != null) {
            texture.dispose();
            texture = null;
        }
    }

    private void show(TextureRegion region) {
        float width = getWidth();
        float height = getHeight();
        setRegion(region);
        if (keepSize && width > 0 && height > 0) {
            setSize(width, height);
        } else {
            setSize(region.getRegionWidth(), region.getRegionHeight());
        }
        status = STATUS_LOADED;
    }
}
