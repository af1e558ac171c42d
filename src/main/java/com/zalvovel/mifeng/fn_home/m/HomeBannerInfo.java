/*
 * Holds a banner's type, image URL, click URL, gid and a product object. The three TYPE_OPEN_*
 * constants are the strings product, grange and url.
 */
package com.zalvovel.mifeng.fn_home.m;

import com.zalvovel.mifeng.fn_goods.m.GoodsBaseInfo;

import java.io.Serializable;

public class HomeBannerInfo implements Serializable {

    public static final String TYPE_OPEN_GOOD = "product";
    public static final String TYPE_OPEN_GRANGE = "grange";
    public static final String TYPE_OPEN_URL = "url";

    public String gid;

    public String type;
    public String img_url;
    public OpenTypeGoodInfo product;
    public String click_url;

    /**
     * gid is left out of this output.
     */
    @Override
    public String toString() {
        return "HomeBannerInfo{" +
                "type=" + type +
                ", imgUrl='" + img_url + '\'' +
                ", product=" + product +
                ", clickUrl='" + click_url + '\'' +
                '}';
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing HomeBannerInfo; it adds
     * nothing to GoodsBaseInfo.
     */
    public class OpenTypeGoodInfo extends GoodsBaseInfo {
    }
}
