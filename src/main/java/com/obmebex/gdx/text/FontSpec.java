/*
 * Mutable holder for a font's name and file path; both fields can be replaced through the setters
 * after construction, so every holder of the same FontSpec sees the change.
 */
package com.obmebex.gdx.text;

/**
 * フォントの名前とファイルのpathを保持する。
 */
public class FontSpec {
    private String name;
    private String path;

    /**
     * フォントの名前と、ファイルのpathを指定してフォントの仕様を作成する。
     * 
     * @param name
     * @param path
     */
    public FontSpec(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
