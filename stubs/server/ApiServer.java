// Stand-in for the app's backend (local test server): the HTTP API at /api/, JDK only.
// From the project root: java -cp target/classes server.ApiServer 8080
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;

public final class ApiServer {
    /** The key pair the app sends to getAppConfig. */
    static final String APP_KEY = "123", APP_SECRET = "456";
    static final Set<String> GUEST_CALLS = Set.of("signUp", "generateOtp", "verifyOtp");
    static final Set<String> USER_CALLS = Set.of("validateSession", "getBanners", "getCategories",
            "getCategoryProducts", "getProducts", "getProductDetail", "getNotifications", "updateProfile",
            "updateNotificationToken", "submitEnquiry");

    /** A refusal, sent (with HTTP 200) as this statusCode and message. */
    static final class Failure extends Exception {
        final String code;
        Failure(String code, String message) { super(message); this.code = code; }
    }

    static void check(boolean ok, String code, String message) throws Failure {
        if (!ok) throw new Failure(code, message);
    }

    private final Catalog catalog;
    private final Store store = new Store();

    ApiServer(Catalog catalog) { this.catalog = catalog; }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("port", "8080"));
        Path data = Path.of(System.getProperty("catalog.file", "stubs/server/catalog.txt"));
        if (!java.nio.file.Files.isRegularFile(data)) {
            System.err.println("No catalog at " + data.toAbsolutePath() + ": start from the project root"
                    + " or pass -Dcatalog.file=<path>");
            System.exit(1);
        }
        ApiServer api = new ApiServer(Catalog.load(data));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", api::handle);
        http.start(); // default executor: one thread, so requests run one at a time
        System.out.println("Stand-in backend on http://localhost:" + port + "/api/ with " + data);
    }

    void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(5);
        int http = 200;
        Map<String, Object> reply;
        try {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (name.equals("getAppConfig")) {
                check(APP_KEY.equals(f.get("app_key")) && APP_SECRET.equals(f.get("app_secret")),
                        "401", "Invalid app key or app secret.");
                reply = ok("message", "App config", "accessToken", store.issueToken(null));
            } else if (GUEST_CALLS.contains(name) || USER_CALLS.contains(name)) {
                Store.Token t = store.token(f.get("access_token"));
                check(t != null, "401", "Your session has expired. Please log in again.");
                Store.User u = store.user(t.userId());
                check(u != null || GUEST_CALLS.contains(name), "401", "Please log in first.");
                String id = f.getOrDefault("user_id", "");
                check(u == null || id.isEmpty() || id.equals(u.id) || name.equals("verifyOtp"),
                        "403", "user_id does not match the signed-in user.");
                reply = call(name, f, u);
            } else {
                http = 404;
                reply = failure("404", "Unknown API method: " + name);
            }
        } catch (Failure e) {
            reply = failure(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            http = 500;
            reply = failure("500", "Server error");
        }
        System.out.println(ex.getRequestMethod() + " /api/" + name + " -> " + reply.get("statusCode"));
        byte[] body = Json.write(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** u is the token's user, or null for a guest token. */
    Map<String, Object> call(String name, Map<String, String> f, Store.User u) throws Failure {
        switch (name) {
            case "signUp", "generateOtp" -> {
                String mobile = mobile(required(f, "mobile_number"));
                return name.equals("signUp") ? signUp(f, mobile) : otpFor(store.userByMobile(mobile), "OTP sent");
            }
            case "verifyOtp" -> {
                Store.User v = store.user(required(f, "user_id"));
                check(v != null && store.checkOtp(v.id, required(f, "otp")), "400", "Invalid OTP");
                return ok("message", "OTP verified", "data", Json.obj("id", v.id, "vendor_id", v.vendorId,
                        "username", v.username, "email", v.email, "mobile_number", v.mobile, "address", v.address,
                        "dob", v.dob, "date_anniversary", v.anniversary, "isspecial", v.isSpecial,
                        "access_token", store.issueToken(v.id)));
            }
            case "getBanners" -> { return ok("data", catalog.banners); }
            case "getNotifications" -> { return ok("data", catalog.notifications); }
            case "getCategories" -> {
                boolean special = "1".equals(f.get("isspecial"));
                return ok("data", catalog.categories.values().stream()
                        .filter(c -> special || !c.special()).map(Catalog.Category::json).toList());
            }
            case "getCategoryProducts" -> {
                String id = required(f, "category_id");
                check(catalog.categories.containsKey(id), "404", "No such category: " + id);
                return ok("data", catalog.products.values().stream()
                        .filter(p -> p.categoryId().equals(id)).map(Catalog.Product::json).toList());
            }
            case "getProducts" -> {
                return ok("data", Catalog.ids(f.get("product_ids")).stream().map(catalog.products::get)
                        .filter(Objects::nonNull).map(Catalog.Product::json).toList());
            }
            case "getProductDetail" -> {
                Catalog.Product p = catalog.products.get(required(f, "product_id"));
                check(p != null, "404", "Product not found.");
                return ok("message", "Product detail", "data", p.json());
            }
            case "updateProfile" -> { return updateProfile(f, u); }
            case "updateNotificationToken" -> {
                u.pushToken = required(f, "notification_token");
                return ok("message", "Notification token saved");
            }
            case "submitEnquiry" -> { return submitEnquiry(f, u); }
            default -> { return ok("message", "Session is valid", "data", List.of()); } // validateSession
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty())
                f.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8).strip());
        }
        return f;
    }

    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> m = Json.obj("status", "success", "statusCode", "200");
        m.putAll(Json.obj(kv));
        return m;
    }

    static Map<String, Object> failure(String code, String message) {
        Map<String, Object> m = Json.obj("status", "failure", "statusCode", code, "message", message);
        if (code.equals("401")) { m.put("errorCode", code); m.put("errorMessage", message); }
        return m;
    }

    static String required(Map<String, String> f, String name) throws Failure {
        String v = f.getOrDefault(name, "");
        check(!v.isEmpty(), "400", "Missing field: " + name);
        return v;
    }

    /** The number without spaces or dashes, if it looks like a phone number. */
    static String mobile(String raw) throws Failure {
        String m = raw.replaceAll("[\\s-]", "");
        check(m.matches("\\+?\\d{6,15}"), "400", "Please enter a valid mobile number.");
        return m;
    }

    /** Sends the user an OTP; the app goes on to the OTP step with this user_id. */
    Map<String, Object> otpFor(Store.User u, String message) throws Failure {
        check(u != null, "404", "This mobile number is not registered. Please sign up.");
        store.sendOtp(u);
        return ok("message", message, "user_id", u.id);
    }

    Map<String, Object> signUp(Map<String, String> f, String mobile) throws Failure {
        String name = required(f, "username");
        Store.User u = store.userByMobile(mobile);
        if (u != null) {
            Map<String, Object> m = otpFor(u,
                    "This mobile number is already registered. Please verify the OTP sent to it.");
            m.put("statusCode", "205");
            return m;
        }
        u = store.register(f.getOrDefault("vendor_id", ""), mobile, name,
                f.getOrDefault("business_name", ""), f.getOrDefault("address", ""));
        return otpFor(u, "Registered. An OTP has been sent to " + mobile + ".");
    }

    Map<String, Object> updateProfile(Map<String, String> f, Store.User u) throws Failure {
        check(!"".equals(f.get("username")), "400", "Name is required.");
        String mobile = mobile(f.getOrDefault("mobile_number", u.mobile));
        check(store.changeMobile(u, mobile), "400", "This mobile number belongs to another account.");
        u.email = f.getOrDefault("email", u.email);
        u.username = f.getOrDefault("username", u.username);
        u.address = f.getOrDefault("address", u.address);
        u.dob = f.getOrDefault("dob", u.dob);
        u.anniversary = f.getOrDefault("date_anniversary", u.anniversary);
        return ok("message", "Profile updated successfully");
    }

    Map<String, Object> submitEnquiry(Map<String, String> f, Store.User u) throws Failure {
        List<String> ids = Catalog.ids(f.get("product_ids")), qtys = Catalog.ids(f.get("quantities"));
        check(!ids.isEmpty(), "400", "Please add at least one product.");
        check(ids.size() == qtys.size(), "400", "product_ids and quantities differ in length.");
        Map<String, Integer> items = new LinkedHashMap<>();
        StringBuilder log = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            Catalog.Product p = catalog.products.get(ids.get(i));
            check(p != null, "400", "Unknown product: " + ids.get(i));
            check(qtys.get(i).matches("0*[1-9]\\d{0,3}"), "400", "Invalid quantity: " + qtys.get(i));
            items.merge(ids.get(i), Integer.parseInt(qtys.get(i)), Integer::sum);
            log.append("\n  ").append(qtys.get(i)).append(" x ").append(p.json().get("product_code")).append(' ')
                    .append(p.json().get("product_title"));
        }
        Store.Enquiry e = store.addEnquiry(u.id, f.getOrDefault("description", ""), items);
        System.out.println("ENQUIRY #" + e.id() + " from user " + u.id + " (" + u.username + ", " + u.mobile
                + "): " + e.description() + log);
        return ok("message", "Enquiry submitted", "enquiry_id", String.valueOf(e.id()));
    }
}
