/*
 * Lookup tables for filters, areas, sort orders, bed types, facilities and breakfast counts,
 * stored as parallel arrays. Index i of a names array labels index i of its id array. Two helpers
 * map a server facility key to a drawable and a breakfast count to a label. Reordering or resizing
 * one array of a pair without its partner mislabels filter entries. For facilities it can also
 * index past FACILITY_ICONS.
 */
package com.zalvovel.mifeng.constant;

import com.zalvovel.mifeng.R;

/**
 * 筛选、区域、排序、床型、设施和早餐的常量表。同一下标的名称与 id 一一对应。
 */
public class Constants {
    /** 区域：0 为不限 */
    public static final int[] areaIds = {0, 1, 2, 3, 4};
    public static final String[] areaNames = {"不限", "密云", "怀柔", "平谷", "延庆"};

    /** 排序：0 默认，1 价格从低到高，2 价格从高到低，3 人气 */
    public static final int[] orderIds = {0, 1, 2, 3};
    public static final String[] orderNames = {"默认排序", "价格从低到高", "价格从高到低", "人气最高"};

    /** 庄园项目：空串为不限 */
    public static final String[] playIds = {"", "采摘", "垂钓", "烧烤", "农家乐", "骑马"};
    public static final String[] playNames = {"不限", "采摘", "垂钓", "烧烤", "农家乐", "骑马"};

    /** 商品玩法第一类（按商品类型） */
    public static final String[] playIdsClassity1 = {"", "menpiao", "meishi", "yule", "taocan", "tese"};
    public static final String[] playNamesClassity1 = {"全部", "门票", "美食", "游玩", "套餐", "特色"};
    /** 商品玩法第二类（按出游主题） */
    public static final String[] playIdsClassity2 = {"", "qinziyou", "tuantiyou", "zhoumoyou", "zijiayou"};
    public static final String[] playNamesClassity2 = {"全部", "亲子游", "团体游", "周末游", "自驾游"};

    /** 床型：筛选第 i 项以 BED_TYPE_KEYS[i] 发给服务器 */
    public static final String[] BED_TYPE_KEYS = {"big", "double", "single", "triple"};
    public static final String[] BED_TYPE_NAMES = {"大床", "双床", "单人床", "三人床"};

    /** 服务器使用的设施 key，图标按此顺序优先显示 */
    public static final String[] FACILITY_KEYS = {"wifi", "lan", "aircon", "tv", "bathroom", "toiletries",
            "slippers", "window", "wind", "kettle", "heating", "computer", "fridge"};
    /**
     * Entry i is the icon for FACILITY_KEYS[i], so the two arrays must keep the same length and
     * order.
     */
    private static final int[] FACILITY_ICONS = {R.drawable.ic_facility_wifi, R.drawable.ic_facility_lan,
            R.drawable.ic_facility_aircon, R.drawable.ic_facility_tv, R.drawable.ic_facility_bathroom,
            R.drawable.ic_facility_toiletries, R.drawable.ic_facility_slippers, R.drawable.ic_facility_window,
            R.drawable.ic_facility_wind, R.drawable.ic_facility_kettle, R.drawable.ic_facility_heating,
            R.drawable.ic_facility_computer, R.drawable.ic_facility_fridge};

    private static final String[] BREAKFAST_NAMES = {"无早", "单早", "双早"};

    public static int getFacilityIcon(String key) {
        // Linear search in FACILITY_KEYS order. An unknown or null key falls through to 0, which
        // is not a valid resource id.
        for (int i = 0; i < FACILITY_KEYS.length; i++) {
            if (FACILITY_KEYS[i].equals(key)) {
                return FACILITY_ICONS[i];
            }
        }
        return 0;
    }

    public static String formatBreakfast(int breakfast) {
        // Counts 0 to 2 use the named labels, so 1 gives 单早. Any other count, including a negative
        // one, becomes the number followed by 份早餐, so 3 gives 3份早餐.
        if (breakfast >= 0 && breakfast < BREAKFAST_NAMES.length) {
            return BREAKFAST_NAMES[breakfast];
        }
        return breakfast + "份早餐";
    }
}
