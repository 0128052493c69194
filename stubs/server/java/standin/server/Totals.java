/*
 * Part of the stand-in server (see StandInServer): the home figures in detail (2010, 2011, 2020, 2030,
 * 2040), one row per unit of the level type_sjfw: 1 the provinces, 2 the provincial-capital centre
 * offices (standin/totals.json centre_offices n_jb 2), 3 all centre offices (n_jb 2 or 3). Vans and
 * volume are today's tasks, split by the van's n_zb (1 own, 0 outsourced). Replies are ListBaseBean:
 * top-level size and beans.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

class Totals {
    private final SeedData data;
    private final String sjfw;
    /** The level's units, id to name, in the seed's order. */
    private final Map<String, String> units = new LinkedHashMap<>();

    private Totals(SeedData data, StandInServer.Request request) throws StandInServer.Failure {
        this(data, request.text("type_sjfw"));
        if (!sjfw.matches("[123]")) {
            throw new StandInServer.Failure("type_sjfw 应为 1、2 或 3：" + sjfw);
        }
    }

    private Totals(SeedData data, String sjfw) {
        this.data = data;
        this.sjfw = sjfw;
        for (JSONObject office : data.list("offices")) {
            String unit = unitOf(office);
            if (unit != null) {
                units.putIfAbsent(unit, office.getString("1".equals(sjfw) ? "c_sfmc" : "c_dwmc"));
            }
        }
    }

    static void register(StandInServer server) {
        // 2010: per unit, the other units a line joins directly (xls) and their share of all others (tdl).
        server.handle("2010", request -> {
            Totals totals = new Totals(server.data, request);
            Map<String, Set<String>> joined = totals.joined();
            JSONArray beans = new JSONArray();
            for (Map.Entry<String, String> unit : totals.units.entrySet()) {
                JSONObject bean = bean(unit);
                int xls = joined.get(unit.getKey()).size();
                bean.put("xls", xls);
                bean.put("tdl", percent(xls, totals.units.size() - 1) + "%");
                beans.add(bean);
            }
            return reply(beans);
        });
        // 2011: for unit id, every other unit with have 1 when a line joins the two directly, else 0.
        server.handle("2011", request -> {
            Totals totals = new Totals(server.data, request);
            String id = request.text("id");
            if (!totals.units.containsKey(id)) {
                throw new StandInServer.Failure("未知的单位：" + id);
            }
            Set<String> joined = totals.joined().get(id);
            JSONArray beans = new JSONArray();
            for (Map.Entry<String, String> unit : totals.units.entrySet()) {
                if (!unit.getKey().equals(id)) {
                    JSONObject bean = bean(unit);
                    bean.put("have", joined.contains(unit.getKey()) ? "1" : "0");
                    beans.add(bean);
                }
            }
            return reply(beans);
        });
        // 2020: today's vans in task state type_rwzt (2 running, 3 entered, 4 unloaded) by their end office.
        server.handle("2020", request -> {
            String rwzt = request.text("type_rwzt");
            if (!rwzt.matches("[234]")) {
                throw new StandInServer.Failure("type_rwzt 应为 2、3 或 4：" + rwzt);
            }
            return new Totals(server.data, request).vans(task -> rwzt.equals(task.getString("n_rwzt")), "c_zdjdm", "zbcls", "wbcls", false);
        });
        // 2030: today's departures (tasks past waiting) by their start office.
        server.handle("2030", request -> new Totals(server.data, request)
                .vans(task -> task.getIntValue("n_rwzt") > Home.WAITING, "c_sfjdm", "zbrws", "wbrws", false));
        // 2040: the volume today's departures carry, by their end office (where it is received).
        server.handle("2040", request -> new Totals(server.data, request)
                .vans(task -> task.getIntValue("n_rwzt") > Home.WAITING, "c_zdjdm", "zb_zbsl", "wb_zbsl", true));
    }

    /** For each province, the other provinces that a line runs to or from (the home's 通达率 counts them). */
    static Map<String, Set<String>> joinedProvinces(SeedData data) {
        return new Totals(data, "1").joined();
    }

    /** The unit an office belongs to at this level, or null when the level leaves it out. */
    private String unitOf(JSONObject office) {
        if ("1".equals(sjfw)) {
            return office.getString("c_sfdm");
        }
        JSONObject centre = data.find("centre_offices", "c_dwdm", office.getString("c_dwdm"));
        int level = centre == null ? 0 : centre.getIntValue("n_jb");
        return level == 2 || (level == 3 && "3".equals(sjfw)) ? office.getString("c_dwdm") : null;
    }

    private String unitOfOffice(String dwdm) {
        JSONObject office = data.find("offices", "c_dwdm", dwdm);
        return office == null ? null : unitOf(office);
    }

    /** For each unit, the other units that a line runs to or from. */
    private Map<String, Set<String>> joined() {
        Map<String, Set<String>> joined = new LinkedHashMap<>();
        for (String unit : units.keySet()) {
            joined.put(unit, new HashSet<>());
        }
        for (JSONObject line : data.list("lines")) {
            String from = unitOfOffice(line.getString("c_sfjdm"));
            String to = unitOfOffice(line.getString("c_zdjdm"));
            if (from != null && to != null && !from.equals(to)) {
                joined.get(from).add(to);
                joined.get(to).add(from);
            }
        }
        return joined;
    }

    /** Today's tasks that pass filter, counted (or their n_ysl summed) per unit of the line's office, own and outsourced apart. */
    private StandInServer.TopLevel vans(Predicate<JSONObject> filter, String officeKey,
                                        String ownKey, String outKey, boolean volume) {
        Map<String, long[]> counts = new LinkedHashMap<>();
        for (String unit : units.keySet()) {
            counts.put(unit, new long[2]);
        }
        for (JSONObject task : Home.tasksOfDay(data, 0)) {
            JSONObject line = data.find("lines", "c_yldm", task.getString("c_yldm"));
            JSONObject van = data.find("vans", "c_cldm", task.getString("c_cldm"));
            String unit = line == null ? null : unitOfOffice(line.getString(officeKey));
            if (unit != null && van != null && filter.test(task)) {
                counts.get(unit)[van.getIntValue("n_zb") == 1 ? 0 : 1] += volume ? task.getLongValue("n_ysl") : 1;
            }
        }
        JSONArray beans = new JSONArray();
        for (Map.Entry<String, String> unit : units.entrySet()) {
            long[] count = counts.get(unit.getKey());
            JSONObject bean = bean(unit);
            bean.put(ownKey, count[0]);
            bean.put(outKey, count[1]);
            bean.put("zbbfb", percent(count[0], count[0] + count[1]));
            beans.add(bean);
        }
        return reply(beans);
    }

    private static JSONObject bean(Map.Entry<String, String> unit) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", unit.getKey());
        bean.put("name", unit.getValue());
        return bean;
    }

    /** A whole percent, as the app rounds its own rates. */
    private static String percent(long part, long whole) {
        return whole <= 0 ? "0" : new DecimalFormat("0").format(part * 100.0 / whole);
    }

    private static StandInServer.TopLevel reply(JSONArray beans) {
        JSONObject fields = new JSONObject(true);
        fields.put("size", beans.size());
        fields.put("beans", beans);
        return new StandInServer.TopLevel(fields);
    }
}
