/*
 * Holds a row count, a type id, a date and a quantity for one ReportLine, which reaches it through
 * getDetail, and checks or derives nothing. quantity is a BigDecimal and date a java.util.Date, so
 * both read null until they are set.
 */
package com.as.common.messages;

import com.as.common.DataObject;

/**
 * The detail of a report line.
 */
public class LineDetail extends DataObject {

    private static final long serialVersionUID = 1L;
    private long rowCount;
    private long typeId;
    private java.util.Date date;
    private java.math.BigDecimal quantity;

    public long getRowCount() {
        return rowCount;
    }

    public void setRowCount(long rowCount) {
        this.rowCount = rowCount;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public java.util.Date getDate() {
        return date;
    }

    public void setDate(java.util.Date date) {
        this.date = date;
    }

    public java.math.BigDecimal getQuantity() {
        return quantity;
    }

    public void setQuantity(java.math.BigDecimal quantity) {
        this.quantity = quantity;
    }
}
