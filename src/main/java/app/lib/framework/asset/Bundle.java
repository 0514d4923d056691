/*
 * Holds one name that never changes after construction; getProductId returns that name as it is,
 * so bundles of the same name give the same product.
 */
package app.lib.framework.asset;

/**
 * An asset bundle of an app, or the app itself; it is sold as the product of its own name (a
 * topic bundle "practice.math.shape" is the product "practice.math.shape").
 */
public class Bundle {

    private final String name;

    public Bundle(String name) {
        this.name = name;
    }

    public String getProductId() {
        return name;
    }
}
