package algebra.text.operator;

import com.obmebex.gdx.text.TextAttributes;

import java.util.ArrayList;
import java.util.List;

/**
 * Object for storing parts of the Text Operation
 */
public class OperatorTextParts {
    /**
     * List of text attributes for the terms of the operation. For example a+b = c, there will be the entries
     * "a", "+" and "b"
     */
    public List<TextAttributes> terms;

    /**
     * Attribute for the result of the operation
     */
    public TextAttributes result;

    public OperatorTextParts() {
    }

    /**
     * With resultIsLeft true the order is terms, operator, result, so the result ends on the right
     * despite the name. Both orders need terms to be set, or addAll fails.
     */
    public List<TextAttributes> arrange(boolean resultIsLeft, TextAttributes operator) {
        List<TextAttributes> retList = new ArrayList<>();
        if (resultIsLeft) {
            retList.addAll(terms);
            retList.add(operator);
            retList.add(this.result);
        } else {
            retList.add(this.result);
            retList.add(operator);
            retList.addAll(terms);
        }
        return retList;
    }

    public OperatorTextParts(List<TextAttributes> terms, TextAttributes result) {
        this.terms = terms;
        this.result = result;
    }
}
