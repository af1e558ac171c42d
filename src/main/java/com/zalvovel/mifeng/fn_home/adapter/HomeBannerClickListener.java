/*
 * Decides what tapping a banner does, based on the banner's type string. "url" opens click_url
 * through the adapter's shared UrlHelper. "product" opens hotel details or goods details depending
 * on the product's own type. Any other type, and any missing data, only shows a toast. The adapter
 * supplies the context, which must be an Activity for the URL case.
 */
package com.zalvovel.mifeng.fn_home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvovel.mifeng.application.MyApplication;
import com.zalvovel.mifeng.common.link.UrlHelper;
import com.zalvovel.mifeng.fn_goods.view.GoodsDetailsActivity;
import com.zalvovel.mifeng.fn_home.m.HomeBannerInfo;
import com.zalvovel.mifeng.fn_hotel.m.HotelInfo;
import com.zalvovel.mifeng.fn_hotel.view.HotelDetailsActivity;
import com.zalvovel.mifeng.widget.ToastUtil;

class HomeBannerClickListener implements View.OnClickListener{
    private HomeBannerInfo bannerInfo;
    /**
     * Gives access to the adapter's context and to its lazily created UrlHelper.
     */
    final HomeBannerAdapter adapter;

    public HomeBannerClickListener(HomeBannerAdapter adapter, HomeBannerInfo bannerInfo) {
        this.adapter = adapter;
        this.bannerInfo = bannerInfo;
    }

    @Override
    public void onClick(View v) {

        // The banner may be null when the adapter had no entry for that page.
        if (bannerInfo==null){
            ToastUtil.showText(MyApplication.getInstance(),"数据获取失败!");
        }else if("url".equals(bannerInfo.type)){
            if (TextUtils.isEmpty(bannerInfo.click_url)){
                ToastUtil.showText(MyApplication.getInstance(),"数据获取失败!");
            }else{
                // Created on the first URL click and kept on the adapter, so every banner of that
                // adapter shares one helper.
                if (adapter.mGoToWebViewProcess==null){
                    adapter.mGoToWebViewProcess=new UrlHelper();
                }
                adapter.mGoToWebViewProcess.openUrl((Activity)adapter.mContext,bannerInfo.click_url);

            }
        }else if("product".equals(bannerInfo.type)){
            // A product without a pid stops here with a toast; neither details screen is opened.
            if (bannerInfo.product==null||TextUtils.isEmpty(bannerInfo.product.pid)){
                ToastUtil.showText(MyApplication.getInstance(),"数据异常");
                return;
            }

            //酒店查看详情  |  商品查看详情
            if ("hotel".equals(bannerInfo.product.type)){
                // For hotels, only the product's gid is copied into a new HotelInfo, and that
                // object is what the details screen receives.
                HotelInfo info = new HotelInfo();
                info.gid = bannerInfo.product.gid;
                Intent intent = new Intent(adapter.mContext ,HotelDetailsActivity.class);
                intent.putExtra("hotelInfo_key", info);//传递对象给下一个页面
                adapter.mContext.startActivity(intent);
            }else{
                // Any product type other than "hotel", including a null type, opens goods details
                // with the whole product object.
                Intent inten = new Intent(adapter.mContext , GoodsDetailsActivity.class);
                inten.putExtra("goodInfoKey", bannerInfo.product);
                adapter.mContext.startActivity(inten);
            }
        }else if("grange".equals(bannerInfo.type)){
            // Grange banners and unrecognised types only show a toast.
            ToastUtil.showText(MyApplication.getInstance(),"暂未实现~~");
        }else{
            ToastUtil.showText(MyApplication.getInstance(),"暂未实现");
        }
    }
}
