/*
 * Serializable request model for the AiAi test; it declares no fields.
 */
package com.zalvovel.mifeng.fn_demo.m;

import java.io.Serializable;

public class AiAiTestRequest implements Serializable {

}
