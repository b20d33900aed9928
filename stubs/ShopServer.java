/*
 * Stand-in for the shop's server, for running the app on this machine; it is not the real server.
 * GET /NAME answers the file NAME.json of the data folder that its user gives it (404 when there
 * is none), one file for each address that API.LinkMaker builds. POST /login checks the form
 * fields user and pass against users.properties in that folder (name=password lines): a match
 * answers {"user":NAME} with a new session cookie, anything else 403. Each request is printed with
 * the cookie it sent.
 *
 * Run: java stubs/ShopServer.java DATA_FOLDER [PORT]   (PORT 8085 by default, the app's site_address)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.UUID;

public class ShopServer {

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8085;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            System.out.println(exchange.getRequestMethod() + " /" + name + " cookie: "
                    + exchange.getRequestHeaders().getFirst("Cookie"));
            Path file = data.resolve(name + ".json");
            if (name.equals("login") && exchange.getRequestMethod().equals("POST")) {
                login(exchange, data.resolve("users.properties"));
            } else if (name.matches("\\w+") && Files.isRegularFile(file)) {
                send(exchange, 200, Files.readString(file));
            } else {
                send(exchange, 404, "");
            }
        });
        server.start();
        System.out.println("serving " + data + " on port " + port);
    }

    private static void login(HttpExchange exchange, Path usersFile) throws IOException {
        Properties form = new Properties();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            form.setProperty(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
                    pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        Properties users = new Properties();
        if (Files.isRegularFile(usersFile)) {
            try (Reader reader = Files.newBufferedReader(usersFile)) {
                users.load(reader);
            }
        }
        String user = form.getProperty("user", "");
        String pass = users.getProperty(user);
        if (pass != null && pass.equals(form.getProperty("pass"))) {
            exchange.getResponseHeaders().add("Set-Cookie", "session=" + UUID.randomUUID() + "; Path=/");
            send(exchange, 200, "{\"user\":\"" + user.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}");
        } else {
            send(exchange, 403, "");
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
