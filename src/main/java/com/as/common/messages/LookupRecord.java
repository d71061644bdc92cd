package com.as.common.messages;

import com.as.common.DataObject;

/**
 * A named entry of a lookup list: a department, doctor (refId: its department), diagnosis or
 * occupation, told apart by its kind.
 */
public class LookupRecord extends DataObject {

    private static final long serialVersionUID = 1L;
    private String kind;
    private long id;
    private String name;
    private long refId;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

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

    public long getRefId() {
        return refId;
    }

    public void setRefId(long refId) {
        this.refId = refId;
    }

    /** The text shown for this entry in lists and tables. */
    public String getDisplayName() {
        return name;
    }
}
