// Stand-in for the app's HTTP API server (not here): the six form POSTs of network/ApiServer on
// loopback, answering from seed data (stubs/server/seed.json) kept in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

/**
 * The notice server: SMS codes (printed on the console) and tokens for sign-in, staff info, paged
 * notice lists, read state and a history grouped by day. Each endpoint answers HTTP 200 with the
 * JSON envelope {status, msg, errMsg, obj}; a refusal has status 400 and says why in msg.
 */
public class NoticeServer implements HttpHandler {

    static class Staff {
        String phone, name;
    }

    static class Notice {
        int id;
        String smPhone, bizName, cmName, cmPhone, storeName, storeAddress;
        long gmtModified;
        int isRead;
    }

    static class Seed {
        List<Staff> staff;
        List<Notice> notices;
    }

    private final HttpServer http;
    private final Map<String, Staff> staff = new HashMap<>();
    private final List<Notice> notices;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private NoticeServer(HttpServer http, Seed seed) {
        this.http = http;
        for (Staff s : seed.staff) {
            staff.put(s.phone, s);
        }
        notices = seed.notices;
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port) with the seed file's data. */
    public static NoticeServer start(int port, String seedPath) throws IOException {
        Seed seed;
        try (Reader in = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        NoticeServer server = new NoticeServer(http, seed);
        http.createContext("/api/", server);
        http.start();
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app as -Dhost. */
    public String getHost() {
        return "http://127.0.0.1:" + getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The phone's current SMS code, or null. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
        Map<String, String> form = new HashMap<>();
        for (String pair : (body.hasNext() ? body.next() : "").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String json = answer(exchange.getRequestURI().getPath().substring("/api/".length()), form);
        if (json == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        }
        exchange.close();
    }

    /** The JSON reply for one endpoint, or null when there is no such endpoint. */
    private synchronized String answer(String endpoint, Map<String, String> form) {
        // The staff phone, sent as phone or smPhone depending on the endpoint.
        String phone = form.containsKey("smPhone") ? form.get("smPhone") : value(form, "phone");
        switch (endpoint) {
            case "getLoginSms": {
                if (phone.isEmpty()) {
                    return reply(400, "手机号不能为空", null);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                // This stub sends no text message: the six-digit code is only printed on the
                // server's console, and codeFor returns it, so a tester can type it into the app.
                System.out.println("SMS code for " + phone + ": " + code);
                return reply(200, "验证码已发送", null);
            }
            case "terminalLogin": {
                String verifyCode = value(form, "verifyCode");
                String token = value(form, "token");
                if (phone.isEmpty()) {
                    return reply(400, "手机号不能为空", null);
                }
                if (!verifyCode.isEmpty()) {
                    if (!verifyCode.equals(codes.get(phone))) {
                        return reply(400, "验证码错误或已失效", null);
                    }
                    codes.remove(phone);
                    String newToken = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(phone, newToken);
                    return reply(200, newToken, null);
                }
                if (token.equals(tokens.get(phone))) {
                    return reply(200, token, null);
                }
                return reply(400, "登录已失效，请重新登录", null);
            }
            case "getPersonalInfo": {
                Staff s = staff.get(phone);
                return s == null ? reply(400, "用户不存在", null) : reply(200, "成功", s);
            }
            case "getNoticeList": {
                List<Notice> list = noticesOf(phone);
                int size = Integer.parseInt(form.get("pageSize"));
                int from = (Integer.parseInt(form.get("pageNumber")) - 1) * size;
                List<Notice> rows = from < list.size()
                        ? list.subList(from, Math.min(from + size, list.size()))
                        : new ArrayList<Notice>();
                return reply(200, "成功", Collections.singletonMap("rows", rows));
            }
            case "readNotice": {
                int id = Integer.parseInt(form.get("noticeId"));
                for (Notice n : notices) {
                    if (n.id == id) {
                        n.isRead = 1;
                        return reply(200, "成功", null);
                    }
                }
                return reply(400, "消息不存在", null);
            }
            case "getHistoryList": {
                // Newest first, so days and the notices within a day come out newest first.
                SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                List<Map<String, Object>> days = new ArrayList<>();
                List<Notice> dayList = null;
                for (Notice n : noticesOf(phone)) {
                    String date = day.format(new Date(n.gmtModified));
                    if (days.isEmpty() || !date.equals(days.get(days.size() - 1).get("date"))) {
                        Map<String, Object> group = new LinkedHashMap<>();
                        group.put("date", date);
                        group.put("noticeList", dayList = new ArrayList<>());
                        days.add(group);
                    }
                    dayList.add(n);
                }
                return reply(200, "成功", days);
            }
            default:
                return null;
        }
    }

    private static String value(Map<String, String> form, String key) {
        return form.containsKey(key) ? form.get(key) : "";
    }

    /** The phone's notices, newest first. */
    private List<Notice> noticesOf(String phone) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : notices) {
            if (n.smPhone.equals(phone)) {
                list.add(n);
            }
        }
        Collections.sort(list, new Comparator<Notice>() {
            @Override
            public int compare(Notice a, Notice b) {
                return Long.compare(b.gmtModified, a.gmtModified);
            }
        });
        return list;
    }

    private String reply(int status, String msg, Object obj) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("status", status);
        envelope.put("msg", msg);
        envelope.put("errMsg", null);
        envelope.put("obj", obj);
        return gson.toJson(envelope);
    }

    /** Starts the server (args: optional port, default 8080) from the project root. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        NoticeServer server = start(port, "stubs/server/seed.json");
        System.out.println("Notice server running; start the app with -Dhost=" + server.getHost());
    }
}
