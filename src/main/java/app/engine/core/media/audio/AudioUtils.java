/*
 * Static helpers for arrays of 16-bit PCM samples.
 */
package app.engine.core.media.audio;

/**
 * Helpers for 16-bit PCM samples.
 */
public class AudioUtils {

    private AudioUtils() {
    }

    /**
     * Root mean square of the samples, scaled to 0..1.
     */
    public static float rms(short[] samples) {
        if (samples == null || samples.length == 0) {
            return 0f;
        }
        double sum = 0;
        for (short sample : samples) {
            // Dividing by 32768 maps -32768 to -1.0, so a full-scale square wave gives an RMS of
            // 1.0 and silence gives 0.
            double value = sample / 32768.0;
            sum += value * value;
        }
        return (float) Math.sqrt(sum / samples.length);
    }

    /**
     * The samples as little-endian bytes, as a PCM file holds them.
     */
    public static byte[] toBytes(short[] samples) {
        byte[] bytes = new byte[samples.length * 2];
        for (int i = 0; i < samples.length; i++) {
            // Low byte first; for example, 0x1234 gives 0x34 then 0x12, and -1 gives 0xff, 0xff.
            bytes[i * 2] = (byte) (samples[i] & 0xff);
            bytes[i * 2 + 1] = (byte) ((samples[i] >> 8) & 0xff);
        }
        return bytes;
    }
}
