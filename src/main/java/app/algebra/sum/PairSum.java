/*
 * An addition expression a + b = sum that also keeps its three numbers in public fields.
 */
package app.algebra.sum;

import app.assessment.model.Expression;
import app.assessment.model.IntPair;
import app.assessment.model.IntTriple;

/**
 * Objects of this class represents the equivalence of a sum and the sum of 2 addends.
 */
public class PairSum extends Expression {
    
    public int firstAddend;
    public int secondAddend;
    public int sum;
    

    public PairSum() {
        
    }
    
    public PairSum (int firstAddend, int secondAddend, int sum) {
        this(new IntTriple(firstAddend, secondAddend, sum));
    }
    
    /**
     * Hands the triple and the "+" operator to Expression, then copies its parts into the fields.
     */
    public PairSum(IntTriple triple) {
        super(triple, "+");
        
        this.firstAddend = triple.first;
        this.secondAddend = triple.second;
        this.sum = triple.third;
    }

    /**
     * Reads only the fields, so changing them, as TripleSum does, changes this text; 3, 4, 7 gives
     * "3+4=7".
     */
    public String toEquation() {
        return firstAddend + "+" + secondAddend + "=" + sum;
    }
    
    public String toExpression() {
        return firstAddend + "+" + secondAddend;
    }
    
    public IntPair toPair() {
        return new IntPair(firstAddend, secondAddend);
    }
}
