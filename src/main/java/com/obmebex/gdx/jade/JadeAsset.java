/*
 * Collects one game's asset list, loads its files through a lazily created AssetManager and hands
 * them out by entry name or by path. The list is the preload entries, then z(), then the text
 * atlases. load queues them, and update must then be called every frame until it returns true;
 * loadNow and preload do the same work while blocking. queue records each named entry in infos, so
 * name lookups follow the last load. Accessors map a name to its entry's path, resolve it and load
 * any missing file synchronously, caching skeletons, fonts and clips by resolved path until
 * dispose.
 */
package com.obmebex.gdx.jade;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.obmebex.gdx.animation.AnimationFrames;
import com.obmebex.gdx.animation.SkeletonAsset;
import com.obmebex.gdx.game.load.LoadCallback;

import engine.gdx.base.asset.AssetRef;
import engine.gdx.base.settings.AssetSettings;

import lib.framework.core.scene.AudioClip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The assets of one game. Its list (z()) comes from the AssetInfo table in the game's package;
 * the files load through a libGDX AssetManager from the game's folder under the assets, and the
 * world reaches them by entry name or by path.
 * <p>
 * Paths: "//p" is taken from the root of the assets, "/p" from the module's folder
 * (getBasePath()), a path whose first part is a folder ("core/ui/...") from the root, and a plain
 * file name ("bg.png", "locale.txt/buy") from the game's own folder (getDirectory()). A path of
 * the form "atlas.txt/region" names a region of an atlas.
 */
public class JadeAsset implements Disposable {

    public static final String ATLAS_EXTENSION = ".txt";

    /**
     * Supplies the module name, the type name used for folders and the asset table.
     */
    protected final JadeGame<?, ?> game;

    /**
     * Where files are looked for before the internal assets; Internal means internal files only.
     */
    protected final Files.FileType fileType;

    /**
     * Created on first use by getManager and set back to null by dispose. Methods that test it for
     * null treat nothing as loaded before then.
     */
    private AssetManager manager;

    /** Replaces the default list when set (replaceAssetInfos). */
    private List<JadeAssetInfo> replacedInfos;

    /** The entries loaded by the last load, by name. */
    private final Map<String, JadeAssetInfo> infos = new LinkedHashMap<String, JadeAssetInfo>();

    /**
     * Skeletons built by getSkeleton, keyed by the resolved path of the skeleton file.
     */
    private final Map<String, SkeletonAsset> skeletons = new HashMap<String, SkeletonAsset>();

    /**
     * Fonts keyed by resolved path. Generated fonts are owned here and disposed by dispose.
     */
    private final Map<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();

    /**
     * Audio clips keyed by resolved path, kept in creation order for getSounds.
     */
    private final Map<String, AudioClip> clips = new LinkedHashMap<String, AudioClip>();

    /**
     * Callback of the load under way. It is cleared before it runs, so it runs at most once.
     */
    private LoadCallback loadCallback;

    /**
     * True from a successful queue in load until update finishes or fails.
     */
    private boolean loading;

    /**
     * Set when a load finishes; a failure leaves it unchanged.
     */
    private boolean loaded;

    private Object holder;

    private Texture blankTexture;

    public JadeAsset(JadeGame<?, ?> game) {
        this(game, Files.FileType.Internal);
    }

    public JadeAsset(JadeGame<?, ?> game, Files.FileType fileType) {
        this.game = game;
        this.fileType = fileType;
    }

    public JadeGame<?, ?> getGame() {
        return game;
    }

    public Files.FileType getFileType() {
        return fileType;
    }

    // ------------------------------------------------------------------ folders

    /**
     * Folder of the game's module under the assets, e.g. "assessment" or "core".
     */
    public String getBasePath() {
        return game.getModuleName();
    }

    /**
     * Folder of the game's own files: the module folder and the asset type with its dots as
     * folders, e.g. "assessment/ui/subject".
     */
    public String getDirectory() {
        return getBasePath() + "/" + game.getName().replace('.', '/');
    }

