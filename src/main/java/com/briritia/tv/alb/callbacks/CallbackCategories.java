/*
 * Response body: status text plus the categories, starting as an empty list.
 */
package com.briritia.tv.alb.callbacks;

import com.briritia.tv.alb.models.Category;

import java.util.ArrayList;
import java.util.List;

public class CallbackCategories {
    public String status;
    public List<Category> categories = new ArrayList<>();
}
