/*
 * Response body pairing a status text with a User record.
 */
package com.briritia.tv.alb.callbacks;

import com.briritia.tv.alb.models.User;

public class CallbackUser {
    public String status;
    public User response;
}
