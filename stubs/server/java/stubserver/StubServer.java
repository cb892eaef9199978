// Stand-in for the company's server behind the app's ApiInterface (form-POST, JSON answers): in memory, seeded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class StubServer {
    private interface Endpoint { JsonObject answer(JsonObject user, Forms f); }

    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter HM12 = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter HMS12 = DateTimeFormatter.ofPattern("hh:mm:ss a", Locale.US);
    private static final String[] DATES_IN = {"yyyy/MM/dd", "yyyy-MM-dd", "dd-MM-yyyy", "dd/MM/yyyy"};
    private static final String[] MOP = {"Cash", "Card", "Cheque", "Online"};
    private static final String[] STATES = {"pending", "ongoing", "finished", "cancelled"};

    private final Gson gson = new Gson();
    private final LocalDate today = LocalDate.now();
    private final HttpServer http;
    private final JsonObject company;
    private final List<JsonObject> zones, users, maids, customers, bookings, reasons, notifications;
    private final List<JsonObject> invoices = new ArrayList<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> attendance = new HashMap<>();
    private final Map<Integer, String[]> locations = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();

    private StubServer(int port) throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        company = seed.getAsJsonObject("company");
        zones = list(seed, "zones");
        users = list(seed, "users");
        maids = list(seed, "maids");
        customers = list(seed, "customers");
        bookings = list(seed, "bookings");
        reasons = list(seed, "cancel_reasons");
        notifications = list(seed, "notifications");
        for (JsonObject b : bookings) {
            b.addProperty("date", today.plusDays(b.get("day").getAsLong()).toString());
            double total = money(s(b, "service_fee")) + money(s(customer(s(b, "customer_id")), "outstanding"));
            b.addProperty("total", fmt(total));
            b.addProperty("balance", total - num(b, "paid_amount"));
        }
        for (JsonObject n : notifications) n.addProperty("date", today.plusDays(n.get("day").getAsLong()).toString());

        endpoints.put("getbookings_schedule", this::bookings);
        endpoints.put("logout", this::logout);
        endpoints.put("payment_list", this::paymentList);
        endpoints.put("schedule_reports", this::report);
        endpoints.put("profile_edit", this::profileEdit);
        endpoints.put("maid_attendance_list", this::attendanceList);
        endpoints.put("maid_in_out", this::maidInOut);
        endpoints.put("get_notifications", this::notificationList);
        endpoints.put("update_notification_status", this::notificationRead);
        endpoints.put("service_start_stop", this::startStop);
        endpoints.put("maid_details", this::maidDetails);
        endpoints.put("get_transfer_list", (u, f) -> transferList(u, f, false));
        endpoints.put("get_driver_list", (u, f) -> transferList(u, f, true));
        endpoints.put("transfer_maid", this::transfer);
        endpoints.put("add_remove_key", this::addRemoveKey);
        endpoints.put("create_invoice", this::createInvoice);
        endpoints.put("invoice_pdf_generate", this::pdfUrl);
        endpoints.put("sent_invoice_email", this::sendMail);
        endpoints.put("invoice_signature_update", this::signature);
        endpoints.put("list_cancel_reasons", (u, f) -> {
            JsonObject o = msg("success", "Cancel reasons");
            o.add("reasons", array(reasons));
            return o;
        });
        endpoints.put("update_location", this::location);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Last position sent to update_location by this user: {latitude, longitude}, or null. */
    public synchronized String[] lastLocation(int userId) {
        String[] l = locations.get(userId);
        return l == null ? null : l.clone();
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stub company server at " + s.baseUrl() + " (company code " + s.company.get("code").getAsString() + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = ex.getRequestBody().readAllBytes();
        if (path.contains("/invoices/")) {
            JsonObject inv = find(invoices, "inv_ref", name);
            byte[] pdf = inv == null ? new byte[0] : MiniPdf.page(pdfLines(inv));
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            ex.sendResponseHeaders(inv == null ? 404 : 200, pdf.length == 0 ? -1 : pdf.length);
            ex.getResponseBody().write(pdf);
            ex.close();
            return;
        }
        JsonObject out;
        int code = 200;
        try {
            Forms f = new Forms(ex.getRequestHeaders().getFirst("Content-Type"), body);
            if (name.equals("company_live_new.php")) out = companyCode(f);
            else if (name.equals("appLogin")) out = login(f);
            else if (!endpoints.containsKey(name)) {
                out = msg("error", "Unknown endpoint " + name);
                code = 404;
            } else {
                JsonObject user = auth(f);
                out = user == null ? msg("token_error", "Session expired, please login again") : endpoints.get(name).answer(user, f);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = msg("error", "Server error: " + e);
            code = 500;
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + out.get("status").getAsString());
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private JsonObject auth(Forms f) {
        Integer uid = tokens.get(f.get("token"));
        return uid != null && String.valueOf(uid).equals(f.get("id")) ? find(users, "id", f.get("id")) : null;
    }

    // ---- sign-in

    private JsonObject companyCode(Forms f) {
        if (!f.get("company_code").equalsIgnoreCase(s(company, "code"))) return msg("error", "Invalid company code");
        JsonObject o = msg("success", "Company found");
        o.addProperty("url", baseUrl());
        for (String k : new String[] {"is_testing", "is_driver_based", "is_hide", "show_other_dates", "is_maid_hide", "is_payment_hide", "company_name", "add_location"}) {
            o.addProperty(k, s(company, k));
        }
        return o;
    }

    private JsonObject login(Forms f) {
        JsonObject u = users.stream().filter(x -> s(x, "username").equals(f.get("username")) && s(x, "type").equals(f.get("maid_driver_status"))).findFirst().orElse(null);
        if (u == null || !s(u, "password").equals(f.get("userpassword"))) return msg("error", "Invalid username or password");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("id").getAsInt());
        u.addProperty("device_regid", f.get("device_regid"));
        JsonObject d = new JsonObject();
        d.addProperty("id", u.get("id").getAsInt());
        for (String k : new String[] {"name", "phone", "email", "image"}) d.addProperty(k, s(u, k));
        d.addProperty("token", token);
        d.addProperty("zone_name", s(find(zones, "zone_id", s(u, "zone_id")), "zone_name"));
        JsonObject o = msg("success", "Login successful");
        o.add("userdetails", d);
        return o;
    }

    private JsonObject logout(JsonObject u, Forms f) {
        tokens.remove(f.get("token"));
        return msg("success", "Logged out successfully");
    }

    // ---- bookings and the day's figures

    private JsonObject bookings(JsonObject u, Forms f) {
        LocalDate d = date(f.get("date"));
        if (d == null) return msg("error", "Invalid date");
        JsonArray list = new JsonArray();
        for (JsonObject b : schedule(u)) if (!date(b).isBefore(d)) list.add(scheduleItem(b));
        JsonObject o = msg("success", "Bookings fetched");
        o.add("schedule", list);
        return o;
    }

    private JsonObject scheduleItem(JsonObject b) {
        JsonObject c = customer(s(b, "customer_id"));
        JsonObject sc = new JsonObject();
        for (String k : new String[] {"booking_id", "shift_start", "shift_end", "service_fee", "total", "servicetype", "cleaning_material", "tools",
                "extra_service", "booking_note", "booking_type", "u_name", "new_ref", "mop", "starttime", "endtime"}) sc.addProperty(k, s(b, k));
        for (String k : new String[] {"customer_id", "customer_name", "customer_address", "customer_mobile", "customer_type", "customer_code",
                "key_status", "customer_notes", "area", "customer_latitude", "customer_longitude"}) sc.addProperty(k, s(c, k));
        sc.addProperty("zone", s(find(zones, "zone_id", s(b, "zone_id")), "zone_name"));
        sc.addProperty("outstanding_balance", b.has("outstanding_balance") ? s(b, "outstanding_balance") : s(c, "outstanding"));
        sc.addProperty("balance", round(num(b, "balance")));
        sc.addProperty("paid_amount", num(b, "paid_amount"));
        for (String k : new String[] {"service_status", "payment_status", "istransfer", "vaccum_cleaner"}) sc.addProperty(k, (int) num(b, k));
        JsonObject timing = new JsonObject();
        timing.addProperty("timeing", s(b, "shift_start"));
        timing.addProperty("No.of.maids", b.getAsJsonArray("maids").size());
        JsonArray md = new JsonArray();
        for (JsonObject m : maidsOf(b)) {
            JsonObject x = maidJson(m, date(b));
            x.addProperty("customer_id", s(c, "customer_id"));
            x.addProperty("booking_id", s(b, "booking_id"));
            x.addProperty("service_fee", fmt(money(s(b, "service_fee")) / maidsOf(b).size()));
            x.addProperty("total", fmt(money(s(b, "total")) / maidsOf(b).size()));
            md.add(x);
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", s(b, "booking_id"));
        item.addProperty("schedule_date", date(b).format(DMY));
        item.add("schedule_timeing", timing);
        item.add("Schedule", sc);
        item.add("maid_details", md);
        return item;
    }

    private JsonObject paymentList(JsonObject u, Forms f) {
        LocalDate d = date(f.get("date"));
        if (d == null) return msg("error", "Invalid date");
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject b : day(u, d)) {
            JsonObject c = customer(s(b, "customer_id"));
            JsonObject p = new JsonObject();
            for (String k : new String[] {"booking_id", "shift_start", "shift_end", "service_fee", "cleaning_material", "booking_note", "new_ref", "mop"}) p.addProperty(k, s(b, k));
            for (String k : new String[] {"customer_id", "customer_name", "customer_type", "customer_mobile", "area", "key_status"}) p.addProperty(k, s(c, k));
            p.addProperty("zone", s(find(zones, "zone_id", s(b, "zone_id")), "zone_name"));
            p.addProperty("schedule_date", d.format(DMY));
            p.addProperty("service_status", String.valueOf((int) num(b, "service_status")));
            p.addProperty("paymentstatus", num(b, "payment_status") == 1 ? 1 : 0);
            p.addProperty("billing", s(b, "total"));
            p.addProperty("collected", fmt(num(b, "paid_amount")));
            JsonArray md = new JsonArray();
            for (JsonObject m : maidsOf(b)) {
                JsonObject x = maidJson(m, d);
                x.addProperty("maid_attendance", attendance(d, s(m, "maid_id")));
                x.addProperty("customer_id", s(c, "customer_id"));
                x.addProperty("customer_name", s(c, "customer_name"));
                md.add(x);
            }
            p.add("maid_details", md);
            list.add(p);
            total += num(b, "paid_amount");
        }
        JsonObject o = msg("success", "Payment list");
        o.addProperty("total", round(total));
        o.add("schedule", list);
        return o;
    }

    private JsonObject report(JsonObject u, Forms f) {
        LocalDate d = date(f.get("date"));
        if (d == null) return msg("error", "Invalid date");
        double hours = 0, billed = 0, collected = 0, cash = 0;
        List<JsonObject> day = day(u, d);
        for (JsonObject b : day) {
            hours += hours(b);
            if (num(b, "service_status") != 2) continue;
            billed += money(s(b, "total"));
            collected += num(b, "paid_amount");
            if ("Cash".equals(s(b, "mop"))) cash += num(b, "paid_amount");
        }
        JsonObject r = new JsonObject();
        r.addProperty("booking_count", day.size());
        r.addProperty("booking_hours", round(hours));
        r.addProperty("total_billed", round(billed));
        r.addProperty("total_collected", round(collected));
        r.addProperty("cash_in_hand", round(cash));
        JsonObject o = msg("success", "Schedule report");
        o.add("report_details", r);
        return o;
    }

    private JsonObject profileEdit(JsonObject u, Forms f) {
        for (String k : new String[] {"name", "phone", "email"}) u.addProperty(k, f.get(k));
        return msg("success", "Profile updated successfully");
    }

    // ---- maids

    private JsonObject attendanceList(JsonObject u, Forms f) {
        LocalDate d = date(f.get("date"));
        if (d == null) return msg("error", "Invalid date");
        Set<JsonObject> seen = new LinkedHashSet<>();
        for (JsonObject b : day(u, d)) seen.addAll(maidsOf(b));
        JsonArray list = new JsonArray();
        for (JsonObject m : seen) {
            JsonObject x = maidJson(m, d);
            x.addProperty("sl_no", slNo(m));
            list.add(x);
        }
        JsonObject o = msg("success", "Maid attendance list");
        o.add("maid_details", list);
        return o;
    }

    private JsonObject maidInOut(JsonObject u, Forms f) {
        LocalDate d = date(f.get("date"));
        JsonObject m = find(maids, "maid_id", f.get("maid_id"));
        String status = f.get("status");
        if (d == null) return msg("error", "Invalid date");
        if (m == null) return msg("error", "Maid not found");
        if (!status.equals("1") && !status.equals("2")) return msg("error", "Unknown attendance status");
        attendance.put(d + "|" + s(m, "maid_id"), status);
        JsonObject o = msg("success", s(m, "maid_name") + (status.equals("1") ? " is in" : " is out"));
        o.addProperty("maid_id", s(m, "maid_id"));
        o.addProperty("sl_no", slNo(m));
        o.addProperty("attandence_status", Integer.parseInt(status));
        o.add("maid_details", maidJson(m, d));
        return o;
    }

    private JsonObject maidDetails(JsonObject u, Forms f) {
        LocalDate d = date(f.get("date"));
        JsonObject m = find(maids, "maid_id", f.get("maid_id"));
        if (d == null) return msg("error", "Invalid date");
        if (m == null) return msg("error", "Maid not found");
        JsonArray next = new JsonArray();
        for (JsonObject b : sorted(bookings)) {
            if (!date(b).equals(d) || !maidsOf(b).contains(m)) continue;
            JsonObject c = customer(s(b, "customer_id"));
            JsonObject x = new JsonObject();
            for (String k : new String[] {"booking_id", "shift_start", "shift_end"}) x.addProperty(k, s(b, k));
            for (String k : new String[] {"customer_id", "customer_name", "customer_address"}) x.addProperty(k, s(c, k));
            x.addProperty("zone", s(find(zones, "zone_id", s(b, "zone_id")), "zone_name"));
            x.addProperty("schedule_date", d.format(DMY));
            x.addProperty("service_status", String.valueOf((int) num(b, "service_status")));
            next.add(x);
        }
        JsonObject md = new JsonObject();
        for (String k : new String[] {"maid_id", "maid_name", "maid_image"}) md.addProperty(k, s(m, k));
        md.addProperty("maid_attendance", attendance(d, s(m, "maid_id")));
        md.add("next_schedules", next);
        JsonObject o = msg("success", "Maid details");
        o.add("maid_details", md);
        return o;
    }

    // ---- notifications

    private JsonObject notificationList(JsonObject u, Forms f) {
        Map<LocalDate, JsonArray> byDate = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject n : notifications) {
            JsonObject x = n.deepCopy();
            x.remove("day");
            x.addProperty("date", LocalDate.parse(s(n, "date")).format(DMY));
            byDate.computeIfAbsent(LocalDate.parse(s(n, "date")), k -> new JsonArray()).add(x);
        }
        JsonArray groups = new JsonArray();
        byDate.forEach((d, l) -> {
            JsonObject g = new JsonObject();
            g.addProperty("Date", d.format(DMY));
            g.add("notification_list", l);
            groups.add(g);
        });
        JsonObject o = msg("success", "Notifications");
        o.add("notification_details", groups);
        return o;
    }

    private JsonObject notificationRead(JsonObject u, Forms f) {
        JsonObject n = find(notifications, "pushid", f.get("pushid"));
        if (n == null) return msg("error", "Notification not found");
        n.addProperty(s(u, "type").equals("1") ? "read_status" : "maid_read_status", f.get("read_status").isEmpty() ? "1" : f.get("read_status"));
        return msg("success", "Notification status updated");
    }

    // ---- service start / finish / cancel

    private JsonObject startStop(JsonObject u, Forms f) {
        String status = f.get("status");
        int from = switch (status) { case "1" -> 0; case "2" -> 1; case "3" -> 0; default -> -1; };
        if (from < 0) return msg("error", "Unknown service status");
        List<JsonObject> list = new ArrayList<>();
        for (String id : new LinkedHashSet<>(f.all("booking_id[]"))) {
            JsonObject b = mine(u, id);
            if (b == null) return msg("error", "Booking " + id + " is not in your schedule");
            int now = (int) num(b, "service_status");
            if (now != from && !(status.equals("3") && now == 1)) return msg("error", "Booking " + id + " cannot change: it is " + STATES[now]);
            list.add(b);
        }
        if (list.isEmpty()) return msg("error", "No booking selected");
        String time = LocalTime.now().format(HMS12);
        JsonArray data = new JsonArray();
        JsonObject o;
        if (status.equals("1")) {
            for (JsonObject b : list) {
                b.addProperty("service_status", 1);
                b.addProperty("starttime", time);
            }
            o = msg("success", "Service started");
            o.addProperty("starttime", time);
        } else if (status.equals("2")) {
            boolean paid = f.get("payment").equals("1");
            String method = f.get("method");
            double amount = paid ? money(f.get("amount")) : 0;
            double balance = 0;
            for (JsonObject b : list) {
                double pay = b == list.get(0) ? amount : 0;
                balance = money(s(b, "total")) - pay;
                b.addProperty("service_status", 2);
                b.addProperty("endtime", time);
                b.addProperty("payment_status", paid ? 1 : 0);
                b.addProperty("paid_amount", pay);
                b.addProperty("mop", paid && method.matches("[0-3]") ? MOP[Integer.parseInt(method)] : "");
                b.addProperty("receipt_no", f.get("receipt_no"));
                b.addProperty("notes", f.get("notes"));
                b.addProperty("balance", balance);
                b.addProperty("outstanding_balance", fmt(balance));
            }
            o = msg("success", "Service finished");
            o.addProperty("amount", fmt(amount));
            o.addProperty("outstanding_amount", fmt(balance));
            o.addProperty("method", method);
            o.addProperty("payment", paid ? "1" : "0");
            o.addProperty("balance", round(balance));
            o.addProperty("balance_amt", round(balance));
            o.addProperty("endtime", time);
        } else {
            for (JsonObject b : list) {
                b.addProperty("service_status", 3);
                b.addProperty("cancel_reason_id", f.get("reason_id"));
                b.addProperty("cancel_reason_name", f.get("reason_name"));
                b.addProperty("notes", f.get("notes"));
            }
            o = msg("success", "Service cancelled");
        }
        for (JsonObject b : list) {
            JsonObject x = new JsonObject();
            x.addProperty("booking_id", s(b, "booking_id"));
            x.addProperty("status", "success");
            x.addProperty("service_status", (int) num(b, "service_status"));
            for (String k : new String[] {"starttime", "endtime", "receipt_no"}) x.addProperty(k, s(b, k));
            data.add(x);
        }
        o.addProperty("service_status", Integer.parseInt(status));
        o.add("data", data);
        o.addProperty("error_code", "");
        return o;
    }

    // ---- transfer and keys

    private JsonObject transferList(JsonObject u, Forms f, boolean drivers) {
        JsonObject b = mine(u, f.get("booking_id"));
        String own = b != null ? s(b, "zone_id") : s(u, "zone_id");
        JsonArray list = new JsonArray();
        for (JsonObject z : zones) {
            if (!s(z, "zone_id").equals(own) && !(drivers && s(z, "tablet_driver").isEmpty())) list.add(z.deepCopy());
        }
        JsonObject o = msg("success", drivers ? "Driver list" : "Transfer list");
        o.add("transfer_list", list);
        return o;
    }

    private JsonObject transfer(JsonObject u, Forms f) {
        String target = f.get("zone_id");
        JsonObject z = zones.stream().filter(x -> s(x, "zone_id").equals(target) || s(x, "tablet_id").equals(target)).findFirst().orElse(null);
        if (z == null) return msg("error", "Zone not found");
        Set<JsonObject> moving = new LinkedHashSet<>();
        for (String id : f.all("booking_id[]")) {
            JsonObject b = mine(u, id);
            if (b == null) return msg("error", "Booking " + id + " is not in your schedule");
            if (num(b, "service_status") >= 2) return msg("error", "Booking " + id + " cannot move: it is " + STATES[(int) num(b, "service_status")]);
            if (s(b, "zone_id").equals(s(z, "zone_id"))) return msg("error", "Booking " + id + " is already in " + s(z, "zone_name"));
            moving.add(b);
        }
        if (moving.isEmpty()) return msg("error", "No booking selected");
        if (f.get("transfer_all").equals("1")) {
            JsonObject m = find(maids, "maid_id", f.get("maid_id"));
            for (JsonObject first : new ArrayList<>(moving)) {
                for (JsonObject b : schedule(u)) {
                    if (date(b).equals(date(first)) && num(b, "service_status") == 0 && maidsOf(b).contains(m)) moving.add(b);
                }
            }
        }
        JsonArray ids = new JsonArray();
        for (JsonObject b : moving) {
            b.addProperty("zone_id", s(z, "zone_id"));
            b.addProperty("istransfer", 1);
            ids.add(s(b, "booking_id"));
        }
        JsonObject o = msg("success", moving.size() + " booking(s) transferred to " + s(z, "zone_name"));
        o.addProperty("transfer_all", f.get("transfer_all"));
        o.add("booking_id", ids);
        o.addProperty("error_code", "");
        return o;
    }

    private JsonObject addRemoveKey(JsonObject u, Forms f) {
        JsonObject c = customer(f.get("customer_id"));
        String v = f.get("add_remove");
        if (c == null) return msg("error", "Customer not found");
        if (!v.equals("1") && !v.equals("0")) return msg("error", "Unknown key action");
        c.addProperty("key_status", v);
        JsonObject o = msg("success", v.equals("1") ? "Key added" : "Key removed");
        o.addProperty("key_status", v);
        return o;
    }

    // ---- invoice

    private JsonObject createInvoice(JsonObject u, Forms f) {
        JsonObject b = mine(u, f.get("booking_id"));
        if (b == null) return msg("error", "Booking not found");
        if (num(b, "service_status") == 3) return msg("error", "No invoice for a cancelled booking");
        JsonObject inv = find(invoices, "booking_id", s(b, "booking_id"));
        if (inv == null) {
            inv = new JsonObject();
            inv.addProperty("invoice_id", String.valueOf(invoices.size() + 1));
            inv.addProperty("inv_ref", String.format("INV-%04d", invoices.size() + 1));
            inv.addProperty("booking_id", s(b, "booking_id"));
            inv.addProperty("issued", today.toString());
            inv.addProperty("signature_status", "0");
            inv.addProperty("pdf_url", "");
            invoices.add(inv);
        }
        JsonObject o = msg("success", "Invoice " + s(inv, "inv_ref"));
        o.add("details", invoiceDetails(inv));
        return o;
    }

    private JsonObject invoiceDetails(JsonObject inv) {
        JsonObject b = find(bookings, "booking_id", s(inv, "booking_id"));
        JsonObject c = customer(s(b, "customer_id"));
        double sub = money(s(b, "service_fee"));
        int pct = company.get("vat_percent").getAsInt();
        JsonObject d = new JsonObject();
        for (String k : new String[] {"invoice_id", "inv_ref", "signature_status", "pdf_url"}) d.addProperty(k, s(inv, k));
        for (String k : new String[] {"customer_id", "customer_name", "customer_address", "cust_trn"}) d.addProperty(k, s(c, k));
        LocalDate issued = LocalDate.parse(s(inv, "issued"));
        d.addProperty("issued_date", issued.format(DMY));
        d.addProperty("due_date", issued.plusDays(7).format(DMY));
        d.addProperty("total_amount", fmt(sub));
        d.addProperty("vat_amount", fmt(sub * pct / 100));
        d.addProperty("vat_percent", pct);
        d.addProperty("total_net_amount", fmt(sub + sub * pct / 100));
        JsonArray lines = new JsonArray();
        List<JsonObject> ms = maidsOf(b);
        for (JsonObject m : ms) {
            JsonObject l = new JsonObject();
            l.addProperty("service_date", date(b).format(DMY));
            l.addProperty("service_name", s(b, "servicetype"));
            l.addProperty("description", s(b, "servicetype") + ", " + round(hours(b)) + " hrs" + ("yes".equals(s(b, "cleaning_material")) ? ", with materials" : ""));
            l.addProperty("hrs", round(hours(b)));
            l.addProperty("maid_id", s(m, "maid_id"));
            l.addProperty("maid_name", s(m, "maid_name"));
            l.addProperty("from_time", LocalTime.parse(s(b, "shift_start")).format(HM12));
            l.addProperty("to_time", LocalTime.parse(s(b, "shift_end")).format(HM12));
            l.addProperty("line_amount", fmt(sub / ms.size()));
            lines.add(l);
        }
        d.add("line_items", lines);
        return d;
    }

    private JsonObject pdfUrl(JsonObject u, Forms f) {
        JsonObject inv = find(invoices, "invoice_id", f.get("invoice_id"));
        if (inv == null) return msg("error", "Invoice not found");
        inv.addProperty("pdf_url", baseUrl() + "invoices/" + s(inv, "inv_ref"));
        JsonObject o = msg("success", "Invoice PDF ready");
        o.addProperty("pdfurl", s(inv, "pdf_url"));
        return o;
    }

    private List<String> pdfLines(JsonObject inv) {
        JsonObject d = invoiceDetails(inv);
        List<String> l = new ArrayList<>(List.of(s(company, "company_name"), "Tax invoice " + s(d, "inv_ref"),
                "Issued " + s(d, "issued_date") + "   Due " + s(d, "due_date"), "", "Customer: " + s(d, "customer_name"),
                "Address: " + s(d, "customer_address"), "TRN: " + s(d, "cust_trn"), ""));
        for (JsonElement e : d.getAsJsonArray("line_items")) {
            JsonObject x = e.getAsJsonObject();
            l.add(s(x, "service_date") + "  " + s(x, "description") + "  " + s(x, "maid_name") + "  "
                    + s(x, "from_time") + " - " + s(x, "to_time") + "  AED " + s(x, "line_amount"));
        }
        l.addAll(List.of("", "Subtotal: AED " + s(d, "total_amount"), "VAT (" + s(d, "vat_percent") + "%): AED " + s(d, "vat_amount"),
                "Total: AED " + s(d, "total_net_amount"), "", "Customer signature: " + ("1".equals(s(d, "signature_status")) ? "signed" : "not signed")));
        return l;
    }

    private JsonObject sendMail(JsonObject u, Forms f) {
        JsonObject inv = find(invoices, "invoice_id", f.get("invoice_id"));
        if (inv == null) return msg("error", "Invoice not found");
        JsonObject c = customer(s(find(bookings, "booking_id", s(inv, "booking_id")), "customer_id"));
        if (s(c, "email").isEmpty()) return msg("error", "The customer has no e-mail address");
        inv.addProperty("emailed", (int) num(inv, "emailed") + 1);
        return msg("success", "Invoice " + s(inv, "inv_ref") + " sent to " + s(c, "email"));
    }

    private JsonObject signature(JsonObject u, Forms f) {
        JsonObject inv = find(invoices, "invoice_id", f.get("invoice_id"));
        if (inv == null) return msg("error", "Invoice not found");
        if (f.file == null || f.file.length == 0) return msg("error", "Signature image missing");
        inv.addProperty("signature_status", "1");
        inv.addProperty("signature_bytes", f.file.length);
        return msg("success", "Signature updated");
    }

    // ---- location

    private JsonObject location(JsonObject u, Forms f) {
        try {
            Double.parseDouble(f.get("latitude"));
            Double.parseDouble(f.get("longitude"));
        } catch (NumberFormatException e) {
            return msg("error", "Invalid position");
        }
        locations.put(u.get("id").getAsInt(), new String[] {f.get("latitude"), f.get("longitude")});
        return msg("success", "Location updated");
    }

    // ---- helpers

    private List<JsonObject> schedule(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : sorted(bookings)) if (s(b, "zone_id").equals(s(u, "zone_id"))) l.add(b);
        return l;
    }

    private List<JsonObject> day(JsonObject u, LocalDate d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : schedule(u)) if (date(b).equals(d) && num(b, "service_status") != 3) l.add(b);
        return l;
    }

    private List<JsonObject> sorted(List<JsonObject> l) {
        List<JsonObject> c = new ArrayList<>(l);
        c.sort(Comparator.comparing((JsonObject b) -> s(b, "date")).thenComparing(b -> s(b, "shift_start")));
        return c;
    }

    private JsonObject mine(JsonObject u, String bookingId) {
        JsonObject b = find(bookings, "booking_id", bookingId);
        return b != null && s(b, "zone_id").equals(s(u, "zone_id")) ? b : null;
    }

    private List<JsonObject> maidsOf(JsonObject b) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray("maids")) l.add(find(maids, "maid_id", e.getAsString()));
        return l;
    }

    private JsonObject maidJson(JsonObject m, LocalDate d) {
        JsonObject x = new JsonObject();
        for (String k : new String[] {"maid_id", "maid_name", "maid_country", "maid_image"}) x.addProperty(k, s(m, k));
        x.addProperty("maid_attandence", attendance(d, s(m, "maid_id")));
        return x;
    }

    private String attendance(LocalDate d, String maidId) {
        return attendance.getOrDefault(d + "|" + maidId, "0");
    }

    private String slNo(JsonObject m) {
        return String.valueOf(maids.indexOf(m) + 1);
    }

    private JsonObject customer(String id) {
        return find(customers, "customer_id", id);
    }

    private static LocalDate date(JsonObject b) {
        return LocalDate.parse(s(b, "date"));
    }

    private static LocalDate date(String text) {
        for (String p : DATES_IN) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(p));
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        return null;
    }

    private static double hours(JsonObject b) {
        return Duration.between(LocalTime.parse(s(b, "shift_start")), LocalTime.parse(s(b, "shift_end"))).toMinutes() / 60.0;
    }

    private static JsonObject find(List<JsonObject> l, String key, String value) {
        for (JsonObject o : l) if (s(o, key).equals(value)) return o;
        return null;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return a;
    }

    private static JsonObject msg(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static double num(JsonObject o, String key) {
        return s(o, key).isEmpty() ? 0 : Double.parseDouble(s(o, key));
    }

    private static double money(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v);
    }
}
