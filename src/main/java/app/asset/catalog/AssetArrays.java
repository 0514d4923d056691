/*
 * Builds a static catalog of Asset descriptors, each made from a group prefix and a name, grouped
 * into nested holder classes by topic: measurement layouts, fraction patterns, shapes, numbers,
 * question marks, counting, toys, clothes, fruits, animals and story scenes. Two helpers turn a
 * format string plus a list of names or an integer range into an Asset array, and several holders
 * call them from field initializers. Integer shape and color constants index SHAPE_NAMES and
 * COLOR_NAMES, and ShapeColor combines the two into a grid of asset names. Each holder's static
 * fields and static blocks run in declaration order when that class is first used, so arrays that
 * list other fields must come after those fields.
 */
package app.asset.catalog;

import com.badlogic.gdx.math.Vector2;
import com.obmebex.lib.assessment.resource.Asset;

import static app.asset.catalog.AssetNames.*;

/**
 * Has only static members; each nested class is initialized separately, on its own first use.
 */
public class AssetArrays {

    /**
     * Makes one Asset per entry of names, in the same order, all sharing prefix. Each name is
     * format filled with that entry by String.format, so format "circle/%s" with names {"a", "b"}
     * gives "circle/a" and "circle/b". An empty names array yields an empty result, and a null
     * array throws NullPointerException at names.length.
     */
    public static Asset[] buildAssets(String prefix, String format, String[] names) {
        Asset[] assets = new Asset[names.length];
        for (int i = 0; i < assets.length; i++) {
            assets[i] = new Asset(prefix, String.format(format, names[i]));
        }
        return assets;
    }

    /**
     * Makes one Asset per integer from start upward, filling format with that integer, so format
     * needs an integer placeholder such as %d. With start 1, end 3 and endInclusive true the names
     * are "circle/1", "circle/2" and "circle/3"; with endInclusive false the same call stops at
     * "circle/2".
     */
    public static Asset[] buildNumberedAssets(String prefix, String format, int start, int end, boolean endInclusive) {
        if (endInclusive) {
            // Turns an inclusive bound into an exclusive one, so the single length formula below
            // works for both modes.
            end = end + 1;
        }
        // The length is end minus start after the adjustment. A start equal to the exclusive end
        // gives an empty array, and a start past it gives a negative size, which throws
        // NegativeArraySizeException.
        Asset[] assets = new Asset[end - start];
        for (int i = 0; i < assets.length; i++) {
            // start + i walks the range in ascending order, so index 0 always holds the asset for
            // start.
            assets[i] = new Asset(prefix, String.format(format, start + i));
        }

        return assets;
    }

    /**
     * Shape enum order
     */
    public static final int CIRCLE = 0;
    public static final int OVAL = 1;
    public static final int TRIANGLE = 2;
    public static final int SQUARE = 3;
    public static final int RECTANGLE = 4;
    public static final int DIAMOND = 5;
    public static final int TRAPEZOID = 6;
    public static final int PENTAGON = 7;
    public static final int HEXAGON = 8;
    /**
     * Each shape constant is the index of its name in SHAPE_NAMES, so adding or reordering a shape
     * means changing both lists together; OTHER is 9, the tenth and last name.
     */
    public static final int OTHER = 9;

    /**
     * Shape names
     */
    public static final String SHAPE_NAMES[] = new String[]{
            "circle",
            "oval",
            "triangle",
            "square",
            "rectangle",
            "diamond",
            "trapezoid",
            "pentagon",
            "hexagon",
            "other",
    };

    /**
     * Color enum order
     */
    public static final int COLOR_BLACK = 0;
    public static final int COLOR_RED = 1;
    public static final int COLOR_ORANGE = 2;
    public static final int COLOR_YELLOW = 3;
    public static final int COLOR_BLUE = 4;
    public static final int COLOR_GREEN = 5;
    /**
     * Each color value is likewise the index of its name in COLOR_NAMES, from black at 0 to purple
     * at 6.
     */
    public static final int COLOR_PURPLE = 6;

    /**
     * Color names
     */
    public static final String COLOR_NAMES[] = new String[]{
            "black",
            "red",
            "orange",
            "yellow",
            "blue",
            "green",
            "purple",
    };

    /**
     * Groups the picking-measurement data; racing is the only setup defined.
     */
    public static class MeasurementAssets {

        public static class PickingMeasurement {
            /**
             * Mutable holder for one picking layout. positions, assets and labels are parallel
             * arrays with one entry per choice, alongside a center point and a background asset.
             * Every field stays null until a static block fills it.
             */
            public static class PickingSetup {
                public String prefix;
                public Vector2[] positions;
                public Asset[] assets;
                public String[] labels;
                public Vector2 center;
                public Asset background;
            }

