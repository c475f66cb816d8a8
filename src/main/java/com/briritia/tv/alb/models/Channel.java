/*
 * A channel's display name, logo image address and stream address.
 */
package com.briritia.tv.alb.models;

public class Channel {
    public String channel_name;
    public String channel_image;
    public String channel_url;
}
