/*
 * Extends BaseMessage with a date range, a raw Vector of items and several flags, each set and
 * read through plain accessors with no checks. fromDate and toDate are java.sql.Date values that
 * read null until set, and nothing here orders them or stops toDate from falling before fromDate.
 * The boolean flags read false when unset.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;

/**
 * A report asked for a period, and the server's answer with its items; also a print request
 * whose items are the report lines.
 */
public class ReportRequest extends BaseMessage {

    private static final long serialVersionUID = 1L;
    private java.sql.Date fromDate;
    private java.sql.Date toDate;
    /**
     * A raw Vector, so it takes any Object. A reader casts each element to the type it expects,
     * such as ReportLine for a print request.
     */
    private java.util.Vector items;
    private long mode;
    private boolean modifyRequest;
    private boolean printRequest;
    private boolean withServices;
    private boolean duplicateRequest;
    /**
     * This class has only a setter for it, so the value travels in the serialized message but
     * cannot be read back through this class.
     */
    private long response_id;
    private String oldName;
    /**
     * roomId and guestId are longs that read 0 when unset, the same types as RoomRecord's roomId
     * and guestId.
     */
    private long roomId;
    private long guestId;

    public java.sql.Date getFromDate() {
        return fromDate;
    }

    public void setFromDate(java.sql.Date fromDate) {
        this.fromDate = fromDate;
    }

    public java.sql.Date getToDate() {
        return toDate;
    }

    public void setToDate(java.sql.Date toDate) {
        this.toDate = toDate;
    }

    public java.util.Vector getItems() {
        return items;
    }

    public void setItems(java.util.Vector items) {
        this.items = items;
    }

    public long getMode() {
        return mode;
    }

    public void setMode(long mode) {
        this.mode = mode;
    }

    public boolean isModifyRequest() {
        return modifyRequest;
    }

    public void setModifyRequest(boolean modifyRequest) {
        this.modifyRequest = modifyRequest;
    }

    public boolean isPrintRequest() {
        return printRequest;
    }

    public void setPrintRequest(boolean printRequest) {
        this.printRequest = printRequest;
    }

    public boolean isWithServices() {
        return withServices;
    }

    public void setWithServices(boolean withServices) {
        this.withServices = withServices;
    }

    public boolean isDuplicateRequest() {
        return duplicateRequest;
    }

    public void setDuplicateRequest(boolean duplicateRequest) {
        this.duplicateRequest = duplicateRequest;
    }

    public void setResponse_id(long response_id) {
        this.response_id = response_id;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getGuestId() {
        return guestId;
    }

    public void setGuestId(long guestId) {
        this.guestId = guestId;
    }
}
