/*
 * Part of the stand-in server (see StandInServer): the seed data of standin/seed.json, held in memory
 * (a password change lasts as long as the server). Dates in the seed are day offsets from today.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class SeedData {
    private final JSONObject seed;

    SeedData() {
        try (InputStream in = SeedData.class.getResourceAsStream("/standin/seed.json")) {
            seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed's list under key ("users", "offices", "vans", "lines", "tasks" ...). */
    public List<JSONObject> list(String key) {
        JSONArray array = seed.getJSONArray(key);
        List<JSONObject> items = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                items.add(array.getJSONObject(i));
            }
        }
        return items;
    }

    public List<JSONObject> list(String key, Predicate<JSONObject> filter) {
        List<JSONObject> items = list(key);
        items.removeIf(filter.negate());
        return items;
    }

    /** The first item of list key whose field equals value, or null. */
    public JSONObject find(String key, String field, String value) {
        for (JSONObject item : list(key)) {
            if (value != null && value.equals(item.getString(field))) {
                return item;
            }
        }
        return null;
    }

    /** Today moved by offset days, as yyyy-MM-dd. */
    public static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }
}
