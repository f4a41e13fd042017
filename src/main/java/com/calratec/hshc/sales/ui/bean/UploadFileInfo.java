/*
 * Pairs a file's name before upload with the name it was stored under. Note the different casing
 * of originalFilename and newFileName; both are null until set.
 */
package com.calratec.hshc.sales.ui.bean;

// Uploaded file: original and stored name.
public class UploadFileInfo {
    private String originalFilename;
    private String newFileName;

    public String getOriginalFilename() { return originalFilename; }
    public void setOriginalFilename(String originalFilename) { this.originalFilename = originalFilename; }
    public String getNewFileName() { return newFileName; }
    public void setNewFileName(String newFileName) { this.newFileName = newFileName; }
}
