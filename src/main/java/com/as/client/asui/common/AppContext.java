package com.as.client.asui.common;

import com.as.common.messages.StayRecord;
import com.as.common.messages.VisitorRecord;

import java.util.Vector;

/**
 * The data that the client's screens share: the visitors known to the server and the beds of each
 * department.
 */
public final class AppContext {

    private static final AppContext INSTANCE = new AppContext();
    private final VisitorRegistry visitors = new VisitorRegistry();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /** Registers the visitors among the lookup records that the server sends. */
    public void load(Vector records) {
        for (Object record : records) {
            if (record instanceof VisitorRecord) {
                visitors.add((VisitorRecord) record);
            }
        }
    }

    public VisitorRegistry getVisitorRegistry() {
        return visitors;
    }

    /** The same registry, to find one visitor by id. */
    public VisitorRegistry getVisitorCache() {
        return visitors;
    }

    /** One entry per bed of the department's rooms, such as "Room 101/2" for its second bed. */
    public Vector getDepartmentBeds(long departmentId) {
        Vector beds = new Vector();
        for (Object record : RoomLookup.getInstance().getAll("ROOM")) {
            StayRecord room = (StayRecord) record;
            if (room.getDepartmentId() == departmentId) {
                for (int bed = 1; bed <= room.getBeds(); bed++) {
                    beds.add(room.getName() + "/" + bed);
                }
            }
        }
        return beds;
    }
}
