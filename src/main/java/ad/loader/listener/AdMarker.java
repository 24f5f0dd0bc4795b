package ad.loader.listener;

/**
 * 标记接口，无方法。
 */
public interface AdMarker {
}
