/*
 * Holds the settings for a page shown in a browser view: the url and title, whether and how it can
 * be shared (share type, title, address, content and icon), and two screen-orientation flags. Each
 * constructor fills a different subset of fields, and any field it skips keeps its Java default
 * (null, false or 0). The String getters turn null into "", so callers can use the results without
 * null checks. toString reads the raw fields instead, so unset strings print as null there.
 */
package com.selvenor.entity;

/**
 * 说明：要跳转到浏览器的页面的配置信息
 */

public class BrowserInfo {


    private String url;//对应浏览器显示的url地址
    private boolean needShare;//是否需要分享
    /**
     * Only the constructors that take a shareType argument, and setShareType, change this. The
     * no-arg, (String, boolean) and (String, boolean, boolean) constructors leave it at 0.
     */
    private int shareType = 0;

    private String shareUrlTitle;//分享标题

    private String shareUrlAddress;//分享的地址


    /**
     * Only the six- and seven-argument constructors and the setter fill this. Otherwise
     * getShareUrlContent returns "".
     */
    private String shareUrlContent;


    private String title;

    private boolean supportRotateScreen;

    private String shareIcon;

    /**
     * Returns "" when the icon was never set. Of the constructors, only the seven-argument one
     * sets it.
     */
    public String getShareIcon() {
        return shareIcon == null ? "" : shareIcon;
    }

    public void setShareIcon(String shareIcon) {
        this.shareIcon = shareIcon;
    }

    public boolean isSupportRotateScreen() {
        return supportRotateScreen;
    }

    public void setSupportRotateScreen(boolean supportRotateScreen) {
        this.supportRotateScreen = supportRotateScreen;
    }

    public boolean isForceLandscape() {
        return forceLandscape;
    }

    public void setForceLandscape(boolean forceLandscape) {
        this.forceLandscape = forceLandscape;
    }

    /**
     * Declared after its accessors but works the same as any other field. Only the (String,
     * boolean, boolean) constructor and the setter change it from false.
     */
    private boolean forceLandscape;
    public BrowserInfo() {
    }

    /**
     * The only constructor that sets title. The other constructors leave it null, so getTitle
     * returns "" for them.
     */
    public BrowserInfo(String title, String url, boolean needShare, int shareType) {
        this.title = title;
        this.url = url;
        this.needShare = needShare;
        this.shareType = shareType;
    }

    public BrowserInfo(String url, boolean needShare) {
        this.url = url;
        this.needShare = needShare;
    }

    public BrowserInfo(String url, boolean needShare, int shareType) {
        this.url = url;
        this.needShare = needShare;
        this.shareType = shareType;
    }

    public BrowserInfo(String url, boolean needShare, int shareType, String shareUrlTitle, String shareUrlAddress, String shareUrlContent) {
        this.url = url;
        this.needShare = needShare;
        this.shareType = shareType;
        this.shareUrlTitle = shareUrlTitle;
        this.shareUrlAddress = shareUrlAddress;
        this.shareUrlContent = shareUrlContent;
    }

    public BrowserInfo(String url, boolean needShare, int shareType, String shareUrlTitle, String shareUrlAddress, String shareUrlContent, String shareIcon) {
        this.url = url;
        this.needShare = needShare;
        this.shareType = shareType;
        this.shareUrlTitle = shareUrlTitle;
        this.shareUrlAddress = shareUrlAddress;
        this.shareUrlContent = shareUrlContent;
        this.shareIcon = shareIcon;
    }

    /**
     * Java picks this overload over (String, boolean, int) by the type of the third argument. new
     * BrowserInfo(u, true, true) lands here with shareType left at 0, while new BrowserInfo(u,
     * true, 1) sets shareType to 1 and forceLandscape stays false.
     */
    public BrowserInfo(String url, boolean needShare, boolean forceLandscape) {
        this.url = url;
        this.needShare = needShare;
        this.forceLandscape = forceLandscape;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isNeedShare() {
        return needShare;
    }

    public void setNeedShare(boolean needShare) {
        this.needShare = needShare;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getShareUrlTitle() {
        return shareUrlTitle == null ? "" : shareUrlTitle;
    }

    public void setShareUrlTitle(String shareUrlTitle) {
        this.shareUrlTitle = shareUrlTitle;
    }

    public String getShareUrlAddress() {
        return shareUrlAddress == null ? "" : shareUrlAddress;
    }

    public void setShareUrlAddress(String shareUrlAddress) {
        this.shareUrlAddress = shareUrlAddress;
    }

    public String getShareUrlContent() {
        return shareUrlContent == null ? "" : shareUrlContent;
    }

    public void setShareUrlContent(String shareUrlContent) {
        this.shareUrlContent = shareUrlContent;
    }

    @Override
    public String toString() {
        // Appends the fields directly instead of calling the getters. An unset url therefore
        // prints as url='null', not url=''.
        final StringBuilder sb = new StringBuilder("BrowserInfo{");
        sb.append("url='").append(url).append('\'');
        sb.append(", needShare=").append(needShare);
        sb.append(", shareType=").append(shareType);
        sb.append(", shareUrlTitle='").append(shareUrlTitle).append('\'');
        sb.append(", shareUrlAddress='").append(shareUrlAddress).append('\'');
        sb.append(", shareUrlContent='").append(shareUrlContent).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", isSupportRotateScreen=").append(supportRotateScreen);
        sb.append(", shareIcon='").append(shareIcon).append('\'');
        sb.append(", isForceLandscape=").append(forceLandscape);
        sb.append('}');
        return sb.toString();
    }
}
