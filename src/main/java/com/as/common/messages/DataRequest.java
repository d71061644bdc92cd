package com.as.common.messages;

import com.as.common.BaseMessage;

/**
 * A request for the records of one kind (its request type), or the answer that carries them.
 */
public class DataRequest extends BaseMessage {

    private static final long serialVersionUID = 1L;
    private long recordId;
    private java.util.Vector records;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public java.util.Vector getRecords() {
        return records;
    }

    public void setRecords(java.util.Vector records) {
        this.records = records;
    }
}
