/*
 * Holds one banner's image address, link target and title as separate strings; each stays null
 * until its setter runs, and nothing links them.
 */
package com.calratec.hshc.sales.ui.bean;

// Home/splash banner.
public class HomeBanner {
    private String imgUrl;
    private String link;
    private String title;

    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
