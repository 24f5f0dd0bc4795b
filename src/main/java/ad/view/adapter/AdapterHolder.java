/*
 * Holds a mutable list of ViewAdapter instances, empty until filled.
 */
package ad.view.adapter;

import java.util.ArrayList;
import java.util.List;

/** 持有 ViewAdapter 列表。 */
public class AdapterHolder {

    public List<ViewAdapter> adapters = new ArrayList<>();

}
