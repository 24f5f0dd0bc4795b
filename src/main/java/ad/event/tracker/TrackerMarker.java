package ad.event.tracker;

/**
 * 标记接口，无方法。
 */
public interface TrackerMarker {
}
