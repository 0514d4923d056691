/*
 * Defines a matchstick puzzle whose instruction asks the player to move one matchstick to get two
 * squares. It fills the inherited instruction, level, patterns and sticks fields in its
 * constructor with fixed data: level 0, four pattern strings, and a JSON array of 12 sticks. The
 * class has no other behaviour, so each instance is identical.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic.matchstick;

public class MoveOneMatchstick extends MatchstickPuzzle {

    /**
     * Runs after the implicit superclass constructor, so these assignments are the values the
     * instance ends up with.
     */
    public MoveOneMatchstick() {
        // The Chinese text reads: move one matchstick to get two squares.
        this.instruction = "移动一根火柴，得到两个正方形。";
        this.level = 0;
        // Holds four alternative patterns, each twelve characters of 0s and 1s, the same length as
        // the twelve stick entries. The trailing comma after the last string is legal in a Java
        // array initializer and adds no element.
        this.patterns = new String[] {
                "111110110111",
                "111111010111",
                "111011011111",
                "111010111111",
        };
        // Holds twelve sticks with ids 1 to 12, all values written as JSON strings. They form five
        // rows. Rows at y 227, 364 and 501 use rotation 0, with x at 529 and 675. Rows at y 295
        // and 432 use rotation -90, with x at 454, 600 and 746. Neighbouring x positions are 146
        // or 73 apart. Only ids 6 and 7, the middle rotation-0 row, have type G; every other stick
        // is type D.
        this.sticks =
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
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"7\",\n" +
                "        \"x\":  \"675\",\n" +
                "        \"y\":  \"364\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"G\"\n" +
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