    /**
     * Path of a file under the assets, following the rules in the class comment.
     */
    public String resolvePath(String path) {
        // Null and empty paths are returned unchanged.
        if (path == null || path.length() == 0) {
            return path;
        }
        // Examples with base "core" and directory "core/ui/subject": "//a/b.png" gives "a/b.png";
        // "/x.png" gives "core/x.png"; "core/ui/x.png" is kept; "fx/x.png" is kept because "fx"
        // has no dot; "bg.png" gives "core/ui/subject/bg.png"; and "locale.txt/buy" gives
        // "core/ui/subject/locale.txt/buy".
        if (path.startsWith("//")) {
            return path.substring(2);
        }
        if (path.startsWith("/")) {
            return getBasePath() + path;
        }
        String base = getBasePath();
        String directory = getDirectory();
        // Paths that already carry the prefix stay as they are, so resolving a resolved path gives
        // the same path.
        if (path.startsWith(base + "/") || path.startsWith(directory + "/")) {
            return path;
        }
        int slash = path.indexOf('/');
        // A first part that contains a dot is a file such as an atlas, so "static.txt/frame" is
        // taken as local to the game. A slash at index 0 cannot reach here, because those paths
        // returned above.
        if (slash > 0 && path.substring(0, slash).indexOf('.') < 0) {
            return path;
        }
        return directory + "/" + path;
    }

    public FileHandle resolve(String path) {
        // Applies the path rules, then the lookup that tries the file type first.
        return getResolver().resolve(resolvePath(path));
    }

    /**
     * True when the file exists in the game's file type or in the internal assets.
     */
    public boolean exists(String path) {
        FileHandle file = resolve(path);
        return file != null && file.exists();
    }

    /**
     * Looks the file up in the asset's file type first and in the internal assets after it, so
     * downloaded files take the place of the shipped ones.
     */
    protected FileHandleResolver getResolver() {
        return new FileHandleResolver() {
            @Override
            public FileHandle resolve(String fileName) {
                // For Internal the lookup goes straight to the internal files.
                if (fileType != Files.FileType.Internal) {
                    FileHandle file = Gdx.files.getFileHandle(fileName, fileType);
                    if (file.exists()) {
                        return file;
                    }
                }
                // The internal handle is returned even when that file is missing, so callers check
                // exists().
                return Gdx.files.internal(fileName);
            }
        };
    }

    // ------------------------------------------------------------------ the list

