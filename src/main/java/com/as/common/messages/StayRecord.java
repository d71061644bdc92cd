/*
 * Holds a room's id, name, department id and bed count as plain fields with no checks. beds is an
 * int while the ids are longs, and OccupancyRecord also keeps a bed count as an int.
 */
package com.as.common.messages;

import com.as.common.DataObject;

/**
 * A room that stays are made in, with its department and its number of beds.
 */
public class StayRecord extends DataObject {

    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private long departmentId;
    private int beds;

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

    public long getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(long departmentId) {
        this.departmentId = departmentId;
    }

    public int getBeds() {
        return beds;
    }

    public void setBeds(int beds) {
        this.beds = beds;
    }
}
