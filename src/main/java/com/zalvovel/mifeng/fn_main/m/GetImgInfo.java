/*
 * Serializable carrier of an image URI plus a pixel width and height, as public fields.
 */
package com.zalvovel.mifeng.fn_main.m;

import java.io.Serializable;

public class GetImgInfo implements Serializable {
   public String imgUri;
   public float imgWidthPx;
   public float imgHeightPx;

   public GetImgInfo(String imgUri,float imgWidthPx,float imgHeightPx){
   }

}
