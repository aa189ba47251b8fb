/*
 * Read-only holder of the category reply. Both fields have getters only, so statusCode may be null
 * rather than 0.
 */
package com.solrator.photoframe.model;

import java.util.List;

/**
 * The server's answer to the category list request: a status code (200 when the list is valid)
 * and the categories.
 */
public class CategoryResponse {
    Integer statusCode;
    List<CategoryItem> categories;

    public Integer getStatusCode() {
        return statusCode;
    }

    public List<CategoryItem> getCategories() {
        return categories;
    }
}
