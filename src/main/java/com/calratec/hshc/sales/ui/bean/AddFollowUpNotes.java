/*
 * Holds one follow-up entry as plain private fields, each with a getter and setter. Nothing is
 * validated or converted, so strings such as nextCommunicationTime carry whatever text the caller
 * sets.
 */
package com.calratec.hshc.sales.ui.bean;

// Follow-up record sent as JSON to ADD_FOLLOW_UP.
public class AddFollowUpNotes {
    private String communicationMode;
    private String communicationNote;
    private String failureCause;
    private String id;
    /**
     * The spelling intentionLeavel is part of the property name that the accessors, and any
     * name-based mapper, see; correcting it changes that name.
     */
    private String intentionLeavel;
    private String nextCommunicationTime;
    /**
     * type is an int, so a new instance reports 0 until setType is called.
     */
    private int type;

    public String getCommunicationMode() { return communicationMode; }
    public void setCommunicationMode(String communicationMode) { this.communicationMode = communicationMode; }
    public String getCommunicationNote() { return communicationNote; }
    public void setCommunicationNote(String communicationNote) { this.communicationNote = communicationNote; }
    public String getFailureCause() { return failureCause; }
    public void setFailureCause(String failureCause) { this.failureCause = failureCause; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getIntentionLeavel() { return intentionLeavel; }
    public void setIntentionLeavel(String intentionLeavel) { this.intentionLeavel = intentionLeavel; }
    public String getNextCommunicationTime() { return nextCommunicationTime; }
    public void setNextCommunicationTime(String nextCommunicationTime) { this.nextCommunicationTime = nextCommunicationTime; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
