// Stand-in for the app's backend (local test server): the shop catalog, read from catalog.txt.
package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

final class Catalog {
    /** Each record keeps the JSON object the app gets for it. */
    record Category(boolean special, Map<String, Object> json) {}
    record Product(String categoryId, Map<String, Object> json) {}

    final Map<String, Category> categories = new LinkedHashMap<>();
    final Map<String, Product> products = new LinkedHashMap<>();
    final List<Map<String, Object>> banners = new ArrayList<>(), notifications = new ArrayList<>();

    /** Reads the "|"-separated records described at the top of catalog.txt. */
    static Catalog load(Path file) throws IOException {
        Catalog c = new Catalog();
        for (String line : Files.readAllLines(file)) {
            String[] f = line.strip().split("\\s*\\|\\s*", -1);
            if (f[0].isEmpty() || f[0].startsWith("#")) continue;
            switch (f[0] + "/" + f.length) {
                case "category/6" -> c.categories.put(f[1], new Category(f[5].equals("1"), Json.obj("id", f[1],
                        "category_title", f[2], "description", f[3], "catImage", f[4])));
                case "product/11" -> c.products.put(f[1], new Product(f[2], Json.obj("id", f[1],
                        "product_title", f[3], "product_code", f[4], "weight", f[5], "wastage", f[6],
                        "lessWeight", f[7],
                        "netWeight", new BigDecimal(f[5]).subtract(new BigDecimal(f[7])).toPlainString(),
                        "product_thumb_image", f[8], "product_multiple_images", String.join(",", ids(f[9])),
                        "instock", f[10].equals("1") ? "1" : "0")));
                case "banner/5" -> c.banners.add(Json.obj("title", f[1], "banner_img", f[2], "type", f[3],
                        "type_ids", f[4]));
                case "notification/6" -> c.notifications.add(Json.obj("notification_title", f[1],
                        "notification_des", f[2], "notification_banner", f[3], "notification_type", f[4],
                        "type_ids", f[5]));
                default -> throw new IOException(file + ": bad record: " + line);
            }
        }
        // every reference must point at a record in the file
        for (Product p : c.products.values())
            if (!c.categories.containsKey(p.categoryId())) throw new IOException("bad category in " + p.json());
        List<Map<String, Object>> promos = new ArrayList<>(c.banners);
        promos.addAll(c.notifications);
        for (Map<String, Object> p : promos) {
            Object type = p.getOrDefault("type", p.get("notification_type"));
            Map<String, ?> target = type.equals("category") ? c.categories
                    : type.equals("product") ? c.products : Map.of();
            for (String id : ids((String) p.get("type_ids")))
                if (!target.containsKey(id)) throw new IOException("unknown " + type + " " + id + " in " + p);
        }
        return c;
    }

    /** The non-blank entries of a comma-separated list. */
    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        for (String s : csv == null ? new String[0] : csv.split(",")) if (!s.isBlank()) out.add(s.strip());
        return out;
    }
}
