/*
 * Holds the four season names in a public, mutable static array.
 */
package com.obmebex.lib.assessment.generator.generator.commonsense.season.calendar;

public class SeasonNames {
    public static String[] names = {
            "spring",
            "summer",
            "autumn",
            "winter"};
}
