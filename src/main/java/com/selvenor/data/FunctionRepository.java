package com.selvenor.data;

import com.selvenor.entity.NavItem;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

// Home functions from the local store, ordered by their index so a position equals the function id.
public class FunctionRepository {

    public List<NavItem> queryAll() {
        List<NavItem> items = new NavItemRepository().queryAll();
        Collections.sort(items, new Comparator<NavItem>() {
            @Override
            public int compare(NavItem a, NavItem b) {
                return a.getIndex() - b.getIndex();
            }
        });
        return items;
    }
}
