/*
 * Gson model for one entry of the response's result list.
 */
package com.zalvovel.mifeng.fn_demo.m;

import java.io.Serializable;

public class AiAiTestInfo implements Serializable {
    public String game_id;
}
