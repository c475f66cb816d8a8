/*
 * Plain holder for three text fields parsed from a response.
 */
package com.briritia.tv.alb.callbacks;

public class CallbackData {
    public String tabela_ads;
    public String tabela_update;
    public String url_update;
}
