/*
 * Holds one table row's cell strings and resolves a cell by index or, through the owning table's
 * column list, by column name.
 */
package com.obmebex.gdx.data;

import com.obmebex.gdx.proguard.Duplicable;

import java.util.List;

// 数据行
public class DataRow implements Duplicable {

    // 表格
    public DataTable table;

    // 数据
    public List<String> cells;

    // 构造函数
    public DataRow(DataTable table, List<String> cells) {
        this.table = table;
        this.cells = cells;
    }

    // 获取单元格
    public String getCell(int column) {
        if (cells == null || column < 0 || column >= cells.size()) {
            return null;
        }
        return cells.get(column);
    }

    // 获取单元格
    public String getCellByColumn(String column) {
        // An unknown column name gives index -1, which getCell turns into null.
        int index = table.columns.indexOf(column);
        return getCell(index);
    }

}
