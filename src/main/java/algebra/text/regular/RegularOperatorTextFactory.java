/*
 * Builds the text pieces of an addition or subtraction equation for
 * OperatorTextFactory.buildAttributes, all in the regular Arial font at size 100. buildSum and
 * buildDifference return the left term, sign and right term, with the result kept apart; the base
 * class then inserts the "=" from createOperator and orders the pieces by direction. Colors follow
 * the slot: the result and left operand share one color, the right operand has its own color that
 * differs between sum and difference, and the sign and any "?" share another.
 */
package algebra.text.regular;

import com.obmebex.gdx.text.TextAttributes;

import algebra.text.operator.OperatorTextFactory;
import algebra.text.operator.OperatorTextParts;
import algebra.text.spec.OperatorSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Regular text factory class for Regular Operator.
 */
public class RegularOperatorTextFactory extends OperatorTextFactory {
    public RegularOperatorTextFactory() {
    }

    /**
     * The equals sign gets a color of its own, distinct from every other piece.
     */
    @Override
    protected TextAttributes createOperator() {
        return new TextAttributes("=", 100, 0xff, "shared/font/arial.ttf");
    }

    /**
     * operands.third fills the result, first the left term and second the right term; the slot
     * named by unknownSlot becomes "?". For example, operands (2, 5, 7) with unknownSlot "w" and
     * direction left give ? = 2 + 5. unknownSlot must be non-null.
     */
    @Override
    protected OperatorTextParts buildSum(OperatorSpec spec) {
        List<TextAttributes> terms = new ArrayList<>();
        TextAttributes result;
        TextAttributes operator;

        // Result
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_RESULT)) {
            result = new TextAttributes(String.valueOf(spec.operands.third), 100, 0x6495edff, "shared/font/arial.ttf");
        } else {
            result = new TextAttributes("?", 100, 0x333333ff, "shared/font/arial.ttf");
        }

        // First term
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_LEFT_OPERAND)) {
            terms.add(new TextAttributes(String.valueOf(spec.operands.first), 100, 0x6495edff, "shared/font/arial.ttf"));
        } else {
            terms.add(new TextAttributes("?", 100, 0x333333ff, "shared/font/arial.ttf"));
        }

        // operator
        operator = new TextAttributes("+", 100, 0x333333ff, "shared/font/arial.ttf");
        terms.add(operator);

        // second term
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_RIGHT_OPERAND)) {
            terms.add(new TextAttributes(String.valueOf(spec.operands.second), 100, 0x28ae7bff, "shared/font/arial.ttf"));
        } else {
            terms.add(new TextAttributes("?", 100, 0x333333ff, "shared/font/arial.ttf"));
        }
        return new OperatorTextParts(terms, result);
    }

    /**
     * Mirrors buildSum with "-" as the sign and a different right-operand color, so the second
     * term of a subtraction is colored unlike that of an addition.
     */
    @Override
    protected OperatorTextParts buildDifference(OperatorSpec spec) {
        List<TextAttributes> terms = new ArrayList<>();
        TextAttributes result;
        TextAttributes operator;

        // Result
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_RESULT)) {
            result = new TextAttributes(String.valueOf(spec.operands.third), 100, 0x6495edff, "shared/font/arial.ttf");
        } else {
            result = new TextAttributes("?", 100, 0x333333ff, "shared/font/arial.ttf");
        }

        // First term
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_LEFT_OPERAND)) {
            terms.add(new TextAttributes(String.valueOf(spec.operands.first), 100, 0x6495edff, "shared/font/arial.ttf"));
        } else {
            terms.add(new TextAttributes("?", 100, 0x333333ff, "shared/font/arial.ttf"));
        }

        // operator
        operator = new TextAttributes("-", 100, 0x333333ff, "shared/font/arial.ttf");
        terms.add(operator);

        // second term
        if (!spec.unknownSlot.equals(OperatorSpec.UNKNOWN_RIGHT_OPERAND)) {
            terms.add(new TextAttributes(String.valueOf(spec.operands.second), 100, 0xdf0030ff, "shared/font/arial.ttf"));
        } else {
            terms.add(new TextAttributes("?", 100, 0x333333ff, "shared/font/arial.ttf"));
        }
        return new OperatorTextParts(terms, result);
    }
}
