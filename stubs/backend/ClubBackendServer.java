// Stand-in for the club backend that the app calls over HTTP (the real server can't be had): a
// small HTTP server on this machine's loopback address that keeps its own store of accounts and
// answers the requests the app sends by reading and writing that store.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ClubBackendServer {

    private final HttpServer server;

    /** The accounts by e-mail address: id, email, password and primary_club. */
    private final Map<String, JSONObject> accounts = new LinkedHashMap<>();

    private int nextUserId = 1;

    public ClubBackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v0/user", this::handleUser);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored account of this e-mail address, or null. */
    public synchronized JSONObject findAccount(String email) {
        return accounts.get(email.toLowerCase());
    }

    private void handleUser(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/api/v0/user/current") && method.equals("GET")) {
                logIn(exchange);
            } else if (path.equals("/api/v0/user") && method.equals("POST")) {
                signUp(exchange);
            } else {
                sendError(exchange, 404, "not_found", "No such endpoint: " + method + " " + path);
            }
        } catch (JSONException e) {
            sendError(exchange, 400, "unexpected", "The request body is no JSON object");
        }
    }

    /** Basic authentication against the store; the account comes back as "result". */
    private void logIn(HttpExchange exchange) throws IOException, JSONException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JSONObject account = null;
        if (authorization != null && authorization.startsWith("Basic ")) {
            String credentials = new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8);
            int colon = credentials.indexOf(':');
            if (colon > 0) {
                JSONObject stored = findAccount(credentials.substring(0, colon));
                if (stored != null && stored.getString("password").equals(credentials.substring(colon + 1))) {
                    account = stored;
                }
            }
        }
        if (account == null) {
            sendError(exchange, 401, "invalid_credentials", "The e-mail address or password is not right");
        } else {
            send(exchange, 200, new JSONObject().put("result", publicAccount(account)));
        }
    }

    /** Creates an account from {"email", "password"}; an address in use is refused. */
    private void signUp(HttpExchange exchange) throws IOException, JSONException {
        JSONObject body = new JSONObject(readBody(exchange));
        String email = body.optString("email", "").trim();
        String password = body.optString("password", "");
        if (email.isEmpty() || password.isEmpty()) {
            sendError(exchange, 422, "unexpected", "An e-mail address and a password are needed");
            return;
        }
        JSONObject account;
        synchronized (this) {
            if (accounts.containsKey(email.toLowerCase())) {
                account = null;
            } else {
                account = new JSONObject().put("id", nextUserId++).put("email", email).put("password", password);
                accounts.put(email.toLowerCase(), account);
            }
        }
        if (account == null) {
            sendError(exchange, 409, "email_in_use", "An account with this e-mail address exists");
        } else {
            send(exchange, 201, new JSONObject().put("result", publicAccount(account)));
        }
    }

    private static JSONObject publicAccount(JSONObject account) throws JSONException {
        JSONObject result = new JSONObject(account.toString());
        result.remove("password");
        return result;
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void sendError(HttpExchange exchange, int status, String type, String message) throws IOException {
        try {
            JSONObject error = new JSONObject().put("type", type).put("message", message);
            send(exchange, status, new JSONObject().put("errors", new JSONArray().put(error)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
