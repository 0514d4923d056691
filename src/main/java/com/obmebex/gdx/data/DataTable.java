/*
 * Parses a JSON array of objects into column names and rows of string cells. Column names come
 * only from the first object's keys, while each row keeps its own values in key order, so cells
 * line up with columns only when every object lists the same keys in the same order. Each row
 * points back to this table, which lets findRow and getCellByColumn look cells up by column name.
 */
package com.obmebex.gdx.data;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.obmebex.gdx.log.AppLog;
import com.obmebex.gdx.proguard.Duplicable;
import com.obmebex.gdx.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

// 数据文件（一行一个数据）
public class DataTable implements Duplicable {

    // 列名称
    public List<String> columns = new ArrayList<String>();

    // 数据
    public List<DataRow> rows = new ArrayList<DataRow>();

    // 构造函数
    public DataTable(FileHandle file) {
        this(file.readString());
    }

    // 构造函数
    public DataTable(String json) {
        // Any parse or conversion failure is logged and swallowed, leaving only the rows added
        // before it; malformed JSON gives an empty table.
        try {
            // 解析 JSON
            JsonReader reader = new JsonReader();
            JsonValue file = reader.parse(json);
            for (int i = 0; i < file.size; i++) {
                JsonValue line = file.get(i);
                if (i == 0) {
                    // 第一行提取所有列
                    for (JsonValue column : line) {
                        columns.add(column.name);
                    }
                }
                List<String> cells = new ArrayList<String>();
                for (JsonValue cell : line) {
                    // Numbers and booleans become text and a JSON null becomes a null cell.
                    cells.add(cell.asString());
                }

                rows.add(new DataRow(this, cells));
            }
        } catch (Exception e) {
            AppLog.d(e);
        }
    }

    // 查找有匹配值的
    public DataRow findRow(String column, String match) {
        for (DataRow row : getRows()) {
            // Scans rows in order and returns the first whose cell matches, or null when none
            // does; an unknown column makes every looked-up cell null.
            if (StringUtil.equals(row.getCellByColumn(column), match)) {
                return row;
            }
        }
        return null;
    }

    // 获取表行
    public DataRow getRow(int index) {
        // 检查有效性
        if (rows == null || index < 0 || index >= rows.size()) {
            return null;
        }
        return rows.get(index);
    }

    // 获取表行
    public List<DataRow> getRows() {
        return rows;
    }

    // 获取列名称列表
    public List<String> getColumns() {
        return columns;
    }

	// 获取列名称
    public String getColumnName(int index) {
        // 检查有效性
        if (columns == null || index < 0 || index >= columns.size()) {
            return null;
        }
        return columns.get(index);
    }

}
