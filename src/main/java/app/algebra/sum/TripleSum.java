package app.algebra.sum;

import app.assessment.model.IntTriple;

/**
 * Objects of this class represents the equivalence of a sum and the sum of 3 addends.
 */
public class TripleSum extends PairSum {

    /**
     * Only meaningful after normalize() or the four-int constructor; the pair constructor leaves
     * it 0 until normalize() splits an addend.
     */
    public int thirdAddend;
    
    public TripleSum (int firstAddend, int secondAddend, int thirdAddend, int sum) {
        super(firstAddend, secondAddend, sum);
        this.thirdAddend = thirdAddend;
    }
    
    /**
     * Keeps the sum intact: the larger of the first two addends (the second on a tie) is replaced
     * by two addends that add up to it, so 7+3=10 may become 4+3+3. If that addend cannot be
     * split (such as 1), the addends are kept and the third addend stays 0.
     */
    private void normalize() {
        if (firstAddend > secondAddend) { // split the larger first addend into two addends
            PairSum pair = new PairSumGenerator().getItem(firstAddend);
            if (pair == null) return;
            firstAddend = pair.firstAddend;
            thirdAddend = pair.secondAddend;
        } else { // otherwise split the second addend into two addends
            PairSum pair = new PairSumGenerator().getItem(secondAddend);
            if (pair == null) return;
            secondAddend = pair.firstAddend;
            thirdAddend = pair.secondAddend;
        }
    }
    
    /**
     * Returns a new object with the same sum; this one is left unchanged.
     */
    public TripleSum reorder(boolean shuffle) {
        IntTriple reordered = new IntTriple(this.firstAddend, this.secondAddend, this.thirdAddend);
        reordered.shuffle(shuffle);
        return new TripleSum(reordered.first, reordered.second, reordered.third, this.sum);
    }
    
    public TripleSum(PairSum pair) {
        super(pair.firstAddend, pair.secondAddend, pair.sum);
        this.normalize();
    }
}
