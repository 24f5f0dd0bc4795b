package ad.util.registry;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps a class object to a registered instance.
 */
public class ServiceLocator {

    public static final ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();

    public static <T> void register(Class<T> clazz, T instance) {
        // Registering the same class again replaces the earlier instance; a null instance makes
        // ConcurrentHashMap throw NullPointerException.
        instances.put(clazz, instance);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> clazz) {
        // Returns null when nothing was registered for the class.
        return (T) instances.get(clazz);
    }

}