    /**
     * Entries of the AssetInfo table in the game's package (or the class returned by
     * getAssetInfoClass), in table order. A game without a table has an empty list.
     */
    public List<JadeAssetInfo> getDefaultAssetInfos() {
        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();
        JadeAssetInfo[] data = JadeAssetInfoLoader.load(game);
        if (data != null) {
            for (JadeAssetInfo info : data) {
                // Null rows of the table are dropped, and a null table gives an empty list.
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return list;
    }

    /**
     * The asset list of the game: the default entries unless replaced. Subclasses add to the list
     * that super returns.
     */
    public List<JadeAssetInfo> z() {
        if (replacedInfos != null) {
            // Returns a copy, so subclasses that add to the result leave the replacement list
            // unchanged.
            return new ArrayList<JadeAssetInfo>(replacedInfos);
        }
        return getDefaultAssetInfos();
    }

    public void replaceAssetInfos(List<JadeAssetInfo> assetInfos) {
        // The list is copied on the way in; null brings the default table back.
        this.replacedInfos = assetInfos == null ? null : new ArrayList<JadeAssetInfo>(assetInfos);
    }

    /**
     * The text atlases loaded with the entries, besides those the entries name; empty by default.
     * Subclasses add to the list that super returns.
     */
    public List<JadeTextInfo> getTextInfoList() {
        return new ArrayList<JadeTextInfo>();
    }

    private List<JadeAssetInfo> getTextAssetInfos() {
        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>();
        for (JadeTextInfo text : getTextInfoList()) {
            // These entries have no name, so queue loads the atlas but infos never holds them.
            list.add(new JadeAssetInfo(null, JadeAssetInfo.ATLAS, text.getPath()));
        }
        return list;
    }

    /**
     * Entries loaded before the rest, while the game is prepared; empty by default.
     */
    public List<JadeAssetInfo> getPreloadAssets() {
        return new ArrayList<JadeAssetInfo>();
    }

    public JadeAssetInfo getAssetInfo(String name) {
        return infos.get(name);
    }

    public Object getHolder() {
        return holder;
    }

    public void setHolder(Object holder) {
        this.holder = holder;
    }

    // ------------------------------------------------------------------ loading

    protected AssetManager getManager() {
        if (manager == null) {
            manager = new AssetManager(getResolver());
            // The FreeType loader is registered because AssetManager has none for
            // FreeTypeFontGenerator. Both use the same resolver, so files of the asset's file type
            // take precedence for fonts too.
            manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(getResolver()));
        }
        return manager;
    }

    public AssetManager getAssetManager() {
        return getManager();
    }

    /**
     * Loads the preload entries at once.
     */
    public void preload() {
        List<JadeAssetInfo> list = getPreloadAssets();
        if (list.isEmpty()) {
            return;
        }
        // Blocks until the preload files are loaded. The loading and loaded flags are left as they
        // were, so a later load still runs.
        queue(list);
        getManager().finishLoading();
        finish(list);
    }

    /**
     * Queues the asset list; update advances the loading and the callback runs once everything
     * has loaded.
     */
    public void load(LoadCallback callback) {
        // This replaces any earlier callback, which then never runs.
        this.loadCallback = callback;
        // The order is preload, then the asset list, then the text atlases. queueFile skips files
        // that are already loaded, so preload work is not repeated.
        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>(getPreloadAssets());
        list.addAll(z());
        list.addAll(getTextAssetInfos());
        try {
            queue(list);
        } catch (RuntimeException e) {
            loading = false;
            if (callback != null) {
                callback.onFailure(e);
            }
            return;
        }
        // pending keeps the whole list so that finish can build the skeletons once the manager is
        // done.
        pending = list;
        loading = true;
        loaded = false;
    }

    private List<JadeAssetInfo> pending;

    /**
     * Loads everything now, on the calling thread.
     */
    public void loadNow() {
        List<JadeAssetInfo> list = new ArrayList<JadeAssetInfo>(getPreloadAssets());
        list.addAll(z());
        list.addAll(getTextAssetInfos());
        // Uses the same list as load but blocks. No callback is involved, and errors reach the
        // caller.
        queue(list);
        getManager().finishLoading();
        finish(list);
        loading = false;
        loaded = true;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public float getProgress() {
        // Before any manager exists the result is 0, or 1 after a load that set loaded; otherwise
        // it is the manager's own fraction.
        return manager == null ? (loaded ? 1 : 0) : manager.getProgress();
    }

    /**
     * Loads for at most millis milliseconds; when the last file has loaded the skeletons and
     * fonts are built and the load callback runs. Returns true when loading has finished.
     */
    public boolean update(int millis) {
        if (!loading) {
            return true;
        }
        boolean done;
        try {
            // Math.max keeps the manager from getting a zero or negative time budget.
            done = getManager().update(Math.max(1, millis));
            if (done) {
                // Skeletons are built before the flags change and before onSuccess runs, so the
                // callback can use them.
                finish(pending);
            }
        } catch (RuntimeException e) {
            // loading goes false first, so later calls return true at once. With a callback, the
            // error is handed over and counted as finished; without one, it is rethrown to the
            // caller.
            loading = false;
            LoadCallback callback = loadCallback;
            loadCallback = null;
            if (callback != null) {
                callback.onFailure(e);
                return true;
            }
            throw e;
        }
        if (done) {
            loading = false;
            loaded = true;
            pending = null;
            LoadCallback callback = loadCallback;
            // The callback is cleared before onSuccess, so a callback that calls load again keeps
            // its new callback and state.
            loadCallback = null;
            if (callback != null) {
                callback.onSuccess();
            }
        }
        return done;
    }

    private void queue(List<JadeAssetInfo> list) {
        AssetManager manager = getManager();
        for (JadeAssetInfo info : list) {
            if (info.getName() != null) {
                // Every named entry is recorded, loadable or not, so entries without files are
                // still found by name. A later entry with the same name replaces an earlier one.
                infos.put(info.getName(), info);
            }
            if (!info.isLoadable()) {
                continue;
            }
            String path = resolvePath(info.getPath());
            String type = info.getType();
            if (JadeAssetInfo.SPINE.equals(type)) {
                // Only the skeleton's atlas is queued here; finish reads the skeleton file.
                // Example: "a/hero.skel" queues "a/hero.atlas".
                queueFile(manager, atlasOfSkeleton(path), TextureAtlas.class);
            } else if (JadeAssetInfo.SOUND.equals(type)) {
                queueFile(manager, path, Sound.class);
            } else if (JadeAssetInfo.MUSIC.equals(type)) {
                queueFile(manager, path, Music.class);
            } else if (JadeAssetInfo.FONT.equals(type)) {
                // A ".fnt" path loads a bitmap font. Any other font file loads a FreeType
                // generator, from which getFont makes the font.
                if (path.endsWith(".fnt")) {
                    queueFile(manager, path, BitmapFont.class);
                } else {
                    queueFile(manager, path, FreeTypeFontGenerator.class);
                }
            } else {
                // IMAGE, BUTTON and ATLAS: an atlas, a region of an atlas or an image file
                String atlas = atlasOfRegion(path);
                if (atlas != null) {
                    queueFile(manager, atlas, TextureAtlas.class);
                } else if (path.endsWith(ATLAS_EXTENSION) || path.endsWith(".atlas")) {
                    queueFile(manager, path, TextureAtlas.class);
                } else {
                    queueFile(manager, path, Texture.class);
                }
            }
        }
    }

    /**
     * Queues the file unless it is loaded; a file that does not exist is reported and left out,
     * so its entry reads as missing (null) instead of failing the whole game.
     */
    private <T> void queueFile(AssetManager manager, String path, Class<T> type) {
        // A file that is already loaded is not queued again.
        if (manager.isLoaded(path, type)) {
            return;
        }
        if (!getResolver().resolve(path).exists()) {
            Gdx.app.error("JadeAsset", "missing asset, game:" + game.getName() + ", path:" + path);
            return;
        }
        manager.load(path, type);
    }

    /**
     * Builds what the asset manager does not: the skeletons from their files and atlases.
     */
    private void finish(List<JadeAssetInfo> list) {
        if (list == null) {
            return;
        }
        for (JadeAssetInfo info : list) {
            // Each skeleton goes through getSkeleton, which caches it. A missing file is logged
            // and skipped.
            if (info.isLoadable() && JadeAssetInfo.SPINE.equals(info.getType())) {
                getSkeleton(info.getPath());
            }
        }
    }

    /**
     * "a/b.txt/region" gives "a/b.txt"; null when the path names no region of an atlas.
     */
    static String atlasOfRegion(String path) {
        // ".txt/" is searched first and ".atlas/" second, and the first match ends the atlas part.
        // Example: "ui/static.txt/btn" gives "ui/static.txt", and "ui/a.atlas/x" gives
        // "ui/a.atlas".
        int index = path.indexOf(ATLAS_EXTENSION + "/");
        if (index < 0) {
            index = path.indexOf(".atlas/");
            if (index < 0) {
                return null;
            }
            return path.substring(0, index + ".atlas".length());
        }
        return path.substring(0, index + ATLAS_EXTENSION.length());
    }

    static String atlasOfSkeleton(String path) {
        // Example: "spine/hero.skel" gives "spine/hero.atlas". A path with no dot past index 0
        // just gets ".atlas" appended.
        int dot = path.lastIndexOf('.');
        return (dot > 0 ? path.substring(0, dot) : path) + ".atlas";
    }

    // ------------------------------------------------------------------ access

    /**
     * A region by entry name or by path: an entry's image or atlas region, "atlas.txt/region",
     * an image file, or else a region of that name in any loaded atlas.
     */
    public TextureRegion getRegion(String key) {
        if (key == null) {
            return null;
        }
        JadeAssetInfo info = infos.get(key);
        // Atlas and skeleton entries name no single region, so they and non-loadable entries fall
        // through to treating key as a path.
        if (info != null && info.hasPath() && !JadeAssetInfo.SPINE.equals(info.getType())
                && !JadeAssetInfo.ATLAS.equals(info.getType()) && info.isLoadable()) {
            return getTextureRegion(info.getPath());
        }
        TextureRegion region = getTextureRegion(key);
        if (region != null) {
            return region;
        }
        // Last resort: key is taken as a region name, such as "btn_ok", and searched for in every
        // loaded atlas.
        return findRegion(key);
    }

    /**
     * A region of the atlas at atlasPath.
     */
    public TextureRegion getRegion(String atlasPath, String name) {
        TextureAtlas atlas = getAtlas(atlasPath);
        return atlas == null ? null : atlas.findRegion(name);
    }

    /**
     * The regions name_0, name_1 … (or all regions called name) of the atlas, in index order.
     */
    public Array<TextureAtlas.AtlasRegion> getRegions(String atlasPath, String name) {
        TextureAtlas atlas = getAtlas(atlasPath);
        return atlas == null ? new Array<TextureAtlas.AtlasRegion>() : atlas.findRegions(name);
    }

    /**
     * The regions of a LIST entry in index order: name_0, name_1 … (or all regions called name)
     * of the atlas in its path ("atlas.txt/name"); for an entry without such a path, the regions
     * called by the entry's name in the first atlas loaded for this game that has them.
     */
    public AnimationFrames getRegionList(String name) {
        JadeAssetInfo info = infos.get(name);
        String path = info != null && info.hasPath() ? info.getPath() : null;
        String atlas = path == null ? null : atlasOfRegion(path);
        Array<TextureAtlas.AtlasRegion> regions = new Array<TextureAtlas.AtlasRegion>();
        if (atlas != null) {
            // The region name is the text after the atlas part: "anim.txt/run" gives atlas
            // "anim.txt" and name "run". getRegions resolves the atlas path itself.
            regions = getRegions(atlas, path.substring(atlas.length() + 1));
        } else if (manager != null) {
            // Atlases are searched in the manager's order and the first with a match wins; if none
            // matches, the frames are empty.
            for (TextureAtlas loaded : manager.getAll(TextureAtlas.class, new Array<TextureAtlas>())) {
                regions = loaded.findRegions(name);
                if (regions.size > 0) {
                    break;
                }
            }
        }
        TextureRegion[] frames = new TextureRegion[regions.size];
        for (int i = 0; i < regions.size; i++) {
            frames[i] = regions.get(i);
        }
        return new AnimationFrames(frames);
    }

    /**
     * A region from a path: "atlas.txt/region" or an image file. Files not in the list are
     * loaded at once.
     */
    public TextureRegion getTextureRegion(String path) {
        // an entry of the asset list by its name ("cdkey_frame" for "static.txt/cdkey_frame")
        JadeAssetInfo entry = path == null ? null : infos.get(path);
        // The !path.equals check stops the recursion when an entry's path is the same as its own
        // name.
        if (entry != null && entry.hasPath() && !path.equals(entry.getPath()) && entry.isLoadable()
                && !JadeAssetInfo.SPINE.equals(entry.getType()) && !JadeAssetInfo.ATLAS.equals(entry.getType())) {
            return getTextureRegion(entry.getPath());
        }
        String resolved = resolvePath(path);
        String atlas = atlasOfRegion(resolved);
        if (atlas != null) {
            // The atlas is loaded at once if it is not in memory yet, and the region is looked up
            // by the text after the atlas part.
            TextureAtlas textureAtlas = loadNow(atlas, TextureAtlas.class);
            return textureAtlas == null ? null : textureAtlas.findRegion(resolved.substring(atlas.length() + 1));
        }
        // A name without an extension, such as "cdkey_frame", is not a file, so nothing is loaded
        // and getRegion can go on to search the atlases.
        if (!isFilePath(resolved)) {
            return null;
        }
        Texture texture = loadNow(resolved, Texture.class);
        return texture == null ? null : new TextureRegion(texture);
    }

    /**
     * A blank (transparent) texture, to cut placeholders of any size from; made once and disposed
     * with the asset.
     */
    public Texture getTexture() {
        if (blankTexture == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            blankTexture = new Texture(pixmap);
            pixmap.dispose();
        }
        return blankTexture;
    }

    /**
     * A region of that name in any atlas loaded for this game.
     */
    public TextureRegion findRegion(String name) {
        // Before any load there is no manager, so nothing is searched.
        if (manager == null) {
            return null;
        }
        Array<TextureAtlas> atlases = manager.getAll(TextureAtlas.class, new Array<TextureAtlas>());
        for (TextureAtlas atlas : atlases) {
            TextureRegion region = atlas.findRegion(name);
            if (region != null) {
                return region;
            }
        }
        return null;
    }

    public TextureAtlas getAtlas(String path) {
        JadeAssetInfo info = infos.get(path);
        // An entry name is mapped to its path; anything else is used as a path.
        if (info != null && info.hasPath()) {
            path = info.getPath();
        }
        return loadNow(resolvePath(path), TextureAtlas.class);
    }

    /**
     * A texture by entry name or image path.
     */
    public Texture getTexture(String key) {
        JadeAssetInfo info = infos.get(key);
        String path = info != null && info.hasPath() ? info.getPath() : key;
        String resolved = resolvePath(path);
        // Region names and other keys without an extension return null without any load attempt.
        if (!isFilePath(resolved)) {
            return null;
        }
        return loadNow(resolved, Texture.class);
    }

    /**
     * The skeleton by entry name or by the path of its .skel or .json file, with the atlas beside
     * the file (same name, ".atlas"). Null when a file is missing.
     */
    public SkeletonAsset getSkeleton(String key) {
        JadeAssetInfo info = infos.get(key);
        String path = resolvePath(info != null && info.hasPath() ? info.getPath() : key);
        // The cache key is the resolved path, so an entry name and its path share one skeleton.
        SkeletonAsset skeleton = skeletons.get(path);
        if (skeleton != null) {
            return skeleton;
        }
        TextureAtlas atlas = loadNow(atlasOfSkeleton(path), TextureAtlas.class);
        FileHandle file = getResolver().resolve(path);
        // Failures are not cached, so each call logs the error and tries again.
        if (atlas == null || !file.exists()) {
            Gdx.app.error("JadeAsset", "missing skeleton, game:" + game.getName() + ", path:" + path);
            return null;
        }
        SkeletonData data;
        // A .json file is read as JSON; every other file, such as .skel, is read as Spine binary.
        if (path.endsWith(".json")) {
            data = new SkeletonJson(atlas).readSkeletonData(file);
        } else {
            data = new SkeletonBinary(atlas).readSkeletonData(file);
        }
        skeleton = new SkeletonAsset(file, atlas, data);
        skeletons.put(path, skeleton);
        return skeleton;
    }

    /**
     * Music by entry name or path, streamed.
     */
    public Music getMusic(String key) {
        JadeAssetInfo info = infos.get(key);
        String path = resolvePath(info != null && info.hasPath() ? info.getPath() : key);
        if (!isFilePath(path)) {
            return null;
        }
        return loadNow(path, Music.class);
    }

    /**
     * The clip of a sound or music entry (by name or path); the clips are kept so the launcher
     * can pause and resume them with the game.
     */
    public AudioClip getSound(String key) {
        JadeAssetInfo info = infos.get(key);
        String path = resolvePath(info != null && info.hasPath() ? info.getPath() : key);
        if (!isFilePath(path)) {
            return null;
        }
        // Only entries typed MUSIC are streamed; bare paths and other entries are held as sounds.
        return loadClip(path, info != null && JadeAssetInfo.MUSIC.equals(info.getType()));
    }

    /**
     * A sound file reached by path (resolved like the list's paths), loaded when first played.
     */
    public AssetRef getAsset(String path) {
        return loadAsset(path, AssetSettings.getDefault());
    }

    public AssetRef loadAsset(String path, AssetSettings settings) {
        // The path is resolved now, and the settings go to the AssetRef unchanged.
        return new AssetRef(this, resolvePath(path), settings);
    }

    /**
     * The sound of the entry of that name, or of that path when no entry has the name.
     */
    public AssetRef findAsset(String name) {
        JadeAssetInfo info = infos.get(name);
        String path = info != null && info.hasPath() ? info.getPath() : name;
        // streamed is true unless the entry is a SOUND entry, so a bare path counts as streamed.
        boolean streamed = info == null || !JadeAssetInfo.SOUND.equals(info.getType());
        return new AssetRef(this, resolvePath(path), new AssetSettings(streamed));
    }

    /**
     * The clip of a file under the assets (a resolved path): streamed as music or held as a
     * sound. The clips are kept with the others. Null when the file is missing.
     */
    public AudioClip loadClip(String resolvedPath, boolean streamed) {
        // The cache is keyed by path only, so whichever kind was made first for a path, music or
        // sound, is returned afterwards.
        AudioClip clip = clips.get(resolvedPath);
        if (clip != null) {
            return clip;
        }
        if (streamed) {
            Music music = loadNow(resolvedPath, Music.class);
            clip = music == null ? null : new AudioClip(music);
        } else {
            Sound sound = loadNow(resolvedPath, Sound.class);
            clip = sound == null ? null : new AudioClip(sound);
        }
        // A missing file is not cached, so a later call tries again.
        if (clip != null) {
            clips.put(resolvedPath, clip);
        }
        return clip;
    }

    /**
     * The clips made by getSound.
     */
    public List<AudioClip> getSounds() {
        return new ArrayList<AudioClip>(clips.values());
    }

    /**
     * A font by entry name or path: a bitmap font (.fnt), or a TrueType font whose glyphs are made
     * when first drawn.
     */
    public BitmapFont getFont(String key) {
        JadeAssetInfo info = infos.get(key);
        String path = resolvePath(info != null && info.hasPath() ? info.getPath() : key);
        BitmapFont font = fonts.get(path);
        if (font != null) {
            return font;
        }
        // A ".fnt" font is a manager asset. For any other file the generator comes from the
        // manager, and the font generated from it at size 32 is owned here.
        if (path.endsWith(".fnt")) {
            font = loadNow(path, BitmapFont.class);
        } else {
            FreeTypeFontGenerator generator = loadNow(path, FreeTypeFontGenerator.class);
            if (generator == null) {
                return null;
            }
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.size = 32;
            parameter.incremental = true;
            font = generator.generateFont(parameter);
        }
        // A missing .fnt stores null, which the next call treats as not cached.
        fonts.put(path, font);
        return font;
    }

    /**
     * The text kept in the path of a VALUE or LIST entry.
     */
    public String getValue(String name) {
        JadeAssetInfo info = infos.get(name);
        // With no entry from the last load, the default table is read directly, so values can be
        // read before any load; a replaced list is not consulted in that case.
        if (info == null) {
            JadeAssetInfo[] data = JadeAssetInfoLoader.load(game);
            if (data != null) {
                for (JadeAssetInfo entry : data) {
                    if (entry != null && name.equals(entry.getName())) {
                        return entry.getPath();
                    }
                }
            }
            return null;
        }
        return info.getPath();
    }

    /**
     * Returns the loaded file, loading it now when it is not.
     */
    protected <T> T loadNow(String path, Class<T> type) {
        if (path == null) {
            return null;
        }
        AssetManager manager = getManager();
        // finishLoadingAsset blocks until this file and anything it depends on are loaded.
        if (!manager.isLoaded(path, type)) {
            if (!getResolver().resolve(path).exists()) {
                Gdx.app.error("JadeAsset", "missing asset, game:" + game.getName() + ", path:" + path);
                // A missing file is logged and gives null, not an exception.
                return null;
            }
            manager.load(path, type);
            manager.finishLoadingAsset(path);
        }
        return manager.get(path, type);
    }

    private static boolean isFilePath(String path) {
        // Looks for a dot after the last slash, anywhere except index 0 of the whole path.
        // Examples: "ui/bg.png" is a file, while "ui/static.txt/btn" is not.
        int slash = path.lastIndexOf('/');
        return path.indexOf('.', slash + 1) > 0;
    }

    /**
     * Frees every loaded file.
     */
    @Override
    public void dispose() {
        if (blankTexture != null) {
            blankTexture.dispose();
            blankTexture = null;
        }
        for (AudioClip clip : clips.values()) {
            // Clips are only stopped here. Their Sound and Music came from the manager, which
            // frees them below.
            clip.stop();
        }
        clips.clear();
        for (BitmapFont font : fonts.values()) {
            // Generated fonts are not manager assets, so they are freed here; .fnt fonts are left
            // to the manager.
            if (manager == null || !manager.containsAsset(font)) {
                font.dispose();
            }
        }
        fonts.clear();
        skeletons.clear();
        infos.clear();
        if (manager != null) {
            // Frees every file the manager loaded, including atlases, textures, generators and
            // audio. The next use creates a fresh manager.
            manager.dispose();
            manager = null;
        }
        // The flags are reset so that the asset can be loaded again from the start.
        loading = false;
        loaded = false;
        pending = null;
        loadCallback = null;
    }
}
