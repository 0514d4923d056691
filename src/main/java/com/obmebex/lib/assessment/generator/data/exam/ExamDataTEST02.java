/*
 * Supplies one fixed data set of 100 code/value pairs to ExamDataBase by appending ExamEntry
 * objects to the inherited items collection in its constructor. Nothing is computed or read at run
 * time: constructing an instance is the only step, and every entry is present once construction
 * returns.
 */
package com.obmebex.lib.assessment.generator.data.exam;

public class ExamDataTEST02 extends ExamDataBase {

	/**
	 * super() runs first, so the base constructor has finished before any entry is appended; the
	 * appends then follow in the order written, from SHE-017 down to PIN-018.
	 */
	public ExamDataTEST02() {
		super();
		// Each code is three capital letters, a hyphen and a zero-padded three-digit number; each
		// value is a decimal number kept as a String.
		items.add(new ExamEntry("SHE-017", "919"));
		items.add(new ExamEntry("HAN-013", "851"));
		items.add(new ExamEntry("MAL-002", "951"));
		items.add(new ExamEntry("LOC-019", "878"));
		items.add(new ExamEntry("ADB-054", "386"));
		items.add(new ExamEntry("PAN-010", "513"));
		items.add(new ExamEntry("PIN-017", "203"));
		items.add(new ExamEntry("BOY-009", "747"));
		items.add(new ExamEntry("PLT-011", "971"));
		items.add(new ExamEntry("MEY-020", "545"));
		items.add(new ExamEntry("COG-005", "795"));
		items.add(new ExamEntry("SHE-037", "113"));
		items.add(new ExamEntry("PAN-048", "365"));
		items.add(new ExamEntry("SEN-002", "592"));
		items.add(new ExamEntry("SHE-038", "858"));
		items.add(new ExamEntry("WOD-001", "773"));
		// Values are not zero-padded: "57" has two digits while most have three, so comparing
		// values as text instead of as parsed numbers would put "57" after "546".
		items.add(new ExamEntry("PIN-019", "57"));
		items.add(new ExamEntry("SEN-003", "757"));
		items.add(new ExamEntry("HAN-005", "559"));
		items.add(new ExamEntry("PAN-003", "246"));
		items.add(new ExamEntry("MEY-009", "555"));
		items.add(new ExamEntry("MET-007", "103"));
		items.add(new ExamEntry("COG-048", "503"));
		items.add(new ExamEntry("PLT-010", "798"));
		items.add(new ExamEntry("ANL-016", "599"));
		items.add(new ExamEntry("SHE-011", "655"));
		items.add(new ExamEntry("PAN-044", "153"));
		items.add(new ExamEntry("BOY-013", "343"));
		items.add(new ExamEntry("WOD-002", "827"));
		items.add(new ExamEntry("SEE-018", "731"));
		items.add(new ExamEntry("PIS-003", "734"));
		items.add(new ExamEntry("OBN-009", "401"));
		items.add(new ExamEntry("SEN-022", "29"));
		items.add(new ExamEntry("HAN-007", "40"));
		items.add(new ExamEntry("MEY-026", "488"));
		items.add(new ExamEntry("COR-014", "554"));
		items.add(new ExamEntry("MET-036", "400"));
		items.add(new ExamEntry("ANL-020", "509"));
		// Values repeat across codes (SEE-003 shares "488" with MEY-026), so a value cannot
		// identify an entry; the codes in this list are all distinct.
		items.add(new ExamEntry("SEE-003", "488"));
		items.add(new ExamEntry("HAN-015", "387"));
		items.add(new ExamEntry("PAN-024", "589"));
		items.add(new ExamEntry("PIN-001", "508"));
		items.add(new ExamEntry("PIN-005", "618"));
		items.add(new ExamEntry("SHE-024", "712"));
		items.add(new ExamEntry("MAL-015", "573"));
		items.add(new ExamEntry("MEY-005", "441"));
		items.add(new ExamEntry("ADB-004", "532"));
		items.add(new ExamEntry("PLE-001", "315"));
		items.add(new ExamEntry("OBN-004", "411"));
		items.add(new ExamEntry("SHE-052", "115"));
		items.add(new ExamEntry("MEY-003", "994"));
		items.add(new ExamEntry("HAN-017", "434"));
		items.add(new ExamEntry("ZHP-006", "133"));
		items.add(new ExamEntry("PAN-022", "680"));
		items.add(new ExamEntry("TRT-015", "648"));
		items.add(new ExamEntry("WOD-019", "826"));
		items.add(new ExamEntry("PIS-002", "371"));
		items.add(new ExamEntry("MEY-008", "837"));
		items.add(new ExamEntry("PAN-037", "438"));
		items.add(new ExamEntry("COG-039", "854"));
		items.add(new ExamEntry("PAN-023", "278"));
		items.add(new ExamEntry("TRT-010", "337"));
		items.add(new ExamEntry("ZHP-018", "827"));
		items.add(new ExamEntry("PAN-013", "606"));
		items.add(new ExamEntry("SHE-044", "617"));
		items.add(new ExamEntry("TRT-006", "360"));
		items.add(new ExamEntry("COG-027", "638"));
		items.add(new ExamEntry("PIN-006", "171"));
		items.add(new ExamEntry("SEE-005", "58"));
		items.add(new ExamEntry("MET-028", "563"));
		items.add(new ExamEntry("MEY-006", "498"));
		// "2" is a single digit and the smallest value in the set; the values run from "2" up to
		// "998".
		items.add(new ExamEntry("ADB-028", "2"));
		items.add(new ExamEntry("SHE-036", "720"));
		items.add(new ExamEntry("OBN-013", "753"));
		items.add(new ExamEntry("TRT-016", "281"));
		items.add(new ExamEntry("PIN-010", "810"));
		items.add(new ExamEntry("HAN-004", "998"));
		items.add(new ExamEntry("MEY-011", "921"));
		items.add(new ExamEntry("ADB-067", "756"));
		items.add(new ExamEntry("MET-023", "413"));
		items.add(new ExamEntry("SHE-048", "9"));
		items.add(new ExamEntry("BOY-006", "514"));
		items.add(new ExamEntry("ANL-006", "103"));
		items.add(new ExamEntry("ZHP-007", "936"));
		items.add(new ExamEntry("PIN-008", "323"));
		// LOC-004 repeats TRT-016's "281", and MEY-017 and HAN-003 likewise share "180".
		items.add(new ExamEntry("LOC-004", "281"));
		items.add(new ExamEntry("ADB-062", "234"));
		items.add(new ExamEntry("SHE-039", "336"));
		items.add(new ExamEntry("MEY-002", "139"));
		items.add(new ExamEntry("BOY-001", "507"));
		items.add(new ExamEntry("PLT-019", "396"));
		items.add(new ExamEntry("HAN-003", "180"));
		items.add(new ExamEntry("ZHP-017", "834"));
		items.add(new ExamEntry("PAN-017", "130"));
		items.add(new ExamEntry("SHE-043", "980"));
		items.add(new ExamEntry("ANL-018", "61"));
		items.add(new ExamEntry("MEY-017", "180"));
		items.add(new ExamEntry("COR-005", "116"));
		items.add(new ExamEntry("ZHP-010", "294"));
		// PIN-018 is the 100th and last append; adding or removing a line here changes the count
		// and order of what the base holds.
		items.add(new ExamEntry("PIN-018", "493"));
		
	}
}
