/*
 * Maps each catalog picture to its label by pointing a constant at an entry of WordLexicon, so a
 * label is the same Resource object the lexicon holds, not a copy of its text. Nothing here is
 * computed. Reading any field first initialises WordLexicon, because these are object references,
 * not compile-time constants. The named labels and the number-object labels are kept apart: the
 * named ones are in alphabetical order of their constant names, and the number-object ones follow
 * in a block of their own.
 */
package app.asset.catalog;

import app.resource.Resource;

/**
 * The labels of the catalog's pictures (what a picture shows), for AssetArrays to attach to its
 * assets. Each label is the lexicon's word for the thing; a number-object picture, whose objects
 * no name tells, is labelled 东西 (things), which Counting008's prompt asks to count.
 */
public class AssetNames {

    /**
     * Each of these named labels points at a different lexicon entry; no two of them share one.
     * Two labels are therefore equal only when they are the same constant, and a label can be
     * matched back to its picture by comparing references. When adding a label, keep that rule,
     * because code that tells pictures apart by their label would otherwise mix up the two
     * pictures.
     */
    public static final Resource ANIMAL = WordLexicon.WORD_386;
    public static final Resource APPLE = WordLexicon.WORD_946;
    public static final Resource BALL = WordLexicon.WORD_830;
    public static final Resource BANANA = WordLexicon.WORD_1086;
    public static final Resource BIRD = WordLexicon.WORD_1099;
    public static final Resource BLUEBERRY = WordLexicon.WORD_961;
    public static final Resource CAMEL = WordLexicon.WORD_1088;
    public static final Resource CAT = WordLexicon.WORD_786;
    public static final Resource CATTLE = WordLexicon.WORD_509;
    public static final Resource CHERRY = WordLexicon.WORD_722;
    public static final Resource CHICKEN = WordLexicon.WORD_1101;
    public static final Resource CLOTHES = WordLexicon.WORD_978;
    public static final Resource CRAB = WordLexicon.WORD_976;
    public static final Resource DOG = WordLexicon.WORD_782;
    public static final Resource DOLL = WordLexicon.WORD_268;
    public static final Resource DRAGON_FRUIT = WordLexicon.WORD_768;
    public static final Resource DURIAN = WordLexicon.WORD_717;
    public static final Resource EARTHWORM = WordLexicon.WORD_968;
    public static final Resource ELEPHANT = WordLexicon.WORD_497;
    public static final Resource FROG = WordLexicon.WORD_1071;
    public static final Resource FRUIT = WordLexicon.WORD_736;
    public static final Resource GOLDFISH = WordLexicon.WORD_1043;
    public static final Resource GRAPES = WordLexicon.WORD_955;
    public static final Resource GRASSHOPPER = WordLexicon.WORD_967;
    public static final Resource HAT = WordLexicon.WORD_574;
    public static final Resource HEDGEHOG = WordLexicon.WORD_380;
    public static final Resource HERMIT_CRAB = WordLexicon.WORD_531;
    public static final Resource HIPPO = WordLexicon.WORD_750;
    public static final Resource HONEYBEE = WordLexicon.WORD_973;
    public static final Resource HORSE = WordLexicon.WORD_1087;
    public static final Resource KOALA = WordLexicon.WORD_902;
    public static final Resource LADYBUG = WordLexicon.WORD_800;
    public static final Resource LEMON = WordLexicon.WORD_701;
    public static final Resource LION = WordLexicon.WORD_783;
    public static final Resource LITCHI = WordLexicon.WORD_952;
    public static final Resource MANGO = WordLexicon.WORD_936;
    public static final Resource MANGOSTEEN = WordLexicon.WORD_560;
    public static final Resource ORANGE = WordLexicon.WORD_725;
    public static final Resource OWL = WordLexicon.WORD_787;
    public static final Resource PAPAYA = WordLexicon.WORD_694;
    public static final Resource PASSION_FRUIT = WordLexicon.WORD_814;
    public static final Resource PEACH = WordLexicon.WORD_709;
    public static final Resource PEAR = WordLexicon.WORD_711;
    public static final Resource PERSIMMON = WordLexicon.WORD_703;
    public static final Resource PIG = WordLexicon.WORD_785;
    public static final Resource POMEGRANATE = WordLexicon.WORD_844;
    public static final Resource RABBIT = WordLexicon.WORD_355;
    public static final Resource RATTLE = WordLexicon.WORD_627;
    public static final Resource SCARF = WordLexicon.WORD_468;
    public static final Resource SEA_TURTLE = WordLexicon.WORD_760;
    public static final Resource SHARK = WordLexicon.WORD_1097;
    public static final Resource SHOES = WordLexicon.WORD_1073;
    public static final Resource SHRIMP = WordLexicon.WORD_965;
    public static final Resource SNAIL = WordLexicon.WORD_972;
    public static final Resource SOCKS = WordLexicon.WORD_981;
    public static final Resource SQUIRREL = WordLexicon.WORD_698;
    public static final Resource STRAWBERRY = WordLexicon.WORD_949;
    public static final Resource TOUCAN = WordLexicon.WORD_566;
    public static final Resource TOY = WordLexicon.WORD_789;
    public static final Resource TOY_CAR = WordLexicon.WORD_790;
    public static final Resource TOY_ROBOT = WordLexicon.WORD_793;
    public static final Resource TOY_TRAIN = WordLexicon.WORD_791;
    public static final Resource WATERMELON = WordLexicon.WORD_987;
    /**
     * A label taken from an entry that is also used for another label makes both pictures look the
     * same to any code that compares labels.
     */
    public static final Resource WATER_PISTOL = WordLexicon.WORD_737;
    public static final Resource WHALE = WordLexicon.WORD_1098;
    public static final Resource WOODEN_HORSE = WordLexicon.WORD_792;
    public static final Resource YOYO = WordLexicon.WORD_596;
    public static final Resource ZEBRA = WordLexicon.WORD_650;

    /**
     * All ten number-object labels point at the same entry, WORD_276, so comparing labels can
     * never tell one number-object picture from another. Code that must know which of these
     * pictures it has has to go by the constant or the asset, never by the label value. The
     * suffixes on these names are taken as they stand and carry no meaning here.
     */
    public static final Resource NUMBER_OBJECT_1 = WordLexicon.WORD_276;
    public static final Resource NUMBER_OBJECT_2_1 = WordLexicon.WORD_276;
    public static final Resource NUMBER_OBJECT_3 = WordLexicon.WORD_276;
    public static final Resource NUMBER_OBJECT_4_2 = WordLexicon.WORD_276;
    public static final Resource NUMBER_OBJECT_5 = WordLexicon.WORD_276;
    public static final Resource NUMBER_OBJECT_6_1 = WordLexicon.WORD_276;
    public static final Resource NUMBER_OBJECT_6_2 = WordLexicon.WORD_276;
    public static final Resource NUMBER_OBJECT_7 = WordLexicon.WORD_276;
    public static final Resource NUMBER_OBJECT_8 = WordLexicon.WORD_276;
    public static final Resource NUMBER_OBJECT_9 = WordLexicon.WORD_276;
}
