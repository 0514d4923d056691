/*
 * Type-keyed lookup of service instances, with clear to drop what it holds.
 */
package app.plugin;

public interface ServiceLocator {

    public <T> T get(Class<T> clazz);

    public void clear();

}