            /**
             * The prefix fields here and in the other holders are public and not final.
             * Reassigning one later changes no Asset that was already built, because each Asset
             * received the old String when it was constructed.
             */
            public static String prefix = "measurement.picking";
            /**
             * Single shared instance whose fields are filled by the static block below. That block
             * runs during PickingMeasurement initialization, so any outside read of racing already
             * sees it filled.
             */
            public static PickingSetup racing = new PickingSetup();

            static {
                // Yields "measurement.picking.racing"; every asset of this setup uses it as its
                // group.
                racing.prefix = prefix + ".racing";
                racing.positions = new Vector2[]{
                        new Vector2(122, 202.5f),
                        new Vector2(368, 195.5f),
                        new Vector2(580, 194),
                };
                // Sizing assets from positions keeps one asset per position. The three positions
                // give assets named "1", "2" and "3", where i + 1 becomes a String by
                // concatenation with "". Adding a position therefore adds a matching asset.
                racing.assets = new Asset[racing.positions.length];
                for (int i = 0; i < racing.assets.length; i++) {
                    racing.assets[i] = new Asset(racing.prefix, (i + 1) + "");
                }
                // One label per position, in the same order. Nothing checks this length against
                // positions, so the two arrays must be edited together.
                racing.labels = new String[]{
                        "谁跑的最快",
                        "谁跑在中间",
                        "谁跑的最慢"
                };
                racing.center = new Vector2(339.5f, 199.5f);
                // The background uses the name "bg" in the same group as the choice assets.
                racing.background = new Asset(racing.prefix, "bg");
            }
        }

    }

    /**
     * Holds assets that belong to no topic, under the group "static".
     */
    public static class StaticAssets {
        public static String group = "static";
        public static Asset transparent = new Asset(group, "transparent");
    }

    public static class PatternFractionAssets {
        /**
         * Holds the pattern shapes, grouped by how many points each shape lists: six, four or
         * three. Each nested group declares its own prefix, which hides this one inside it, so
         * only questionMark and interrogation use "pattern.fraction".
         */
        public static class PatternFraction {
            public static String prefix = "pattern.fraction";

            /**
             * The mark drawn on the point whose piece is missing.
             */
            public static Asset questionMark = new Asset(prefix, "question_mark");

            /**
             * Describes one pattern: its image asset, point positions in that image, the image
             * center, and a flipped flag. Most shapes use a center of (100, 100). flipped keeps
             * Java's default of false wherever a static block does not set it, as in every six-
             * and four-point shape.
             */
            public static class PatternShape {
                public Asset asset;
                public Vector2[] points;
                public Vector2 center;
                public boolean flipped;
            }

            /**
             * Inside this class prefix resolves to "pattern.fraction/six", not the outer value.
             */
            public static class SixPattern {
                public static String prefix = "pattern.fraction/six";

                public static PatternShape circle = new PatternShape();

                static {
                    circle.asset = new Asset(prefix, "circle");
                    // Consecutive pairs of points lie on opposite sides of the center. For
                    // example, (36.33, 101.64) and (161.33, 101.64) sit on either side of x = 100.
                    // The hexagon and star lists keep the same pairing.
                    circle.points = new Vector2[]{
                            new Vector2(70.33f, 48.64f),
                            new Vector2(129.33f, 155.64f),
                            new Vector2(36.33f, 101.64f),
                            new Vector2(161.33f, 101.64f),
                            new Vector2(70.33f, 155.64f),
                            new Vector2(129.33f, 48.64f),

                    };
                    circle.center = new Vector2(100, 100);
                }

                public static PatternShape hexagon = new PatternShape();

                static {
                    hexagon.asset = new Asset(prefix, "hexagon");
                    hexagon.points = new Vector2[]{
                            new Vector2(69.33f, 56.53f),
                            new Vector2(128.33f, 151.53f),
                            new Vector2(42.33f, 102.53f),
                            new Vector2(156.33f, 102.53f),
                            new Vector2(69.33f, 151.53f),
                            new Vector2(128.33f, 56.53f),

                    };
                    hexagon.center = new Vector2(100, 100);
                }

                public static PatternShape star = new PatternShape();

                static {
                    star.asset = new Asset(prefix, "star");
                    star.points = new Vector2[]{
                            new Vector2(99.21f, 37.46f),
                            new Vector2(100.71f, 166.46f),
                            new Vector2(48.71f, 74.46f),
                            new Vector2(151.71f, 131.46f),
                            new Vector2(47.71f, 131.46f),
                            new Vector2(151.71f, 74.46f),

                    };
                    star.center = new Vector2(100, 100);
                }

