/*
 * Holds a parsed CSV table as plain arrays; rows can differ in length, because the parser keeps
 * each line's cells exactly as it found them.
 */
package engine.gdx.kit.table.csv;

/**
 * A table read from a CSV file: the cells of its first line (headers) and of the lines after it
 * (rows).
 */
public class TableData {

    public final String[] headers;

    public final String[][] rows;

    public TableData(String[] headers, String[][] rows) {
        this.headers = headers;
        this.rows = rows;
    }
}
