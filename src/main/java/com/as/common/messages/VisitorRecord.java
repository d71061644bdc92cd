/*
 * Plain serializable holder of a visitor's details, with no checks or logic. VisitorRegistry keeps
 * these in a Vector and returns the first one whose getVisitorId equals the id asked for, so when
 * two records share a visitorId, lookup never reaches the later one.
 */
package com.as.common.messages;

import com.as.common.DataObject;

/**
 * A registered visitor (guest). The server gives the visitor id and the record id.
 */
public class VisitorRecord extends DataObject {

    private static final long serialVersionUID = 1L;
    /**
     * A long that reads 0 until set, so records whose id was never set all share 0, and a lookup
     * for 0 finds only the first of them.
     */
    private long visitorId;
    private long recordId;
    private String name;
    private String sexCode;
    private long occupationId;
    /**
     * It is kept as text, so leading zeros and a plus sign are not lost.
     */
    private String mobile;
    private String nationality;
    private String registrationNo;

    public long getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(long visitorId) {
        this.visitorId = visitorId;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    public long getOccupationId() {
        return occupationId;
    }

    public void setOccupationId(long occupationId) {
        this.occupationId = occupationId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }
}