                /**
                 * Must stay below the three shape declarations; placed earlier, it would capture
                 * nulls. By the time it runs, the static blocks above have already filled each
                 * shape.
                 */
                public static PatternShape[] shapes = new PatternShape[]{
                        circle,
                        hexagon,
                        star
                };
            }

            /**
             * Four-point shapes under "pattern.fraction/four".
             */
            public static class FourPattern {
                public static String prefix = "pattern.fraction/four";

                public static PatternShape circle1 = new PatternShape();

                static {
                    circle1.asset = new Asset(prefix, "circle1");

                    // These are the four corners of a box spanning 85.5 to 198.5 on both axes,
                    // listed as diagonal pairs: the first two lie across the center, and so do the
                    // last two.
                    circle1.points = new Vector2[]{
                            new Vector2(85.5f, 81.5f),
                            new Vector2(198.5f, 198.5f),
                            new Vector2(198.5f, 81.5f),
                            new Vector2(85.5f, 198.5f),
                    };

                    // circle1 and circle2 use a center of (141.47, 140.95), unlike the (100, 100)
                    // of the four shapes after them. Their points reach about 223, and they are
                    // grouped in circles rather than shapes.
                    circle1.center = new Vector2(141.47f, 140.95f);
                }

                public static PatternShape circle2 = new PatternShape();

                static {
                    circle2.asset = new Asset(prefix, "circle2");

                    // These points lie on the two axes through the center: the first two share x =
                    // 141.5, and the last two share y = 143.5.
                    circle2.points = new Vector2[]{
                            new Vector2(141.5f, 61.5f),
                            new Vector2(141.5f, 222.5f),
                            new Vector2(59.5f, 143.5f),
                            new Vector2(223.5f, 143.5f),
                    };

                    circle2.center = new Vector2(141.47f, 140.95f);
                }

                public static PatternShape circle3 = new PatternShape();

                static {
                    circle3.asset = new Asset(prefix, "circle3");
                    circle3.points = new Vector2[]{
                            new Vector2(52.06f, 150.02f),
                            new Vector2(100.06f, 167.02f),
                            new Vector2(148.06f, 150.02f),
                            new Vector2(99.37f, 62.02f),

                    };
                    circle3.center = new Vector2(100, 100);
                }

                public static PatternShape cross = new PatternShape();

                static {
                    cross.asset = new Asset(prefix, "cross");
                    cross.points = new Vector2[]{
                            new Vector2(38.69f, 104.97f),
                            new Vector2(100.69f, 165.97f),
                            new Vector2(161.69f, 104.97f),
                            new Vector2(98.83f, 73.97f),

                    };
                    cross.center = new Vector2(100, 100);
                }

                public static PatternShape octagon = new PatternShape();

                static {
                    octagon.asset = new Asset(prefix, "octagon");
                    octagon.points = new Vector2[]{
                            new Vector2(41.06f, 130.02f),
                            new Vector2(100.06f, 167.02f),
                            new Vector2(155.06f, 130.02f),
                            new Vector2(99.37f, 62.02f),

                    };
                    octagon.center = new Vector2(100, 100);
                }

                public static PatternShape rectangle = new PatternShape();

                static {
                    rectangle.asset = new Asset(prefix, "rectangle");
                    rectangle.points = new Vector2[]{
                            new Vector2(32.69f, 86.97f),
                            new Vector2(99.69f, 128.97f),
                            new Vector2(167.69f, 86.97f),
                            new Vector2(98.83f, 64.97f),

                    };
                    rectangle.center = new Vector2(100, 100);
                }

                /**
                 * Two separate groupings: circles holds the two shapes centered at (141.47,
                 * 140.95), and shapes holds the four centered at (100, 100). No shape appears in
                 * both.
                 */
                public static PatternShape[] circles = new PatternShape[]{
                        circle1,
                        circle2
                };

                public static PatternShape[] shapes = new PatternShape[]{
                        circle3,
                        cross,
                        octagon,
                        rectangle
                };
            }

            /**
             * Three-point shapes under "pattern.fraction/three". Every shape in this group sets
             * flipped explicitly.
             */
            public static class ThreePattern {
                public static String prefix = "pattern.fraction/three";

                public static PatternShape trapezoid1 = new PatternShape();

                static {
                    trapezoid1.asset = new Asset(prefix, "trapezoid1");
                    // Each three-point shape has two points sharing a y value and a third point
                    // off that line. flipped cannot be read from which side the third point is on:
                    // trapezoid1 and circle1 both have it at the larger y, yet one is false and
                    // the other true. It must therefore be set by hand for each new shape.
                    trapezoid1.points = new Vector2[]{
                            new Vector2(65.38f, 83.97f),
                            new Vector2(131.19f, 83.97f),
                            new Vector2(97.68f, 141.72f),

                    };
                    trapezoid1.center = new Vector2(100, 100);
                    trapezoid1.flipped = false;
                }

