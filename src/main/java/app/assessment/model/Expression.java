/*
 * Holds an equation "A op B = C" as an IntTriple and an operator string, and flattens it into
 * ValueLists for code that wants numbers and symbols separately.
 */
package app.assessment.model;

public class Expression {

    public static final int TERM_COUNT = 3;
    /**
     * Operands A, B and C of "A op B = C"; the operator is "+" or "-".
     */
    public IntTriple operands;
    public String operator;

    public Expression() {
    }

    public Expression(IntTriple operands, String operators) {
        this.operands = operands;
        this.operator = operators;
    }

    /**
     * Needs operands set; for 3+4=7 this gives integers [3, 4, 7] and strings ["+", "="].
     */
    public ValueLists toValueLists() {
    	ValueLists valueLists = new ValueLists();
    	valueLists.integers.add(operands.first);
    	valueLists.integers.add(operands.second);
    	valueLists.integers.add(operands.third);

    	valueLists.strings.add(getOperator());
    	valueLists.strings.add(Operators.EQUALS);

    	return valueLists;
	}

	/**
	 * Both checks throw if the operator is null.
	 */
	public boolean isAddition() {
    	return getOperator().equals(Operators.PLUS);
	}

	public boolean isSubtraction() {
		return getOperator().equals(Operators.MINUS);
	}

	public String getOperator() {
    	return operator;
	}

}
