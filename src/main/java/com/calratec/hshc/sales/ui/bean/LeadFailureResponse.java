/*
 * Holds a reply as an id, an integer status, message text and a nested failure-detail object, each
 * with a plain getter and setter.
 */
package com.calratec.hshc.sales.ui.bean;

// Reply of clue creation; status 1 = created.
public class LeadFailureResponse {
    private String id;
    /**
     * A primitive int, so an unset status reads as 0 rather than null.
     */
    private int status;
    private String msg;
    /**
     * Null until set, so callers must check it before reading any detail from it.
     */
    private LeadCreateRecord.LeadCreateResponse.LeadsFailureDetail leadsFailureDetailDTO;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public LeadCreateRecord.LeadCreateResponse.LeadsFailureDetail getLeadsFailureDetailDTO() { return leadsFailureDetailDTO; }
    public void setLeadsFailureDetailDTO(LeadCreateRecord.LeadCreateResponse.LeadsFailureDetail leadsFailureDetailDTO) { this.leadsFailureDetailDTO = leadsFailureDetailDTO; }
}
