package com.as.common.messages;

import com.as.common.DataObject;

/**
 * One cell of the bed occupancy cross-tab: occupied days of a department in a period, with the
 * department's bed count in ho_id.
 */
public class OccupancyRecord extends DataObject {

    private static final long serialVersionUID = 1L;
    private String period;
    private String department;
    private int ho_id;
    private String value;

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public int getHo_id() {
        return ho_id;
    }

    public void setHo_id(int ho_id) {
        this.ho_id = ho_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
