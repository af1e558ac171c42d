/*
 * Details of one grange held in public fields: text, image URL arrays, labels and projects.
 * GrangeDetailsActivity reads phone to place a call and posts whole responses over EventBus.
 */
package com.zalvovel.mifeng.fn_grange.m;

import java.io.Serializable;

public class GrangeDetailsResponse implements Serializable {

    public String name;
    public String[] img_urls;
    public String[] labels;
    public String address;
    public String logo;
    public String phone;
    public String introduction;
    public String sign_img;
    public String seasons;
    public String bus;
    public String self_drive;
    public String[] projects;

}
