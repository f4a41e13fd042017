/*
 * Wraps a list of strings; getList never returns null, giving a new empty ArrayList instead.
 */
package com.selvenor.event;

import java.util.ArrayList;
import java.util.List;

public class StringListModel {
    private List<String> list;

    public StringListModel(List<String> list) {
        this.list = list;
    }

    public List<String> getList() {
        return list == null ? new ArrayList<>() : this.list;
    }
}
