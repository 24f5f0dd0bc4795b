/*
 * A process-wide registry that maps a Class key to one instance. register overwrites any earlier
 * entry for the same class, and get returns null when nothing was registered.
 */
package app.core.service;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    public static final ConcurrentHashMap<Class, Object> services = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> clazz, T instance) {
        services.put(clazz, instance);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        return (T) services.get(clazz);
    }
}
