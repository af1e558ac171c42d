/*
 * Opens the detail screen for a tapped row of the hot goods list. The row's GoodHotInfo is taken
 * from the fragment's adapter. A row whose type is "hotel" goes to the hotel detail screen, and
 * any other type goes to the goods detail screen.
 */
package com.zalvovel.mifeng.fn_home.v;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zalvovel.mifeng.R;
import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.fn_goods.view.GoodsDetailsActivity;
import com.zalvovel.mifeng.fn_home.m.GoodHotInfo;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.widget.ToastUtil;

class HotGoodsItemClickListener implements AdapterView.OnItemClickListener {
    HotGoodsItemClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as given to look up the adapter's item. A null result falls through
        // to the error toast below.
        GoodHotInfo goodHotInfo = fragment.mGoodsHotAdapter.getGoodHotInfo(position);
        if (goodHotInfo != null) {
            // Only the gid is copied into a new HotelInfo for the hotel screen. Other rows pass
            // the whole GoodHotInfo under "goodInfoKey".
            if (goodHotInfo.type.equals("hotel")) {

                HotelInfo hotelInfo = new HotelInfo();
                hotelInfo.gid = (goodHotInfo.gid);
                Intent intent = new Intent(fragment.getActivity(), HotelDetailsActivity.class);
                intent.putExtra("hotelInfo_key", hotelInfo);
                fragment.startActivity(intent);

            } else {
                Intent intent = new Intent(fragment.getActivity(), GoodsDetailsActivity.class);
                intent.putExtra("goodInfoKey", goodHotInfo);
                fragment.startActivity(intent);
            }

        } else {
            // Shows the create-data error message through the application context instead of
            // opening a screen.
            ToastUtil.showResource(MyApplication.getInstance(), R.string.create_data_error);
        }
    }

    final HomeFragment fragment;
}
