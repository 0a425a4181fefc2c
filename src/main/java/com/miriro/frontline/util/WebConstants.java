package com.miriro.frontline.util;

/** basic constants from web... */
public interface WebConstants {

    /** http method 'POST' type */
    String POST_HTTP_METHOD = "POST";
    
}
