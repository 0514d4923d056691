/*
 * Five-entry bank. Each entry's second string is "0", and every code here also appears in
 * ExamDataSES with a nonzero value.
 */
package com.obmebex.lib.assessment.generator.data.exam;

/**
 * 题库
 *
 */
public class ExamDataSIM extends ExamDataBase {

    public ExamDataSIM() {
        items.add(new ExamEntry("ADB-066", "0"));
        items.add(new ExamEntry("COG-044", "0"));
        items.add(new ExamEntry("ADB-001", "0"));
        items.add(new ExamEntry("COG-041", "0"));
        items.add(new ExamEntry("COR-007", "0"));
    }
}
