// Stand-in for the app's update server, which is not available here: serves the current release.
package com.melvero.server;

import com.google.gson.Gson;
import com.melvero.utils.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class UpdateServer {
    public final String url;
    private volatile byte[] init;
    private volatile byte[] apk;

    public UpdateServer() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(Config.GaiLunInit, exchange -> send(exchange, init));
        server.createContext("/apk", exchange -> send(exchange, apk));
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // notes null: no release; apk null: nothing to download
    public void release(int versionCode, int deprecated, String notes, byte[] apk) {
        Map<String, Object> data = new HashMap<>();
        data.put("newVersion", "" + versionCode);
        data.put("deprecated", "" + deprecated);
        data.put("newVersionUrl", url + "apk");
        data.put("newVersionMessage", notes);
        Map<String, Object> result = new HashMap<>();
        result.put("code", notes == null ? 404 : 200);
        result.put("msg", notes == null ? "no release" : "ok");
        result.put("data", notes == null ? null : data);
        init = new Gson().toJson(result).getBytes(StandardCharsets.UTF_8);
        this.apk = apk;
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
