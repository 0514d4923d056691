/*
 * Defines one matchstick puzzle by filling four fields inherited from MatchstickPuzzle with fixed
 * data. The data is an instruction asking the player to add two matchsticks so that the equation
 * holds, a level of 2, one pattern string, and a JSON array describing 25 sticks. Everything is
 * assigned in the no-argument constructor, so every instance carries identical values. No method
 * here reads the data. The two sibling puzzle classes follow the same shape with different data.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic.matchstick;

/**
 * Adds no fields or methods of its own. All of its content lives in the inherited fields that the
 * constructor assigns.
 */
public class AddTwoMatchsticks extends MatchstickPuzzle {

    /**
     * Assigns the fields directly instead of passing them to a superclass constructor. The
     * implicit no-argument super() call runs first, and these assignments then replace whatever it
     * left in the fields.
     */
    public AddTwoMatchsticks() {
        // Stored as a finished Chinese sentence with full-width punctuation, not built from parts.
        // It reads: add two matchsticks so that the equation holds.
        this.instruction = "增加两根火柴，使等式成立。";
        // The level is the plain integer 2 here, against 0 and -3 in the two sibling puzzles.
        // Nothing in this class reads it.
        this.level = 2;
        // Holds a single pattern: a 25-character string of 0s and 1s. Its length equals the number
        // of entries in the stick list assigned below.
        this.patterns = new String[] {
                "1011101111010010111111011"
        };
        // One JSON array literal built by concatenation, keeping its newlines and indentation.
        // Every value is a JSON string, coordinates and rotation included. Ids run 1 to 25 in
        // order. Ids 1–7, 10–16 and 19–25 repeat one seven-stick arrangement shifted right by 381
        // and 772. In the first copy, x is 213 at rotation 0 and 139 or 283 at rotation -90, with
        // y values 145, 211, 285, 359 and 425. Only the F/G type letters differ between copies.
        // Ids 8 and 9 share the centre (406, 285) at rotations 0 and -90. Ids 17 and 18 sit at x
        // 788, y 244 and 311, both at rotation 0.
        this.sticks =
                "[\n" +
                "    {\n" +
                "        \"id\":  \"1\",\n" +
                "        \"x\":  \"213\",\n" +
                "        \"y\":  \"145\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"2\",\n" +
                "        \"x\":  \"139\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"3\",\n" +
                "        \"x\":  \"283\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"4\",\n" +
                "        \"x\":  \"213\",\n" +
                "        \"y\":  \"285\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"5\",\n" +
                "        \"x\":  \"139\",\n" +
                "        \"y\":  \"359\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"6\",\n" +
                "        \"x\":  \"283\",\n" +
                "        \"y\":  \"359\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"7\",\n" +
                "        \"x\":  \"213\",\n" +
                "        \"y\":  \"425\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"8\",\n" +
                "        \"x\":  \"406\",\n" +
                "        \"y\":  \"285\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"9\",\n" +
                "        \"x\":  \"406\",\n" +
                "        \"y\":  \"285\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"10\",\n" +
                "        \"x\":  \"594\",\n" +
                "        \"y\":  \"145\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"11\",\n" +
                "        \"x\":  \"520\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"12\",\n" +
                "        \"x\":  \"664\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"13\",\n" +
                "        \"x\":  \"594\",\n" +
                "        \"y\":  \"285\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"14\",\n" +
                "        \"x\":  \"520\",\n" +
                "        \"y\":  \"359\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"15\",\n" +
                "        \"x\":  \"664\",\n" +
                "        \"y\":  \"359\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"16\",\n" +
                "        \"x\":  \"594\",\n" +
                "        \"y\":  \"425\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"17\",\n" +
                "        \"x\":  \"788\",\n" +
                "        \"y\":  \"244\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"18\",\n" +
                "        \"x\":  \"788\",\n" +
                "        \"y\":  \"311\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"19\",\n" +
                "        \"x\":  \"985\",\n" +
                "        \"y\":  \"145\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"20\",\n" +
                "        \"x\":  \"911\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"21\",\n" +
                "        \"x\":  \"1055\",\n" +
                "        \"y\":  \"211\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"22\",\n" +
                "        \"x\":  \"985\",\n" +
                "        \"y\":  \"285\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"23\",\n" +
                "        \"x\":  \"911\",\n" +
                "        \"y\":  \"359\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"G\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"24\",\n" +
                "        \"x\":  \"1055\",\n" +
                "        \"y\":  \"359\",\n" +
                "        \"rotation\":  \"-90\",\n" +
                "        \"type\":  \"F\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"25\",\n" +
                "        \"x\":  \"985\",\n" +
                "        \"y\":  \"425\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"F\"\n" +
                "    }\n" +
                "]\n";
    }
}
