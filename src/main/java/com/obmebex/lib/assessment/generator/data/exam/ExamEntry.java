/*
 * Mutable pair of two Strings, a code and a value, set by the constructor and replaceable through
 * setters; both fields are package-visible.
 */
package com.obmebex.lib.assessment.generator.data.exam;

public class ExamEntry {

	String code;
	String value;

	public ExamEntry(String code, String value) {
		super();
		this.code = code;
		this.value = value;
	}

	public String getCode() {
		return code;
	}

	public String getValue() {
		return value;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
