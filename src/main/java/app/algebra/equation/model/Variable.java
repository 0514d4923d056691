/*
 * Holds a named unknown, the integer it stands for, and each position (formula index, operand
 * index) where it appears; AlgebraData maps those positions to the name it shows there.
 */
package app.algebra.equation.model;

import app.assessment.model.IntPair;

import java.util.List;

public class Variable {
	String name;

	int value;

	List<IntPair> terms;
	
	public Variable() {
		
	}

	public String getName() {
		return this.name;
	}

	public List<IntPair> getTerms() {
		return this.terms;
	}

	public int getValue() {
		return this.value;
	}
	
	public Variable(String name, int value, List<IntPair> terms) {
		this.name = name;
		this.value = value;
		this.terms = terms;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void setTerms(List<IntPair> terms) {
		this.terms = terms;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
