package com.briritia.tv.alb.models;

/**
 * Plain holder for two text fields describing a user.
 */
public class User {
    public String user_android_token;
    public String user_unique_id;
}
