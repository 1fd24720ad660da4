/*
 * Stand-in for the game's payment backend (the game's server, not rebuilt), which order make-up
 * asks: GET /checkpay?order=<order number> answers "paid" or "unpaid". It has no billing, so it
 * answers unpaid for every order. Run it by itself: java stubs/com/checkPay/PayBackendStub.java
 * [port], 8090 by default, the port of Constants.CheckPayUrl.
 */
package com.checkPay;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class PayBackendStub {

    protected boolean isPaid(String orderNum) {
        return false;
    }

    public HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/checkpay", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String orderNum = query != null && query.startsWith("order=") ? query.substring(6) : "";
            byte[] body = (isPaid(orderNum) ? "paid" : "unpaid").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        new PayBackendStub().start(port);
        System.out.println("payment backend stand-in on http://127.0.0.1:" + port + "/checkpay, answering unpaid");
    }
}
