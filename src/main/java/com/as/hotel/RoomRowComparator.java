package com.as.hotel;

import com.as.client.asui.common.RoomLookup;
import com.as.common.messages.ReportLine;

import java.util.Comparator;

/**
 * Orders the lines of a department report: by the department of the line's doctor, then by room,
 * with a room's stay line (RM) before its service lines (SR). A service line names its doctor in
 * its party id.
 */
final class RoomRowComparator implements Comparator<ReportLine> {

    /** Orders the lines that the report prints. */
    RoomRowComparator(IpdReportTable report) {
    }

    public int compare(ReportLine a, ReportLine b) {
        int order = department(a).compareTo(department(b));
        if (order == 0) {
            order = String.valueOf(a.getRoomName()).compareTo(String.valueOf(b.getRoomName()));
        }
        return order != 0 ? order : String.valueOf(a.getKind()).compareTo(String.valueOf(b.getKind()));
    }

    private static String department(ReportLine line) {
        long doctorId = "SR".equals(line.getKind()) ? line.getPartyId() : line.getDoctorId();
        return RoomLookup.getInstance().getDepartmentName(doctorId, "");
    }
}
