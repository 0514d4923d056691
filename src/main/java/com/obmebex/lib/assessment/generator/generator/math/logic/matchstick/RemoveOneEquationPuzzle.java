/*
 * Defines a remove-one matchstick equation puzzle as data: the constructor assigns the
 * instruction, a level, one pattern and a sixteen-stick JSON layout to fields inherited from
 * MatchstickPuzzle, and no behaviour is declared here.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic.matchstick;

/**
 * Stick ids run 1–16 in array order; all have type D except ids 7, 10 and 11, which have type F.
 */
public class RemoveOneEquationPuzzle extends MatchstickPuzzle {

    /**
     * The superclass constructor runs first, so these assignments replace whatever values the
     * inherited fields held.
     */
    public RemoveOneEquationPuzzle() {
        // The instruction asks the player to remove one matchstick so that the equation holds.
        instruction = "拿掉一根火柴，使等式成立。";

        // Level -1; the other removal puzzles here use -2, and the move puzzle uses 2.
        level = -1;

        // Sixteen characters, one per stick entry: fifteen 1s and a single 0 in the second
        // position.
        patterns = new String[]{
                "1011111111111111"
        };

        // By x position the entries form five clusters: ids 1–6 between x 139 and 283, id 7 alone
        // at x 406, ids 8–9 at x 664, ids 10–11 at x 788 stacked 67 apart at y 329 and 396, and
        // ids 12–16 between x 911 and 1055. Only rotations 0 and -90 are used, and every value,
        // numbers included, is a JSON string.
        sticks =
                "[\n" +
                "    {\n" +
                "        \"id\":  \"1\",\n" +
                "        \"x\":  \"213\",\n" +
                "        \"y\":  \"230\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"2\",\n" +
                "        \"x\":  \"139\",\n" +
                "        \"y\":  \"296\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"3\",\n" +
                "        \"x\":  \"283\",\n" +
                "        \"y\":  \"296\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"4\",\n" +
                "        \"x\":  \"213\",\n" +
                "        \"y\":  \"370\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"5\",\n" +
                "        \"x\":  \"283\",\n" +
                "        \"y\":  \"444\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"6\",\n" +
                "        \"x\":  \"213\",\n" +
                "        \"y\":  \"510\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"7\",\n" +
                "        \"x\":  \"406\",\n" +
                "        \"y\":  \"370\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"8\",\n" +
                "        \"x\":  \"664\",\n" +
                "        \"y\":  \"296\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"9\",\n" +
                "        \"x\":  \"664\",\n" +
                "        \"y\":  \"444\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"10\",\n" +
                "        \"x\":  \"788\",\n" +
                "        \"y\":  \"329\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"11\",\n" +
                "        \"x\":  \"788\",\n" +
                "        \"y\":  \"396\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"12\",\n" +
                "        \"x\":  \"985\",\n" +
                "        \"y\":  \"230\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"13\",\n" +
                "        \"x\":  \"1055\",\n" +
                "        \"y\":  \"296\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"14\",\n" +
                "        \"x\":  \"985\",\n" +
                "        \"y\":  \"370\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"15\",\n" +
                "        \"x\":  \"911\",\n" +
                "        \"y\":  \"444\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"16\",\n" +
                "        \"x\":  \"985\",\n" +
                "        \"y\":  \"510\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    }\n" +
                "]\n";
    }
}
