/*
 * Holds four device facts, set once by the constructor and read through getters.
 */
package app.engine.core.device;

/**
 * Facts about the device the app runs on, as the host reports them.
 */
public class DeviceInfo {

    private final String deviceId;

    private final String model;

    private final String osVersion;

    /**
     * Kept exactly as the host passed it; no unit is applied or converted here.
     */
    private final long totalMemory;

    public DeviceInfo(String deviceId, String model, String osVersion, long totalMemory) {
        this.deviceId = deviceId;
        this.model = model;
        this.osVersion = osVersion;
        this.totalMemory = totalMemory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModel() {
        return model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public long getTotalMemory() {
        return totalMemory;
    }
}
