/*
 * Response holder with a single user-agent text field.
 */
package com.briritia.tv.alb.callbacks;

public class CallBackUserAgent {
    public String useragent;
}
