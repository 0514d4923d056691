/*
 * Builds a 100-entry bank in the inherited items list. Unlike the other banks here, every second
 * string is nonzero, ranging from "7" to "993", and no SES code appears. Prefixes such as PIN,
 * PAN, ZHP, SEE, PIS, HAN and WOD occur only in this file.
 */
package com.obmebex.lib.assessment.generator.data.exam;

/**
 * 题库
 *
 */
public class ExamDataTEST01 extends ExamDataBase {

	/**
	 * Entries are appended in line order, so ADB-038 below is index 0 and each later line is one
	 * higher.
	 */
	public ExamDataTEST01() {
		items.add(new ExamEntry("ADB-038", "878"));
		items.add(new ExamEntry("SHE-050", "625"));
		items.add(new ExamEntry("PIN-015", "933"));
		items.add(new ExamEntry("PAN-040", "528"));
		// LOC-009 is "763" here but "979" in ExamDataSES and ExamDataSES2; a code shared across
		// banks keeps each file's own value.
		items.add(new ExamEntry("LOC-009", "763"));
		items.add(new ExamEntry("ADB-035", "577"));
		items.add(new ExamEntry("ANL-011", "410"));
		items.add(new ExamEntry("ZHP-019", "910"));
		items.add(new ExamEntry("COR-016", "341"));
		items.add(new ExamEntry("MEY-023", "481"));
		items.add(new ExamEntry("SHE-003", "951"));
		items.add(new ExamEntry("PIN-003", "312"));
		items.add(new ExamEntry("ANL-002", "947"));
		items.add(new ExamEntry("LOC-016", "561"));
		items.add(new ExamEntry("MEY-010", "878"));
		// Values differ in digit count, such as "11" here next to "878" above. They are passed to
		// ExamEntry as strings, not numbers.
		items.add(new ExamEntry("ADB-002", "11"));
		items.add(new ExamEntry("ANL-009", "289"));
		items.add(new ExamEntry("SEE-008", "390"));
		items.add(new ExamEntry("BOY-017", "85"));
		items.add(new ExamEntry("PAN-014", "247"));
		items.add(new ExamEntry("PIS-008", "833"));
		items.add(new ExamEntry("SEE-006", "306"));
		items.add(new ExamEntry("COR-001", "902"));
		items.add(new ExamEntry("PLT-022", "553"));
		items.add(new ExamEntry("ADB-003", "764"));
		items.add(new ExamEntry("MEY-013", "689"));
		items.add(new ExamEntry("SHE-012", "452"));
		items.add(new ExamEntry("LOC-020", "441"));
		items.add(new ExamEntry("MAL-007", "918"));
		items.add(new ExamEntry("PIS-009", "418"));
		items.add(new ExamEntry("HAN-016", "372"));
		items.add(new ExamEntry("COG-031", "285"));
		items.add(new ExamEntry("OBN-002", "170"));
		items.add(new ExamEntry("ZHP-008", "690"));
		items.add(new ExamEntry("MAL-004", "132"));
		items.add(new ExamEntry("PAN-031", "636"));
		items.add(new ExamEntry("SHE-038", "154"));
		items.add(new ExamEntry("MEY-014", "201"));
		items.add(new ExamEntry("PIN-007", "405"));
		items.add(new ExamEntry("PAN-020", "984"));
		items.add(new ExamEntry("COG-016", "940"));
		// Smallest value in this bank, "7", at index 41.
		items.add(new ExamEntry("PAN-035", "7"));
		items.add(new ExamEntry("SHE-049", "447"));
		items.add(new ExamEntry("PIS-011", "795"));
		items.add(new ExamEntry("WOD-009", "202"));
		items.add(new ExamEntry("COR-006", "329"));
		items.add(new ExamEntry("MEY-001", "652"));
		items.add(new ExamEntry("OBN-006", "276"));
		items.add(new ExamEntry("COG-025", "757"));
		items.add(new ExamEntry("PAN-011", "553"));
		// Index 50, the start of the second half of the list.
		items.add(new ExamEntry("COG-049", "678"));
		items.add(new ExamEntry("MET-022", "265"));
		items.add(new ExamEntry("SHE-051", "655"));
		items.add(new ExamEntry("ZHP-014", "714"));
		items.add(new ExamEntry("HAN-019", "717"));
		items.add(new ExamEntry("MEY-025", "908"));
		items.add(new ExamEntry("MAL-016", "589"));
		items.add(new ExamEntry("PLT-015", "575"));
		items.add(new ExamEntry("COG-021", "915"));
		items.add(new ExamEntry("WOD-005", "918"));
		items.add(new ExamEntry("ADB-025", "680"));
		items.add(new ExamEntry("PAN-012", "346"));
		items.add(new ExamEntry("SHE-015", "367"));
		items.add(new ExamEntry("PIS-015", "340"));
		// Largest value in this bank, "993", at index 64.
		items.add(new ExamEntry("SEE-005", "993"));
		items.add(new ExamEntry("TRT-011", "544"));
		items.add(new ExamEntry("OBN-010", "685"));
		items.add(new ExamEntry("MEY-004", "401"));
		items.add(new ExamEntry("TRT-007", "215"));
		items.add(new ExamEntry("MET-009", "195"));
		items.add(new ExamEntry("ADB-061", "788"));
		items.add(new ExamEntry("SHE-031", "72"));
		items.add(new ExamEntry("MET-032", "282"));
		items.add(new ExamEntry("WOD-018", "249"));
		items.add(new ExamEntry("MAL-012", "444"));
		items.add(new ExamEntry("PIN-004", "454"));
		items.add(new ExamEntry("MEY-007", "803"));
		items.add(new ExamEntry("TRT-014", "68"));
		items.add(new ExamEntry("SEN-009", "733"));
		items.add(new ExamEntry("OBN-001", "139"));
		items.add(new ExamEntry("COG-030", "729"));
		items.add(new ExamEntry("SHE-046", "528"));
		items.add(new ExamEntry("PAN-016", "805"));
		items.add(new ExamEntry("HAN-002", "809"));
		items.add(new ExamEntry("WOD-012", "60"));
		items.add(new ExamEntry("MEY-019", "385"));
		// Values can repeat across different codes: ANL-007 and MAL-010 both carry "628", and
		// PAN-045 and ZHP-020 both carry "231".
		items.add(new ExamEntry("ANL-007", "628"));
		items.add(new ExamEntry("MAL-010", "628"));
		items.add(new ExamEntry("MET-031", "643"));
		items.add(new ExamEntry("PAN-045", "231"));
		items.add(new ExamEntry("COG-041", "706"));
		items.add(new ExamEntry("LOC-002", "430"));
		items.add(new ExamEntry("SHE-040", "275"));
		items.add(new ExamEntry("MEY-015", "751"));
		// PLT-013 at index 94; with six entries left, the list is nearly complete.
		items.add(new ExamEntry("PLT-013", "925"));
		items.add(new ExamEntry("SEN-016", "662"));
		items.add(new ExamEntry("ZHP-009", "34"));
		items.add(new ExamEntry("ZHP-020", "231"));
		items.add(new ExamEntry("SEN-012", "627"));
		// Last entry, at index 99; items holds 100 records once the constructor returns.
		items.add(new ExamEntry("SHE-055", "194"));
	}

}
