/*
 * Keeps the server's lookup records in one id table per kind and turns ids into names. load files
 * rooms under "ROOM" and each LookupRecord under its own kind. The name getters read those tables,
 * except that guest names and registration numbers come from AppContext's visitor registry. A
 * department is reached through the doctor's refId.
 */
package com.as.client.asui.common;

import com.as.common.DataObject;
import com.as.common.messages.LookupRecord;
import com.as.common.messages.StayRecord;
import com.as.common.messages.VisitorRecord;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The names behind the ids of rooms, guests, doctors, departments and diagnoses, filled from the
 * lookup records that the server sends. Each name getter answers its second argument when the id
 * is unknown.
 */
public final class RoomLookup {

    private static final RoomLookup INSTANCE = new RoomLookup();
    /**
     * Outer key is the kind, such as "ROOM" or "DOCTOR"; inner key is the record id.
     */
    private final Hashtable<String, Hashtable<Long, DataObject>> tables = new Hashtable<String, Hashtable<Long, DataObject>>();

    public static RoomLookup getInstance() {
        return INSTANCE;
    }

    /** Keeps the rooms (StayRecord) and the lookup records of every kind. */
    public void load(Vector records) {
        for (Object record : records) {
            if (record instanceof StayRecord) {
                table("ROOM").put(((StayRecord) record).getId(), (StayRecord) record);
            } else if (record instanceof LookupRecord) {
                LookupRecord item = (LookupRecord) record;
                table(item.getKind()).put(item.getId(), item);
            }
        }
    }

    /**
     * Creates and keeps an empty table the first time a kind is asked for, so get answers null and
     * getAll answers an empty collection for an unknown kind.
     */
    private Hashtable<Long, DataObject> table(String kind) {
        Hashtable<Long, DataObject> table = tables.get(kind);
        if (table == null) {
            table = new Hashtable<Long, DataObject>();
            tables.put(kind, table);
        }
        return table;
    }

    public DataObject get(String kind, long id) {
        return table(kind).get(id);
    }

    public Collection<DataObject> getAll(String kind) {
        // The map's live values view, so records loaded later show up in it.
        return table(kind).values();
    }

    public String getRoomName(long roomId, String defaultName) {
        StayRecord room = (StayRecord) get("ROOM", roomId);
        return room == null ? defaultName : room.getName();
    }

    public String getGuestName(long guestId, String defaultName) {
        // Reads the visitor registry that AppContext.load fills, not the tables of this class.
        VisitorRecord guest = AppContext.getInstance().getVisitorCache().lookup(guestId);
        return guest == null ? defaultName : guest.getName();
    }

    public String getRegistrationNo(long guestId, String defaultNo) {
        VisitorRecord guest = AppContext.getInstance().getVisitorCache().lookup(guestId);
        return guest == null ? defaultNo : guest.getRegistrationNo();
    }

    public String getDiagnosisName(long diagnosisId, String defaultName) {
        return name("DIAGNOSIS", diagnosisId, defaultName);
    }

    public String getDoctorName(long doctorId, String defaultName) {
        return name("DOCTOR", doctorId, defaultName);
    }

    /** The name of the department that the doctor belongs to. */
    public String getDepartmentName(long doctorId, String defaultName) {
        // Answers the default when either the doctor or the department found by its refId is
        // unknown.
        LookupRecord doctor = (LookupRecord) get("DOCTOR", doctorId);
        return doctor == null ? defaultName : name("DEPARTMENT", doctor.getRefId(), defaultName);
    }

    private String name(String kind, long id, String defaultName) {
        LookupRecord item = (LookupRecord) get(kind, id);
        return item == null ? defaultName : item.getName();
    }
}
