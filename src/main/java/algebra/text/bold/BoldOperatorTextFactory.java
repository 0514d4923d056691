/*
 * Turns an OperatorSpec for an addition or subtraction into the text pieces of its equation,
 * drawing every piece in one bold font at size 100 and one color.
 * OperatorTextFactory.buildAttributes calls buildSum or buildDifference to get the two terms with
 * their sign plus the result, then adds the "=" from createOperator and orders the pieces by the
 * spec's direction. The slot named by unknownSlot is shown as "?" instead of its number.
 */
package algebra.text.bold;

import com.obmebex.gdx.text.TextAttributes;

import algebra.text.operator.OperatorTextFactory;
import algebra.text.operator.OperatorTextParts;
import algebra.text.spec.OperatorSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Bold text factory class for Regular Operator. All texts share one bold style
 */
public class BoldOperatorTextFactory extends OperatorTextFactory {
    /**
     * Shared by every piece this factory builds, including the "=" sign, so all parts of the
     * equation look the same.
     */
    private final int color = 0x69491dff;
    private final String fontPath = "shared/font/arial_bold.ttf";

    public BoldOperatorTextFactory() {
    }

    @Override
    protected TextAttributes createOperator() {
        return new TextAttributes("=", 100, color, fontPath);
    }

    /**
     * Operands map first to the left term, second to the right term and third to the result. For
     * operands (3, 4, 7) with unknownSlot "v", the terms are "3", "+", "?" and the result is "7";
     * with direction right, buildAttributes then yields 3 + ? = 7. unknownSlot must not be null,
     * since each branch calls equals on it.
     */
    @Override
    protected OperatorTextParts buildSum(OperatorSpec spec) {
        List<TextAttributes> terms = new ArrayList<>();
        TextAttributes result;
        TextAttributes operator;

        // Result
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_RESULT)) {
            result = new TextAttributes(String.valueOf(spec.operands.third), 100, color, fontPath);
        } else {
            result = new TextAttributes("?", 100, color, fontPath);
        }

        // First term
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_LEFT_OPERAND)) {
            terms.add(new TextAttributes(String.valueOf(spec.operands.first), 100, color, fontPath));
        } else {
            terms.add(new TextAttributes("?", 100, color, fontPath));
        }

        // operator
        operator = new TextAttributes("+", 100, color, fontPath);
        terms.add(operator);

        // second term
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_RIGHT_OPERAND)) {
            terms.add(new TextAttributes(String.valueOf(spec.operands.second), 100, color, fontPath));
        } else {
            terms.add(new TextAttributes("?", 100, color, fontPath));
        }
        return new OperatorTextParts(terms, result);
    }

    /**
     * Same layout as buildSum with "-" as the sign. The values are printed as given and not
     * recomputed, so operands (9, 4, 5) read 9 - 4 = 5.
     */
    @Override
    protected OperatorTextParts buildDifference(OperatorSpec spec) {
        List<TextAttributes> terms = new ArrayList<>();
        TextAttributes result;
        TextAttributes operator;

        // Result
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_RESULT)) {
            result = new TextAttributes(String.valueOf(spec.operands.third), 100, color, fontPath);
        } else {
            result = new TextAttributes("?", 100, color, fontPath);
        }

        // First term
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_LEFT_OPERAND)) {
            terms.add(new TextAttributes(String.valueOf(spec.operands.first), 100, color, fontPath));
        } else {
            terms.add(new TextAttributes("?", 100, color, fontPath));
        }

        // operator
        operator = new TextAttributes("-", 100, color, fontPath);
        terms.add(operator);

        // second term
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_RIGHT_OPERAND)) {
            terms.add(new TextAttributes(String.valueOf(spec.operands.second), 100, color, fontPath));
        } else {
            terms.add(new TextAttributes("?", 100, color, fontPath));
        }
        return new OperatorTextParts(terms, result);
    }
}
