/*
 * Receives whether a native ad view got an ad.
 */
package ads.widget;

/**
 * 广告点位，或叫广告位，这里被抽象成一个接口。
 *
 */
public interface AdSlot{
    void onAdResult(boolean isSuccess);
}
