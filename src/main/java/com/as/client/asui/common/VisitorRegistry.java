package com.as.client.asui.common;

import com.as.common.messages.VisitorRecord;

import java.util.Vector;

/**
 * The registered visitors, in the order they were registered, found by their visitor id.
 */
public final class VisitorRegistry {

    private final Vector visitors = new Vector();

    public Vector getVisitors() {
        return visitors;
    }

    public void add(VisitorRecord visitor) {
        visitors.add(visitor);
    }

    /** The visitor with that visitor id, or null. */
    public VisitorRecord lookup(Long visitorId) {
        for (Object visitor : visitors) {
            if (((VisitorRecord) visitor).getVisitorId() == visitorId) {
                return (VisitorRecord) visitor;
            }
        }
        return null;
    }
}
