/*
 * Builds a second bank of 100 ExamEntry records in the inherited items list, in the order listed.
 * SES-046 to SES-087 all appear here, none of which are in ExamDataSES, together with 18 codes
 * from SES-001 to SES-036. Every SES entry carries "0". Each of the 40 non-SES codes is also
 * listed in ExamDataSES.
 */
package com.obmebex.lib.assessment.generator.data.exam;

/**
 * 题库
 *
 */
public class ExamDataSES2 extends ExamDataBase {

	/**
	 * The blank line before the first add has no effect on positions; indexes count only the added
	 * entries.
	 */
	public ExamDataSES2() {

		// Index 0. ADB-005 carries "718" both here and in ExamDataSES, but each file holds its own
		// copy and nothing links the two banks.
		items.add(new ExamEntry("ADB-005", "718"));
		items.add(new ExamEntry("ADB-066", "527"));
		items.add(new ExamEntry("COG-038", "888"));
		// First SES entry, at index 3. No code from SES-037 to SES-045 appears anywhere in this
		// list.
		items.add(new ExamEntry("SES-049", "0"));
		items.add(new ExamEntry("COR-007", "455"));
		items.add(new ExamEntry("SES-074", "0"));
		items.add(new ExamEntry("ADB-064", "928"));
		items.add(new ExamEntry("ANL-008", "979"));
		items.add(new ExamEntry("SES-048", "0"));
		items.add(new ExamEntry("MET-020", "944"));
		items.add(new ExamEntry("SHE-020", "164"));
		items.add(new ExamEntry("SES-082", "0"));
		items.add(new ExamEntry("ANL-015", "0"));
		items.add(new ExamEntry("LOC-003", "0"));
		items.add(new ExamEntry("SES-006", "0"));
		items.add(new ExamEntry("SES-081", "0"));
		items.add(new ExamEntry("SES-084", "0"));
		items.add(new ExamEntry("MEY-009", "649"));
		items.add(new ExamEntry("SES-051", "0"));
		items.add(new ExamEntry("COG-044", "635"));
		// Zero values also occur on non-SES codes, such as LOC-014 here at index 20.
		items.add(new ExamEntry("LOC-014", "0"));
		items.add(new ExamEntry("SES-060", "0"));
		items.add(new ExamEntry("BOY-001", "0"));
		items.add(new ExamEntry("SES-031", "0"));
		items.add(new ExamEntry("SES-050", "0"));
		items.add(new ExamEntry("BOY-005", "0"));
		items.add(new ExamEntry("BOY-012", "772"));
		items.add(new ExamEntry("SES-058", "0"));
		items.add(new ExamEntry("SES-067", "0"));
		items.add(new ExamEntry("LOC-006", "414"));
		items.add(new ExamEntry("LOC-020", "787"));
		items.add(new ExamEntry("SES-083", "0"));
		items.add(new ExamEntry("MEY-001", "273"));
		items.add(new ExamEntry("MET-014", "856"));
		items.add(new ExamEntry("SES-077", "0"));
		items.add(new ExamEntry("SES-021", "0"));
		items.add(new ExamEntry("SES-035", "0"));
		items.add(new ExamEntry("SES-052", "0"));
		items.add(new ExamEntry("SES-036", "0"));
		items.add(new ExamEntry("SES-002", "0"));
		items.add(new ExamEntry("MEY-006", "162"));
		items.add(new ExamEntry("OBN-015", "0"));
		items.add(new ExamEntry("SES-053", "0"));
		items.add(new ExamEntry("SEN-020", "72"));
		items.add(new ExamEntry("LOC-017", "727"));
		items.add(new ExamEntry("MET-023", "0"));
		items.add(new ExamEntry("SES-047", "0"));
		items.add(new ExamEntry("PLT-018", "0"));
		items.add(new ExamEntry("PLT-012", "895"));
		// Index 49, the last entry of the first half of the list.
		items.add(new ExamEntry("SES-054", "0"));
		items.add(new ExamEntry("SES-032", "0"));
		items.add(new ExamEntry("MAL-013", "464"));
		items.add(new ExamEntry("SES-018", "0"));
		items.add(new ExamEntry("SES-055", "0"));
		items.add(new ExamEntry("SES-087", "0"));
		items.add(new ExamEntry("SES-072", "0"));
		items.add(new ExamEntry("MET-026", "298"));
		items.add(new ExamEntry("SES-019", "0"));
		items.add(new ExamEntry("SES-059", "0"));
		items.add(new ExamEntry("SES-068", "0"));
		items.add(new ExamEntry("SES-061", "0"));
		items.add(new ExamEntry("SES-023", "0"));
		items.add(new ExamEntry("SES-062", "0"));
		items.add(new ExamEntry("SEN-014", "0"));
		items.add(new ExamEntry("LOC-009", "979"));
		items.add(new ExamEntry("SES-075", "0"));
		items.add(new ExamEntry("SES-008", "0"));
		items.add(new ExamEntry("SES-030", "0"));
		items.add(new ExamEntry("SES-046", "0"));
		items.add(new ExamEntry("SES-015", "0"));
		items.add(new ExamEntry("SES-063", "0"));
		items.add(new ExamEntry("SES-076", "0"));
		items.add(new ExamEntry("SES-009", "0"));
		items.add(new ExamEntry("SES-066", "0"));
		items.add(new ExamEntry("SES-016", "0"));
		items.add(new ExamEntry("SES-085", "0"));
		// SHE-047 is another non-SES code with "0", at index 76.
		items.add(new ExamEntry("SHE-047", "0"));
		items.add(new ExamEntry("TRT-019", "0"));
		items.add(new ExamEntry("SES-069", "0"));
		items.add(new ExamEntry("SES-065", "0"));
		items.add(new ExamEntry("SES-086", "0"));
		items.add(new ExamEntry("SHE-008", "210"));
		items.add(new ExamEntry("SHE-032", "562"));
		items.add(new ExamEntry("SES-064", "0"));
		items.add(new ExamEntry("SES-056", "0"));
		items.add(new ExamEntry("SES-017", "0"));
		items.add(new ExamEntry("SES-078", "0"));
		items.add(new ExamEntry("SES-024", "0"));
		items.add(new ExamEntry("SES-057", "0"));
		items.add(new ExamEntry("SES-033", "0"));
		items.add(new ExamEntry("SHE-039", "332"));
		items.add(new ExamEntry("SES-070", "0"));
		items.add(new ExamEntry("TRT-009", "0"));
		items.add(new ExamEntry("SES-071", "0"));
		items.add(new ExamEntry("SES-079", "0"));
		items.add(new ExamEntry("SHE-063", "172"));
		items.add(new ExamEntry("SES-080", "0"));
		items.add(new ExamEntry("SHE-052", "986"));
		items.add(new ExamEntry("SES-073", "0"));
		// Last entry, at index 99, leaving 100 items, of which 60 are SES codes.
		items.add(new ExamEntry("SHE-043", "0"));
	}

}
