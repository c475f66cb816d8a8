/*
 * Category id and name; Serializable so it can travel as an Intent extra.
 */
package com.briritia.tv.alb.models;

import java.io.Serializable;

public class Category implements Serializable {
    public int cid;
    public String category_name;
}
