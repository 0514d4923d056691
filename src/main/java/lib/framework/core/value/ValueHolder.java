/*
 * A fixed-size array of floats behind index accessors. The constructor clones its arguments, so
 * later changes to the caller's array do not reach the holder.
 */
package lib.framework.core.value;

/**
 * A few floats held together by reference, so one tween can animate all of them at once.
 */
public class ValueHolder {

    private final float[] values;

    public ValueHolder(float... values) {
        this.values = values.clone();
    }

    public int size() {
        return values.length;
    }

    public float get(int index) {
        return values[index];
    }

    public void set(int index, float value) {
        // An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException, as get does.
        values[index] = value;
    }

}
