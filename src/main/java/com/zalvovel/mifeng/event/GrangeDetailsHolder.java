/*
 * Wraps a GrangeDetailsResponse in a single public field so it can be passed around as one object.
 */
package com.zalvovel.mifeng.event;

import com.zalvovel.mifeng.fn_grange.m.GrangeDetailsResponse;

public class GrangeDetailsHolder {
    public GrangeDetailsResponse details;

    public GrangeDetailsHolder(GrangeDetailsResponse d) {
        details = d;
    }
}
