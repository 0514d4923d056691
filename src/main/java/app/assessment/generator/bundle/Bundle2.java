package app.assessment.generator.bundle;

import app.entity.util.Log2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Assessment
 *
 * 键值对集合对象, 增加方法: toString(), 并新增初始化构造对象
 *
 */
public class Bundle2 {

    private static final String logTag = "Bundle";

    /**
     * Null when a copy constructor receives null; most methods then throw NullPointerException.
     */
    protected HashMap<String, Object> values = null;

    public Bundle2() {
        values = new HashMap<String, Object>();
    }

    public Bundle2(Bundle2 bundle) {
        if (bundle.values != null) {
            // Shallow copy: the map is new but the stored values are shared with the source.
            values = new HashMap<String, Object>(bundle.values);
        }
        else {
            values = null;
        }
    }

    public Bundle2(HashMap<String, Object> hashMap) {
        if (hashMap != null) {
            values = new HashMap<String, Object>(hashMap);
        }
        else {
            values = null;
        }
    }

    /**
     * Assessment
     * 新增：用字符串表示的对象构建map, 暂时仅支持String类型
     *
     * e.g. param1=value1&param2=value2&param3=value3
     *
     * @param str
     */
    public Bundle2(String str) {
        if (str != null) {
            values = new HashMap<String, Object>();

            // Values are stored as Strings, so typed getters such as getInt fail their cast and
            // return the default.
            String[] strings = str.split("&");
            for (String entry : strings) {
                if (entry.length() == 0) {
                    continue;
                }
                String[] keyValue = entry.split("=");
                // An entry without a value is stored with "", and "a=1=2" keeps only "1".
                values.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }
        else {
            values = null;
        }
    }

    /**
     * Assessment
     * 重写此方法获得字符串形式
     * @return
     */
    @Override
    public String toString() {
        // Both a null map and an empty map give "", which the String constructor parses back as
        // an empty map.
        if(values == null || values.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, Object>> it = values.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<String, Object> map = it.next();

            // Entry order follows HashMap iteration, so it is not the insertion order, and no
            // escaping of '&' or '=' is done.
            sb.append(map.getKey() + "=" + map.getValue() + "&");
        }
        // Removes the trailing '&' appended after the last entry.
        sb.deleteCharAt(sb.length()-1);

        return sb.toString();
    }

    /**
     * Removes all elements from the mapping of this Bundle.
     */
    public void clear() {
        values.clear();
    }

    /**
     * Returns true if the given key is contained in the mapping of this
     * Bundle.
     *
     * @param key a String key
     * @return true if the key is part of the mapping, false otherwise
     */
    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    /**
     * Returns the entry with the given key as an object.
     *
     * @param key a String key
     * @return an Object, or null
     */
    public Object get(String key) {
        return values.get(key);
    }

    /**
     * Returns the entry with the given key as a byte.
     *
     * @param key a String key
     * @return a byte value
     */
    public byte getByte(String key) {
        return (byte) getByte(key, (byte) 0);
    }

    /**
     * Returns the entry with the given key as a byte, or defaultValue if
     * no such entry exists.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a byte value
     */
    public Byte getByte(String key, byte defaultValue) {
        // A missing key and a key mapped to null both yield the default.
        final Object b = values.get(key);
        if (b == null) {
            return defaultValue;
        }
        try {
            // No numeric widening: a stored Integer is not returned as a byte; the cast fails and
            // the default is returned.
            return (Byte) b;
        } catch (ClassCastException e) {
            reportCastErrorWithDefault(key, b, "Byte", defaultValue, e);
            return defaultValue;
        }
    }

    /**
     * Returns the entry with the given key as a char.
     *
     * @param key a String key
     * @return a char value
     */
    public char getChar(String key) {
        return getChar(key, (char) 0);
    }

    /**
     * Returns the entry with the given key as a char, or defaultValue if
     * no such entry exists.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a char value
     */
    public char getChar(String key, char defaultValue) {
        final Object b = values.get(key);
        if (b == null) {
            return defaultValue;
        }
        try {
            // Only a stored Character passes; a one-character String does not.
            return (Character) b;
        } catch (ClassCastException e) {
            reportCastErrorWithDefault(key, b, "Character", defaultValue, e);
            return defaultValue;
        }
    }

    /**
     * Returns the entry with the given key as a short.
     *
     * @param key a String key
     * @return a short value
     */
    public short getShort(String key) {
        return getShort(key, (short) 0);
    }

    /**
     * Returns the entry with the given key as a short, or defaultValue if
     * none such entry exists.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a short value
     */
    public short getShort(String key, short defaultValue) {
        final Object b = values.get(key);
        if (b == null) {
            return defaultValue;
        }
        try {
            return (Short) b;
        } catch (ClassCastException e) {
            reportCastErrorWithDefault(key, b, "Short", defaultValue, e);
            return defaultValue;
        }
    }

    /**
     * Returns the entry with the given key as an int.
     *
     * @param key a String key
     * @return an int value
     */
    public int getInt(String key) {
        // The boxing here has no effect; the result equals getInt(key, 0).
        return Integer.valueOf(getInt(key, 0));
    }

    /**
     * Returns the entry with the given key as an int, or defaultValue if
     * no such entry exists.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return an int value
     */
    public int getInt(String key, int defaultValue) {
        final Object i = values.get(key);
        if (i == null) {
            return defaultValue;
        }
        try {
            // A stored Long or Short fails this cast, and the default is returned.
            return (Integer) i;
        } catch (ClassCastException e) {
            reportCastErrorWithDefault(key, i, "Integer", defaultValue, e);
            return defaultValue;
        }
    }

    /**
     * Returns the entry with the given key as a long.
     *
     * @param key a String key
     * @return a long value
     */
    public long getLong(String key) {
        return getLong(key, 0L);
    }

    /**
     * Returns the entry with the given key as a long, or defaultValue if
     * no such entry exists.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a long value
     */
    public long getLong(String key, long defaultValue) {
        final Object l = values.get(key);
        if (l == null) {
            return defaultValue;
        }
        try {
            // A stored Integer is not widened; it yields the default.
            return (Long) l;
        } catch (ClassCastException e) {
            reportCastErrorWithDefault(key, l, "Long", defaultValue, e);
            return defaultValue;
        }
    }

    /**
     * Returns the entry with the given key as a float.
     *
     * @param key a String key
     * @return a float value
     */
    public float getFloat(String key) {
        return getFloat(key, 0f);
    }

    /**
     * Returns the entry with the given key as a float, or defaultValue if
     * no such entry exists.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a float value
     */
    public float getFloat(String key, float defaultValue) {
        final Object f = values.get(key);
        if (f == null) {
            return defaultValue;
        }
        try {
            // A stored Double is not narrowed; it yields the default.
            return (Float) f;
        } catch (ClassCastException e) {
            reportCastErrorWithDefault(key, f, "Float", defaultValue, e);
            return defaultValue;
        }
    }

    /**
     * Returns the entry with the given key as a double.
     *
     * @param key a String key
     * @return a double value
     */
    public double getDouble(String key) {
        return getDouble(key, 0d);
    }

    /**
     * Returns the entry with the given key as a double, or defaultValue if
     * no such entry exists.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a double value
     */
    public double getDouble(String key, double defaultValue) {
        final Object d = values.get(key);
        if (d == null) {
            return defaultValue;
        }
        try {
            return (Double) d;
        } catch (ClassCastException e) {
            reportCastErrorWithDefault(key, d, "Double", defaultValue, e);
            return defaultValue;
        }
    }

    /**
     * Returns the entry with the given key as a boolean.
     *
     * @param key a String key
     * @return a boolean value
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * Returns the entry with the given key as a boolean, or defaultValue if
     * no such entry exists.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a boolean value
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        final Object b = values.get(key);
        if (b == null) {
            return defaultValue;
        }
        try {
            return (Boolean) b;
        } catch (ClassCastException e) {
            reportCastErrorWithDefault(key, b, "Boolean", defaultValue, e);
            return defaultValue;
        }
    }

    /**
     * Returns the entry with the given key as a String.
     *
     * @param key a String key
     * @return a String value
     */
    public String getString(String key) {
        // No null check is needed because a cast of null to String succeeds and returns null.
        final Object s = values.get(key);
        try {
            return (String) s;
        } catch (ClassCastException e) {
            reportCastError(key, s, "String", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as a String, using the defaultValue
     * if no such entry exists.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a String value
     */
    public String getString(String key, String defaultValue) {
        final String s = getString(key);
        // A key mapped to something other than a String also falls back to defaultValue after
        // logging.
        return (s == null) ? defaultValue : s;
    }

    /**
     * Returns the entry with the given key as a CharSequence.
     *
     * @param key a String key
     * @return a CharSequence value
     */
    public CharSequence getCharSequence(String key) {
        final Object cs = values.get(key);
        try {
            return (CharSequence) cs;
        } catch (ClassCastException e) {
            reportCastError(key, cs, "CharSequence", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as a CharSequence, using the
     * defaultValue if no such entry exists.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a CharSequence value
     */
    public CharSequence getCharSequence(String key, CharSequence defaultValue) {
        final CharSequence cs = getCharSequence(key);
        return (cs == null) ? defaultValue : cs;
    }

    /**
     * Returns the entry with the given key as a byte array.
     *
     * @param key a String, or null
     * @return a byte[] value, or null
     */
    public byte[] getByteArray(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (byte[]) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "byte[]", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as a boolean array.
     *
     * @param key a String, or null
     * @return a boolean[] value, or null
     */
    public boolean[] getBooleanArray(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (boolean[]) b;
        } catch (ClassCastException e) {
            // The logged type says "byte[]" although a boolean[] is expected.
            reportCastError(key, b, "byte[]", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as a short array.
     *
     * @param key a String, or null
     * @return a short[] value, or null
     */
    public short[] getShortArray(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (short[]) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "short[]", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as a char array.
     *
     * @param key a String, or null
     * @return a char[] value, or null
     */
    public char[] getCharArray(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (char[]) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "char[]", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as an int array.
     *
     * @param key a String, or null
     * @return an int[] value, or null
     */
    public int[] getIntArray(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (int[]) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "int[]", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as an Integer list.
     *
     * @param key a String, or null
     * @return ArrayList<Integer> value, or null
     */
    public ArrayList<Integer> getIntegerList(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            // Generic types are erased, so any ArrayList passes this cast; a wrong element type
            // fails later at the use site.
            return (ArrayList<Integer>) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "ArrayList<Integer>", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as a long array.
     *
     * @param key a String, or null
     * @return a long[] value, or null
     */
    public long[] getLongArray(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (long[]) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "long[]", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as a float array.
     *
     * @param key a String, or null
     * @return a float[] value, or null
     */
    public float[] getFloatArray(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (float[]) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "float[]", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as a double array.
     *
     * @param key a String, or null
     * @return a double[] value, or null
     */
    public double[] getDoubleArray(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (double[]) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "double[]", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as an array of Strings.
     *
     * @param key a String, or null
     * @return a String[] value, or null
     */
    public String[] getStringArray(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (String[]) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "String[]", e);
            return null;
        }
    }

    public ArrayList<String> getStringList(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (ArrayList<String>) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "ArrayList<String>", e);
            return null;
        }

    }

    /**
     * Returns the entry with the given key as an array of CharSequence.
     *
     * @param key a String, or null
     * @return a CharSequence[] value, or null
     */
    public CharSequence[] getCharSequenceArray(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (CharSequence[]) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "CharSequence[]", e);
            return null;
        }
    }

    /**
     * Returns the entry with the given key as an ArrayList of CharSequence.
     *
     * @param key a String, or null
     * @return an ArrayList<CharSequence> value, or null
     */
    public ArrayList<CharSequence> getCharSequenceList(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (ArrayList<CharSequence>) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "ArrayList<CharSequence>", e);
            return null;
        }
    }

    public Serializable getSerializable(String key) {
        final Object b = values.get(key);
        if (b == null) {
            return null;
        }
        try {
            return (Serializable) b;
        } catch (ClassCastException e) {
            reportCastError(key, b, "Serializable", e);
            return null;
        }
    }

    /**
     * Returns true if the mapping of this Bundle contains no mappings.
     *
     * @return true if this Bundle is empty, false otherwise.
     */
    public boolean isEmpty() {
        return values.isEmpty();
    }

    /**
     * Removes any entry with the given key from the mapping of this Bundle.
     *
     * @param key a String key
     */
    public void remove(String key) {
        values.remove(key);
    }

    /**
     * Inserts an int value into the mapping of this Bundle, replacing any
     * existing value for the given key.
     *
     * @param key   a String, or null
     * @param value an int
     */
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    /**
     * Inserts a long value into the mapping of this Bundle, replacing any
     * existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a long
     */
    public void putLong(String key, long value) {
        values.put(key, value);
    }

    /**
     * Inserts a double value into the mapping of this Bundle, replacing any
     * existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a double
     */
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    /**
     * Inserts a byte value into the mapping of this Bundle, replacing any
     * existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a byte
     */
    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    /**
     * Inserts a boolean value into the mapping of this Bundle, replacing any
     * existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a boolean
     */
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    /**
     * Inserts a char value into the mapping of this Bundle, replacing any
     * existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a char
     */
    public void putChar(String key, char value) {
        values.put(key, value);
    }

    /**
     * Inserts a short value into the mapping of this Bundle, replacing any
     * existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a short
     */
    public void putShort(String key, short value) {
        values.put(key, value);
    }

    /**
     * Inserts a String value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a String, or null
     */
    public void putString(String key, String value) {
        values.put(key, value);
    }

    /**
     * Inserts a char sequence value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a CharSequence, or null
     */
    public void putCharSequence(String key, CharSequence value) {
        values.put(key, value);
    }

    /**
     * Inserts a CharSequence array value into the mapping of this Bundle,
     * replacing any existing value for the given key. Either key or value may
     * be null.
     *
     * @param key   a String, or null
     * @param value an array of CharSequence objects, or null
     */
    public void putCharSequenceArray(String key, CharSequence[] value) {
        values.put(key, value);
    }

    /**
     * Inserts a ArrayList<CharSequence> value into the mapping of this Bundle,
     * replacing any existing value for the given key. Either key or value may
     * be null.
     *
     * @param key   a String, or null
     * @param value an ArrayList<CharSequence> object, or null
     */
    public void putCharSequenceList(String key, ArrayList<CharSequence> value) {
        values.put(key, value);
    }

    /**
     * Inserts a byte array value into the mapping of this Bundle, replacing
     * any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a byte array object, or null
     */
    public void putByteArray(String key, byte[] value) {
        values.put(key, value);
    }

    public void putBooleanArray(String key, boolean[] value) {
        values.put(key, value);
    }

    /**
     * Inserts a short array value into the mapping of this Bundle, replacing
     * any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a short array object, or null
     */
    public void putShortArray(String key, short[] value) {
        values.put(key, value);
    }

    /**
     * Inserts a char array value into the mapping of this Bundle, replacing
     * any existing value for the given key.  Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a char array object, or null
     */
    public void putCharArray(String key, char[] value) {
        values.put(key, value);
    }

    /**
     * Inserts an int array value into the mapping of this Bundle, replacing
     * any existing value for the given key.  Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value an int array object, or null
     */
    public void putIntArray(String key, int[] value) {
        values.put(key, value);
    }

    public void putIntegerList(String key, ArrayList<Integer> value) {
        values.put(key, value);
    }

    /**
     * Inserts a long array value into the mapping of this Bundle, replacing
     * any existing value for the given key.  Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a long array object, or null
     */
    public void putLongArray(String key, long[] value) {
        values.put(key, value);
    }

    /**
     * Package-private, unlike the other put methods.
     */
    void putFloat(String key, float f) {
        values.put(key, f);
    }

    /**
     * Inserts a float array value into the mapping of this Bundle, replacing
     * any existing value for the given key.  Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a float array object, or null
     */
    public void putFloatArray(String key, float[] value) {
        values.put(key, value);
    }

    /**
     * Inserts a double array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a double array object, or null
     */
    public void putDoubleArray(String key, double[] value) {
        values.put(key, value);
    }

    /**
     * Inserts a String array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a String array object, or null
     */
    public void putStringArray(String key, String[] value) {
        values.put(key, value);
    }

    /**
     * Inserts a String ArrayList value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a String ArrayList object, or null
     */
    public void putStringList(String key, ArrayList<String> value) {
        values.put(key, value);
    }

    /**
     * Inserts a Serializable value into the mapping of this Bundle, replacing
     * any existing value for the given key.  Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a Serializable object, or null
     */
    public void putSerializable(String key, Serializable value) {
        values.put(key, value);
    }

    // 复制map中的所有键值对
    void putAll(HashMap<String, Object> map) {
        // Existing keys are overwritten by the entries of map.
        values.putAll(map);
    }

    /**
     * @return the number of mappings contained in this Bundle.
     */
    public int size() {
        return values.size();
    }

    public Set<String> keys() {
        // This is a live view; removing keys through it changes the bundle.
        return values.keySet();
    }

    public void putAll(Bundle2 bundle) {
        // Shares the values with the other bundle rather than copying them, and throws
        // NullPointerException if its map is null.
        values.putAll(bundle.values);
    }

    /* Log/report a typecast exception and returning the given default value.
     */
    void reportCastErrorWithDefault(String key, Object value, String expectedType,
                                    Object defaultValue, ClassCastException e) {

        // value is never null here, because every caller returns early or casts successfully on
        // null.
        Log2.info(logTag, "Key " + key + " expected " + expectedType
                + " but value was a " + value.getClass().getName()
                + ".  The default value " + defaultValue + " was returned.");
        Log2.info(logTag, "Attempt to cast generated internal exception:", e);
    }

    /* Log/report a typecast exception and returning null.
     */
    void reportCastError(String key, Object value, String expectedType, ClassCastException e) {
        // "<null>" is passed only as text for the log message.
        reportCastErrorWithDefault(key, value, expectedType, "<null>", e);
    }
}
