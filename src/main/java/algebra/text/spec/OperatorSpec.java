/*
 * Holds an operation's operands and operator, together with which slot is unknown and which side
 * the result goes on. With the defaults (direction right, unknown "w"), buildAttributes produces a
 * + b = ?.
 */
package algebra.text.spec;

import app.assessment.model.Expression;
import app.assessment.model.IntTriple;

public class OperatorSpec extends Expression {
    public static final String DIRECTION_RIGHT = "right";
    public static final String DIRECTION_LEFT = "left";
    public static final String UNKNOWN_LEFT_OPERAND = "u";
    public static final String UNKNOWN_RIGHT_OPERAND = "v";
    public static final String UNKNOWN_RESULT = "w";

    public static final String DEFAULT_DIRECTION = DIRECTION_RIGHT;
    public static final String DEFAULT_UNKNOWN = UNKNOWN_RESULT;

    /**
     * Points to "u", "v", or "w" to determine which part of the expression is unknown
     */
    public String unknownSlot;

    /**
     * left or right
     */
    public String direction;

    public OperatorSpec() {
        direction = DEFAULT_DIRECTION;
        unknownSlot = DEFAULT_UNKNOWN;
    }

    /**
     * unknown and direction are stored as given. A direction other than the two constants makes
     * buildAttributes return an empty array, and an unknown other than u, v or w leaves every
     * value shown.
     */
    public OperatorSpec(IntTriple operands, String operator, String unknown, String direction) {
        super(operands, operator);
        this.unknownSlot = unknown;
        this.direction = direction;
    }
}
