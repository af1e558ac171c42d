/*
 * Single callback signalling that the recommended goods list has changed.
 */
package com.zalvovel.mifeng.fn_grange.view;

/**
 * 庄园推荐精品
 */
public interface GrangeRecommendListView {
    public void setGrangeRecommendGoodListChange();
}
