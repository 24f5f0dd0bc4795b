/*
 * Callbacks that receive water data: a broadcast string list, today's drink records,
 * configuration, and configuration with its WaterPfData.
 */
package water.listener;

import com.evtator.water.water.model.WaterConfigData;
import com.evtator.water.water.model.WaterPfData;
import com.evtator.water.water.model.WaterRecord;

import java.util.List;

public interface WaterDataListener {
    void onGetBroadCastList(List<String> broadCastList);

    /**
     * 今日饮水任务
     */
    void onGetTodayDrinkList(List<WaterRecord> todayDrinkRecords);

    void onGetWaterPf(WaterConfigData configData, WaterPfData pfData);

    /**
     * 用户饮水配置信息
     */
    void onGetWaterConfig(WaterConfigData configData);
}
