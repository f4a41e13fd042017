/*
 * Holds one page of ClientFollowInfo entries with the same paging fields as ClientPage, but as a
 * bare bean: getList returns the stored list unchanged, so a caller gets null rather than an empty
 * list when none was set.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

/**
 * Defines no toString, unlike ClientPage, so logging an instance prints only its class name and
 * hash code.
 */
public class PagedResult {

    private int tmCount;
    private int total;
    private boolean hasNextPage;
    private int nextPage;
    private int count;
    private List<ClientFollowInfo> list;
    private int pageNum;

    public void setTmCount(int tmCount) {
        this.tmCount = tmCount;
    }

    public int getTmCount() {
        return tmCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setList(List<ClientFollowInfo> list) {
        this.list = list;
    }

    public List<ClientFollowInfo> getList() {
        return list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }
}
