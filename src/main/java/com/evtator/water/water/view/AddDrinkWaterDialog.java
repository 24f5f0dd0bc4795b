/*
 * Lets the user log one drink. initView shows the current time and fills a four-column grid with
 * four cups of 50, 100, 150 and 200. It also registers the dialog as the adapter's cup listener.
 * Tapping a cup swaps the large cup image. OK builds a WaterBean from the adapter's selected
 * position, hands it to the inherited listener under KEY_ADD_WATER, and closes the dialog. The
 * bound view fields must already be set when initView runs, since it writes to them directly.
 */
package com.evtator.water.water.view;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtator.common.base.view.fragment.BaseDialogFragment;
import com.evtator.water.R;
import com.evtator.water.water.model.CupBean;
import com.evtator.water.water.model.WaterBean;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class AddDrinkWaterDialog extends BaseDialogFragment implements DrinkCupListAdapter.OnCupClickListener {

    @BindView(R.id.listCups)
    public RecyclerView listCups;
    @BindView(R.id.imgCups)
    public ImageView imgCups;
    @BindView(R.id.txtIntakeTime)
    public TextView txtIntakeTime;
    /**
     * Created in initView; onClickOk reads its current position to compute the volume.
     */
    public DrinkCupListAdapter adapter;

    /**
     * Result code sent along with the WaterBean to the listener in onClickOk.
     */
    public static final int KEY_ADD_WATER = 100;

    public static AddDrinkWaterDialog newInstance() {
        return new AddDrinkWaterDialog();
    }

    @Override
    public void initView() {
        super.initView();
        txtIntakeTime.setText(DateUtils.formatTimeLocale(System.currentTimeMillis(),"HH:mm"));
        adapter = new DrinkCupListAdapter();
        listCups.setLayoutManager(new GridLayoutManager(getContext(), 4));
        listCups.setAdapter(adapter);
        adapter.setListener(this);
        List<CupBean> list = new ArrayList<>();
        // Builds cups 1 to 4; cup i+1 gets volume (i+1)*50, so the list shows 1/4 at 50, 2/4 at
        // 100, 3/4 at 150 and 4/4 at 200.
        for (int i = 0; i < 4; i++) {
            CupBean bean = new CupBean();
            bean.setCupsPercent(i + 1);
            bean.setVol((i + 1) * 50);
            list.add(bean);
        }
        adapter.setDatas(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_drink_water;
    }

    @OnClick(R.id.imgClose)
    public void onClickClose() {
        dismiss();
    }

    @Override
    public void onClickCup(CupBean bean, int position) {
        // The image follows the tapped position; the bean itself is not used for it.
        int res = getCupImg(position);
        imgCups.setImageResource(res);
    }

    @OnClick(R.id.btnOk)
    public void onClickOk() {
        WaterBean waterBean = new WaterBean();
        waterBean.setDrinkTime(System.currentTimeMillis());
        // Volume comes from the position, not from the bean: position 2 gives (2+1)*50 = 150 ml,
        // matching the third cup. With no tap the position is still 0, so the drink is 50 ml.
        waterBean.setDrinkVolume((adapter.getCurrentPosition() + 1) * 50);
        // The id is the time read a moment after drinkTime, so the two can differ by a
        // millisecond.
        waterBean.setId(String.valueOf(System.currentTimeMillis()));
        // listener is inherited from BaseDialogFragment; with none set, the drink is not passed on
        // but the dialog still closes.
        if (listener != null) {
            listener.onResult(KEY_ADD_WATER, waterBean);
        }
        dismiss();
    }

    // Cup image resource for the selected cup index
    private int getCupImg(int position) {
        int res;
        // Positions 1 to 3 have their own images; position 0 and any other value use
        // ic_drink_cup_0.
        switch (position) {
            case 1:
                res = R.mipmap.ic_drink_cup_1;
                break;
            case 2:
                res = R.mipmap.ic_drink_cup_2;
                break;
            case 3:
                res = R.mipmap.ic_drink_cup_3;
                break;
            default:
                res = R.mipmap.ic_drink_cup_0;
                break;
        }
        return res;
    }

}
