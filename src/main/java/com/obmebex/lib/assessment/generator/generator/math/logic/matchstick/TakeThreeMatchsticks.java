/*
 * Defines a matchstick puzzle whose instruction asks the player to take away three matchsticks to
 * get two triangles. The constructor fills the inherited fields: level -3, three pattern strings,
 * and a JSON array of nine sticks. The class has no other behaviour.
 */
package com.obmebex.lib.assessment.generator.generator.math.logic.matchstick;

public class TakeThreeMatchsticks extends MatchstickPuzzle {

    public TakeThreeMatchsticks() {
        // The Chinese text reads: remove three matchsticks to get two triangles.
        this.instruction = "拿掉三根火柴棒，得到两个三角形。";
        this.level = -3;
        // Each pattern is written as three 3-character pieces joined with +. Because these are
        // literal constants, the compiler folds each into a single 9-character string, matching
        // the nine stick entries.
        this.patterns = new String[] {
                "101"+"101"+"101",
                "000"+"111"+"111",
                "111"+"111"+"000"
        };
        // Holds nine sticks, ids 1 to 9, all type D, with every value written as a JSON string.
        // Ids 1 and 2 sit at y 266 and ids 8 and 9 at y 410, all at rotation 0. Ids 3 to 7 sit
        // between them at y 336 or 339 and alternate rotation 60 and -60. Their x positions step
        // by about 72 to 74, from 453 to 745.
        this.sticks =
                "[\n" +
                "    {\n" +
                "        \"id\":  \"1\",\n" +
                "        \"x\":  \"490\",\n" +
                "        \"y\":  \"266\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"2\",\n" +
                "        \"x\":  \"635\",\n" +
                "        \"y\":  \"266\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"3\",\n" +
                "        \"x\":  \"453\",\n" +
                "        \"y\":  \"336\",\n" +
                "        \"rotation\":  \"60\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"4\",\n" +
                "        \"x\":  \"527\",\n" +
                "        \"y\":  \"339\",\n" +
                "        \"rotation\":  \"-60\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"5\",\n" +
                "        \"x\":  \"601\",\n" +
                "        \"y\":  \"336\",\n" +
                "        \"rotation\":  \"60\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"6\",\n" +
                "        \"x\":  \"672\",\n" +
                "        \"y\":  \"339\",\n" +
                "        \"rotation\":  \"-60\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"7\",\n" +
                "        \"x\":  \"745\",\n" +
                "        \"y\":  \"336\",\n" +
                "        \"rotation\":  \"60\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"8\",\n" +
                "        \"x\":  \"564\",\n" +
                "        \"y\":  \"410\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":  \"9\",\n" +
                "        \"x\":  \"708\",\n" +
                "        \"y\":  \"410\",\n" +
                "        \"rotation\":  \"0\",\n" +
                "        \"type\":  \"D\"\n" +
                "    }\n" +
                "]\n";
    }
}
