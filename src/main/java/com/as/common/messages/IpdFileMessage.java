package com.as.common.messages;

import com.as.common.BaseMessage;

/**
 * One section of a patient's IPD file: the section number, its text and value, for the stay
 * (patient) id. Sent with MOD_IPD_FILE to store it; the IPD_FILE answer lists the stored ones.
 */
public class IpdFileMessage extends BaseMessage {

    private static final long serialVersionUID = 1L;
    private long patientId;
    private int sectionType;
    private String text;
    private String entryValue;

    public long getPatientId() {
        return patientId;
    }

    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getEntryValue() {
        return entryValue;
    }

    public void setEntryValue(String entryValue) {
        this.entryValue = entryValue;
    }
}
