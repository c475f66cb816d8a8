/*
 * Response body: status text, total count and channels, starting as an empty list.
 */
package com.briritia.tv.alb.callbacks;

import com.briritia.tv.alb.models.Channel;

import java.util.ArrayList;
import java.util.List;

public class CallbackChannel {
    public String status;
    public int count_total;
    public List<Channel> posts = new ArrayList<>();
}
