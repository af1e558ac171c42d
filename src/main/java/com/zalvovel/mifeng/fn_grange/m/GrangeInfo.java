/*
 * One grange entry in a list: id, image, name, address, project names and a float budget;
 * Serializable.
 */
package com.zalvovel.mifeng.fn_grange.m;

import java.io.Serializable;
import java.util.List;

public class GrangeInfo implements Serializable {

    public String gid;
    public String img_url;
    public String name;
    public String address;
    public List<String> projects;
    public float budget;


}
