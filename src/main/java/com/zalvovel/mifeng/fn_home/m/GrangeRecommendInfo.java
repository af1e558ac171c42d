/*
 * Holds a gid, a name and an image URL.
 */
package com.zalvovel.mifeng.fn_home.m;

import java.io.Serializable;

public class GrangeRecommendInfo implements Serializable {

    /**
     * toString prints this field under the label id, not gid, so logs show id= for it.
     */
    public String gid;
    public String name;
    public String img_url;

    @Override
    public String toString() {
        return "GrangeRecommendInfo{" +
                "id=" + gid +
                ", name='" + name + '\'' +
                ", img_url='" + img_url + '\'' +
                '}';
    }
}
