/*
 * Stand-in for the app's backend API server (not available here). Plain Java: the JDK's HTTP server and Gson.
 * Every reply is computed from the request body and the data file (data.json beside this file).
 * Start (see README): main(data file, port), e.g. apiserver.ApiServer stubs/apiserver/data.json 8089
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ApiServer implements HttpHandler {
    private static final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, Integer> likes = new HashMap<>(); // 每条游记的点赞数（内存中）

    private ApiServer(JsonObject data) {
        this.data = data;
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", new ApiServer(data));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[1]), args[0]);
        System.out.println("api server on port " + args[1]);
    }

    /** 接口层面的错误：回复 code 400 与原因 */
    private static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            if (path.equals("article/page")) {
                articlePage(ex);
                return;
            }
            Reader reader = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8);
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            reply.add("data", dispatch(path, body == null ? new JsonObject() : body));
            reply.addProperty("code", 200);
            reply.addProperty("msg", "ok");
        } catch (Refused e) {
            reply.addProperty("code", 400);
            reply.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            status = e instanceof UnsupportedOperationException ? 404 : 500;
            reply.addProperty("code", status);
            reply.addProperty("msg", status == 404 ? "没有这个接口：" + path : "服务器出错：" + e);
        }
        send(ex, status, "application/json", gson.toJson(reply));
    }

    private JsonElement dispatch(String path, JsonObject body) {
        switch (path) {
            case "hotel/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject hotel : items("hotels")) {
                    if (keep(hotel, body, "name") && matchesScreen(hotel, body)) {
                        list.add(hotel.deepCopy());
                    }
                }
                return page(byDistance(list, body), body);
            }
            case "resource/screenCode": {
                JsonArray groups = new JsonArray();
                for (JsonObject group : items("screenCodes")) {
                    if (str(group, "module").equals(str(body, "module")) || str(group, "groupcode").equals(str(body, "groupcode"))) {
                        groups.add(group);
                    }
                }
                return groups;
            }
            case "article/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject article : items("articles")) {
                    if (str(article, "type").equals(str(body, "type")) && keep(article, body, "title")) {
                        list.add(article);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("list", page(list, body));
                result.addProperty("total", list.size());
                return result;
            }
            case "shop/rank": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject shop : items("shops")) {
                    if (str(shop, "sourceType").equals(str(body, "sourceType")) && keep(shop, body, "name")) {
                        list.add(shop.deepCopy());
                    }
                }
                Collections.sort(list, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(num(b, "score", 0), num(a, "score", 0));
                    }
                });
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).addProperty("rank", i + 1);
                }
                return wrapList(page(list, body));
            }
            case "scenic/list": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject scenic : items("scenics")) {
                    if (keep(scenic, body, "name")) {
                        list.add(scenic.deepCopy());
                    }
                }
                return wrapList(page(byDistance(list, body), body));
            }
            case "scenic/detail":
                for (JsonObject scenic : items("scenics")) {
                    if (str(scenic, "id").equals(str(body, "id"))) {
                        return scenic;
                    }
                }
                throw new Refused("没有这个景区：" + str(body, "id"));
            case "specialty/home": {
                JsonArray sections = new JsonArray();
                for (JsonObject section : items("specialtyHome")) {
                    if (!str(section, "template").equals(str(body, "type"))) {
                        continue;
                    }
                    JsonArray resources = new JsonArray();
                    for (JsonElement resource : section.getAsJsonArray("resourceList")) {
                        if (keep(resource.getAsJsonObject(), body, "title")) {
                            resources.add(resource);
                        }
                    }
                    JsonObject copy = new JsonObject();
                    copy.addProperty("title", str(section, "title"));
                    copy.add("resourceList", resources);
                    sections.add(copy);
                }
                return sections;
            }
            case "banner/list": {
                JsonArray banners = new JsonArray();
                for (JsonObject banner : items("banners")) {
                    if (str(banner, "type").equals(str(body, "type"))) {
                        banners.add(banner);
                    }
                }
                return banners;
            }
            case "goods/list":
                return page(items("goods"), body);
            case "graffiti/like": {
                String id = str(body, "id");
                if (id.isEmpty()) {
                    throw new Refused("缺少游记 id");
                }
                Integer count = likes.get(id);
                likes.put(id, count == null ? 1 : count + 1);
                JsonObject result = new JsonObject();
                result.addProperty("count", likes.get(id));
                return result;
            }
            case "user/login": {
                String phone = str(body, "phone");
                if (phone.isEmpty()) {
                    throw new Refused("请输入手机号");
                }
                JsonObject result = new JsonObject();
                result.addProperty("mId", (phone.hashCode() & 0x7fffffffL) + 1); // 同一手机号总得到同一会员 id
                result.addProperty("phone", phone);
                return result;
            }
            case "area/list":
                return data.get("areas");
            default:
                throw new UnsupportedOperationException(path);
        }
    }

    // GET article/page?id=..&type=..：一篇文章的 HTML 页面
    private void articlePage(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : (raw == null ? "" : raw).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        for (JsonObject article : items("articles")) {
            if (str(article, "id").equals(query.get("id"))) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + str(article, "title") + "</title></head><body><h1>"
                        + str(article, "title") + "</h1><p>" + str(article, "publishtime") + "</p><p>" + str(article, "content") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html);
                return;
            }
        }
        send(ex, 404, "text/html; charset=utf-8", "<html><body>文章不存在</body></html>");
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private List<JsonObject> items(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(key)) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    // 名称关键字与地区：areaType "2"（市）也包括其下属区县
    private boolean keep(JsonObject item, JsonObject body, String nameField) {
        if (!str(item, nameField).contains(str(body, "name"))) {
            return false;
        }
        String areaId = str(body, "areaId");
        if (areaId.isEmpty() || str(item, "areaId").equals(areaId)) {
            return true;
        }
        if (!"2".equals(str(body, "areaType"))) {
            return false;
        }
        for (JsonObject area : items("areas")) {
            if (str(area, "id").equals(str(item, "areaId"))) {
                return str(area, "parent").equals(areaId);
            }
        }
        return false;
    }

    // 筛选页卡：请求里以分组 code 为参数名、选项 key 为值
    private boolean matchesScreen(JsonObject item, JsonObject body) {
        for (JsonObject group : items("screenCodes")) {
            String code = str(group, "groupcode");
            if (!str(body, code).isEmpty() && !str(body, code).equals(str(item, code))) {
                return false;
            }
        }
        return true;
    }

    // 按离请求里 latitude/longitude 的距离排序，并写入距离文字
    private static List<JsonObject> byDistance(List<JsonObject> list, JsonObject body) {
        double lat = num(body, "latitude", 0), lon = num(body, "longitude", 0);
        final Map<JsonObject, Double> km = new IdentityHashMap<>();
        for (JsonObject item : list) {
            double dLat = Math.toRadians(num(item, "lat", 0) - lat), dLon = Math.toRadians(num(item, "lon", 0) - lon);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(num(item, "lat", 0))) * Math.pow(Math.sin(dLon / 2), 2);
            km.put(item, 12742 * Math.asin(Math.sqrt(a)));
            item.addProperty("distance", String.format(Locale.ROOT, "%.1fkm", km.get(item)));
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(km.get(a), km.get(b));
            }
        });
        return list;
    }

    // 第 page 页（从 1 起），每页 size 条
    private static JsonArray page(List<JsonObject> list, JsonObject body) {
        int size = (int) num(body, "size", 20);
        int from = Math.max(0, ((int) num(body, "page", 1) - 1) * size);
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            out.add(list.get(i));
        }
        return out;
    }

    private static JsonObject wrapList(JsonArray list) {
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key, double fallback) {
        String s = str(o, key);
        return s.isEmpty() ? fallback : Double.parseDouble(s);
    }
}
