/*
 * Paged and filtered grange list query: page and page_size, an area id, a project filter and a
 * sort code.
 */
package com.zalvovel.mifeng.fn_grange.m;

public class GrangeListRequest {

    // 请求参数
    public int page;
    public int page_size;
    public int area_id;
    public String project;
    public int sort;


    /**
     * Prints all five fields, with project in quotes.
     */
    @Override public String toString() {
        return "GrangeListRequest{" +
                "page=" + page +
                ", page_size=" + page_size +
                ", area_id=" + area_id +
                ", project='" + project + '\'' +
                ", sort=" + sort +
                '}';
    }
}
