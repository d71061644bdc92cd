/*
 * Carries a raw Vector of record ids and one contextId to the server, next to the BaseMessage
 * routing fields. It only stores them and checks nothing, so an unset visitorIds reads null and an
 * unset contextId reads 0.
 */
package com.as.common.messages;

import com.as.common.BaseMessage;

/**
 * Associates the listed visitor record ids with a hotel context.
 */
public class AssociationMessage extends BaseMessage {

    private static final long serialVersionUID = 1L;
    private java.util.Vector visitorIds;
    private long contextId;
    private String associationType;

    public java.util.Vector getVisitorIds() {
        return visitorIds;
    }

    public void setVisitorIds(java.util.Vector visitorIds) {
        this.visitorIds = visitorIds;
    }

    public long getContextId() {
        return contextId;
    }

    public void setContextId(long contextId) {
        this.contextId = contextId;
    }

    public String getAssociationType() {
        return associationType;
    }

    public void setAssociationType(String associationType) {
        this.associationType = associationType;
    }
}
