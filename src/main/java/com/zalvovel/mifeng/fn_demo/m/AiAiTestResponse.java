/*
 * Response data holding a total count and the list of parsed entries.
 */
package com.zalvovel.mifeng.fn_demo.m;

import java.io.Serializable;
import java.util.List;

public class AiAiTestResponse implements Serializable {

    public int total;

    public List<AiAiTestInfo> result;
}
