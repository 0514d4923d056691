/*
 * Defines a remove-two matchstick equation puzzle as data: the constructor fills the inherited
 * instruction, level, patterns and sticks fields with text, -2, one pattern and eighteen stick
 * entries, and the class adds no methods.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic.matchstick;

/**
 * Stick ids run 1–18 in array order; all have type D except ids 4, 10 and 11, which have type F.
 */
public class RemoveTwoEquationPuzzle extends MatchstickPuzzle {

    /**
     * These assignments run after the superclass constructor, so they replace any values it set.
     */
    public RemoveTwoEquationPuzzle() {

        // The instruction asks the player to remove two matchsticks so that the equation holds.
        instruction = "拿掉两根火柴，使等式成立。";

        // Level -2, the same value the two square-removal puzzles use.
        level = -2;

        // Eighteen characters, one per stick entry, with sixteen 1s and two 0s.
        patterns = new String[]{
                "111110101111111111"
        };

        // Clusters by x: ids 1–3 at x 213–283, ids 4–5 both at x 406 with y 285 and 284 and
        // rotations 0 and -90, ids 6–9 at x 520–664, ids 10–11 at x 788 stacked 67 apart at y 244
        // and 311, and ids 12–18 at x 911–1055. The layout spans y 145 to 425, which is 85 higher
        // than the remove-one equation's 230 to 510. Every value is a quoted JSON string.
        sticks =
                "[\n" +
                "    {\n" +
                "        \"id\":  \"1\",\n" +
                "        \"x\":  \"213\",\n" +
                "        \"y\":  \"145\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"2\",\n" +
                "        \"x\":  \"283\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"3\",\n" +
                "        \"x\":  \"283\",\n" +
                "        \"y\":  \"359\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"4\",\n" +
                "        \"x\":  \"406\",\n" +
                "        \"y\":  \"285\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"5\",\n" +
                "        \"x\":  \"406\",\n" +
                "        \"y\":  \"284\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"6\",\n" +
                "        \"x\":  \"520\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"7\",\n" +
                "        \"x\":  \"664\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"8\",\n" +
                "        \"x\":  \"594\",\n" +
                "        \"y\":  \"285\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"9\",\n" +
                "        \"x\":  \"664\",\n" +
                "        \"y\":  \"359\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"10\",\n" +
                "        \"x\":  \"788\",\n" +
                "        \"y\":  \"244\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"11\",\n" +
                "        \"x\":  \"788\",\n" +
                "        \"y\":  \"311\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"12\",\n" +
                "        \"x\":  \"985\",\n" +
                "        \"y\":  \"145\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"13\",\n" +
                "        \"x\":  \"911\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"14\",\n" +
                "        \"x\":  \"1055\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"15\",\n" +
                "        \"x\":  \"985\",\n" +
                "        \"y\":  \"285\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"16\",\n" +
                "        \"x\":  \"911\",\n" +
                "        \"y\":  \"359\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"17\",\n" +
                "        \"x\":  \"1055\",\n" +
                "        \"y\":  \"359\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"18\",\n" +
                "        \"x\":  \"985\",\n" +
                "        \"y\":  \"425\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    }\n" +
                "]\n";
    }
}
