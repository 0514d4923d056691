/*
 * Turns CSV text into a TableData in a single pass over the characters, driven by a small state
 * machine. read decodes the file as UTF-8 and hands the text to parse. parse strips a leading byte
 * order mark, collects cells into lines and then splits the first line off as the headers and the
 * rest as rows. The parser never throws on malformed input: an unclosed quote simply runs on to
 * the end of the text.
 */
package engine.gdx.kit.table.csv;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads CSV files written as UTF-8: cells are separated by commas, a cell in double quotes may
 * hold commas, line breaks and doubled quotes (""), and empty lines are skipped. The first line
 * is the header.
 */
public class TableReader {

    private TableReader() {
    }

    public static TableData read(FileHandle file) {
        return parse(file.readString("UTF-8"));
    }

    public static TableData parse(String text) {
        // Without this, a UTF-8 byte order mark would end up inside the first header cell.
        if (text.startsWith("\uFEFF")) {
            text = text.substring(1);
        }
        List<String[]> lines = new ArrayList<String[]>();
        List<String> cells = new ArrayList<String>();
        StringBuilder cell = new StringBuilder();
        boolean quoted = false;
        // Set by a quote, a comma or any ordinary character. This is what lets lines such as "" or
        // , be kept even though their last cell is empty.
        boolean lineHasContent = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c == '"') {
                    // Inside quotes, a doubled quote stands for one literal quote, so the second
                    // one is skipped.
                    if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
                        cell.append('"');
                        i++;
                    } else {
                        quoted = false;
                    }
                } else {
                    cell.append(c);
                }
            } else if (c == '"') {
                quoted = true;
                lineHasContent = true;
            } else if (c == ',') {
                cells.add(cell.toString());
                cell.setLength(0);
                lineHasContent = true;
            } else if (c == '\n' || c == '\r') {
                // CRLF, a lone LF and a lone CR each end exactly one line.
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                // Lines with nothing between their breaks are dropped, so blank lines never become
                // empty rows.
                if (lineHasContent || cell.length() > 0) {
                    cells.add(cell.toString());
                    lines.add(cells.toArray(new String[0]));
                }
                cells.clear();
                cell.setLength(0);
                lineHasContent = false;
            } else {
                cell.append(c);
                lineHasContent = true;
            }
        }
        // The last line is kept even when the text has no final line break.
        if (lineHasContent || cell.length() > 0) {
            cells.add(cell.toString());
            lines.add(cells.toArray(new String[0]));
        }
        String[] headers = lines.isEmpty() ? new String[0] : lines.get(0);
        // Example: three kept lines give one header array and two rows; text with no lines gives
        // empty headers and no rows.
        String[][] rows = new String[Math.max(0, lines.size() - 1)][];
        for (int i = 1; i < lines.size(); i++) {
            rows[i - 1] = lines.get(i);
        }
        return new TableData(headers, rows);
    }
}
