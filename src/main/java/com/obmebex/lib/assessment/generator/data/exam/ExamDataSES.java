/*
 * Fills a question bank of 100 ExamEntry records, each built from a code string and a second
 * numeric string. Records are appended to the inherited items list in a fixed order, and the list
 * is complete once the constructor returns. Since getItems returns this list, a record's position
 * matches the order of the lines below.
 */
package com.obmebex.lib.assessment.generator.data.exam;

/**
 * 题库
 *
 */
public class ExamDataSES extends ExamDataBase {

	/**
	 * Each instance gets its own fresh list from the field initializer, so changing one instance's
	 * items leaves other instances untouched.
	 */
	public ExamDataSES() {
		// First entry, at index 0. Indexes rise by one per line, so moving a line shifts the
		// position of every entry after it.
		items.add(new ExamEntry("ANL-008", "979"));
		items.add(new ExamEntry("LOC-014", "0"));
		items.add(new ExamEntry("COR-007", "455"));
		items.add(new ExamEntry("MEY-010", "223"));
		// SES-prefixed codes run from SES-001 to SES-036. Each appears exactly once and always
		// with "0", but they are scattered out of numeric order; this first one lands at index 4.
		items.add(new ExamEntry("SES-004", "0"));
		items.add(new ExamEntry("SES-016", "0"));
		items.add(new ExamEntry("SHE-026", "62"));
		items.add(new ExamEntry("MET-020", "944"));
		items.add(new ExamEntry("SHE-032", "562"));
		items.add(new ExamEntry("SES-029", "0"));
		items.add(new ExamEntry("MEY-006", "162"));
		items.add(new ExamEntry("MEY-014", "372"));
		items.add(new ExamEntry("SHE-039", "332"));
		items.add(new ExamEntry("LOC-015", "648"));
		items.add(new ExamEntry("SES-015", "0"));
		// Zero values are not limited to SES codes: TRT-019 here and LOC-014 above also carry "0".
		// In all, 54 of the 100 entries do.
		items.add(new ExamEntry("TRT-019", "0"));
		items.add(new ExamEntry("SES-023", "0"));
		items.add(new ExamEntry("SHE-062", "270"));
		items.add(new ExamEntry("MEY-025", "632"));
		items.add(new ExamEntry("MEY-026", "0"));
		items.add(new ExamEntry("PLT-018", "0"));
		items.add(new ExamEntry("SES-013", "0"));
		items.add(new ExamEntry("SHE-037", "756"));
		items.add(new ExamEntry("MET-016", "141"));
		items.add(new ExamEntry("LOC-017", "727"));
		items.add(new ExamEntry("MET-014", "856"));
		items.add(new ExamEntry("SES-003", "0"));
		items.add(new ExamEntry("TRT-009", "0"));
		items.add(new ExamEntry("SES-006", "0"));
		items.add(new ExamEntry("MET-024", "525"));
		items.add(new ExamEntry("SES-031", "0"));
		items.add(new ExamEntry("SEN-020", "72"));
		items.add(new ExamEntry("SES-008", "0"));
		items.add(new ExamEntry("SES-030", "0"));
		items.add(new ExamEntry("SHE-020", "164"));
		items.add(new ExamEntry("SES-012", "0"));
		items.add(new ExamEntry("SES-010", "0"));
		items.add(new ExamEntry("BOY-012", "772"));
		items.add(new ExamEntry("MET-030", "779"));
		items.add(new ExamEntry("SES-011", "0"));
		items.add(new ExamEntry("SES-021", "0"));
		items.add(new ExamEntry("MET-023", "0"));
		items.add(new ExamEntry("MEY-009", "649"));
		items.add(new ExamEntry("LOC-012", "412"));
		items.add(new ExamEntry("BOY-005", "0"));
		items.add(new ExamEntry("SHE-043", "0"));
		items.add(new ExamEntry("SES-020", "0"));
		// Index 47. Prefixes such as ADB, COG, MEY and SHE appear interleaved rather than grouped.
		items.add(new ExamEntry("ADB-034", "561"));
		items.add(new ExamEntry("COG-041", "248"));
		items.add(new ExamEntry("MEY-001", "273"));
		items.add(new ExamEntry("COG-044", "635"));
		items.add(new ExamEntry("SES-035", "0"));
		items.add(new ExamEntry("ADB-001", "753"));
		items.add(new ExamEntry("SES-009", "0"));
		items.add(new ExamEntry("PLT-012", "895"));
		items.add(new ExamEntry("SHE-008", "210"));
		items.add(new ExamEntry("SES-027", "0"));
		items.add(new ExamEntry("ADB-005", "718"));
		items.add(new ExamEntry("SES-019", "0"));
		items.add(new ExamEntry("SHE-063", "172"));
		items.add(new ExamEntry("LOC-020", "787"));
		items.add(new ExamEntry("ADB-064", "928"));
		items.add(new ExamEntry("SHE-052", "986"));
		items.add(new ExamEntry("MAL-013", "464"));
		items.add(new ExamEntry("MET-027", "0"));
		items.add(new ExamEntry("SES-014", "0"));
		items.add(new ExamEntry("SES-007", "0"));
		items.add(new ExamEntry("OBN-015", "0"));
		items.add(new ExamEntry("SES-017", "0"));
		items.add(new ExamEntry("MET-029", "913"));
		items.add(new ExamEntry("SES-034", "0"));
		items.add(new ExamEntry("LOC-006", "414"));
		items.add(new ExamEntry("SES-024", "0"));
		items.add(new ExamEntry("ADB-066", "526"));
		// A code's value belongs to this bank alone: LOC-009 is "979" here but "763" in
		// ExamDataTEST01, so changes must be made file by file.
		items.add(new ExamEntry("LOC-009", "979"));
		items.add(new ExamEntry("SES-018", "0"));
		items.add(new ExamEntry("COG-038", "888"));
		items.add(new ExamEntry("BOY-001", "0"));
		items.add(new ExamEntry("MEY-015", "0"));
		items.add(new ExamEntry("SES-025", "0"));
		items.add(new ExamEntry("SES-032", "0"));
		items.add(new ExamEntry("SHE-047", "0"));
		items.add(new ExamEntry("SES-022", "0"));
		items.add(new ExamEntry("SES-005", "0"));
		items.add(new ExamEntry("SES-036", "0"));
		items.add(new ExamEntry("ADB-040", "73"));
		items.add(new ExamEntry("SES-033", "0"));
		items.add(new ExamEntry("COG-010", "209"));
		items.add(new ExamEntry("SES-002", "0"));
		// SES-001 comes near the end, at index 89, which confirms that list order does not follow
		// code numbers.
		items.add(new ExamEntry("SES-001", "0"));
		items.add(new ExamEntry("MET-026", "298"));
		items.add(new ExamEntry("MEY-003", "0"));
		items.add(new ExamEntry("SEN-014", "0"));
		items.add(new ExamEntry("SES-026", "0"));
		items.add(new ExamEntry("MET-021", "627"));
		items.add(new ExamEntry("LOC-003", "0"));
		items.add(new ExamEntry("MEY-008", "0"));
		items.add(new ExamEntry("SES-028", "0"));
		items.add(new ExamEntry("ANL-015", "0"));
		// Last entry, at index 99, so items.size() is 100 after construction; adding or removing a
		// line changes that count.
		items.add(new ExamEntry("MET-017", "667"));
	}

}
