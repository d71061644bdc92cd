/*
 * Stores the values of one printed line as plain fields, with an optional LineDetail attached
 * through setDetail, and computes or checks nothing. The longs and billed read 0 and false until
 * set, while the dates, texts and detail read null, so a reader must test the detail before going
 * into it.
 */
package com.as.common.messages;

import com.as.common.DataObject;

/**
 * One line of a printed IPD report.
 */
public class ReportLine extends DataObject {

    private static final long serialVersionUID = 1L;
    /**
     * This class has a setter for it but no getter, so the value only travels in the serialized
     * form.
     */
    private java.sql.Date fy_from_date;
    private long partyId;
    private long doctorId;
    private java.sql.Date checkInDate;
    private java.sql.Date checkOutDate;
    private boolean billed;
    private long ho_id;
    private long flag_id;
    /**
     * The room is held here by its name as text, while RoomRecord names a room by a long roomId.
     */
    private String roomName;
    private String oldName;
    private String labTest;
    /**
     * It stays null until set, so null can be read as no failure text stored.
     */
    private String failMessage;
    /**
     * The LineDetail object itself is held, not a copy, so a change made through getDetail shows
     * in this line.
     */
    private LineDetail detail;
    private String kind;

    public void setFy_from_date(java.sql.Date fy_from_date) {
        this.fy_from_date = fy_from_date;
    }

    public long getPartyId() {
        return partyId;
    }

    public void setPartyId(long partyId) {
        this.partyId = partyId;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public java.sql.Date getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(java.sql.Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public java.sql.Date getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(java.sql.Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public boolean isBilled() {
        return billed;
    }

    public void setBilled(boolean billed) {
        this.billed = billed;
    }

    public long getHo_id() {
        return ho_id;
    }

    public void setHo_id(long ho_id) {
        this.ho_id = ho_id;
    }

    public long getFlag_id() {
        return flag_id;
    }

    public void setFlag_id(long flag_id) {
        this.flag_id = flag_id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public String getLabTest() {
        return labTest;
    }

    public void setLabTest(String labTest) {
        this.labTest = labTest;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public LineDetail getDetail() {
        return detail;
    }

    public void setDetail(LineDetail detail) {
        this.detail = detail;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
