/*
 * Response holder whose single field is the list of GoodHotInfo entries.
 */
package com.zalvovel.mifeng.fn_home.m;

import java.io.Serializable;
import java.util.List;

public class GoodHotResponse implements Serializable {

    public List<GoodHotInfo> data;

}