                public static PatternShape triangle1 = new PatternShape();

                static {
                    triangle1.asset = new Asset(prefix, "triangle1");
                    triangle1.points = new Vector2[]{
                            new Vector2(49.19f, 152.99f),
                            new Vector2(148.19f, 152.99f),
                            new Vector2(97.33f, 99.97f),

                    };
                    triangle1.center = new Vector2(100, 100);
                    triangle1.flipped = false;
                }

                public static PatternShape triangle2 = new PatternShape();

                static {
                    triangle2.asset = new Asset(prefix, "triangle2");
                    triangle2.points = new Vector2[]{
                            new Vector2(50.19f, 154.49f),
                            new Vector2(98.04f, 70.49f),
                            new Vector2(146.83f, 154.49f),

                    };
                    triangle2.center = new Vector2(100, 100);
                    triangle2.flipped = true;
                }

                public static PatternShape triangle3 = new PatternShape();

                static {
                    triangle3.asset = new Asset(prefix, "triangle3");
                    triangle3.points = new Vector2[]{
                            new Vector2(39.96f, 165.12f),
                            new Vector2(157.46f, 165.12f),
                            new Vector2(98.46f, 58.12f),

                    };
                    triangle3.center = new Vector2(100, 100);
                    triangle3.flipped = true;
                }

                public static PatternShape circle1 = new PatternShape();

                static {
                    circle1.asset = new Asset(prefix, "circle1");
                    circle1.points = new Vector2[]{
                            new Vector2(77.5f, 102.5f),
                            new Vector2(204.5f, 102.5f),
                            new Vector2(139.5f, 214.5f)
                    };
                    // The only three-point shape with the (141.47, 140.95) center, the same center
                    // as the two four-point circles.
                    circle1.center = new Vector2(141.47f, 140.95f);
                    circle1.flipped = true;
                }

                public static PatternShape circle2 = new PatternShape();

                static {
                    circle2.asset = new Asset(prefix, "circle2");
                    circle2.points = new Vector2[]{
                            new Vector2(63.06f, 141.02f),
                            new Vector2(135.06f, 141.02f),
                            new Vector2(102.06f, 59.02f),

                    };
                    circle2.center = new Vector2(100, 100);
                    circle2.flipped = false;
                }

                /**
                 * Lists circle1 alone; the other five three-point shapes are reachable only
                 * through their own fields.
                 */
                public static PatternShape[] shapes = new PatternShape[]{
                        circle1,
                };
            }

            /**
             * Declared in PatternFraction itself, so it takes the "pattern.fraction" prefix, the
             * same group as questionMark.
             */
            public static Asset interrogation = new Asset(prefix, "interrogation");
        }
    }

    public static class ShapeAssets {

        /**
         * Builds a shape-by-color grid of assets whose names join a shape name and a color name,
         * plus per-color arrays taken as columns of that grid.
         */
        public static class ShapeColor {
            public static String prefix = "shape.color";

            /**
             * Sets the row order of colorGrid: nine shapes, without OTHER, with PENTAGON and
             * HEXAGON placed ahead of DIAMOND. A row index is a position in this array, not a
             * shape constant: row 4 is pentagon, though RECTANGLE is 4.
             */
            public static int[] shapeOrder = new int[]{
                    CIRCLE,
                    OVAL,
                    TRIANGLE,
                    SQUARE,
                    PENTAGON,
                    HEXAGON,
                    DIAMOND,
                    RECTANGLE,
                    TRAPEZOID,
            };
            /**
             * Sets the column order of colorGrid: six colors with blue first and no black, so
             * column 0 is blue although COLOR_BLUE is 4.
             */
            public static int[] colorOrder = new int[]{
                    COLOR_BLUE,
                    COLOR_RED,
                    COLOR_ORANGE,
                    COLOR_YELLOW,
                    COLOR_GREEN,
                    COLOR_PURPLE,
            };

            /**
             * Sized from the two order arrays, giving 9 rows by 6 columns, so both arrays must be
             * declared above this field.
             */
            public static Asset colorGrid[][] = new Asset[shapeOrder.length][colorOrder.length];

            /**
             * The per-color arrays are assigned in the static block below. Each non-empty one
             * holds one asset per grid row, in shapeOrder order.
             */
            public static Asset black[];
            public static Asset red[];
            public static Asset orange[];
            public static Asset yellow[];
            public static Asset blue[];
            public static Asset green[];
            public static Asset purple[];
            public static Asset white[];
            public static Asset gray[];

