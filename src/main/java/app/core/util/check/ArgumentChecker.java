/*
 * Wraps a parsed libGDX JSON value in a JsonValue subclass, so callers read fields on the result
 * directly. The private constructor takes over the parsed root: it adopts the root's child list
 * when the root is an object or an array, and copies the root's scalar value otherwise. Both check
 * overloads end in check(String), so strings and files follow one path.
 */
package app.core.util.check;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter.OutputType;

/**
 * Checks and reads the JSON argument strings that generators, questions and items receive.
 * check returns the parsed value, so callers read fields with defaults, for example
 * check(params).getString("questionType", fallback). A null argument throws
 * IllegalArgumentException; an empty or blank string reads as an empty object, so every field
 * falls back to its default; text that is not JSON throws the reader's SerializationException.
 */
public final class ArgumentChecker extends JsonValue {

    /**
     * The value starts as an empty object. A null root, which comes from blank input, stops here,
     * leaving no children, so every field lookup falls back to its default.
     */
    private ArgumentChecker(JsonValue root) {
        super(ValueType.object);
        if (root == null) {
            return;
        }
        switch (root.type()) {
            case object:
            case array:
                setType(root.type());
                child = root.child;
                size = root.size;
                // Each child's parent is pointed at this object, because the children now belong
                // to it rather than to the parsed root.
                for (JsonValue value = child; value != null; value = value.next) {
                    value.parent = this;
                }
                break;
            case stringValue:
                set(root.asString());
                break;
            case doubleValue:
                set(root.asDouble(), root.toJson(OutputType.minimal));
                break;
            case longValue:
                set(root.asLong(), root.toJson(OutputType.minimal));
                break;
            case booleanValue:
                set(root.asBoolean());
                break;
            case nullValue:
                setType(ValueType.nullValue);
                break;
        }
    }

    public static ArgumentChecker check(String json) {
        if (json == null) {
            throw new IllegalArgumentException("argument is null");
        }
        if (json.trim().isEmpty()) {
            return new ArgumentChecker(null);
        }
        return new ArgumentChecker(new JsonReader().parse(json));
    }

    /**
     * Reads the file as JSON; a missing file throws.
     */
    public static ArgumentChecker check(FileHandle file) {
        if (file == null) {
            throw new IllegalArgumentException("argument is null");
        }
        // The file's text is read as UTF-8 and goes through check(String), so an empty or blank
        // file reads as an empty object.
        return check(file.readString("UTF-8"));
    }
}
