/*
 * Picks a pattern builder by number and returns the AlgebraData it builds from the given
 * expressions; the result is null when the builder finds no fitting expressions.
 */
package app.algebra.equation;

import app.assessment.model.Expression;
import app.algebra.equation.model.AlgebraData;
import app.algebra.equation.pattern.AdditionPattern;
import app.algebra.equation.pattern.SolvingPattern;

import java.util.List;

public class EquationFactory {

	private static final String TAG = "AlgebraEquationFactory";

	public static final int PATTERN_A = 0;
	public static final int PATTERN_B = 1;
	public static final int PATTERN_C = 2;
	public static final int PATTERN_D = 2;

	public AlgebraData createPattern(List<Expression> expressions, int pattern) {
		switch (pattern) {
		case PATTERN_A:
			return new AdditionPattern().build(expressions);
		case PATTERN_B:
			return new SolvingPattern().build(expressions);
		// Numbers without their own case, including 2, fall back to the addition pattern.
		default:
			return new AdditionPattern().build(expressions);
		}
	}
}
