/*
 * Immutable value naming one installed app by its package name.
 */
package app.source;

/**
 * An app installed on the device, by its package.
 */
public class AppInfo {

    private final String packageName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
