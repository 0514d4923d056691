/*
 * Mutable holder that pairs the formatted instruction text with its parts array; the array is
 * stored and returned as given.
 */
package app.speech;

public class FormatResult {
    private String text;
    private String[] parts;
    
    public FormatResult(String text, String[] parts) {
        this.text = text;
        this.parts = parts;
    }

    public String getText() {
        return text;
    }

    public String[] getParts() {
        return parts;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setParts(String[] parts) {
        this.parts = parts;
    }
}
