/*
 * Wraps one mutable boolean so it can be passed as an object and changed in place.
 */
package com.zalvovel.mifeng.event;

public class BooleanHolder {
    public boolean value;

    public BooleanHolder(boolean v) {
        value = v;
    }
}
