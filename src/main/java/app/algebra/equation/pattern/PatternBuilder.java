/*
 * Builds AlgebraData from candidate expressions; the shown builders return null when none fit.
 */
package app.algebra.equation.pattern;

import app.assessment.model.Expression;
import app.algebra.equation.model.AlgebraData;

import java.util.List;

public interface PatternBuilder {
	public AlgebraData build(List<Expression> expressions);
}
