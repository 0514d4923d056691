/*
 * Defines one matchstick puzzle purely as data: the constructor assigns the instruction text, a
 * level, one pattern string and a JSON list of twelve sticks to fields inherited from
 * MatchstickPuzzle, and the class declares no methods of its own.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic.matchstick;

public class MoveTwoTwoTrianglesPuzzle extends MatchstickPuzzle {

    /**
     * Every field set here is inherited, and the superclass constructor runs first, so these
     * assignments replace any values set there.
     */
    public MoveTwoTwoTrianglesPuzzle() {
        // The instruction asks the player to put the two matchsticks below into the figure so that
        // two triangles result.
        instruction = "把下面两根火柴放入图中，得到两个三角形。";

        // Level 2 is positive, while the removal puzzles in this package set -1 or -2.
        level = 2;

        // Twelve characters, the same count as the stick entries below.
        patterns = new String[]{
                "101100001101"
        };

        // A JSON array of twelve stick objects with ids 1–12 in order, where every value, numbers
        // included, is a quoted string. Ids 3, 4, 9 and 10 have type F and the rest have type G.
        // Rotations are 0, ±60 and ±120. Ids 1 and 12 share x 600 at y 249 and 550; ids 6 and 7
        // share y 401 at x 527 and 673; ids 2, 5, 8 and 11 sit at x 479 or 720; ids 3, 4, 9 and 10
        // sit at x 563 or 636.
        sticks =
                "[\n" +
                "    {\n" +
                "        \"id\":  \"1\",\n" +
                "        \"x\":  \"600\",\n" +
                "        \"y\":  \"249\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"2\",\n" +
                "        \"x\":  \"479\",\n" +
                "        \"y\":  \"330\",\n" +
                "        \"rotation\":  \"-60\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"3\",\n" +
                "        \"x\":  \"563\",\n" +
                "        \"y\":  \"324\",\n" +
                "        \"rotation\":  \"-120\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"4\",\n" +
                "        \"x\":  \"636\",\n" +
                "        \"y\":  \"324\",\n" +
                "        \"rotation\":  \"-60\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"5\",\n" +
                "        \"x\":  \"720\",\n" +
                "        \"y\":  \"330\",\n" +
                "        \"rotation\":  \"-120\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"6\",\n" +
                "        \"x\":  \"527\",\n" +
                "        \"y\":  \"401\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"7\",\n" +
                "        \"x\":  \"673\",\n" +
                "        \"y\":  \"401\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"8\",\n" +
                "        \"x\":  \"479\",\n" +
                "        \"y\":  \"475\",\n" +
                "        \"rotation\":  \"-120\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"9\",\n" +
                "        \"x\":  \"563\",\n" +
                "        \"y\":  \"475\",\n" +
                "        \"rotation\":  \"120\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"10\",\n" +
                "        \"x\":  \"636\",\n" +
                "        \"y\":  \"475\",\n" +
                "        \"rotation\":  \"60\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"11\",\n" +
                "        \"x\":  \"720\",\n" +
                "        \"y\":  \"475\",\n" +
                "        \"rotation\":  \"-60\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"12\",\n" +
                "        \"x\":  \"600\",\n" +
                "        \"y\":  \"550\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"G\"\n" +
                "    }\n" +
                "]\n";
    }
}
