/*
 * Replaces %s, %d, %f, %c and %b placeholders with String.valueOf of each argument, with no width,
 * precision or type checks.
 */
package app.format;

/**
 * 提供类似于 String.format 的简单文本格式化方法
 *
 */
public class StringFormatter {
	
	public static String format(String string, Object...args) {
	    String regex = "%s|%d|%f|%c|%b";
        // Limit -1 keeps trailing empty parts, so n placeholders always give n+1 parts. For
        // example, "%d of %s" with 3 and 5 gives "3 of 5"; extra arguments are ignored.
        String[] parts = string.split(regex, -1);

		if (parts.length - 1 > args.length) {
			throw new RuntimeException("Missing format arguments");
		}
		
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			result.append(parts[i]);
			if (i == parts.length - 1) {
				continue;
			}
			result.append(String.valueOf(args[i]));
		}
		
		return result.toString();
	}
	
	public static String formatStrings(String string, String... args) {
		return format(string, (Object[]) args);
	}
}
