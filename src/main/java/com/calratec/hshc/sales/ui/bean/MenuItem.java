/*
 * Builds a menu tree: each item has a name, a url and a list of child items of this same type.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

// Statement menu entry with its sub-entries.
public class MenuItem {
    private String name;
    private String url;
    /**
     * Null for a leaf until set; the setter stores the given list itself, not a copy.
     */
    private List<MenuItem> children;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public List<MenuItem> getChildren() { return children; }
    public void setChildren(List<MenuItem> children) { this.children = children; }
}
