// Stand-in for EasyAdapter (li-xiaojun, not served): the RecyclerView holder its item delegates
// fill.
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
