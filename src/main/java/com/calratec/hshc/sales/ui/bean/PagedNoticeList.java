/*
 * Wraps one page of notice items with the usual hasNextPage and nextPage pair; each item holds a
 * title, a summary, a creation time and a view address, all as strings.
 */
package com.calratec.hshc.sales.ui.bean;

import java.util.List;

// Page of announcements.
public class PagedNoticeList {
    /**
     * Null until set, so iterate only after a null check.
     */
    private List<NoticeItem> list;
    private boolean hasNextPage;
    private int nextPage;

    public List<NoticeItem> getList() { return list; }
    public void setList(List<NoticeItem> list) { this.list = list; }
    public boolean isHasNextPage() { return hasNextPage; }
    public void setHasNextPage(boolean hasNextPage) { this.hasNextPage = hasNextPage; }
    public int getNextPage() { return nextPage; }
    public void setNextPage(int nextPage) { this.nextPage = nextPage; }

    public static class NoticeItem {
        private String title;
        private String summary;
        /**
         * Unlike OrderListItem.createTime, this is text, so sorting by it compares characters
         * rather than times; for example, "9" sorts after "10".
         */
        private String createTime;
        private String viewUrl;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getSummary() { return summary; }
        public void setSummary(String summary) { this.summary = summary; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getViewUrl() { return viewUrl; }
        public void setViewUrl(String viewUrl) { this.viewUrl = viewUrl; }
    }
}
