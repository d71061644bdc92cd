/*
 * Stand-in for the hotel server and the report printer behind it (not the real server).
 * It keeps the rooms, visitors, stays, room-service sales and IPD file sections of a data file
 * (stubs/hotel-data.txt, columns described at its top) in memory, answers the client's requests
 * from them over plain object streams, and "writes out" what the real server would print or store
 * as text lines (kept in printed() and shown on standard output).
 */
package stubserver;

import com.as.common.BaseMessage;
import com.as.common.RoomRecord;
import com.as.common.messages.*;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HotelServer {

    /** A stay as the server keeps it; roomId and tariff change with transfers and tariff changes. */
    private static class Stay {
        long id, roomId, guestId, doctorId, persons, rows, diagnosisId;
        LocalDate checkIn, checkOut;
        LocalTime time;
        boolean billed, telephonic;
        BigDecimal tariff, discount, advance;
        String type, labTest, tcs, tds, serviceCharges;

        /** The last day in the room: an unbilled stay's check-out is only the expected one. */
        LocalDate lastDay() {
            return billed ? checkOut : LocalDate.MAX;
        }
    }

    /** A room-service sale. */
    private static class Sale {
        long id, roomId, quantity;
        LocalDate date;
        String service;
        BigDecimal amount;
    }

    private final List<LookupRecord> lookups = new ArrayList<>();
    private final Map<Long, StayRecord> rooms = new LinkedHashMap<>();
    private final Map<Long, VisitorRecord> visitors = new LinkedHashMap<>();
    private final Map<Long, Stay> stays = new TreeMap<>();
    private final List<Sale> sales = new ArrayList<>();
    private final Map<Long, Map<Integer, IpdFileMessage>> sections = new TreeMap<>();
    private final List<AssociationMessage> associations = new ArrayList<>();
    private final List<String> printed = new ArrayList<>();
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private volatile ServerSocket server;

    public HotelServer(File dataFile) throws IOException {
        int no = 0;
        for (String line : Files.readAllLines(dataFile.toPath(), StandardCharsets.UTF_8)) {
            no++;
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            try {
                load(line.split("\\|", -1));
            } catch (RuntimeException e) {
                throw new IOException(dataFile + " line " + no + ": " + e, e);
            }
        }
    }

    private void load(String[] f) {
        int[] counts = {3, 4, 3, 3, 5, 9, 21, 7, 5};
        int kind = Arrays.asList("DEPARTMENT", "DOCTOR", "DIAGNOSIS", "OCCUPATION", "ROOM",
                "VISITOR", "STAY", "SALE", "SECTION").indexOf(f[0].trim());
        if (kind < 0 || f.length != counts[kind]) {
            throw new IllegalArgumentException("unknown record or wrong field count: " + f[0]);
        }
        for (int i = 0; i < f.length; i++) {
            f[i] = f[i].trim();
        }
        if (kind <= 3) {
            LookupRecord l = new LookupRecord();
            l.setKind(f[0]);
            l.setId(Long.parseLong(f[1]));
            l.setName(f[2]);
            l.setRefId(kind == 1 ? Long.parseLong(f[3]) : 0);
            lookups.add(l);
        } else if (kind == 4) {
            StayRecord r = new StayRecord();
            r.setId(Long.parseLong(f[1]));
            r.setName(f[2]);
            r.setDepartmentId(Long.parseLong(f[3]));
            r.setBeds(Integer.parseInt(f[4]));
            rooms.put(r.getId(), r);
        } else if (kind == 5) {
            VisitorRecord v = new VisitorRecord();
            v.setVisitorId(Long.parseLong(f[1]));
            v.setRecordId(Long.parseLong(f[2]));
            v.setName(f[3]);
            v.setSexCode(f[4]);
            v.setOccupationId(Long.parseLong(f[5]));
            v.setMobile(text(f[6]));
            v.setNationality(text(f[7]));
            v.setRegistrationNo(text(f[8]));
            visitors.put(v.getVisitorId(), v);
        } else if (kind == 6) {
            Stay s = new Stay();
            s.id = Long.parseLong(f[1]);
            s.roomId = Long.parseLong(f[2]);
            s.guestId = Long.parseLong(f[3]);
            s.doctorId = Long.parseLong(f[4]);
            s.checkIn = LocalDate.parse(f[5]);
            s.time = LocalTime.parse(f[6]);
            s.checkOut = LocalDate.parse(f[7]);
            s.billed = "Y".equals(f[8]);
            s.tariff = new BigDecimal(f[9]);
            s.discount = new BigDecimal(f[10]);
            s.advance = new BigDecimal(f[11]);
            s.persons = Long.parseLong(f[12]);
            s.rows = Long.parseLong(f[13]);
            s.type = text(f[14]);
            s.diagnosisId = Long.parseLong(f[15]);
            s.labTest = text(f[16]);
            s.telephonic = "Y".equals(f[17]);
            s.tcs = text(f[18]);
            s.tds = text(f[19]);
            s.serviceCharges = text(f[20]);
            stays.put(s.id, s);
        } else if (kind == 7) {
            Sale s = new Sale();
            s.id = Long.parseLong(f[1]);
            s.roomId = Long.parseLong(f[2]);
            s.date = LocalDate.parse(f[3]);
            s.service = f[4];
            s.quantity = Long.parseLong(f[5]);
            s.amount = new BigDecimal(f[6]);
            sales.add(s);
        } else {
            IpdFileMessage m = new IpdFileMessage();
            m.setMsg_key("MOD_IPD_FILE");
            m.setPatientId(Long.parseLong(f[1]));
            m.setSectionType(Integer.parseInt(f[2]));
            m.setEntryValue(text(f[3]));
            m.setText(f[4].replace("\\n", "\n"));
            storeSection(m);
        }
    }

    // ---- transport ----

    public int start(int port) throws IOException {
        final ServerSocket ss = new ServerSocket();
        ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        server = ss;
        Thread accept = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    final Socket socket = ss.accept();
                    clients.add(socket);
                    Thread t = new Thread(() -> serve(socket), "hotel-stand-in-connection");
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "hotel-stand-in-accept");
        accept.setDaemon(true);
        accept.start();
        return ss.getLocalPort();
    }

    public void stop() {
        close(server);
        for (Socket s : clients) {
            close(s);
        }
    }

    public List<String> printed() {
        synchronized (printed) {
            return new ArrayList<>(printed);
        }
    }

    private void serve(Socket socket) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            ObjectInputStream in = new ObjectInputStream(socket.getInputStream());
            send(out, lookupsMessage());
            while (true) {
                Object message;
                try {
                    message = in.readObject();
                } catch (EOFException e) {
                    break;
                }
                Object answer = null;
                try {
                    synchronized (this) {
                        answer = handle(message);
                    }
                } catch (RuntimeException e) {
                    System.err.println("Hotel server stand-in: cannot handle " + message + ": " + e);
                }
                if (answer != null) {
                    send(out, answer);
                }
            }
        } catch (ObjectStreamException | ClassNotFoundException e) {
            System.err.println("Hotel server stand-in: connection ended: " + e);
        } catch (IOException e) {
            // the client went away or the server stopped
        } finally {
            close(socket);
            clients.remove(socket);
        }
    }

    private static void send(ObjectOutputStream out, Object message) throws IOException {
        synchronized (out) {
            out.writeObject(message);
            out.reset();
            out.flush();
        }
    }

    private static void close(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    private void write(String line) {
        synchronized (printed) {
            printed.add(line);
            System.out.println(line);
        }
    }

    private synchronized DataRequest lookupsMessage() {
        Vector records = new Vector();
        records.addAll(rooms.values());
        records.addAll(visitors.values());
        for (String kind : new String[] {"DEPARTMENT", "DOCTOR", "DIAGNOSIS", "OCCUPATION"}) {
            for (LookupRecord l : lookups) {
                if (kind.equals(l.getKind())) {
                    records.add(l);
                }
            }
        }
        DataRequest d = new DataRequest();
        d.setRequestType("LOOKUPS");
        d.setRecords(records);
        return d;
    }

    // ---- messages ----

    private Object handle(Object message) {
        if (message instanceof ReportRequest) {
            ReportRequest r = (ReportRequest) message;
            String type = String.valueOf(r.getRequestType());
            if (r.isPrintRequest() || String.valueOf(r.getMsg_key()).startsWith("PRINT_")) {
                print(r);
            } else if (type.equals("SERVICE_DATA_IPD_BILLING") || type.equals("SERVICE_DATA_IPD_DEPT_BILLING")) {
                return billing(r);
            } else if (type.equals("ROOM_TRANSFER")) {
                transfer(r);
            } else {
                return report(r);
            }
            return null;
        }
        if (message instanceof DataRequest) {
            DataRequest d = (DataRequest) message;
            Vector records = d.getRecords() == null ? new Vector() : d.getRecords();
            switch (String.valueOf(d.getRequestType())) {
                case "IPD_FILE":
                    return ipdFile(d);
                case "SERVICE_5027":
                    write("PRINT IPD_FILE sections " + records.size());
                    for (Object o : records) {
                        write(o instanceof IpdFileMessage ? sectionLine((IpdFileMessage) o) : "ITEM " + show(o));
                    }
                    return null;
                case "MODIFY_TARIFF":
                    for (Object o : records) {
                        RoomRecord rr = (RoomRecord) o;
                        Stay s = stays.get(rr.getId());
                        if (s == null) {
                            write("TARIFF refused stay=" + rr.getId());
                        } else {
                            s.tariff = rr.getTariff();
                            write("TARIFF stay=" + s.id + " tariff=" + show(s.tariff));
                        }
                    }
                    return null;
                case "ROOM_SERVICE_SALE":
                    sale(d.getRecordId(), records);
                    return null;
                case "REGISTER":
                    return register(d, (VisitorRecord) records.get(0));
                default:
                    break;
            }
        }
        if (message instanceof IpdFileMessage) {
            IpdFileMessage m = (IpdFileMessage) message;
            storeSection(m);
            write(sectionLine(m));
            return null;
        }
        if (message instanceof AssociationMessage) {
            AssociationMessage a = (AssociationMessage) message;
            associations.add(a);
            write("ASSOC context=" + a.getContextId() + " type=" + show(a.getAssociationType())
                    + " visitors=" + show(a.getVisitorIds()));
            return null;
        }
        String key = "-/-";
        if (message instanceof BaseMessage) {
            BaseMessage b = (BaseMessage) message;
            key = show(b.getMsg_key()) + "/" + show(b.getRequestType());
        }
        write("IGNORED " + (message == null ? "null" : message.getClass().getSimpleName()) + " " + key);
        return null;
    }

    private void print(ReportRequest r) {
        if ("PRINT_BILL".equals(r.getMsg_key())) {
            bill(r);
            return;
        }
        Vector items = r.getItems() == null ? new Vector() : r.getItems();
        write("PRINT " + show(r.getMsg_key()) + " from " + show(r.getFromDate()) + " to " + show(r.getToDate())
                + " mode " + r.getMode() + " duplicate " + r.isDuplicateRequest() + " services "
                + r.isWithServices() + " lines " + items.size());
        for (Object o : items) {
            if (!(o instanceof ReportLine)) {
                write("ITEM " + show(o));
                continue;
            }
            ReportLine l = (ReportLine) o;
            LineDetail d = l.getDetail();
            write(show(l.getKind()) + " room=" + show(l.getRoomName()) + " party=" + l.getPartyId()
                    + " doctor=" + l.getDoctorId() + " in=" + show(l.getCheckInDate()) + " out="
                    + show(l.getCheckOutDate()) + " billed=" + l.isBilled() + " days=" + l.getHo_id()
                    + " flag=" + l.getFlag_id() + " name=" + show(l.getOldName()) + " lab=" + show(l.getLabTest())
                    + " amount=" + show(l.getFailMessage())
                    + " rows=" + (d == null ? "-" : String.valueOf(d.getRowCount()))
                    + " type=" + (d == null ? "-" : String.valueOf(d.getTypeId()))
                    + " date=" + (d == null ? "-" : show(d.getDate()))
                    + " qty=" + (d == null ? "-" : show(d.getQuantity())));
        }
    }

    private void bill(ReportRequest r) {
        LocalDate to = local(r.getToDate());
        Stay s = to == null ? null : stayOn(r.getRoomId(), to);
        if (s == null) {
            write("BILL room=" + r.getRoomId() + " no stay");
            return;
        }
        write("BILL room=" + roomName(s.roomId) + " guest=" + visitorName(s.guestId) + " from=" + s.checkIn
                + " to=" + to + (r.isDuplicateRequest() ? " DUPLICATE" : ""));
        long days = Math.max(1, ChronoUnit.DAYS.between(s.checkIn, to));
        BigDecimal discount = s.discount == null ? BigDecimal.ZERO : s.discount;
        BigDecimal total = s.tariff.multiply(BigDecimal.valueOf(days)).subtract(discount);
        write("ROOM days=" + days + " tariff=" + show(s.tariff) + " discount=" + show(discount)
                + " amount=" + show(total));
        for (Sale sale : sales) {
            if (sale.roomId == s.roomId && within(sale.date, s.checkIn, to)) {
                write("SERVICE " + sale.service + " qty=" + sale.quantity + " amount=" + show(sale.amount));
                total = total.add(sale.amount);
            }
        }
        write("TOTAL " + show(total));
    }

    private ReportRequest billing(ReportRequest r) {
        Set<Long> roomIds = new HashSet<>();
        Matcher m = Pattern.compile("\\d+").matcher(String.valueOf(r.getOldName()));
        while (m.find()) {
            roomIds.add(Long.parseLong(m.group()));
        }
        LocalDate[] p = period(r);
        Vector items = new Vector();
        for (Sale sale : sales) {
            if (!roomIds.contains(sale.roomId) || !within(sale.date, p[0], p[1])) {
                continue;
            }
            Stay s = stayOn(sale.roomId, sale.date);
            RoomRecord rr = new RoomRecord();
            rr.setFy_from_date(java.sql.Date.valueOf(fyStart(sale.date)));
            rr.setRows(sale.quantity);
            rr.setPersonCount(s == null ? 1 : s.persons);
            rr.setDoctorId(s == null ? 0 : s.doctorId);
            rr.setServiceRoomId(sale.roomId);
            rr.setRoomId(sale.roomId);
            rr.setTotalAmount(sale.amount);
            rr.setHo_id(s == null ? 0 : s.id);
            rr.setCheckOutDate(java.sql.Date.valueOf(sale.date));
            rr.setType(sale.service);
            items.add(rr);
        }
        return answer(r, items);
    }

    private void transfer(ReportRequest r) {
        Vector items = r.getItems();
        Object target = items == null || items.isEmpty() ? null : items.get(0);
        Long newRoom = target instanceof Number ? ((Number) target).longValue() : null;
        Stay stay = null;
        for (Stay s : stays.values()) {
            if (!s.billed && s.guestId == r.getGuestId() && s.roomId == r.getRoomId()) {
                stay = s;
            }
        }
        if (stay == null || newRoom == null || !rooms.containsKey(newRoom)) {
            write("TRANSFER refused guest=" + r.getGuestId() + " room=" + r.getRoomId() + " to=" + show(newRoom));
            return;
        }
        String from = roomName(stay.roomId);
        stay.roomId = newRoom;
        write("TRANSFER stay=" + stay.id + " from=" + from + " to=" + roomName(newRoom));
    }

    private ReportRequest report(ReportRequest r) {
        LocalDate[] p = period(r);
        Vector items = new Vector();
        for (Stay s : stays.values()) {
            if ((p[1] != null && s.checkIn.isAfter(p[1])) || (p[0] != null && s.lastDay().isBefore(p[0]))) {
                continue;
            }
            RoomRecord rr = new RoomRecord();
            rr.setId(s.id);
            rr.setName(visitorName(s.guestId));
            rr.setRoomId(s.roomId);
            rr.setGuestId(s.guestId);
            rr.setDoctorId(s.doctorId);
            rr.setFy_from_date(java.sql.Date.valueOf(fyStart(s.checkIn)));
            rr.setCheckInDate(java.sql.Date.valueOf(s.checkIn));
            rr.setCheckOutDate(java.sql.Date.valueOf(s.checkOut));
            long millis = LocalDateTime.of(s.checkIn, s.time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            rr.setCheckInTime(millis);
            rr.setEntryTime(new java.util.Date(millis));
            rr.setBilled(s.billed);
            rr.setTariff(s.tariff);
            rr.setDiscount(s.discount);
            rr.setAdvance(s.advance);
            rr.setTcs(s.tcs);
            rr.setTds(s.tds);
            rr.setServiceCharges(s.serviceCharges);
            rr.setPersonCount(s.persons);
            rr.setRows(s.rows);
            rr.setType(s.type);
            rr.setDiagnose(String.valueOf(s.diagnosisId));
            rr.setLabTest(s.labTest);
            rr.setDuplicateRequest(s.telephonic);
            items.add(rr);
        }
        ReportRequest a = answer(r, items);
        a.setModifyRequest(r.isModifyRequest());
        return a;
    }

    private DataRequest ipdFile(DataRequest d) {
        Vector records = new Vector();
        Map<Integer, IpdFileMessage> stored = sections.get(d.getRecordId());
        if (stored != null) {
            for (IpdFileMessage m : stored.values()) {
                records.add(copy(m));
            }
        }
        DataRequest a = new DataRequest();
        a.setRequestType("IPD_FILE");
        a.setRecordId(d.getRecordId());
        a.setModuleName(d.getModuleName());
        a.setRecords(records);
        return a;
    }

    private void storeSection(IpdFileMessage m) {
        Map<Integer, IpdFileMessage> stored = sections.get(m.getPatientId());
        if (stored == null) {
            stored = new TreeMap<>();
            sections.put(m.getPatientId(), stored);
        }
        stored.put(m.getSectionType(), copy(m));
    }

    private void sale(long book, Vector record) {
        String name = (String) record.get(0);
        StayRecord room = null;
        for (StayRecord r : rooms.values()) {
            if (r.getName().equals(name)) {
                room = r;
            }
        }
        if (room == null) {
            write("SALE refused room=" + show(name));
            return;
        }
        Sale s = new Sale();
        for (Sale other : sales) {
            s.id = Math.max(s.id, other.id);
        }
        s.id++;
        s.roomId = room.getId();
        s.service = (String) record.get(1);
        s.quantity = ((Number) record.get(2)).longValue();
        s.amount = record.get(3) instanceof BigDecimal ? (BigDecimal) record.get(3) : new BigDecimal(record.get(3).toString());
        s.date = local((java.util.Date) record.get(4));
        sales.add(s);
        write("SALE book=" + book + " room=" + name + " service=" + show(s.service) + " qty=" + s.quantity
                + " amount=" + show(s.amount) + " date=" + s.date);
    }

    private DataRequest register(DataRequest d, VisitorRecord v) {
        long visitorId = 0, recordId = 0;
        for (VisitorRecord o : visitors.values()) {
            visitorId = Math.max(visitorId, o.getVisitorId());
            recordId = Math.max(recordId, o.getRecordId());
        }
        v.setVisitorId(visitorId + 1);
        v.setRecordId(recordId + 1);
        v.setRegistrationNo("REG-" + (1000 + v.getVisitorId()));
        visitors.put(v.getVisitorId(), v);
        write("REGISTER visitor=" + v.getVisitorId() + " record=" + v.getRecordId() + " name=" + show(v.getName()));
        DataRequest a = new DataRequest();
        a.setRequestType("REGISTER");
        a.setModuleName(d.getModuleName());
        a.setRecords(new Vector(Collections.singletonList(v)));
        return a;
    }

    // ---- helpers ----

    /** The answer to a report request: same request type, module, period and mode, with the items. */
    private static ReportRequest answer(ReportRequest r, Vector items) {
        ReportRequest a = new ReportRequest();
        a.setRequestType(r.getRequestType());
        a.setModuleName(r.getModuleName());
        a.setFromDate(r.getFromDate());
        a.setToDate(r.getToDate());
        a.setMode(r.getMode());
        a.setItems(items);
        return a;
    }

    /**
     * The stay in the room on the day (check-in <= day <= check-out; an unbilled stay is still in
     * the room), the latest check-in if several.
     */
    private Stay stayOn(long roomId, LocalDate day) {
        Stay found = null;
        for (Stay s : stays.values()) {
            if (s.roomId == roomId && within(day, s.checkIn, s.lastDay())
                    && (found == null || !s.checkIn.isBefore(found.checkIn))) {
                found = s;
            }
        }
        return found;
    }

    /** The period of a request: a missing from date is the to date (and the other way round). */
    private static LocalDate[] period(ReportRequest r) {
        LocalDate from = local(r.getFromDate()), to = local(r.getToDate());
        return new LocalDate[] {from != null ? from : to, to != null ? to : from};
    }

    private static boolean within(LocalDate day, LocalDate from, LocalDate to) {
        return (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
    }

    private static LocalDate fyStart(LocalDate day) {
        return LocalDate.of(day.getMonthValue() >= 4 ? day.getYear() : day.getYear() - 1, 4, 1);
    }

    private static LocalDate local(java.util.Date d) {
        if (d == null) {
            return null;
        }
        return d instanceof java.sql.Date ? ((java.sql.Date) d).toLocalDate()
                : d.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private String roomName(long id) {
        StayRecord r = rooms.get(id);
        return r == null ? String.valueOf(id) : r.getName();
    }

    private String visitorName(long id) {
        VisitorRecord v = visitors.get(id);
        return v == null ? null : v.getName();
    }

    private static IpdFileMessage copy(IpdFileMessage m) {
        IpdFileMessage c = new IpdFileMessage();
        c.setModuleName(m.getModuleName());
        c.setMsg_key(m.getMsg_key());
        c.setRequestType(m.getRequestType());
        c.setPatientId(m.getPatientId());
        c.setSectionType(m.getSectionType());
        c.setText(m.getText());
        c.setEntryValue(m.getEntryValue());
        return c;
    }

    private static String sectionLine(IpdFileMessage m) {
        String text = m.getText() == null ? null : m.getText().replaceAll("\r\n|\r|\n", " / ");
        return "SECTION patient=" + m.getPatientId() + " section=" + m.getSectionType() + " value="
                + show(m.getEntryValue()) + " text=" + show(text);
    }

    /** A value as written out: "-" for null, dates as yyyy-MM-dd, amounts without exponent. */
    private static String show(Object o) {
        if (o == null) {
            return "-";
        }
        if (o instanceof java.util.Date) {
            return local((java.util.Date) o).toString();
        }
        return o instanceof BigDecimal ? ((BigDecimal) o).toPlainString() : String.valueOf(o);
    }

    private static String text(String field) {
        return field.isEmpty() ? null : field;
    }

    public static void main(String[] args) throws Exception {
        File data = new File(args.length > 0 ? args[0] : "stubs/hotel-data.txt");
        String port = args.length > 1 ? args[1] : null;
        if (port == null) {
            Properties p = new Properties();
            try (InputStream in = HotelServer.class.getResourceAsStream("/hotel.properties")) {
                if (in != null) {
                    p.load(in);
                }
            }
            port = p.getProperty("server.port");
        }
        if (port == null) {
            System.err.println("No port: give it as the second argument or as server.port in /hotel.properties");
            System.exit(1);
        }
        HotelServer server = new HotelServer(data);
        System.out.println("Hotel server stand-in listening on port " + server.start(Integer.parseInt(port.trim())));
        Thread.currentThread().join();
    }
}
