/*
 * Replacement for the app's order server, which can't be had here. Plain Java (the JDK's HTTP
 * server and Gson) on 127.0.0.1: its state lives in memory, loaded at start from data.json in its
 * folder, where "{base}" stands for its own address; every answer is worked out from that state and
 * the request. Files under files/ in its folder (tag images, note pages) are served as they are.
 * Start it alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=orderserver.OrderServer
 */
package orderserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderServer {

    private final HttpServer server;
    private final File folder;
    private final String base;
    private final JsonArray users, packingTeams, orders, harvesting;
    private final JsonObject statuses;
    /** Every request received, as "METHOD path body". */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());

    public OrderServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = new String(Files.readAllBytes(new File(folder, "data.json").toPath()), StandardCharsets.UTF_8);
        JsonObject data = new JsonParser().parse(text.replace("{base}", base)).getAsJsonObject();
        users = data.getAsJsonArray("users");
        packingTeams = data.getAsJsonArray("packingTeams");
        orders = data.getAsJsonArray("orders");
        harvesting = data.getAsJsonArray("harvesting");
        statuses = data.getAsJsonObject("statuses");
        server.createContext("/", this::handle);
        server.start();
    }

    /** The address the app takes as its API_URL. */
    public String apiUrl() {
        return base + "Api/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        received.add(exchange.getRequestMethod() + " " + path + " " + body);
        if (!path.startsWith("/Api/")) {
            File file = new File(folder, path);
            if (path.contains("..") || !file.isFile()) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "text/html", Files.readAllBytes(file.toPath()));
            }
            return;
        }
        String[] parts = path.substring("/Api/".length()).split("/");
        JsonObject request = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        JsonObject answer;
        synchronized (this) {
            answer = answer(parts, request);
        }
        send(exchange, answer == null ? 404 : 200, "application/json",
                (answer == null ? failure("Unknown request " + path) : answer).toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject answer(String[] parts, JsonObject request) {
        switch (parts.length < 2 ? "" : parts[0] + "/" + parts[1]) {
            case "users/login":
                return login(request);
            case "Orders/getOrderData":
                return parts.length < 3 ? null : orderData(parts[2], parts.length > 3 ? parts[3] : null);
            case "Orders/syncOrderData":
                return sync(request);
            case "Orders/checkUniqueUpwriteNumber":
                return checkUpWrite(request);
            case "Orders/getOrderCount": {
                JsonObject user = parts.length < 3 ? null : find(users, "Id", parts[2]);
                return user == null ? failure("User not found") : success("Order count", teamOrders(user).size() + "");
            }
            case "Orders/getHarvestingList": {
                JsonObject data = new JsonObject();
                data.add("Harvesting_data", harvesting.deepCopy());
                return success("Harvesting list", data);
            }
            case "Team/getPackingteam":
                return success("Packing teams", packingTeams.deepCopy());
            case "Team/updatePalletPackingTeam":
                return updatePackingTeam(request);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject request) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("UserName").getAsString().equals(text(request, "username"))
                    && user.get("Password").getAsString().equals(text(request, "password"))) {
                JsonObject data = user.deepCopy();
                data.remove("Password");
                return success("Login successful", data);
            }
        }
        return failure("Invalid user name or password");
    }

    private JsonObject orderData(String userId, String orderId) {
        JsonObject user = find(users, "Id", userId);
        if (user == null) {
            return failure("User not found");
        }
        JsonArray list = new JsonArray();
        for (JsonObject order : teamOrders(user)) {
            if (orderId == null || orderId.equals(text(order, "Id"))) {
                JsonObject copy = order.deepCopy();
                copy.addProperty("IsSync", "1");
                list.add(copy);
            }
        }
        if (list.size() == 0) {
            return failure(orderId == null ? "Team Order records not found" : "Order not found");
        }
        JsonObject data = new JsonObject();
        data.add("Orders", list);
        data.add("ListStatus", statuses.deepCopy());
        return success("Order data", data);
    }

    private JsonObject sync(JsonObject request) {
        int synced = 0;
        JsonArray sent = request.has("data") ? request.getAsJsonArray("data") : new JsonArray();
        for (JsonElement element : sent) {
            JsonObject order = element.getAsJsonObject().getAsJsonObject("Orders").deepCopy();
            for (int i = 0; i < orders.size(); i++) {
                JsonObject stored = orders.get(i).getAsJsonObject();
                if (text(stored, "Id").equals(text(element.getAsJsonObject(), "OrderId"))) {
                    order.add("TeamId", stored.get("TeamId"));
                    order.addProperty("IsSync", "1");
                    orders.set(i, order);
                    synced++;
                }
            }
        }
        return success(synced + " order(s) synced", new JsonObject());
    }

    private JsonObject checkUpWrite(JsonObject request) {
        String upWrite = text(request, "upwright");
        for (JsonObject pallet : pallets()) {
            if (text(pallet, "SubOrderId").equals(text(request, "suborder_id"))
                    && !text(pallet, "Id").equals(text(request, "pallet_id"))
                    && text(pallet, "UpWrite").equals(upWrite)) {
                return failure("UpWrite number " + upWrite + " is already used in this sub-order");
            }
        }
        return success("UpWrite number is free", new JsonObject());
    }

    private JsonObject updatePackingTeam(JsonObject request) {
        JsonObject team = find(packingTeams, "id", text(request, "packingteam_id"));
        for (JsonObject pallet : pallets()) {
            if (team != null && text(pallet, "Id").equals(text(request, "pallet_id"))
                    && text(pallet, "OrderID").equals(text(request, "order_id"))) {
                pallet.add("PackingTeamId", team.get("id"));
                pallet.add("PackingTeamName", team.get("text"));
                return success("Packing team changed to " + team.get("text").getAsString(), new JsonObject());
            }
        }
        return failure(team == null ? "Packing team not found" : "Pallet not found");
    }

    private List<JsonObject> teamOrders(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement order : orders) {
            if (text(order.getAsJsonObject(), "TeamId").equals(text(user, "TeamId"))) {
                list.add(order.getAsJsonObject());
            }
        }
        return list;
    }

    private List<JsonObject> pallets() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement order : orders) {
            for (JsonElement subOrder : order.getAsJsonObject().getAsJsonArray("suborders")) {
                for (JsonElement pallet : subOrder.getAsJsonObject().getAsJsonArray("pallets")) {
                    list.add(pallet.getAsJsonObject());
                }
            }
        }
        return list;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (text(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject success(String message, Object data) {
        JsonObject answer = failure(message);
        answer.addProperty("status", "success");
        if (data instanceof String) {
            answer.addProperty("data", (String) data);
        } else {
            answer.add("data", (JsonElement) data);
        }
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "failure");
        answer.addProperty("message", message);
        return answer;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Starts the server alone: args[0] is the port (default 8080), args[1] the folder (default stubs/server). */
    public static void main(String[] args) throws IOException {
        OrderServer server = new OrderServer(new File(args.length > 1 ? args[1] : "stubs/server"),
                args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Order server replacement at " + server.apiUrl());
        for (JsonElement user : server.users) {
            JsonObject u = user.getAsJsonObject();
            System.out.println("  user " + text(u, "UserName") + " / " + text(u, "Password") + " (role " + text(u, "RoleId") + ", team " + text(u, "TeamId") + ")");
        }
    }
}
