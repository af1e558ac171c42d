/*
 * One grange search hit, a Serializable record of display fields filled from the reply's content
 * list.
 */
package com.zalvovel.mifeng.fn_search.m;

import java.io.Serializable;
import java.util.List;

public class SearchGrangeInfo implements Serializable {
    public float budget;//人均消费
    public String gid;
    public String img_url;//照片url
    public String name;//名称
    public String address;//所在城市
    public List<String> projects; //擅长产品
}
