/*
 * Plain holder of one category's fields. Every field has a getter and a setter except children,
 * which has only a getter, so nothing here ever fills it.
 */
package com.solrator.photoframe.model;

import java.util.ArrayList;

/**
 * One frame category, as stored in photo_frame_category and as the server's category list gives
 * it: its id, name, frame count, type (1 for a bundled category, 0 for one from the server) and
 * thumbnail uri.
 */
public class CategoryItem {
    /**
     * An Integer rather than an int, so it can be null, unlike count and type, which start at 0.
     */
    Integer id;
    String name;
    int count;
    int type;
    String url;
    ArrayList<CategoryItem> children;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<CategoryItem> getChildren() {
        return children;
    }
}
