/*
 * Writes log lines to standard output as the tag, a slash, a one-letter level (D, E, I, V or W), a
 * colon and the joined message; print leaves out the tag.
 */
package app.entity.util;

public class Log2 {
    public static void debug(Object tag, Object... msg) {
        System.out.println(tag.toString() + "/D: " + joinMessage(msg));
    }

    public static void error(Object tag, Object... msg) {
        // Here the tag is concatenated directly, so a null tag prints as null, while the other
        // levels call toString on it.
        System.out.println(tag + "/E: " + joinMessage(msg));
    }

    public static void info(Object tag, Object... msg) {
        System.out.println(tag.toString() + "/I: " + joinMessage(msg));
    }

    public static void verbose(Object tag, Object... msg) {
        System.out.println(tag.toString() + "/V: " + joinMessage(msg));
    }

    public static void warn(Object tag, Object... msg) {
        System.out.println(tag.toString() + "/W: " + joinMessage(msg));
    }

    private static String joinMessage(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object thing : msg) {
            // Pieces are joined with no separator, so ("a", 1) prints "a1"; a null piece throws
            // NullPointerException.
            sb.append(thing.toString());
        }
        return sb.toString();
    }

    public static void print(Object... msg) {
        System.out.println(joinMessage(msg));
    }
}
