/*
 * Plain serializable holder with one getter and setter per field and no logic, so each value is
 * whatever the last setter call stored, and nothing is checked or derived here. The long and
 * boolean fields read 0 and false until set, while the dates, the BigDecimal amounts and the
 * strings read null, so code that reads an unset amount must handle null. The record travels as a
 * DataObject, so these fields are its serialized shape.
 */
package com.as.common;

import java.math.BigDecimal;

/**
 * One stay in a room: a row of the IPD report. The server fills the stay; the client adds the
 * display name, registration number, day count, net amount and status for the period shown.
 * A room-service sale in a billing answer travels as a RoomRecord too: serviceRoomId is its room,
 * totalAmount its amount, rows its quantity and checkOutDate the day of the sale.
 */
public class RoomRecord extends DataObject {

    /**
     * Fixed at 1, so Java's serialization accepts a stream written by the other side as long as
     * the fields both sides share still line up; it gives no warning when the fields change.
     */
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private String displayName;
    private long roomId;
    private long guestId;
    private long doctorId;
    /**
     * A java.sql.Date, like the check-in and check-out dates, so DateUtil turns it into a
     * LocalDate with toLocalDate and no time zone step.
     */
    private java.sql.Date fy_from_date;
    private java.sql.Date checkInDate;
    /**
     * Being a java.sql.Date, it can go straight into DateUtil.difference together with
     * checkInDate: a stay from 1 to 4 March gives 3 whole days, whatever the time of day.
     */
    private java.sql.Date checkOutDate;
    private long checkInTime;
    /**
     * Unlike the java.sql.Date fields, this one can carry a time of day; DateUtil turns it into a
     * date through the system default zone.
     */
    private java.util.Date entryTime;
    private boolean billed;
    /**
     * The money values are BigDecimal, so sums keep exact decimal places; each reads null, not
     * zero, until it is set.
     */
    private BigDecimal tariff;
    private BigDecimal discount;
    private BigDecimal advance;
    private BigDecimal totalAmount;
    /**
     * tcs, tds and serviceCharges are held as text, not BigDecimal, so they must be parsed before
     * any arithmetic and do not join BigDecimal sums as they are.
     */
    private String tcs;
    private String tds;
    private String serviceCharges;
    private long personCount;
    private long rows;
    private String type;
    private String diagnose;
    private String diagnosisName;
    private String labTest;
    private String status;
    /**
     * This has the same name as ReportRequest.duplicateRequest, but the two are separate fields
     * and nothing here copies one into the other.
     */
    private boolean duplicateRequest;
    /**
     * This is separate from roomId, so a record can carry both rooms without one overwriting the
     * other.
     */
    private long serviceRoomId;
    /**
     * This is a long here, while OccupancyRecord keeps an int ho_id, so copying this value into it
     * needs a narrowing cast.
     */
    private long ho_id;
    /**
     * It is only stored: nothing here counts it from checkInDate and checkOutDate, so it stays 0
     * until setTotalDays is called.
     */
    private long totalDays;
    /**
     * HeaderValue and ReportLine have fields of the same name, but each is its own field and none
     * is kept in step with another.
     */
    private String oldName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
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

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public java.sql.Date getFy_from_date() {
        return fy_from_date;
    }

    public void setFy_from_date(java.sql.Date fy_from_date) {
        this.fy_from_date = fy_from_date;
    }

    public java.sql.Date getCheckInDate() {
        return checkInDate;
    }

    /**
     * The caller's Date object is stored as it is. java.sql.Date can be changed, so a later
     * setTime on that object changes this record as well.
     */
    public void setCheckInDate(java.sql.Date checkInDate) {
        this.checkInDate = checkInDate;
    }

    public java.sql.Date getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(java.sql.Date checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public long getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(long checkInTime) {
        this.checkInTime = checkInTime;
    }

    public java.util.Date getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(java.util.Date entryTime) {
        this.entryTime = entryTime;
    }

    /**
     * It reads false for a record whose setBilled was never called.
     */
    public boolean isBilled() {
        return billed;
    }

    public void setBilled(boolean billed) {
        this.billed = billed;
    }

    public BigDecimal getTariff() {
        return tariff;
    }

    public void setTariff(BigDecimal tariff) {
        this.tariff = tariff;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getAdvance() {
        return advance;
    }

    public void setAdvance(BigDecimal advance) {
        this.advance = advance;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    /**
     * The reference is stored as given. BigDecimal cannot be changed, so sharing it with the
     * caller lets no later change leak in.
     */
    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTcs() {
        return tcs;
    }

    public void setTcs(String tcs) {
        this.tcs = tcs;
    }

    public String getTds() {
        return tds;
    }

    public void setTds(String tds) {
        this.tds = tds;
    }

    public String getServiceCharges() {
        return serviceCharges;
    }

    public void setServiceCharges(String serviceCharges) {
        this.serviceCharges = serviceCharges;
    }

    public long getPersonCount() {
        return personCount;
    }

    public void setPersonCount(long personCount) {
        this.personCount = personCount;
    }

    public long getRows() {
        return rows;
    }

    public void setRows(long rows) {
        this.rows = rows;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(String diagnose) {
        this.diagnose = diagnose;
    }

    public String getDiagnosisName() {
        return diagnosisName;
    }

    public void setDiagnosisName(String diagnosisName) {
        this.diagnosisName = diagnosisName;
    }

    public String getLabTest() {
        return labTest;
    }

    public void setLabTest(String labTest) {
        this.labTest = labTest;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDuplicateRequest() {
        return duplicateRequest;
    }

    public void setDuplicateRequest(boolean duplicateRequest) {
        this.duplicateRequest = duplicateRequest;
    }

    public long getServiceRoomId() {
        return serviceRoomId;
    }

    public void setServiceRoomId(long serviceRoomId) {
        this.serviceRoomId = serviceRoomId;
    }

    public long getHo_id() {
        return ho_id;
    }

    public void setHo_id(long ho_id) {
        this.ho_id = ho_id;
    }

    public long getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(long totalDays) {
        this.totalDays = totalDays;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }
}