            static {
                // rows follow shapeOrder, columns follow colorOrder
                for (int i = 0; i < shapeOrder.length; i++) {
                    for (int j = 0; j < colorOrder.length; j++) {
                        // Each name is the shape name, a slash, then the color name. For i = 2 and
                        // j = 1, shapeOrder[2] is TRIANGLE and colorOrder[1] is COLOR_RED, giving
                        // "triangle/red".
                        colorGrid[i][j] = new Asset(prefix, SHAPE_NAMES[shapeOrder[i]] + "/" + COLOR_NAMES[colorOrder[j]]);
                    }
                }

                // colorOrder has no column for black, white or gray, so they get zero-length
                // arrays. A loop over them does nothing, and indexing any element throws.
                black = new Asset[0];
                // Column numbers are positions in colorOrder, not color constants: blue is column
                // 0 and red is column 1. Reordering colorOrder requires updating these indices.
                red = column(1);
                orange = column(2);
                yellow = column(3);
                blue = column(0);
                green = column(4);
                purple = column(5);
                white = new Asset[0];
                gray = new Asset[0];
            }

            /**
             * Copies column j into a new array of length colorGrid.length (9), one entry per shape
             * row. The Asset references are shared with the grid, not duplicated. A j of 6 or more
             * throws ArrayIndexOutOfBoundsException.
             */
            private static Asset[] column(int j) {
                Asset[] column = new Asset[colorGrid.length];
                for (int i = 0; i < column.length; i++) {
                    column[i] = colorGrid[i][j];
                }
                return column;
            }
        }

        /**
         * Numbered image variants for each shape kind under "shape.basic", with names such as
         * "circle/1".
         */
        public static class BasicShape {

            public static String prefix = "shape.basic";

            /**
             * Every range here is inclusive. Here, 1 to 3 gives three circles; the counts differ
             * by kind, from 3 circles up to 8 others.
             */
            public static Asset circles[] = buildNumberedAssets(prefix, "circle/%d", 1, 3, true);
            public static Asset ovals[] = buildNumberedAssets(prefix, "oval/%d", 1, 5, true);
            public static Asset triangles[] = buildNumberedAssets(prefix, "triangle/%d", 1, 6, true);
            public static Asset squares[] = buildNumberedAssets(prefix, "square/%d", 1, 4, true);
            public static Asset pentagons[] = buildNumberedAssets(prefix, "pentagon/%d", 1, 5, true);
            public static Asset hexagons[] = buildNumberedAssets(prefix, "hexagon/%d", 1, 5, true);
            public static Asset diamonds[] = buildNumberedAssets(prefix, "diamond/%d", 1, 4, true);
            public static Asset rectangles[] = buildNumberedAssets(prefix, "rectangle/%d", 1, 4, true);
            public static Asset trapezoids[] = buildNumberedAssets(prefix, "trapezoid/%d", 1, 5, true);
            public static Asset regulars[] = buildNumberedAssets(prefix, "regular/%d", 1, 4, true);

            public static Asset others[] = buildNumberedAssets(prefix, "other/%d", 1, 8, true);

            /**
             * The first nine rows follow ShapeColor.shapeOrder, with pentagons at 4 and hexagons
             * at 5, followed by regulars and others. Rows have unequal lengths, so use each row's
             * own length. This field must sit below every array it lists.
             */
            public static Asset allShapes[][] = new Asset[][]{
                    circles,
                    ovals,
                    triangles,
                    squares,
                    pentagons,
                    hexagons,
                    diamonds,
                    rectangles,
                    trapezoids,
                    regulars,
                    others,
            };
        }
    }

    public static class NumberAssets {

        /**
         * Row k lists the object pictures for the number k + 1, as the inline comments mark. Rows
         * hold one to three assets: numberObjects[3] gives three assets for 4, while
         * numberObjects[0] holds one.
         */
        public static class NumberObject {
            public static String prefix = "number.object";

            public static Asset numberObjects[][] = new Asset[][]{
                    {
                            // 1
                            new Asset(prefix, NUMBER_OBJECT_1, "1")
                    },
                    {
                            // 2
                            new Asset(prefix, NUMBER_OBJECT_2_1, "2_1"),
                            new Asset(prefix, CHERRY, "2_2"),
                    },
                    {
                            // 3
                            new Asset(prefix, NUMBER_OBJECT_3, "3"),
                    },
                    {
                            // 4
                            new Asset(prefix, APPLE, "4_1"),
                            new Asset(prefix, NUMBER_OBJECT_4_2, "4_2"),
                            new Asset(prefix, FRUIT, "4_3"),
                    },
                    {
                            // 5
                            new Asset(prefix, NUMBER_OBJECT_5, "5"),
                    },
                    {
                            // 6
                            new Asset(prefix, NUMBER_OBJECT_6_1, "6_1"),
                            new Asset(prefix, NUMBER_OBJECT_6_2, "6_2"),
                    },
                    {
                            // 7
                            new Asset(prefix, NUMBER_OBJECT_7, "7"),
                    },
                    {
                            // 8
                            new Asset(prefix, NUMBER_OBJECT_8, "8"),
                    },
                    {
                            // 9
                            new Asset(prefix, NUMBER_OBJECT_9, "9"),
                    },
            };
        }

