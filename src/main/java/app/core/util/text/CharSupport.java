/*
 * Static text helpers that each scan a string once. The number, punctuation, normalising and
 * file-name helpers work character by character. isPunctuation and normalize share one
 * Unicode-category test, so they agree on what counts as punctuation.
 */
package app.core.util.text;

/**
 * Character and text helpers: index letters for resource keys, number and punctuation tests, and
 * names turned into file names.
 */
public final class CharSupport {

    private CharSupport() {
    }

    /**
     * The lower-case letter for a zero-based index: 0 gives "a", 1 gives "b".
     */
    public static String fromIndex(int index) {
        // There is no range check, so only indexes 0 to 25 give letters; 25 gives "z", and 26
        // gives "{".
        return String.valueOf((char) ('a' + index));
    }

    /**
     * True for a whole number written in decimal digits with an optional leading minus, such as
     * "12" or "-3", which Integer.parseInt reads when it fits an int; false for null, "" and
     * anything else.
     */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        // One leading minus is skipped, so "-" alone is rejected by the next check, and "+3" fails
        // because '+' is not a digit. Only the ASCII digits 0 to 9 pass.
        int start = text.charAt(0) == '-' ? 1 : 0;
        if (start == text.length()) {
            return false;
        }
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the text holds at least one punctuation mark (ASCII or Chinese) and nothing else
     * but white space.
     */
    public static boolean isPunctuation(String text) {
        // found stays false until a punctuation mark is seen, so "" or text of white space only
        // gives false. A null text throws.
        boolean found = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                continue;
            }
            if (!isPunctuationChar(c)) {
                return false;
            }
            found = true;
        }
        return found;
    }

    /**
     * True for char codes 0 to 127.
     */
    public static boolean isAsciiChar(char c) {
        return c < 128;
    }

    /**
     * The text without white space and punctuation, so "你好，小明！" gives "你好小明".
     */
    public static String normalize(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Symbols outside the punctuation categories stay. For example, "+" is a math symbol
            // and "$" a currency symbol, so "a + b!" gives "a+b".
            if (!Character.isWhitespace(c) && !isPunctuationChar(c)) {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * The text with each character that a file name cannot hold (\ / : * ? " < > |) replaced by
     * an underscore.
     */
    public static String toFileName(String text) {
        StringBuilder result = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // For example, "a/b:c?" gives "a_b_c_". Any other character is kept as it is.
            result.append("\\/:*?\"<>|".indexOf(c) >= 0 ? '_' : c);
        }
        return result.toString();
    }

    /**
     * This test covers the seven Unicode punctuation categories. Full-width Chinese marks such as
     * "，" and "。" are OTHER_PUNCTUATION, which is why Chinese punctuation counts.
     */
    private static boolean isPunctuationChar(char c) {
        switch (Character.getType(c)) {
            case Character.CONNECTOR_PUNCTUATION:
            case Character.DASH_PUNCTUATION:
            case Character.START_PUNCTUATION:
            case Character.END_PUNCTUATION:
            case Character.INITIAL_QUOTE_PUNCTUATION:
            case Character.FINAL_QUOTE_PUNCTUATION:
            case Character.OTHER_PUNCTUATION:
                return true;
            default:
                return false;
        }
    }
}
