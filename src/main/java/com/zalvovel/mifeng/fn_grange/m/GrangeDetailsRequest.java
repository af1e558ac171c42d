/*
 * Carries the grange id, gid, for a details request; Serializable.
 */
package com.zalvovel.mifeng.fn_grange.m;

import java.io.Serializable;

public class GrangeDetailsRequest implements Serializable {
    public String gid;
}