        /**
         * Three card sets of ten. Each group is the prefix plus a suffix, for example
         * "number.cards.apple", and the names are just "1" to "10".
         */
        public static class NumberCards {
            public static String prefix = "number.cards";

            public static Asset apples[] = buildNumberedAssets(prefix + ".apple", "%d", 1, 10, true);
            public static Asset footballs[] = buildNumberedAssets(prefix + ".football", "%d", 1, 10, true);
            public static Asset dominoes[] = buildNumberedAssets(prefix + ".domino", "%d", 1, 10, true);
        }
    }

    public static class QuestionMarkAssets {
        /**
         * Six fixed question-mark assets under "mark.question"; most names carry a size suffix.
         */
        public static class MarkQuestion {
            public static String prefix = "mark.question";

            public static Asset rectangle = new Asset(prefix, "rectangle");
            public static Asset square100 = new Asset(prefix, "square_100");
            public static Asset circle100 = new Asset(prefix, "circle_100");
            public static Asset square150 = new Asset(prefix, "square_150");
            public static Asset square200 = new Asset(prefix, "square_200");
            public static Asset square250 = new Asset(prefix, "square_250");
        }
    }

    /**
     * Three background assets under the group "counting".
     */
    public static class CountingAssets {
        public static String prefix = "counting";

        public static Asset mixBackground = new Asset(prefix, "mix_bg");
        public static Asset numberCircleBackground = new Asset(prefix, "number_circle_bg");
        public static Asset imageRectangleBackground = new Asset(prefix, "image_rectangle_bg");
    }

    /**
     * Each toy asset passes a name constant from AssetNames as its middle argument.
     */
    public static class ToyAssets {
        public static String prefix = "toy";

        /**
         * category is kept out of toys, which lists only the nine toy items.
         */
        public static Asset category = new Asset(prefix, TOY, "category");

        public static Asset ball = new Asset(prefix, BALL, "ball");
        public static Asset doll = new Asset(prefix, DOLL, "doll");
        public static Asset rattle = new Asset(prefix, RATTLE, "rattle");
        public static Asset toyCar = new Asset(prefix, TOY_CAR, "toy_car");
        public static Asset toyRobot = new Asset(prefix, TOY_ROBOT, "toy_robot");
        public static Asset toyTrain = new Asset(prefix, TOY_TRAIN, "toy_train");
        public static Asset waterPistol = new Asset(prefix, WATER_PISTOL, "water_pistol");
        public static Asset woodenHorse = new Asset(prefix, WOODEN_HORSE, "wooden_horse");
        public static Asset yoyo = new Asset(prefix, YOYO, "yoyo");

        /**
         * Lists the nine items in declaration order; it must be declared after all of them.
         */
        public static Asset[] toys = new Asset[]{
                ball,
                doll,
                rattle,
                toyCar,
                toyRobot,
                toyTrain,
                waterPistol,
                woodenHorse,
                yoyo,
        };
    }

    public static class ClothesAssets {
        public static String prefix = "clothes";

        public static Asset category = new Asset(prefix, CLOTHES, "category");

        /**
         * Several items share the CLOTHES constant as their middle argument and differ only by
         * name, while hat, scarf, shoes and socks each have their own constant.
         */
        public static Asset cloak = new Asset(prefix, CLOTHES, "cloak");
        public static Asset downCoat = new Asset(prefix, CLOTHES, "down_coat");
        public static Asset hat = new Asset(prefix, HAT, "hat");
        public static Asset hoodies = new Asset(prefix, CLOTHES, "hoodies");
        public static Asset longSleeve = new Asset(prefix, CLOTHES, "long_sleeve");
        public static Asset scarf = new Asset(prefix, SCARF, "scarf");
        public static Asset shoes = new Asset(prefix, SHOES, "shoes");
        public static Asset socks = new Asset(prefix, SOCKS, "socks");
        public static Asset sweater = new Asset(prefix, CLOTHES, "sweater");
        public static Asset vest = new Asset(prefix, CLOTHES, "vest");

