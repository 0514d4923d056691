/*
 * Defines a remove-two matchstick puzzle on a grid of twelve sticks as data, assigning the
 * inherited instruction, level, patterns and sticks fields in the constructor; it is the only
 * puzzle shown with more than one pattern.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic.matchstick;

public class RemoveTwoThreeSquaresPuzzle extends MatchstickPuzzle {

    /**
     * These assignments run after the superclass constructor, so they replace any values it set.
     */
    public RemoveTwoThreeSquaresPuzzle() {
        // The instruction asks the player to remove two matchsticks to leave three squares.
        instruction = "拿掉两根火柴，得到三个正方形。";

        // Level -2, matching the other two-stick removal puzzles.
        level = -2;

        // Four alternative patterns; each has twelve characters, one per stick entry, and exactly
        // two 0s, in a different pair of positions each time.
        patterns = new String[]{
                "010111111111",
                "111111101101",
                "111111111010",
                "101101111111"
        };

        // Twelve type D sticks on a grid. Rotation 0 entries lie on rows y 227, 364 and 501 at x
        // 529 and 675, and rotation -90 entries lie on columns x 454, 600 and 746 at y 295 and
        // 432, so each vertical pair sits between two horizontal rows. Spacing is 146 in x and 137
        // in y, and every value is a quoted JSON string.
        sticks =
                "[\n" +
                "    {\n" +
                "        \"id\":  \"1\",\n" +
                "        \"x\":  \"529\",\n" +
                "        \"y\":  \"227\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"2\",\n" +
                "        \"x\":  \"675\",\n" +
                "        \"y\":  \"227\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"3\",\n" +
                "        \"x\":  \"454\",\n" +
                "        \"y\":  \"295\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"4\",\n" +
                "        \"x\":  \"600\",\n" +
                "        \"y\":  \"295\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"5\",\n" +
                "        \"x\":  \"746\",\n" +
                "        \"y\":  \"295\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"6\",\n" +
                "        \"x\":  \"529\",\n" +
                "        \"y\":  \"364\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"7\",\n" +
                "        \"x\":  \"675\",\n" +
                "        \"y\":  \"364\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"8\",\n" +
                "        \"x\":  \"454\",\n" +
                "        \"y\":  \"432\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"9\",\n" +
                "        \"x\":  \"600\",\n" +
                "        \"y\":  \"432\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"10\",\n" +
                "        \"x\":  \"746\",\n" +
                "        \"y\":  \"432\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"11\",\n" +
                "        \"x\":  \"529\",\n" +
                "        \"y\":  \"501\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"12\",\n" +
                "        \"x\":  \"675\",\n" +
                "        \"y\":  \"501\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    }\n" +
                "]\n";
    }
}
