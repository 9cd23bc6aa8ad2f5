// Stand-in for the back end's sign-in service (userhub v3), a plain one: register keeps the account
// for the server's life, sign-in checks e-mail and password against it and opens a session (a
// token), sign-out closes it; app preferences, resources (no licences: nothing is paid for) and
// bookmarks are kept per account. Bodies are JSON objects or HTML form fields; the session token
// comes in the Authorization header ("Bearer <token>").
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import newsserver.NewsServer.Answer;

final class Accounts {

    private static final String[] PROFILE = {"email", "first_name", "last_name", "zip_code", "username"};

    // accounts by lower-case e-mail; sessions from token to that e-mail
    private final Map<String, JsonObject> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();

    synchronized Answer answer(String method, String[] part, String body, String authorization) {
        JsonObject fields = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : form(body);
        String resource = part[2];
        if (resource.equals("users") && method.equals("POST")) {
            return register(fields);
        }
        if (resource.equals("sessions") && method.equals("POST")) {
            return signIn(fields);
        }
        String token = authorization == null ? "" : authorization.substring(authorization.lastIndexOf(' ') + 1);
        JsonObject account = sessions.containsKey(token) ? accounts.get(sessions.get(token)) : null;
        if (account == null) {
            return Answer.error(401, "No session: sign in first.");
        }
        boolean change = method.equals("PUT") || method.equals("POST");
        if (resource.equals("sessions") && method.equals("DELETE")) {
            sessions.remove(token);
            JsonObject done = new JsonObject();
            done.addProperty("success", true);
            return Answer.json(200, done);
        }
        if (resource.equals("preferences")) {
            if (change) {
                for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
                    account.getAsJsonObject("preferences").add(entry.getKey(), entry.getValue());
                }
            }
            JsonObject response = profile(account);
            response.add("preferences", account.get("preferences"));
            return Answer.json(200, response);
        }
        if (resource.equals("resources")) {
            JsonObject response = new JsonObject();
            response.add("resources", new JsonArray());
            return Answer.json(200, response);
        }
        if (resource.equals("bookmarks")) {
            JsonArray bookmarks = account.getAsJsonArray("bookmarks");
            if (part.length > 3) {
                JsonPrimitive id = new JsonPrimitive(part[3]);
                bookmarks.remove(id);
                if (change) {
                    bookmarks.add(id);
                }
            }
            JsonObject response = new JsonObject();
            response.add("bookmarks", bookmarks);
            return Answer.json(200, response);
        }
        return Answer.error(404, "no such resource");
    }

    private Answer register(JsonObject fields) {
        String email = value(fields, "email");
        if (!email.contains("@") || value(fields, "password").isEmpty()) {
            return Answer.error(400, "An e-mail address and a password are needed.");
        }
        String key = email.toLowerCase(Locale.US);
        if (accounts.containsKey(key)) {
            return Answer.error(409, "A user with that e-mail address already exists.");
        }
        JsonObject account = new JsonObject();
        account.addProperty("user_id", UUID.randomUUID().toString());
        account.addProperty("password", value(fields, "password"));
        for (String name : PROFILE) {
            account.addProperty(name, value(fields, name));
        }
        account.add("preferences", new JsonObject());
        account.add("bookmarks", new JsonArray());
        accounts.put(key, account);
        return session(201, key);
    }

    private Answer signIn(JsonObject fields) {
        String key = value(fields, "email").toLowerCase(Locale.US);
        JsonObject account = accounts.get(key);
        if (account == null) {
            return Answer.error(404, "No user has that e-mail address.");
        }
        if (!account.get("password").getAsString().equals(value(fields, "password"))) {
            return Answer.error(401, "The e-mail address or the password is wrong.");
        }
        return session(200, key);
    }

    private Answer session(int status, String key) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, key);
        JsonObject session = profile(accounts.get(key));
        session.addProperty("token", token);
        session.add("user_id", accounts.get(key).get("user_id"));
        return Answer.json(status, session);
    }

    private static JsonObject profile(JsonObject account) {
        JsonObject profile = new JsonObject();
        for (String name : PROFILE) {
            profile.add(name, account.get(name));
        }
        return profile;
    }

    private static String value(JsonObject fields, String name) {
        JsonElement value = fields.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject form(String body) {
        JsonObject fields = new JsonObject();
        for (Map.Entry<String, String> field : NewsServer.parameters(body).entrySet()) {
            fields.addProperty(field.getKey(), field.getValue());
        }
        return fields;
    }
}
