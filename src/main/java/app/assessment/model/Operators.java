/*
 * Symbol strings used to build and test equation text.
 */
package app.assessment.model;

public class Operators {

    public static final String PLUS = "+";
    public static final String MINUS = "-";
    public static final String EQUALS = "=";
}