        public static Asset[] allClothes = new Asset[]{
                cloak,
                downCoat,
                hat,
                hoodies,
                longSleeve,
                scarf,
                shoes,
                socks,
                sweater,
                vest,
        };

        /**
         * allClothes without shoes and socks: 8 items against 10.
         */
        public static Asset[] clothesList = new Asset[]{
                cloak,
                downCoat,
                hat,
                hoodies,
                longSleeve,
                scarf,
                sweater,
                vest,
        };

    }

    public static class FruitAssets {
        public static String prefix = "fruit";

        public static Asset category = new Asset(prefix, FRUIT, "category");

        public static Asset apple = new Asset(prefix, APPLE, "apple");
        public static Asset banana = new Asset(prefix, BANANA, "banana");
        public static Asset blueberry = new Asset(prefix, BLUEBERRY, "blueberry");
        public static Asset cherry = new Asset(prefix, CHERRY, "cherry");
        public static Asset dragonFruit = new Asset(prefix, DRAGON_FRUIT, "dragon_fruit");
        public static Asset durian = new Asset(prefix, DURIAN, "durian");
        public static Asset grapes = new Asset(prefix, GRAPES, "grapes");
        public static Asset lemon = new Asset(prefix, LEMON, "lemon");
        public static Asset litchi = new Asset(prefix, LITCHI, "litchi");
        public static Asset mango = new Asset(prefix, MANGO, "mango");
        public static Asset mangosteen = new Asset(prefix, MANGOSTEEN, "mangosteen");
        public static Asset orange = new Asset(prefix, ORANGE, "orange");
        public static Asset papaya = new Asset(prefix, PAPAYA, "papaya");
        public static Asset passionFruit = new Asset(prefix, PASSION_FRUIT, "passion_fruit");
        public static Asset peach = new Asset(prefix, PEACH, "peach");
        public static Asset pear = new Asset(prefix, PEAR, "pear");
        public static Asset persimmon = new Asset(prefix, PERSIMMON, "persimmon");
        public static Asset pomegranate = new Asset(prefix, POMEGRANATE, "pomegranate");
        public static Asset strawberry = new Asset(prefix, STRAWBERRY, "strawberry");
        public static Asset watermelon = new Asset(prefix, WATERMELON, "watermelon");

        /**
         * Fixed length of 20, with slots filled by index in the static block. Adding a fruit means
         * raising this size and adding a slot: an index past the end throws
         * ArrayIndexOutOfBoundsException, and a size larger than the filled slots leaves null
         * entries.
         */
        public static Asset[] allFruits = new Asset[20];

        static {
            // This block runs after every fruit field above is set, so no slot receives null. The
            // slot order matches declaration order.
            allFruits[0] = apple;
            allFruits[1] = banana;
            allFruits[2] = blueberry;
            allFruits[3] = cherry;
            allFruits[4] = dragonFruit;
            allFruits[5] = durian;
            allFruits[6] = grapes;
            allFruits[7] = lemon;
            allFruits[8] = litchi;
            allFruits[9] = mango;
            allFruits[10] = mangosteen;
            allFruits[11] = orange;
            allFruits[12] = papaya;
            allFruits[13] = passionFruit;
            allFruits[14] = peach;
            allFruits[15] = pear;
            allFruits[16] = persimmon;
            allFruits[17] = pomegranate;
            allFruits[18] = strawberry;
            allFruits[19] = watermelon;
        }

        /**
         * A 12-item subset in the same relative order as allFruits. It leaves out blueberry,
         * durian, litchi, mangosteen, papaya, passion fruit, persimmon and pomegranate.
         */
        public static Asset[] fruitList = new Asset[]{
                apple,
                banana,
                cherry,
                dragonFruit,
                grapes,
                lemon,
                mango,
                orange,
                peach,
                pear,
                strawberry,
                watermelon,
        };

    }

    public static class AnimalAssets {
        public static String prefix = "animal";

        public static Asset category = new Asset(prefix, ANIMAL, "category");

