// Stand-in for the public-address echo service (on the internet, which the tests can't reach) that the club join asks for the device's address: a small HTTP server on the loopback address that a machine's HTTP proxy setting sends such requests to; it answers each GET with the caller's address as plain text.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class PublicAddressServer {

    private final HttpServer server;

    public PublicAddressServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::echoAddress);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void echoAddress(HttpExchange exchange) throws IOException {
        boolean get = exchange.getRequestMethod().equals("GET");
        byte[] body = (get ? exchange.getRemoteAddress().getAddress().getHostAddress() : "").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(get ? 200 : 405, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
