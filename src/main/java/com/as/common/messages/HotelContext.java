package com.as.common.messages;

import com.as.common.DataObject;

/**
 * The hotel context that visitors are associated with.
 */
public class HotelContext extends DataObject {

    private static final long serialVersionUID = 1L;
    private long contextId;

    public long getContextId() {
        return contextId;
    }

    public void setContextId(long contextId) {
        this.contextId = contextId;
    }
}
