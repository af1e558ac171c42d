/*
 * Request type with no fields, so it carries no parameters.
 */
package com.zalvovel.mifeng.fn_home.m;

import java.io.Serializable;

public class GoodHotRequest implements Serializable {
}
