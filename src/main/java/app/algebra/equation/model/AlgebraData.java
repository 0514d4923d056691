package app.algebra.equation.model;

import app.assessment.model.IntPair;
import app.assessment.model.ValueLists;
import app.entity.util.Log2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlgebraData {
	private static final String TAG = "AlgebraData";

	private List<ValueLists> formulas = new ArrayList<ValueLists>();
	
	private List<Variable> variables = new ArrayList<Variable>();
	
	public void addVariable(Variable var) {
		variables.add(var);
		
		// assign name to a formula's operand
		for (IntPair intPair: var.terms) {
			// Keys come from IntPair.toKey(), so a later variable naming the same position
			// overwrites the earlier name.
			symbolNames.put(intPair.toKey(), var.name);
		}
	}

	/**
	 * Maps a (formula index, operand index) key to the symbol shown at that position.
	 */
	private HashMap<String, String> symbolNames = new HashMap<String, String>();

	private String name;

	/**
	 * Returns displayable symbol for the formulas' operands. If the value should be displayed as its value, the value will be returned instead.
	 * @param term - the term representing a position of an operands
	 * @return A string representing the operand's name
	 */
	public String getSymbolText(IntPair term) {
		if (hasSymbol(term)) {
			return symbolNames.get(term.toKey());
		}
		// Unnamed positions show their number; term.first indexes the formula and term.second the
		// operand in it, so both must lie in range.
		return String.valueOf(formulas.get(term.first).integers.get(term.second));
	}

	/**
	 * Returns a list of formulas
	 */
	public List<ValueLists> getFormulas() {
		return this.formulas;
	}

	/**
	 * Returns the value that the given variableName represents
	 * @param variableName - The name of a variable (e.g. x, y)
	 * @return 0 if the value does not exist, else return the value of the variable
	 */
	public int getVariableValue(String variableName) {
		for (Variable var: this.variables) {
			if (var.name.equals(variableName)) {
				// The first variable with a matching name wins if names repeat.
				return var.value;
			}
		}
		Log2.info(TAG, variableName + "does not exist in getValue");
		// 0 is also a legal value, so callers cannot tell a missing variable from one worth 0.
		return 0;
	}

	/**
	 * a formula's operand has a symbol name
	 * @param term - The term of a position
	 * @return false if the operand does not have a symbol
	 */
	public boolean hasSymbol(IntPair term) {
		return symbolNames.containsKey(term.toKey());
	}
	

	public List<Variable> getVariables() {
		return this.variables;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
}
