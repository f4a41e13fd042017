/*
 * Wraps a list of string ids; getIdList never returns null, giving a new empty ArrayList instead.
 */
package com.selvenor.event;

import java.util.ArrayList;
import java.util.List;

public class IdListModel {
    private List<String> idList;

    public IdListModel(List<String> idList) {
        this.idList = idList;
    }

    public List<String> getIdList() {
        return this.idList == null ? new ArrayList<>() : this.idList;
    }
}
