/*
 * Part of the stand-in server (see StandInServer): the seed data, held in memory (a password change
 * lasts as long as the server). Every standin/*.json file is read; a key that several files hold gets
 * their lists joined. Dates in the seed are day offsets from today.
 */
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class SeedData {
    private final JSONObject seed = new JSONObject(true);

    SeedData() {
        try {
            File folder = new File(SeedData.class.getResource("/standin/seed.json").toURI()).getParentFile();
            File[] files = folder.listFiles((dir, name) -> name.endsWith(".json"));
            Arrays.sort(files);
            for (File file : files) {
                JSONObject part = JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                        Feature.OrderedField);
                for (String key : part.keySet()) {
                    if (seed.get(key) instanceof JSONArray && part.get(key) instanceof JSONArray) {
                        seed.getJSONArray(key).addAll(part.getJSONArray(key));
                    } else {
                        seed.put(key, part.get(key));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seed's value under key (an object or a number of a part of the seed). */
    public Object get(String key) {
        return seed.get(key);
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

    /** The first item of list key whose field equals value; none is refused with refusal. */
    public JSONObject require(String key, String field, String value, String refusal) throws StandInServer.Failure {
        JSONObject item = find(key, field, value);
        if (item == null) {
            throw new StandInServer.Failure(refusal);
        }
        return item;
    }

    /** Today moved by offset days, as yyyy-MM-dd. */
    public static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }
}
