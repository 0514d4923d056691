package app.algebra.equation.pattern;

import app.assessment.model.Expression;
import app.assessment.model.IntPair;
import app.algebra.equation.model.AlgebraData;
import app.algebra.equation.model.Variable;
import app.entity.util.Log2;
import com.obmebex.gdx.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

// an addition and a subtraction sharing their second operand n (shown as x);
// the subtraction's first operand is shown as y
public class AdditionPattern implements PatternBuilder {
	private static final String TAG = "AlgebraPatternA";

	@Override
	public AlgebraData build(List<Expression> expressions) {
		AlgebraData data = new AlgebraData();
		
		// split the expressions into additions and subtractions
		List<Expression> addList = new ArrayList<Expression>();
		List<Expression> minusList = new ArrayList<Expression>();
		for(Expression e : expressions) {
			if (e.isAddition()) {
				addList.add(e);
			} else if (e.isSubtraction()) {
				minusList.add(e);
			}
		}
		// pick the addition
		Expression y_n_exp = ArrayUtil.randomElement(addList);
		if (y_n_exp == null) {
			Log2.info(TAG, "addition does not exist");
			return null;
		}
		// get n
		
		int n =  y_n_exp.operands.second;
		
		// subtractions whose second operand is n
		List<Expression> subtractList = new ArrayList<Expression>();
		for (Expression presumably: minusList) {
			if (presumably.operands.second == n) {
				subtractList.add(presumably);
			}
		}
		
		Expression y_x_exp = ArrayUtil.randomElement(subtractList);
		
		if (y_x_exp == null) {
			Log2.info(TAG, "subtraction does not exist");
			return null;
		}
		
		// get y
		int y = y_x_exp.operands.first;
		
		// add exp to formulas
		
		data.getFormulas().add(y_n_exp.toValueLists());
		data.getFormulas().add(y_x_exp.toValueLists());
		
		// x stands for n in both formulas
		String varA = "x";
		List<IntPair> varATerms = new ArrayList<IntPair>();
		// (0,1) and (1,1) are the second operand of each formula, both holding n.
		varATerms.add(new IntPair(0,1));
		varATerms.add(new IntPair(1,1));
		Variable aVar = new Variable(varA, n, varATerms);
		
		// add to data
		data.addVariable(aVar);
		
		// y is the subtraction's first operand
		String varB = "y";
		List<IntPair> varBTerms = new ArrayList<IntPair>();
		// (1,0) is the subtraction's first operand; the addition's first operand stays shown as a
		// number.
		varBTerms.add(new IntPair(1,0));
		
		Variable bVar = new Variable(varB, y, varBTerms);
		
		data.addVariable(bVar);
		
		// Names the unknown being asked for.
		data.setName("y");
		
		return data;
	}
}
