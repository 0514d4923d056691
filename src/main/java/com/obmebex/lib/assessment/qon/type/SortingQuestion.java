/*
 * Empty class with no fields or methods, and it does not implement QuestionValidation.
 */
package com.obmebex.lib.assessment.qon.type;

public class SortingQuestion {
}
