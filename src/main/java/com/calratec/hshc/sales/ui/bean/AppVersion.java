/*
 * Carries the version-check reply in five private fields with plain accessors and no logic.
 */
package com.calratec.hshc.sales.ui.bean;

// Version-check reply: update offered, new version, apk link, change log, forced flag.
public class AppVersion {
    /**
     * Both booleans default to false, so a fresh instance offers no update and forces none until
     * the setters run.
     */
    private boolean update;
    private String versionNumber;
    /**
     * link and versionNumber stay null until they are set.
     */
    private String link;
    private String versionMsg;
    private boolean forcedUpdate;

    public boolean isUpdate() { return update; }
    public void setUpdate(boolean update) { this.update = update; }
    public String getVersionNumber() { return versionNumber; }
    public void setVersionNumber(String versionNumber) { this.versionNumber = versionNumber; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getVersionMsg() { return versionMsg; }
    public void setVersionMsg(String versionMsg) { this.versionMsg = versionMsg; }
    public boolean isForcedUpdate() { return forcedUpdate; }
    public void setForcedUpdate(boolean forcedUpdate) { this.forcedUpdate = forcedUpdate; }
}
