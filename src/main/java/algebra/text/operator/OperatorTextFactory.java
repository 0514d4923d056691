package algebra.text.operator;

import com.obmebex.gdx.text.TextAttributes;

import algebra.text.spec.OperatorSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Text Factory that basically generate a list of text attributes for different parts of the add/sub statements
 */
public abstract class OperatorTextFactory {

    /**
     * Takes a spec and convert it into an array of text attributes
     */
    public TextAttributes[] buildAttributes(OperatorSpec spec) {
        // If the spec is neither addition nor subtraction, the parts stay empty; if the direction
        // matches neither constant, an empty array is returned.
        List<TextAttributes> attributes = new ArrayList<>();
        OperatorTextParts parts = new OperatorTextParts();
        if (spec.isAddition()) {
            parts = buildSum(spec);
        } else if (spec.isSubtraction()) {
            parts = buildDifference(spec);
        }
        // Direction "left" puts the result first ("c = a + b"), and "right" puts it last ("a + b =
        // c").
        if (spec.direction.equals(OperatorSpec.DIRECTION_LEFT)) {
            attributes = parts.arrange(false, createOperator());
        } else if (spec.direction.equals(OperatorSpec.DIRECTION_RIGHT)) {
            attributes = parts.arrange(true, createOperator());
        }

        return attributes.toArray(new TextAttributes[0]);
    }

    protected abstract TextAttributes createOperator();

    protected abstract OperatorTextParts buildSum(OperatorSpec spec);

    protected abstract OperatorTextParts buildDifference(OperatorSpec spec);
}
