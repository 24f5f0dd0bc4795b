/*
 * Receives drink records; the list is null when data is missing or the request fails.
 */
package account.view;

import com.evtator.water.water.model.WaterRecord;

import java.util.List;

public interface DrinkRecordView {
    void onGetDrinkRecord(List<WaterRecord> waterRecords);
}
