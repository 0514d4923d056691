/*
 * Defines a ten-stick remove-two matchstick puzzle as data by assigning the inherited instruction,
 * level, patterns and sticks fields in the constructor.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic.matchstick;

public class RemoveTwoTwoSquaresPuzzle extends MatchstickPuzzle {

    public RemoveTwoTwoSquaresPuzzle() {
        // The instruction asks the player to remove two matchsticks to leave two squares.
        instruction = "拿掉两根火柴，得到两个正方形。";

        // Level -2, matching the other two-stick removal puzzles.
        level = -2;

        // Ten characters, one per stick entry, with 0s at the same two positions as in the first
        // RemoveTwoThreeSquaresPuzzle pattern.
        patterns = new String[]{
                "0101111111"
        };

        // All ten sticks are type D. Ids 1–9 match the first nine entries of
        // RemoveTwoThreeSquaresPuzzle, except that id 3 sits at x 455 instead of 454. Id 10
        // matches that puzzle's id 11, and no entry sits at x 746, y 432 or at x 675, y 501. Every
        // value is a quoted JSON string.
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
                "        \"x\":  \"455\",\n" +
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
                "        \"x\":  \"529\",\n" +
                "        \"y\":  \"501\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    }\n" +
                "]\n";
    }
}
