/*
 * Stand-in for two outside services that cannot be reached here:
 *  - the sign-in service: http://dev.login-host.example/client/user/login.do and .../register.do, form POSTs
 *    (username, password) from CodeLoginActivity and RegisterActivity, answered in the ResultBean shape
 *    {"issucc":..,"code":"0" on success else "1","msg":..}; users are kept while the server runs;
 *  - the 106 SMS gateway that EndCallReceiver's GetThread calls at HttpUtil's EasySmsHead: it checks the sign
 *    (MD5 of HttpUtil.Sign + timestamp), logs each message it is asked to send (number and text), answers a status.
 * A local com.sun.net.httpserver server on 127.0.0.1, free port; start() points the JVM's http.proxyHost/http.proxyPort
 * at it, so the app's fixed URLs reach it unchanged (requests come in absolute-URI form).
 * In front of it sits a small relay on the proxy port that percent-encodes what the device's HTTP stack would encode in the
 * request line (GetThread puts raw spaces and Chinese text in its URL; the JVM's HttpURLConnection sends them as they are).
 */
package com.lornezo.sms.gjdx;

import com.lornezo.sms.gjdx.HttpUtil.HttpUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {
    private static final String LOGIN_HOST = "dev.login-host.example";
    private static final String GATEWAY_HOST = "sms106-gateway.example";

    private final HttpServer server;
    private final ServerSocket relay;
    private final Map<String, String> users = new ConcurrentHashMap<>();
    private final List<String> sent = Collections.synchronizedList(new ArrayList<String>());

    private StandInServer() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", this::handle);
        server.start();
        relay = new ServerSocket(0, 50, loopback);
        daemon(this::acceptLoop);
    }

    /** Starts the server on a free port and sends the JVM's plain-http traffic to it. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.relay.getLocalPort()));
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        try {
            relay.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    /** "number:text" of each message the 106 gateway was asked to send, in order. */
    public List<String> sentSms() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    // ---- the two services ----

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host")).split(":")[0];
        String path = uri.getPath();
        Map<String, String> p = params(uri.getRawQuery());
        for (Map.Entry<String, String> e : params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).entrySet()) {
            p.putIfAbsent(e.getKey(), e.getValue());
        }
        if (LOGIN_HOST.equals(host) && "/client/user/login.do".equals(path)) {
            String password = users.get(String.valueOf(p.get("username")));
            if (password == null) {
                answer(ex, result(false, "用户不存在"));
            } else if (!password.equals(p.get("password"))) {
                answer(ex, result(false, "密码错误"));
            } else {
                answer(ex, result(true, "登录成功"));
            }
        } else if (LOGIN_HOST.equals(host) && "/client/user/register.do".equals(path)) {
            String name = p.get("username");
            String password = p.get("password");
            if (name == null || name.isEmpty() || password == null || password.isEmpty()) {
                answer(ex, result(false, "请输入邮箱号和密码"));
            } else if (users.putIfAbsent(name, password) != null) {
                answer(ex, result(false, "该邮箱已注册"));
            } else {
                answer(ex, result(true, "注册成功"));
            }
        } else if (GATEWAY_HOST.equals(host) && "/sms/send".equals(path)) {
            String timestamp = String.valueOf(p.get("timestamp"));
            if (!HttpUtil.stringToMD5(HttpUtil.Sign + timestamp).equals(p.get("sign"))) {
                answer(ex, "{\"status\":\"1\",\"msg\":\"签名错误\"}");
            } else if (p.get("mobile") == null || p.get("mobile").isEmpty()) {
                answer(ex, "{\"status\":\"2\",\"msg\":\"号码为空\"}");
            } else {
                String entry = p.get("mobile") + ":" + p.get("content");
                sent.add(entry);
                System.out.println("[106 gateway] account " + p.get("username") + " sends " + entry);
                answer(ex, "{\"status\":\"0\",\"msg\":\"发送成功\"}");
            }
        } else {
            ex.getResponseHeaders().set("Connection", "close");
            ex.sendResponseHeaders(404, -1);
            ex.close();
        }
    }

    private static String result(boolean ok, String msg) {
        return "{\"issucc\":" + ok + ",\"code\":\"" + (ok ? "0" : "1") + "\",\"msg\":\"" + msg + "\"}";
    }

    private static void answer(HttpExchange ex, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> params(String form) {
        Map<String, String> p = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return p;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            p.putIfAbsent(decode(key), decode(value));
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) { // a bare '%' in unencoded text
            return s;
        }
    }

    // ---- the relay on the proxy port ----

    private void acceptLoop() {
        while (!relay.isClosed()) {
            try {
                Socket client = relay.accept();
                daemon(() -> forward(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One request per connection: request line repaired, "Connection: close" set, the rest passed through both ways. */
    private void forward(Socket client) {
        try (Socket c = client; Socket back = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            OutputStream toServer = back.getOutputStream();
            String requestLine = repair(readLine(in));
            StringBuilder head = new StringBuilder(requestLine).append("\r\n");
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                String name = line.split(":", 2)[0].trim();
                if (!name.equalsIgnoreCase("Connection") && !name.equalsIgnoreCase("Proxy-Connection")) {
                    head.append(line).append("\r\n");
                }
            }
            head.append("Connection: close\r\n\r\n");
            toServer.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
            toServer.flush();
            Thread up = daemon(() -> pipe(in, toServer));
            pipe(back.getInputStream(), c.getOutputStream());
            up.interrupt();
        } catch (IOException ignored) {
        }
    }

    /** Reads one line of bytes as ISO-8859-1 (one char per byte), without its CRLF. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int ch;
        while ((ch = in.read()) != -1 && ch != '\n') {
            if (ch != '\r') {
                b.write(ch);
            }
        }
        if (ch == -1 && b.size() == 0) {
            throw new IOException("closed");
        }
        return new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /** Percent-encodes the bytes of the request target that are not legal in a URI. */
    private static String repair(String requestLine) {
        int first = requestLine.indexOf(' ');
        int last = requestLine.lastIndexOf(' ');
        if (first < 0 || last <= first) {
            return requestLine;
        }
        StringBuilder target = new StringBuilder();
        for (char ch : requestLine.substring(first + 1, last).toCharArray()) {
            if (ch <= 0x20 || ch >= 0x7f || "\"<>\\^`{|}[]".indexOf(ch) >= 0) {
                target.append(String.format("%%%02X", (int) ch));
            } else {
                target.append(ch);
            }
        }
        return requestLine.substring(0, first + 1) + target + requestLine.substring(last);
    }

    private static void pipe(InputStream in, OutputStream out) {
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }


    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        t.start();
        return t;
    }
}
