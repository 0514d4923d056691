/*
 * Holds one asset entry: a name, a type constant and a path, plus optional x and y texts that getX
 * and getY parse into floats. isLoadable decides which entries name files to fetch, while
 * POSITION, VALUE and LIST entries only carry data. The data array is not part of the entry
 * itself; it is the table that JadeAssetInfoLoader reads from an instance of a subclass. Type and
 * Path are public, so they can be changed without setPath.
 */
package com.obmebex.gdx.jade;

/**
 * One entry of a game's asset list: a name, a type and a path, and for entries placed on the
 * screen an x and a y in design units. A value ending in "c" places the centre of the entity
 * there, any other value its left or bottom edge.
 * <p>
 * A game's own table of entries is a subclass named AssetInfo in the game's package; it fills
 * {@link #data} in its constructor (or declares its own static data field).
 */
public class JadeAssetInfo {

    /** A texture loaded from a single image file. */
    public static final String IMAGE = "IMAGE";

    /** A texture atlas; regions are reached as "atlas.txt/region". */
    public static final String ATLAS = "ATLAS";

    /** A Spine skeleton (.skel with its .atlas beside it). */
    public static final String SPINE = "SPINE";

    /** A sound effect. */
    public static final String SOUND = "SOUND";

    /** Streamed music. */
    public static final String MUSIC = "MUSIC";

    /** A TrueType or bitmap font. */
    public static final String FONT = "FONT";

    /** A button image from a file or an atlas region, placed at x, y. */
    public static final String BUTTON = "BUTTON";

    /** Only a position, x and y. */
    public static final String POSITION = "POSITION";

    /** A plain value kept in the path, for example a colour. */
    public static final String VALUE = "VALUE";

    /** A list of values separated by commas, kept in the path. */
    public static final String LIST = "LIST";

    /** Marks an x or y value as the centre of the entity. */
    public static final String CENTER_SUFFIX = "c";

    /** The entries of a game's AssetInfo table. */
    public JadeAssetInfo[] data;

    private String name;

    public String Type;

    public String Path;

    private String x;

    private String y;

    /**
     * Leaves every field null; hasPath, hasPosition, getX and getY all treat null as empty and
     * give false or 0.
     */
    public JadeAssetInfo() {
    }

    /**
     * Empty x and y make hasPosition false, and getX and getY return 0.
     */
    public JadeAssetInfo(String name, String type, String path) {
        this(name, type, path, "", "");
    }

    public JadeAssetInfo(String name, String type, String path, String x, String y) {
        this.name = name;
        this.Type = type;
        this.Path = path;
        this.x = x;
        this.y = y;
    }

    public JadeAssetInfo[] getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return Type;
    }

    public String getPath() {
        return Path;
    }

    /**
     * The entry is changed in place, so every holder of this object sees the new path.
     */
    public void setPath(String path) {
        this.Path = path;
    }

    public String getXText() {
        return x;
    }

    public String getYText() {
        return y;
    }

    public boolean hasPath() {
        return Path != null && Path.length() > 0;
    }

    public boolean hasPosition() {
        // Both coordinates must be non-empty; an entry with only an x counts as unplaced.
        return x != null && x.length() > 0 && y != null && y.length() > 0;
    }

    public boolean isCenterX() {
        return x != null && x.endsWith(CENTER_SUFFIX);
    }

    public boolean isCenterY() {
        return y != null && y.endsWith(CENTER_SUFFIX);
    }

    /**
     * x without the centre mark; 0 when there is none.
     */
    public float getX() {
        return parse(x);
    }

    /**
     * y without the centre mark; 0 when there is none.
     */
    public float getY() {
        return parse(y);
    }

    /**
     * True for entries that name a file to load.
     */
    public boolean isLoadable() {
        // An entry of a loadable type with an empty path is not loadable. POSITION, VALUE and LIST
        // entries are never loadable, even when their path is set.
        if (!hasPath()) {
            return false;
        }
        return IMAGE.equals(Type) || ATLAS.equals(Type) || SPINE.equals(Type) || SOUND.equals(Type)
                || MUSIC.equals(Type) || FONT.equals(Type) || BUTTON.equals(Type);
    }

    /**
     * Strips a trailing "c", then a leading "!", then trims. "120c" gives 120, "!50c" gives 50 and
     * " 8 " gives 8. Text that is still not a number makes Float.parseFloat throw
     * NumberFormatException, which getX and getY pass on.
     */
    private static float parse(String value) {
        if (value == null || value.length() == 0) {
            return 0;
        }
        String number = value.endsWith(CENTER_SUFFIX) ? value.substring(0, value.length() - 1) : value;
        // a leading "!" marks a value taken as it stands (positions here are never scaled)
        if (number.startsWith("!")) {
            number = number.substring(1);
        }
        return Float.parseFloat(number.trim());
    }

    @Override
    public String toString() {
        return "JadeAssetInfo{" + name + ", " + Type + ", " + Path + ", " + x + ", " + y + "}";
    }
}
