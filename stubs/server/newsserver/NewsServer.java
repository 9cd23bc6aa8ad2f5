// Stand-in for the station's back end (news, video, section and search feeds, stories, weather,
// closings and organizations, push segments, remote and ratings-card configuration, products, the
// sign-in service and the web pages). It listens on 127.0.0.1 and answers from the JSON files in
// its data folder (system property newsserver.data, default stubs/server/newsserver/data, read
// from the working directory). The remote configuration is the one the app ships (system property
// newsserver.configuration, default src/main/res/raw/configuration.json). The images the data and
// the configuration name (/images/<name>.jpg, the weather icons /images/wx/<name>.png) are
// placeholders it draws, one colour a name.
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

public final class NewsServer {

    public static final int PORT = 8089;
    private static final int SEARCH_PAGE_SIZE = 4;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String base;
    private static Path dataDir;
    private static Map<String, JsonObject> stories;
    private static JsonObject feeds, weather, closings, segments, products, ratingsCard, pages;
    private static Accounts accounts;

    private NewsServer() {
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(NewsServer::stop));
        System.out.println("News server on " + base);
    }

    public static synchronized void start(int port) throws IOException {
        base = "http://127.0.0.1:" + port;
        dataDir = Paths.get(System.getProperty("newsserver.data", "stubs/server/newsserver/data"));
        stories = new LinkedHashMap<>();
        for (JsonElement story : read("stories.json").getAsJsonArray()) {
            JsonObject item = story.getAsJsonObject();
            String id = item.get("id").getAsString();
            if (!item.has("link")) {
                item.addProperty("link", base + "/v1/story/" + id);
            }
            stories.put(id, item);
        }
        feeds = read("feeds.json").getAsJsonObject();
        weather = read("weather.json").getAsJsonObject();
        closings = read("closings.json").getAsJsonObject();
        segments = read("segments.json").getAsJsonObject();
        products = read("products.json").getAsJsonObject();
        ratingsCard = read("ratings-card.json").getAsJsonObject();
        pages = read("pages.json").getAsJsonObject();
        accounts = new Accounts();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", NewsServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    // Data files may write {base} where the server's own address belongs.
    private static JsonElement read(String name) throws IOException {
        String text = new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{base}", base));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = route(exchange);
        } catch (RuntimeException e) {
            answer = Answer.error(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static Answer route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
        String[] part = path.replaceAll("^/+|/+$", "").split("/");
        String first = part[0];
        String second = part.length > 1 ? part[1] : "";
        String third = part.length > 2 ? part[2] : null;
        if (first.equals("userhub") && second.equals("v3") && third != null) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            return accounts.answer(exchange.getRequestMethod(), part, body,
                    exchange.getRequestHeaders().getFirst("Authorization"));
        }
        if (first.equals("pages") && pages.has(second)) {
            JsonObject page = pages.getAsJsonObject(second);
            return Answer.html(page.get("title").getAsString(), page.get("body").getAsString());
        }
        if (path.matches("/images/([^/]+\\.jpg|wx/[^/]+\\.png)")) {
            return Answer.image(part[part.length - 1]);
        }
        if (!first.equals("v1")) {
            return Answer.error(404, "no such page");
        }
        if (second.equals("feeds") && third != null) {
            return feed(path, query, third);
        }
        if (second.equals("search")) {
            return search(path, query);
        }
        if (second.equals("story") && third != null && stories.containsKey(third)) {
            JsonArray items = new JsonArray();
            items.add(stories.get(third).deepCopy());
            return Answer.json(200, page(path, query, text(stories.get(third), "title"), items, 1));
        }
        if (second.equals("stories")) {
            JsonArray items = new JsonArray();
            for (String id : query.getOrDefault("ids", "").split(",")) {
                if (stories.containsKey(id)) {
                    items.add(stories.get(id).deepCopy());
                }
            }
            return Answer.json(200, page(path, query, "Saved Stories", items, Math.max(items.size(), 1)));
        }
        if (second.equals("weather")) {
            return "story".equals(third) ? Answer.json(200, weather.get("story")) : forecast(query);
        }
        if (second.equals("closings")) {
            return Answer.json(200, closings(query.get("call_letters"), limit(query)));
        }
        if (second.equals("organizations")) {
            return Answer.json(200, organizations(query.get("call_letters"), limit(query)));
        }
        if (second.equals("configuration") && third != null) {
            return configuration(third);
        }
        if (second.equals("ratings-card")) {
            return Answer.json(200, ratingsCard);
        }
        if (second.equals("products") && third != null && products.has(third.toLowerCase(Locale.US))) {
            return Answer.json(200, products.get(third.toLowerCase(Locale.US)));
        }
        if ("segments".equals(third)) {
            return segments(second, exchange.getRequestHeaders().getFirst("Authorization"));
        }
        return Answer.error(404, "no such resource");
    }

    // A feed from feeds.json: numbers stand for stories by id, objects are cards kept as written.
    private static Answer feed(String path, Map<String, String> query, String name) {
        if (!feeds.has(name)) {
            return Answer.error(404, "no feed " + name);
        }
        JsonObject definition = feeds.getAsJsonObject(name);
        JsonArray items = new JsonArray();
        for (JsonElement entry : definition.getAsJsonArray("items")) {
            JsonObject item = entry.isJsonPrimitive()
                    ? stories.get(entry.getAsString()).deepCopy() : entry.getAsJsonObject().deepCopy();
            items.add(item);
        }
        int size = definition.has("page_size") ? definition.get("page_size").getAsInt() : items.size();
        JsonObject page = page(path, query, definition.get("title").getAsString(), items, size);
        if (definition.has("extra")) {
            page.add("extra", definition.get("extra"));
        }
        return Answer.json(200, page);
    }

    // scope "story" looks through stories, "video" through videos; the term is matched in the
    // title, description and body, ignoring case.
    private static Answer search(String path, Map<String, String> query) {
        String term = query.getOrDefault("term", "").toLowerCase(Locale.US);
        String type = "video".equals(query.get("scope")) ? "video" : "story";
        JsonArray items = new JsonArray();
        for (JsonObject story : stories.values()) {
            String text = (text(story, "title") + "\n" + text(story, "description") + "\n"
                    + text(story, "body")).toLowerCase(Locale.US);
            if (type.equals(text(story, "item_type")) && text.contains(term)) {
                items.add(story.deepCopy());
            }
        }
        return Answer.json(200, page(path, query, "Search", items, SEARCH_PAGE_SIZE));
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    // One page of a NewsFeed; next and prev repeat the request with another page number.
    private static JsonObject page(String path, Map<String, String> query, String title, JsonArray items, int size) {
        int number = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        JsonArray pageItems = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(items.size(), number * size); i++) {
            pageItems.add(items.get(i));
        }
        JsonObject feed = new JsonObject();
        feed.addProperty("title", title);
        feed.addProperty("url", url(path, query, number));
        feed.addProperty("page", number);
        if (number * size < items.size()) {
            feed.addProperty("next", url(path, query, number + 1));
        }
        if (number > 1) {
            feed.addProperty("prev", url(path, query, number - 1));
        }
        feed.add("items", pageItems);
        return feed;
    }

    private static String url(String path, Map<String, String> query, int page) {
        Map<String, String> parameters = new LinkedHashMap<>(query);
        parameters.remove("page");
        if (page > 1) {
            parameters.put("page", String.valueOf(page));
        }
        StringBuilder url = new StringBuilder(base).append(path);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            url.append(url.indexOf("?") < 0 ? '?' : '&')
                    .append(URLEncoder.encode(parameter.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(parameter.getValue(), StandardCharsets.UTF_8));
        }
        return url.toString();
    }

    // The forecast in weather.json, dated from the current hour and day (each day at noon UTC), a
    // degree and a half colder for each degree of latitude north of the station (a zip code keeps
    // the station's).
    private static Answer forecast(Map<String, String> query) {
        if (!query.containsKey("zip") && !(query.containsKey("lat") && query.containsKey("lon"))) {
            return Answer.error(400, "give lat and lon, or zip");
        }
        long shift = query.containsKey("lat") ? Math.round(1.5
                * (weather.get("latitude").getAsDouble() - Double.parseDouble(query.get("lat")))) : 0;
        JsonObject feed = weather.getAsJsonObject("feed").deepCopy();
        JsonObject current = feed.getAsJsonObject("currentConditions");
        warm(current, "apparentTemp", shift);
        warm(current, "temp", shift);
        long hour = System.currentTimeMillis() / 1000 / 3600 * 3600;
        JsonArray hourly = feed.getAsJsonArray("hourlyForecast");
        for (int i = 0; i < hourly.size(); i++) {
            hourly.get(i).getAsJsonObject().addProperty("time", hour + 3600L * (i + 1));
            warm(hourly.get(i).getAsJsonObject(), "temp", shift);
        }
        JsonArray daily = feed.getAsJsonArray("dailyForecast");
        for (int i = 0; i < daily.size(); i++) {
            daily.get(i).getAsJsonObject().addProperty("time", hour / 86400 * 86400 + 43200 + 86400L * i);
            warm(daily.get(i).getAsJsonObject(), "high", shift);
            warm(daily.get(i).getAsJsonObject(), "low", shift);
        }
        return Answer.json(200, feed);
    }

    private static void warm(JsonObject object, String key, long shift) {
        object.addProperty(key, object.get(key).getAsLong() + shift);
    }

    // Closings of the organizations of these call letters that have a status.
    private static JsonObject closings(String callLetters, int limit) {
        JsonArray results = new JsonArray();
        int count = 0;
        for (JsonElement element : closings.getAsJsonArray("organizations")) {
            JsonObject organization = element.getAsJsonObject();
            if (served(organization, callLetters) && organization.has("status")) {
                count++;
                if (results.size() < limit) {
                    JsonObject closing = new JsonObject();
                    closing.add("organization", organizationOnly(organization));
                    closing.add("status", organization.get("status"));
                    results.add(closing);
                }
            }
        }
        return results(count, results);
    }

    private static JsonObject organizations(String callLetters, int limit) {
        JsonArray results = new JsonArray();
        int count = 0;
        for (JsonElement element : closings.getAsJsonArray("organizations")) {
            JsonObject organization = element.getAsJsonObject();
            if (served(organization, callLetters)) {
                count++;
                if (results.size() < limit) {
                    results.add(organizationOnly(organization));
                }
            }
        }
        return results(count, results);
    }

    private static boolean served(JsonObject organization, String callLetters) {
        return organization.get("call_letters").getAsString().equalsIgnoreCase(String.valueOf(callLetters));
    }

    private static JsonObject organizationOnly(JsonObject organization) {
        JsonObject copy = new JsonObject();
        copy.add("uuid", organization.get("uuid"));
        copy.add("name", organization.get("name"));
        return copy;
    }

    private static JsonObject results(int count, JsonArray results) {
        JsonObject response = new JsonObject();
        response.addProperty("count", count);
        response.add("results", results);
        return response;
    }

    private static int limit(Map<String, String> query) {
        return query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : Integer.MAX_VALUE;
    }

    // The configuration the app ships, for its own call letters only.
    private static JsonObject shippedConfiguration() throws IOException {
        Path path = Paths.get(System.getProperty("newsserver.configuration", "src/main/res/raw/configuration.json"));
        return Files.exists(path) ? JsonParser.parseString(Files.readString(path)).getAsJsonObject() : null;
    }

    private static Answer configuration(String callLetters) throws IOException {
        JsonObject configuration = shippedConfiguration();
        if (configuration == null || !configuration.get("call-letters").getAsString().equalsIgnoreCase(callLetters)) {
            return Answer.error(404, "no configuration for " + callLetters);
        }
        return Answer.json(200, configuration);
    }

    // Only with "Authorization: Token <push.token of the shipped configuration>".
    private static Answer segments(String callLetters, String authorization) throws IOException {
        JsonObject configuration = shippedConfiguration();
        String token = configuration == null ? null : configuration.getAsJsonObject("push").get("token").getAsString();
        if (token == null || !("Token " + token).equals(authorization)) {
            return Answer.error(401, "a valid Authorization: Token header is needed");
        }
        String key = callLetters.toLowerCase(Locale.US);
        return segments.has(key) ? Answer.json(200, segments.get(key)) : Answer.error(404, "no segments for " + callLetters);
    }

    static Map<String, String> parameters(String raw) {
        Map<String, String> parameters = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                parameters.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return parameters;
    }

    static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Answer json(int status, JsonElement body) {
            return new Answer(status, "application/json; charset=utf-8", GSON.toJson(body));
        }

        static Answer error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("error", message);
            return json(status, body);
        }

        // A 16:9 JPEG filled with a colour taken from the name.
        static Answer image(String name) throws IOException {
            BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setColor(new Color(name.hashCode() & 0xffffff));
            graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            graphics.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String format = name.endsWith(".png") ? "png" : "jpeg";
            ImageIO.write(image, format, out);
            return new Answer(200, "image/" + format, out.toByteArray());
        }

        static Answer html(String title, String body) {
            return new Answer(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
        }
    }
}
