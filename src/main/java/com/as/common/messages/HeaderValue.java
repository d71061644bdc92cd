package com.as.common.messages;

import com.as.common.DataObject;

/**
 * One header of an examination section and the value entered for it (kept as oldName).
 */
public class HeaderValue extends DataObject {

    private static final long serialVersionUID = 1L;
    private String header;
    private String oldName;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getOldName() {
        return oldName;
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }
}
