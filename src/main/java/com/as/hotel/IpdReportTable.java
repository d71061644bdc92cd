/*
 * Builds an in-patient room-stay report over a date range and turns the selected rows into print
 * or server requests. handleRequest stores each incoming ReportRequest and either prints a billing
 * summary straight away or calls loadRows, which computes billable days, amount and status for
 * every stay and fills the shared rows vector shown by the table. runAction dispatches a report
 * type to a print helper that reads the selected table rows plus the stored request dates. The
 * static helpers at the end act on the first selected record and refuse billed stays where a
 * change would follow.
 */
package com.as.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.BillPreview;
import com.as.client.asui.common.ClientManager;
import com.as.client.asui.common.CrossTabReport;
import com.as.client.asui.common.EventBus;
import com.as.client.asui.common.FormatUtil;
import com.as.client.asui.common.MessageUtil;
import com.as.client.asui.common.RoomLookup;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.TariffEditor;
import com.as.common.BaseMessage;
import com.as.common.RoomRecord;
import com.as.common.messages.LineDetail;
import com.as.common.messages.OccupancyRecord;
import com.as.common.messages.ReportLine;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.StayRecord;
import com.as.common.messages.VisitorRecord;
import com.as.common.utils.DateUtil;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.RowNumberRenderer;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public final class IpdReportTable implements ReportTableModel {

	HotelController controller;
	ReportView view;
	FormatUtil formatter;
	/**
	 * The same Vector is passed to the table in the constructor and after each reload, and
	 * loadRows clears and refills it in place.
	 */
	private Vector rows;
	private String reportTitle;
	/**
	 * Last ReportRequest received in handleRequest; runAction, refreshTable and every print helper
	 * read its dates, so it must be set before any of them run.
	 */
	private ReportRequest request;

	private ActionListener refreshListener = new RefreshAction(this);

	public IpdReportTable(HotelController controller,
						  ReportView reportView) {
		this.controller = controller;
		formatter = ClientManager.getInstance().getFormatter();
		this.view = reportView;
		this.rows = new Vector();
		// The filter checkbox is reused as a "Show Unbilled" toggle that loadRows checks for every
		// record.
		view.getFilterCheckBox().setVisible(true);
		view.getFilterCheckBox().setText("Show Unbilled");

		view.getTable().setTableView(this);
		view.getTable().setRows(rows);
		// Hooks refreshListener to the table component under action code 166, so that action on
		// the table reaches this instance.
		EventBus.getInstance().registerAction(166, view.getTable().getTableComponent(), refreshListener);
	}

	public final void runAction(int reportType) {
		// Type 0 prints the summary-count report, sending one ReportLine per selected stay that
		// has a financial-year date and a doctor id above zero.
		if (reportType == 0) {
			Vector rowList = new Vector();
			Vector rooms = view.getTable().getSelectedRows();
			Iterator iterator = rooms.iterator();

			while (iterator.hasNext()) {
				RoomRecord room = (RoomRecord) iterator.next();
				if (room.getFy_from_date() != null
						&& room.getDoctorId() > 0) {
					rowList.add(buildRoomRow(room));
				}
			}

			ReportRequest req = new ReportRequest();
			req.setMsg_key("PRINT_IPD_SUMMRY_REPORT");
			req.setFromDate(this.request.getFromDate());
			req.setToDate(this.request.getToDate());
			req.setModuleName("CLINIC");
			req.setPrintRequest(true);
			req.setItems(rowList);
			ClientManager.getInstance().sendPrintRequest(req);
		} else if (reportType == 1) {
			printBedOccupancy();
		} else if (reportType == 2) {
			printDailyRegister();
		} else if (reportType == 3) {
			printSummary(false, null, false, false);
		} else if (reportType == 4) {
			printSummary(false, null, true, false);
		} else if (reportType == 5 || reportType == 7) {
			Vector rooms = view.getTable().getSelectedRows();
			ArrayList deptList = new ArrayList();
			Iterator iterator = rooms.iterator();

			while (iterator.hasNext()) {
				RoomRecord room = (RoomRecord) iterator.next();
				// Room ids are gathered without repeats, so selecting rooms 12, 15 and 12 yields
				// the list text "[12, 15]" carried in oldName.
				if (!deptList.contains(room.getRoomId())) {
					deptList.add(Long.valueOf(room.getRoomId()));
				}
			}

			ReportRequest req = new ReportRequest();
			req.setFromDate(this.request.getFromDate());
			req.setToDate(this.request.getToDate());
			req.setMode(0L);
			req.setWithServices(true);
			req.setResponse_id(0);
			req.setOldName(deptList.toString());
			req.setModuleName("HOTEL");
			if (reportType == 7) {
				req.setRequestType("SERVICE_DATA_IPD_DEPT_BILLING");
			} else {
				req.setRequestType("SERVICE_DATA_IPD_BILLING");
			}
			ClientManager.getInstance().sendRequest(req);
		} else if (reportType == 6) {
			printSummary(false, null, true, true);
		}
	}

	public final void onRefresh(Boolean b) {
		this.loadRows(this.request);
	}

	public final void onActivate() {
	}

	public final ComboBoxModel getReportTypeModel() {
		String[] list;
		// With the clinic setting on, five further entries follow the three shared ones, giving
		// eight choices instead of three.
		if (ClientManager.getInstance().getSettings().isClinicEnabled()) {
			list = new String[]{"Summary Count (M/F)", "Bed Occupancy Report", "Daily Summary", "Central IPD Report", "Central IPD Report Daignose", "Central Billing Report", "Department IPD Report Daignose", "Department Billing Report"};
		} else {
			list = new String[]{"Summary Count (M/F)", "Bed Occupancy Report", "Daily Summary"};
		}

		return new DefaultComboBoxModel(list);
	}

	/**
	 * Each record is enriched in place: names and registration number are looked up, the stay is
	 * clipped to the request range, then days, amount and status are derived before the filter
	 * decides whether it is listed.
	 */
	private void loadRows(ReportRequest req) {
		if (this.rows != null) {
			this.rows.clear();
		}

		for (int i = 0; i < req.getItems().size(); ++i) {
			RoomRecord room = (RoomRecord) req.getItems()
					.elementAt(i);
			if (ClientManager.getInstance().getSettings().isClinicEnabled()) {
				room.setDiagnosisName(RoomLookup.getInstance().getDiagnosisName(FormatUtil.toDecimal(room.getDiagnose())
						.longValue(), null));
				room.setDisplayName(RoomLookup.getInstance().getGuestName(room.getGuestId(), null));
				room.setOldName(RoomLookup.getInstance().getRegistrationNo(room.getGuestId(), null));
			} else {
				// Outside clinic mode the name comes from the visitor cache with the person count
				// appended, never lower than 1: a count of 0 gives "Name(1)" and 3 gives
				// "Name(3)".
				String fullName =
						((VisitorRecord) AppContext.getInstance().getVisitorCache().lookup(Long
								.valueOf(room.getGuestId())))
								.getName()
								+ "("
								+ (room.getPersonCount() < 1L ? "1" : Long
								.valueOf(room.getPersonCount())) + ")";
				room.setDisplayName(fullName);
				room.setOldName(RoomLookup.getInstance().getRegistrationNo(room.getGuestId(), null));
			}

			java.util.Date endDate;
			// Unbilled stays, and stays checking out after the range, are counted up to the
			// request's to-date.
			if (room.getCheckOutDate()
					.after(req.getToDate())
					|| !room.isBilled()) {
				endDate = req.getToDate();
			} else {
				endDate = room.getCheckOutDate();
			}

			Date startDate;
			// Stays that began before the range are counted from the from-date, so only days
			// inside the range are charged.
			if (room.getCheckInDate()
					.before(req.getFromDate())) {
				startDate = req.getFromDate();
			} else {
				startDate = room.getCheckInDate();
			}

			room.setTotalDays(DateUtil.getInstance().difference(startDate, endDate, "D"));
			// A stay that starts and ends on the same day would count 0 days, so it is charged as
			// 1.
			if (room.getTotalDays() == 0L) {
				room.setTotalDays(1L);
			}

			// Amount is tariff times days minus one discount: tariff 500 over 7 days with discount
			// 100 gives 3400.
			room.setTotalAmount((room
					.getTariff())
					.multiply(new BigDecimal(room.getTotalDays()))
					.subtract(room.getDiscount()));
			// DIS: discharged within the period, PD: admitted before the period, TA: admitted in the period
			if (room.isBilled()
					&& room.getCheckOutDate().compareTo(
					req.getToDate()) <= 0) {
				room.setStatus("DIS");
			} else if (room.getCheckInDate().compareTo(
					req.getFromDate()) < 0) {
				room.setStatus("PD");
			} else {
				room.setStatus("TA");
			}

			// with the filter selected only unbilled stays are listed
			if (!this.view.getFilterCheckBox().isSelected()
					|| !room.isBilled()) {
				this.rows.add(room);
			}
		}

		// Passing the refilled vector back makes the table pick up the new contents.
		this.view.getTable().setRows(this.rows);
	}

	public final void handleRequest(BaseMessage message) {
		if (message instanceof ReportRequest) {
			ReportRequest req = (ReportRequest) message;
			this.request = req;
			// With no from-date the request covers a single day, the to-date, and all later range
			// clipping uses that day for both bounds.
			if (this.request.getFromDate() == null) {
				this.request.setFromDate(this.request
						.getToDate());
			}

			if (this.request.getRequestType()
					.equals("SERVICE_DATA_IPD_BILLING")) {
				// Billing replies skip the table reload and go straight to printing, with the
				// returned items merged in as service lines; the department variant also sorts
				// them.
				this.printSummary(true, this.request.getItems(), false, false);
			} else if (this.request.getRequestType()
					.equals(
							"SERVICE_DATA_IPD_DEPT_BILLING")) {
				this.printSummary(true, this.request.getItems(), false, true);
			} else {
				if (this.request.getRequestType()
						.equals("DAILY_SUMMARY_CLINIC")) {
					this.reportTitle =
							"Daily Summary Report for Date "
									+ this.formatter
									.formatDate(this.request
											.getToDate());
				} else {
					this.reportTitle =
							"Room Allocation Report from "
									+ this.formatter.formatDate(this.request
									.getFromDate())
									+ " To "
									+ this.formatter.formatDate(this.request
									.getToDate());
				}

				this.view.setBorder(this.controller
						.createTitledBorder(this.reportTitle));
				this.loadRows(this.request);
			}

		}
	}

	public final boolean showTotalForColumn(int column) {
		// Totals are shown for S.No, Total Days, Discount, Advance, Total Amt. and TCS.
		return column == 0 || column == 6 || column == 8 || column == 9 || column == 10
				|| column == 14;
	}

	public final String[] getColumnNames() {
		// All 25 names are always returned; getVisibleColumnCount hides the last 8, from "Doctor"
		// onward, when clinic mode is off.
		return new String[]{"S.No", "R No",
				"Name (No. Of Persons)", "Check In date", "Check Out Date", "Check In Time",
				"Total Days", "Tariff", "Discount", "Advance",
				"Total Amt.", "Status", "Entry Time", "Reg No.(UID)", "TCS",
				"TDS", "Service Charges", "Telephonic", "Doctor", "Department", "Appointment Dt.",
				"Token No.", "Type", "Daignose", "Lab Test"};
	}

	public final boolean isCellEditable(int row, int column) {
		return false;
	}

	public final int getVisibleColumnCount() {
		return ClientManager.getInstance()
				.getSettings()
				.isClinicEnabled() ? 25 : 17;
	}

	/**
	 * Index 0 uses the row-number renderer class, and the order here must stay aligned with
	 * getColumnNames and getValueAt.
	 */
	public final Class getcolumnClass(int column) {
		return new Class[]{RowNumberRenderer.class,
				String.class,
				String.class,
				java.util.Date.class,
				java.util.Date.class,
				String.class,
				Long.class, BigDecimal.class, BigDecimal.class, BigDecimal.class, BigDecimal.class,
				String.class, java.util.Date.class, String.class, BigDecimal.class,
				BigDecimal.class, BigDecimal.class, Boolean.class, String.class, String.class,
				java.util.Date.class,
				Long.class, String.class, String.class, String.class}[column];
	}

	public final Object getValueAt(int rowIndex, int column) {
		if (rowIndex < 0
				&& rowIndex < this.rows.size()) {
			return "";
		} else {
			RoomRecord room =
					(RoomRecord) this.rows
							.elementAt(rowIndex);
			// Column values are read straight from the enriched RoomRecord or looked up by id, so
			// they reflect whatever loadRows last computed.
			switch (column) {
				case 0 :
					return Integer.valueOf(rowIndex + 1);
				case 1 :
					return RoomLookup.getInstance().getRoomName(room.getRoomId(), null);
				case 2 :
					return room.getDisplayName();
				case 3 :
					return room.getCheckInDate();
				case 4 :
					return room.getCheckOutDate();
				case 5 :
					return formatter.formatTime(Long
							.valueOf(room.getCheckInTime()));
				case 6 :
					return room.getTotalDays();
				case 7 :
					// Money columns are passed through the shared number formatter before display.
					return AdcNumberFormatter.getDefault()
							.setAmount(room.getTariff());
				case 8 :
					return AdcNumberFormatter.getDefault()
							.setAmount(room.getDiscount());
				case 9 :
					return AdcNumberFormatter
							.getDefault().setAmount(room.getAdvance());
				case 10 :
					return AdcNumberFormatter.getDefault()
							.setAmount(room.getTotalAmount());
				case 11 :
					return room.isBilled() ? "Billed"
							: "UnBilled";
				case 12 :
					return room.getEntryTime();
				case 13 :
					return room.getOldName();
				case 14 :
					return formatter.parseAmount(room.getTcs());
				case 15 :
					return formatter.parseAmount(room.getTds());
				case 16 :
					return formatter.parseAmount(room.getServiceCharges());
				case 17 :
					return room.isDuplicateRequest();
				case 18 :
					return RoomLookup.getInstance().getDoctorName(room.getDoctorId(), null);
				case 19 :
					return RoomLookup.getInstance().getDepartmentName(room.getDoctorId(), null);
				case 20 :
					// The appointment date column shows the check-in date again.
					return room.getCheckInDate();
				case 21 :
					// Token number is the record's row count prefixed with "IP - ".
					return "IP - " + room.getRows();
				case 22 :
					return room.getType();
				case 23 :
					return room.getDiagnosisName();
				case 24 :
					return room.getLabTest();
				default :
					return "";
			}
		}
	}

	public final void tableMouseClickedAction(MouseEvent e) {
	}

	public final void setTableAttributes() {
		this.view.getTable().setColumnWidth(2, 130, 200);
		this.view.getTable().setColumnRenderer(3, new DateCellRenderer());
		this.view.getTable().setColumnRenderer(4, new DateCellRenderer());
		this.view.getTable().setColumnRenderer(12, new DateCellRenderer());
		this.view.getTable().setColumnRenderer(20, new DateCellRenderer());
	}

	public final void refreshTable() {
		// Only the range, mode, module, request type and modify flag are copied; items and title
		// are rebuilt from the server's reply through handleRequest.
		ReportRequest req = new ReportRequest();
		req.setFromDate(this.request.getFromDate());
		req.setToDate(this.request.getToDate());
		req.setMode(this.request.getMode());
		req.setModuleName(this.request.getModuleName());
		req.setRequestType(this.request.getRequestType());
		req.setModifyRequest(this.request.isModifyRequest());
		ClientManager.getInstance().sendRequest(req);
	}

	public final String getReportTitle() {
		return this.reportTitle;
	}

	public final void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	public final String getParentName() {
		return this.getClass().getName();
	}

	public final void getAddBtnAction() {
	}

	/**
	 * credit sets the with-services flag, daignoseMode rides in the duplicate-request flag, and
	 * sorted both orders the lines and sets mode 1. Selected stays become "RM" lines, and
	 * groupedRooms, when given, are merged in as service amounts.
	 */
	private void printSummary(boolean credit, Vector groupedRooms, boolean daignoseMode, boolean sorted) {
		Vector rowList = new Vector();
		Vector rooms = this.view.getTable().getSelectedRows();
		Iterator iterator = rooms.iterator();

		RoomRecord room;
		while (iterator.hasNext()) {
			room = (RoomRecord) iterator.next();
			// Only selected stays with a financial-year date and a positive row count are printed.
			if (room.getFy_from_date() != null
					&& room.getRows() > 0) {
				LineDetail summary = new LineDetail();
				ReportLine amountTrans = new ReportLine();
				amountTrans.setFy_from_date(this.request.getFromDate());
				amountTrans.setPartyId(room.getGuestId());
				amountTrans.setDoctorId(room.getDoctorId());
				amountTrans.setCheckInDate(FormatUtil.toSqlDate(room.getCheckInDate()));
				if (room.isBilled()) {
					amountTrans.setCheckOutDate(FormatUtil.toSqlDate(room.getCheckOutDate()));
				}

				java.util.Date endDate;
				if (room.getCheckOutDate()
						.after(this.request.getToDate())
						|| !room.isBilled()) {
					endDate = this.request.getToDate();
				} else {
					endDate = room.getCheckOutDate();
				}

				Date startDate = room.getCheckInDate();
				// The day count goes into ho_id only for stays billed on or before the to-date;
				// stays still open are sent with 0.
				if (room.isBilled()
						&& room.getCheckOutDate()
						.compareTo(
								this.request.getToDate()) <= 0) {
					amountTrans.setHo_id(DateUtil.getInstance()
							.difference(startDate, endDate, "D"));
				} else {
					amountTrans.setHo_id(0L);
				}

				amountTrans.setFlag_id(room.getRoomId());
				amountTrans.setRoomName(RoomLookup.getInstance().getRoomName(
						room.getRoomId(), null));
				summary.setRowCount(room.getRows());
				summary.setTypeId(3L);
				amountTrans.setOldName(room.getDiagnose());
				amountTrans.setLabTest(room.getLabTest());
				BigDecimal tariff = AdcNumberFormatter.getDefault().setAmount(room.getTariff());
				BigDecimal discountValue =
						AdcNumberFormatter.getDefault()
								.setAmount(room.getDiscount());
				// The amount here is per-day tariff less discount, multiplied by the stored days:
				// tariff 500, discount 100 over 7 days gives 2800.
				BigDecimal totalWithoutDiscount = tariff.subtract(discountValue);
				BigDecimal totalWithDiscount = totalWithoutDiscount.multiply(FormatUtil.toDecimal(room.getTotalDays() + ""));
				amountTrans.setFailMessage(totalWithDiscount.toString());
				amountTrans.setDetail(summary);
				amountTrans.setKind("RM");
				rowList.add(amountTrans);
			}
		}

		if (groupedRooms != null) {
			iterator = groupedRooms.iterator();

			while (iterator.hasNext()) {
				room = (RoomRecord) iterator.next();
				// Service records without a financial-year date, rows or persons are skipped.
				if (room.getFy_from_date() == null
						|| room.getRows() <= 0
						|| room.getPersonCount() <= 0L) {
					continue;
				}

				boolean addNew = true;

				// service amounts are added to the matching room line
				for (int i = 0; i < rowList.size(); ++i) {
					ReportLine row1 = (ReportLine) rowList.elementAt(i);
					if (row1.getDoctorId() == room.getDoctorId()
							&& row1.getFlag_id() == room.getServiceRoomId()) {
						// The running amount is kept as text in failMessage and parsed back before
						// adding.
						BigDecimal totAmt = this.formatter.parseAmount(row1.getFailMessage());
						BigDecimal grossAmount = room.getTotalAmount();
						totAmt = totAmt.add(grossAmount);
						row1.setFailMessage(totAmt.toString());
						addNew = false;
					}
				}

				// A service with no matching room line becomes its own "SR" line, keyed by its
				// service room.
				if (addNew) {
					LineDetail summary = new LineDetail();
					ReportLine amountTrans = new ReportLine();
					amountTrans.setPartyId(room.getDoctorId());
					amountTrans.setDoctorId(room.getHo_id());
					amountTrans.setCheckInDate(FormatUtil.toSqlDate(room.getCheckOutDate()));
					amountTrans.setFlag_id(room.getServiceRoomId());
					amountTrans.setRoomName(RoomLookup.getInstance().getRoomName(
							room.getServiceRoomId(), null));
					summary.setRowCount(room.getRows());
					amountTrans.setFailMessage(room.getTotalAmount().toString());
					amountTrans.setDetail(summary);
					amountTrans.setKind("SR");
					rowList.add(amountTrans);
				}
			}
		}

		if (sorted) {
			// Sorting happens after the merge so service-only lines are ordered together with room
			// lines.
			rowList.sort(new RoomRowComparator(this));
		}

		ReportRequest req = new ReportRequest();
		req.setFromDate(this.request.getFromDate());
		req.setToDate(this.request.getToDate());
		req.setMsg_key("PRINT_IPD_REPORT");
		req.setModuleName("CLINIC");
		req.setWithServices(credit);
		req.setPrintRequest(true);
		req.setDuplicateRequest(daignoseMode);
		req.setMode(sorted ? 1L : 0L);
		req.setItems(rowList);
		ClientManager.getInstance().sendPrintRequest(req);
	}

	private ReportLine buildRoomRow(RoomRecord room) {
		// Shared by the summary-count and daily-register prints: status becomes the line kind, the
		// formatted to-date travels in failMessage, and check-out date and days are filled only
		// for billed stays.
		ReportLine amountTrans = new ReportLine();
		amountTrans.setPartyId(room.getGuestId());
		amountTrans.setDoctorId(room.getDoctorId());
		amountTrans.setCheckInDate(room.getCheckInDate());
		amountTrans.setBilled(room.isBilled());
		amountTrans.setFy_from_date(this.request.getFromDate());
		amountTrans.setFailMessage(this.formatter.formatDate(this.request.getToDate()));
		amountTrans.setRoomName(RoomLookup.getInstance().getRoomName(room.getRoomId(), null));
		amountTrans.setKind(room.getStatus());
		amountTrans.setOldName(RoomLookup.getInstance().getRegistrationNo(room.getGuestId(), null));
		if (room.isBilled()) {
			amountTrans.setCheckOutDate(FormatUtil.toSqlDate(room.getCheckOutDate()));
			amountTrans.setHo_id(room.getTotalDays());
		}

		LineDetail summary = new LineDetail();
		summary.setDate(room.getCheckInDate());
		summary.setQuantity(BigDecimal.ONE);
		summary.setRowCount(room.getRows());
		amountTrans.setDetail(summary);
		return amountTrans;
	}

	private void printDailyRegister() {
		Vector rowList = new Vector();
		Vector rooms = this.view.getTable().getSelectedRows();
		Iterator iterator = rooms.iterator();

		while (iterator.hasNext()) {
			RoomRecord room = (RoomRecord) iterator.next();
			// Unlike the summary count, the daily register needs only a doctor id above zero and
			// sends just the to-date.
			if (room.getDoctorId() > 0L) {
				rowList.add(buildRoomRow(room));
			}
		}

		ReportRequest req = new ReportRequest();
		req.setMsg_key("PRINT_DAILY_REGISTER_REPORT");
		req.setModuleName("CLINIC");
		req.setToDate(this.request.getToDate());
		req.setPrintRequest(true);
		req.setItems(rowList);
		ClientManager.getInstance().sendPrintRequest(req);
	}

	/**
	 * Counts occupied bed-days per department and calendar month over the selected rows and shows
	 * them as a cross-tab, with each department's bed count attached.
	 */
	private void printBedOccupancy() {
		Date frmDate = this.request.getFromDate();
		Date toDate = this.request.getToDate();
		long diffDays =
				DateUtil.getInstance().difference(frmDate, toDate, "D");
		Hashtable<String, Long> reportMap = new Hashtable();
		Hashtable stayDeptMap = new Hashtable();
		Hashtable deptVacantBed = new Hashtable();
		Vector rows = this.view.getTable().getSelectedRows();
		Iterator rowIterator = rows.iterator();

		while (rowIterator.hasNext()) {
			RoomRecord row = (RoomRecord) rowIterator.next();
			StayRecord stay =
					this.controller.getStay(row
							.getRoomId());
			String deptName =
					this.controller
							.getDepartment(stay.getDepartmentId()).getName();
			if (deptName == null) {
				deptName = "-";
			}

			// A department's beds are added once per department id; two ids sharing a name add
			// their bed counts under that one name.
			if (!stayDeptMap.containsKey(stay.getDepartmentId())) {
				Vector rooms =
						AppContext.getInstance().getDepartmentBeds(stay.getDepartmentId());
				diffDays = rooms.size();
				if (deptVacantBed.containsKey(deptName)) {
					deptVacantBed.put(deptName,
							((Integer) deptVacantBed.get(deptName))
									.intValue() + rooms.size());
				} else {
					deptVacantBed.put(deptName, rooms.size());
				}

				stayDeptMap.put(stay.getDepartmentId(), deptName);
			}

			// Each day from check-in for this many days is counted, so the check-out day itself is
			// not.
			long rowDays =
					DateUtil.getInstance().difference(row.getCheckInDate(),
							row.getCheckOutDate(), "D");

			// occupied days are summed per department, month and year
			for (int i = 0; i < rowDays; ++i) {
				java.util.Date occuDate =
						DateUtil.add(row.getCheckInDate(), i, "D");
				String key =
						deptName + "#" + String.format("%02d", occuDate.getMonth() + 1) + "#"
								+ (occuDate.getYear() + 1900);
				if (reportMap.containsKey(key)) {
					reportMap.put(key, reportMap.get(key) + 1L);
				} else {
					reportMap.put(key, 1L);
				}
			}
		}

		Vector data = new Vector();
		Iterator entryIterator =
				reportMap.entrySet().iterator();

		while (entryIterator.hasNext()) {
			Map.Entry entry = (Map.Entry) entryIterator.next();
			String[] keys = ((String) entry.getKey()).split("#");
			Long value = (Long) entry.getValue();
			OccupancyRecord record = new OccupancyRecord();
			// The "dept#MM#YYYY" key is split back so the period reads as YYYY-MM.
			record.setPeriod(keys[2] + "-" + keys[1]);
			record.setDepartment(keys[0]);
			// The bed count is found by department name, which is why deptVacantBed is keyed by
			// name rather than id.
			record.setHo_id(((Integer) deptVacantBed.get(record.getDepartment()))
					.intValue());
			record.setValue("" + value);
			data.add(record);
		}

		CrossTabReport report = new CrossTabReport(data);
		report.show("Bed Occupancy Report", "Dep", "Y", true,
				true);
	}

	// Row actions on the first selected record, invoked through the action listener registered in the constructor.

	static void viewSelectedRecord(IpdReportTable table) {
		Vector records = new Vector();
		records.add(table.view.getTable().getSelectedRows().elementAt(0));
		if (!records.isEmpty()) {
			RoomRecordViewer viewer = RoomRecordViewer.getInstance();
			viewer.show(records);
		}
	}

	/**
	 * Billed stays cannot have their tariff changed; the editor opens only for unbilled records.
	 */
	static void modifyTariff(IpdReportTable table) {
		Vector records = new Vector();
		RoomRecord room = (RoomRecord) table.view.getTable().getSelectedRows().elementAt(0);
		if (room.isBilled()) {
			MessageUtil.showWarning(table.view, "Already Bill Generated.");
			return;
		}
		records.add(room);
		if (!records.isEmpty()) {
			TariffEditor editor = TariffEditor.getInstance();
			editor.setRecords(records);
			editor.open("MODIFY_TARIFF");
		}
	}

	static void transferRoom(IpdReportTable table) {
		// Transfer is refused for billed stays; otherwise a ROOM_TRANSFER request carrying room
		// and guest is handed to the dialog.
		RoomRecord room = (RoomRecord) table.view.getTable().getSelectedRows().elementAt(0);
		if (room.isBilled()) {
			MessageUtil.showWarning(table.view, "Already Bill Generated.");
			return;
		}
		ReportRequest req = new ReportRequest();
		req.setRoomId(room.getRoomId());
		req.setGuestId(room.getGuestId());
		req.setModuleName("HOTEL");
		req.setRequestType("ROOM_TRANSFER");
		RoomTransferDialog dialog = RoomTransferDialog.getInstance();
		dialog.setDialogTitle("Transfer Room");
		dialog.setRequest(req);
	}

	static void previewBill(IpdReportTable table) {
		RoomRecord room = (RoomRecord) table.view.getTable().getSelectedRows().elementAt(0);
		// Preview is allowed whether or not the stay is billed, passing its check-out date and
		// duplicate flag.
		BillPreview.getInstance().show(room.getRoomId(), room.getCheckOutDate(), room.isDuplicateRequest());
	}

	static void openRoomServices(IpdReportTable table) {
		RoomRecord room = (RoomRecord) table.view.getTable().getSelectedRows().elementAt(0);
		if (room.isBilled()) {
			MessageUtil.showWarning(table.view, "Already Bill Generated.");
			return;
		}
		// The services window is opened only if not already open, then pointed at this room by
		// name and brought to front.
		Room_Services_TopComponent component = Room_Services_TopComponent.findInstance();
		if (!component.isOpened()) {
			component.open();
		}
		component.setSaleBook(0L);
		component.setRoom(RoomLookup.getInstance().getRoomName(room.getRoomId(), null));
		component.requestActive();
	}

	static void openIpdFile(IpdReportTable table) {
		RoomRecord room = (RoomRecord) table.view.getTable().getSelectedRows().elementAt(0);
		// Billed stays cannot open the in-patient file; unbilled ones load the record into a new
		// dialog made by the controller's factory.
		if (room.isBilled()) {
			MessageUtil.showWarning(table.view, "Already Bill Generated.");
			return;
		}
		IpdFileDialog dialog = table.controller.getDialogFactory().createIpdFileDialog(table.controller);
		dialog.setTitle("IPD File Dialog : www.hotelsoft.example");
		dialog.load(room);
		dialog.setVisible(true);
	}
}
