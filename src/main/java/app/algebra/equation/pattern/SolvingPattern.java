package app.algebra.equation.pattern;

import app.assessment.model.Expression;
import app.assessment.model.IntPair;
import app.assessment.model.ValueLists;
import app.algebra.equation.model.AlgebraData;
import app.algebra.equation.model.Variable;
import app.entity.util.Log2;
import com.obmebex.gdx.util.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

/*
 * An addition whose second operand is n (shown as x), and a formula y + n + n = sum
 * made from an addition y + z = sum with an even z, where n = z / 2.
 */
public class SolvingPattern implements PatternBuilder {
    private static final String TAG = "AlgebraPatternB";

    @Override
    public AlgebraData build(List<Expression> expressions) {
        AlgebraData data = new AlgebraData();

        // list of additions
        List<Expression> addList = new ArrayList<Expression>();
        for (Expression e : expressions) {
            if (e.isAddition()) {
                addList.add(e);
            }
        }
        // z = second operand of the second expression
        List<Expression> possibleSecondExp = new ArrayList<Expression>();
        for (Expression e : addList) {
            // z is even
            if (e.operands.second % 2 == 0) {
                possibleSecondExp.add(e);
            }
        }
        Expression secondExp = ArrayUtil.randomElement(possibleSecondExp);
        if (secondExp == null) {
            Log2.error(TAG, "second equation does not exist");
            return null;
        }
        // determine z
        int z = secondExp.operands.second;
        // n = z / 2
        int n = z / 2; // determine n
        // determine y
        int y = secondExp.operands.first; // determine y

        // additions whose second operand is n
        List<Expression> possibleFirstExp = new ArrayList<Expression>();
        // Any addition, including secondExp itself when its second operand equals n, may be chosen
        // here.
        for (Expression e : addList) {
            if (e.operands.second == n) {
                possibleFirstExp.add(e);
            }
        }
        // pick firstExp
        Expression firstExp = ArrayUtil.randomElement(possibleFirstExp);
        // Fails when no addition has second operand n; the even-z check does not ensure one
        // exists.
        if (firstExp == null) {
            Log2.error(TAG, "first equation does not exist");
            return null;
        }

        // firstExp as it is
        data.getFormulas().add(firstExp.toValueLists());
        // secondExp as y + n + n = sum
        List<Integer> secondExpOperands = new ArrayList<Integer>();
        secondExpOperands.add(y);
        secondExpOperands.add(n);
        secondExpOperands.add(n);
        // The third operand is taken as the sum, so y + n + n keeps the same total as y + z.
        secondExpOperands.add(secondExp.operands.third);

        // One symbol between each pair of the four operands: three in all.
        List<String> secondExpSymbols = new ArrayList<String>();
        secondExpSymbols.add("+");
        secondExpSymbols.add("+");
        secondExpSymbols.add("=");

        data.getFormulas().add(new ValueLists(secondExpOperands, secondExpSymbols));

        // terms for x
        String varA = "x";
        List<IntPair> varATerms = new ArrayList<IntPair>();
        // n in firstExp and both n in y + n + n = sum
        varATerms.add(new IntPair(0, 1));
        varATerms.add(new IntPair(1, 1));
        varATerms.add(new IntPair(1, 2));

        Variable aVar = new Variable(varA, n, varATerms);
        data.addVariable(aVar);

        // y is the first addend of y + n + n = sum
        String varB = "y";
        List<IntPair> varBTerms = new ArrayList<IntPair>();
        // Only y in the second formula is named; the first formula's first operand stays shown as
        // a number.
        varBTerms.add(new IntPair(1, 0));
        Variable bVar = new Variable(varB, y, varBTerms);
        data.addVariable(bVar);

        data.setName("y");

        return data;
    }
}
