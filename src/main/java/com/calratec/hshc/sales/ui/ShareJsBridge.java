/*
 * Gives WebView JavaScript a share(json) entry point. It parses the JSON into a ShareInfo and
 * hands it to the single listener registered through setOnShowShareIconListener. If no listener is
 * set, or the JSON cannot be turned into a ShareInfo, the call does nothing.
 */
package com.calratec.hshc.sales.ui;

import android.webkit.JavascriptInterface;

import com.selvenor.utils.JsonUtils;

public class ShareJsBridge {
    private ShareIconListener shareIconListener;
    @JavascriptInterface
    public void share(String json){
        ShareInfo shareInfo = null;
        try {
            shareInfo = JsonUtils.json2Object(json, ShareInfo.class);
        }catch (Exception ex){

        }
        // Both checks are needed: a null listener or a failed parse drops the call without any
        // error.
        if(shareIconListener != null && shareInfo != null){
            shareIconListener.onShowShareIcon(shareInfo);
        }

    }

    public void setOnShowShareIconListener(ShareIconListener listener){
        this.shareIconListener = listener;
    }

    /**
     * The string getters return "" instead of null for fields missing from the JSON. needShare and
     * shareType default to false and 0.
     */
    public static class ShareInfo{
        private String link;
        private String title;
        private String desc;
        private boolean needShare;
        private String shareIcon;
        private int shareType;

        public String getShareIcon() {
            return shareIcon == null ?"":shareIcon;
        }

        public void setShareIcon(String shareIcon) {
            this.shareIcon = shareIcon;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public String getLink() {
            return link == null?"":link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getTitle() {
            return title == null?"":title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc == null?"":desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isNeedShare() {
            return needShare;
        }

        public void setNeedShare(boolean needShare) {
            this.needShare = needShare;
        }
    }

    public interface ShareIconListener{
        void onShowShareIcon(ShareInfo shareInfo);
    }
}
