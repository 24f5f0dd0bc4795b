package ad.event.notify;

/**
 * 标记接口，无方法。
 */
public interface EventMarker {
}