        public static Asset bird = new Asset(prefix, BIRD, "bird");
        public static Asset camel = new Asset(prefix, CAMEL, "camel");
        public static Asset cat = new Asset(prefix, CAT, "cat");
        public static Asset cattle = new Asset(prefix, CATTLE, "cattle");
        public static Asset chicken = new Asset(prefix, CHICKEN, "chicken");
        public static Asset crab = new Asset(prefix, CRAB, "crab");
        public static Asset dog = new Asset(prefix, DOG, "dog");
        public static Asset earthworm = new Asset(prefix, EARTHWORM, "earthworm");
        public static Asset elephant = new Asset(prefix, ELEPHANT, "elephant");
        public static Asset frog = new Asset(prefix, FROG, "frog");
        public static Asset goldfish = new Asset(prefix, GOLDFISH, "goldfish");
        public static Asset grasshopper = new Asset(prefix, GRASSHOPPER, "grasshopper");
        public static Asset hedgehog = new Asset(prefix, HEDGEHOG, "hedgehog");
        public static Asset hermitCrab = new Asset(prefix, HERMIT_CRAB, "hermit_crab");
        public static Asset hippo = new Asset(prefix, HIPPO, "hippo");
        public static Asset honeybee = new Asset(prefix, HONEYBEE, "honeybee");
        public static Asset horse = new Asset(prefix, HORSE, "horse");
        public static Asset koala = new Asset(prefix, KOALA, "koala");
        public static Asset ladybug = new Asset(prefix, LADYBUG, "ladybug");
        public static Asset lion = new Asset(prefix, LION, "lion");
        public static Asset owl = new Asset(prefix, OWL, "owl");
        public static Asset pig = new Asset(prefix, PIG, "pig");
        public static Asset rabbit = new Asset(prefix, RABBIT, "rabbit");
        public static Asset seaTurtle = new Asset(prefix, SEA_TURTLE, "sea_turtle");
        public static Asset shark = new Asset(prefix, SHARK, "shark");
        public static Asset shrimp = new Asset(prefix, SHRIMP, "shrimp");
        public static Asset snail = new Asset(prefix, SNAIL, "snail");
        public static Asset squirrel = new Asset(prefix, SQUIRREL, "squirrel");
        public static Asset toucan = new Asset(prefix, TOUCAN, "toucan");
        public static Asset whale = new Asset(prefix, WHALE, "whale");
        public static Asset zebra = new Asset(prefix, ZEBRA, "zebra");

        /**
         * Uses the same fixed-size pattern as allFruits: 31 slots filled by index below, so the
         * size and the slot assignments must change together.
         */
        public static Asset[] allAnimals = new Asset[31];

        static {
            allAnimals[0] = bird;
            allAnimals[1] = camel;
            allAnimals[2] = cat;
            allAnimals[3] = cattle;
            allAnimals[4] = chicken;
            allAnimals[5] = crab;
            allAnimals[6] = dog;
            allAnimals[7] = earthworm;
            allAnimals[8] = elephant;
            allAnimals[9] = frog;
            allAnimals[10] = goldfish;
            allAnimals[11] = grasshopper;
            allAnimals[12] = hedgehog;
            allAnimals[13] = hermitCrab;
            allAnimals[14] = hippo;
            allAnimals[15] = honeybee;
            allAnimals[16] = horse;
            allAnimals[17] = koala;
            allAnimals[18] = ladybug;
            allAnimals[19] = lion;
            allAnimals[20] = owl;
            allAnimals[21] = pig;
            allAnimals[22] = rabbit;
            allAnimals[23] = seaTurtle;
            allAnimals[24] = shark;
            allAnimals[25] = shrimp;
            allAnimals[26] = snail;
            allAnimals[27] = squirrel;
            allAnimals[28] = toucan;
            allAnimals[29] = whale;
            allAnimals[30] = zebra;
        }

        /**
         * Ten of the 31 animals, in alphabetical order.
         */
        public static Asset[] animalsSubset = new Asset[]{
                camel,
                elephant,
                hippo,
                koala,
                lion,
                owl,
                rabbit,
                squirrel,
                toucan,
                zebra,
        };
        /**
         * Holds the same 31 assets in the same order as allAnimals, but as a separate array
         * object, so replacing a slot in one leaves the other unchanged.
         */
        public static Asset[] allAnimalsOrdered = new Asset[]{
                bird,
                camel,
                cat,
                cattle,
                chicken,
                crab,
                dog,
                earthworm,
                elephant,
                frog,
                goldfish,
                grasshopper,
                hedgehog,
                hermitCrab,
                hippo,
                honeybee,
                horse,
                koala,
                ladybug,
                lion,
                owl,
                pig,
                rabbit,
                seaTurtle,
                shark,
                shrimp,
                snail,
                squirrel,
                toucan,
                whale,
                zebra,
        };
    }

    /**
     * Story assets under "story". chicks and tadpoles get four inclusive numbered names each:
     * "chick/1" to "chick/4" and "tadpole/1" to "tadpole/4".
     */
    public static class StoryAssets {
        public static String group = "story";

        public static Asset destination = new Asset(group, "dest");
        public static Asset[] chicks = buildNumberedAssets(group, "chick/%d", 1, 4, true);
        public static Asset[] tadpoles = buildNumberedAssets(group, "tadpole/%d", 1, 4, true);

    }


}
