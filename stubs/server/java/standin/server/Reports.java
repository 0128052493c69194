/*
 * Part of the stand-in server (see StandInServer): the reports 5003-5007, computed from daily figures
 * per office and route type. reports.json's report_figures give offices of the seed (c_dwdm) per route
 * type (n_yllx 1 or 2) their base figures; figures() turns one of them into one day's figures by a fixed
 * formula over the day's distance from today, so a day keeps its figures from run to run. A report sums
 * them per day (the series), per province or per city of c_sfdm (the rows) and in all (the totals).
 * offices(), days() and figures() are package-private so that the other reports (5002) use them too.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Reports {
    static void register(StandInServer server) {
        // 5003 on-time departures and arrivals, 5004 punctual departures, 5005 departures whose GPS
        // track is complete (n_cjs) and collection faults (n_cjycs), all out of the departures n_fbs.
        server.handle("5003", request -> counts(server.data, request, "jsl", "n_fbs", "n_fcjss", "n_ddjss"));
        server.handle("5004", request -> counts(server.data, request, "zdl", "n_fbs", "n_zds"));
        server.handle("5005", request -> counts(server.data, request, "jcwlcjl", "n_fbs", "n_cjs", "n_cjycs"));
        // 5006 van mileage per kind of van (n_clytdl), 5007 driver mileage per kind of driver (n_gwid).
        server.handle("5006", request -> mileage(server.data, request, "ycrlc", "n_clytdl", "cl"));
        server.handle("5007", request -> mileage(server.data, request, "sjrlc", "n_gwid", "sj"));
    }

    /**
     * The report_figures rows that the request counts (route types n_yllx, "" for all; n_tjlx 1 all
     * provinces, 4 the cities of c_sfdm), each with the id and name of its province or city, by id.
     */
    static List<JSONObject> offices(SeedData data, StandInServer.Request request) throws StandInServer.Failure {
        String tjlx = request.text("n_tjlx"), province = request.text("c_sfdm");
        if (!"1".equals(tjlx) && !"4".equals(tjlx)) {
            throw new StandInServer.Failure("统计类型有误");
        }
        boolean cities = "4".equals(tjlx);
        if (cities) {
            data.require("offices", "c_sfdm", province, "未知的省份代码");
        }
        Set<String> types = new HashSet<>();
        for (String type : request.text("n_yllx").split(",")) {
            if (!type.isEmpty() && !"1".equals(type) && !"2".equals(type)) {
                throw new StandInServer.Failure("邮路类型有误");
            }
            types.add(type);
        }
        types.remove("");
        List<JSONObject> offices = new ArrayList<>();
        for (JSONObject figure : data.list("report_figures")) {
            JSONObject office = data.find("offices", "c_dwdm", figure.getString("c_dwdm"));
            if (office != null && (types.isEmpty() || types.contains(figure.getString("n_yllx")))
                    && (!cities || province.equals(office.getString("c_sfdm")))) {
                JSONObject row = (JSONObject) figure.clone();
                row.put("id", office.getString(cities ? "c_csdm" : "c_sfdm"));
                row.put("name", office.getString(cities ? "c_csmc" : "c_sfmc"));
                offices.add(row);
            }
        }
        offices.sort(Comparator.comparing(row -> row.getString("id")));
        return offices;
    }

    /** The days from startDate to endDate (yyyy-MM-dd). */
    static List<LocalDate> days(StandInServer.Request request) throws StandInServer.Failure {
        LocalDate start, end;
        try {
            start = LocalDate.parse(request.text("startDate"));
            end = LocalDate.parse(request.text("endDate"));
        } catch (DateTimeParseException e) {
            throw new StandInServer.Failure("日期有误");
        }
        if (start.isAfter(end)) {
            throw new StandInServer.Failure("开始日期不能晚于结束日期");
        }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate day = start; !day.isAfter(end); day = day.plusDays(1)) {
            days.add(day);
        }
        return days;
    }

    /**
     * One day's figures of a report_figures row: departures n_fbs, of them on time n_fcjss (leaving)
     * and n_ddjss (arriving), punctual n_zds, with a complete GPS track n_cjs; GPS faults n_cjycs;
     * volume n_ysl; per kind k (1, 2) the vans n_clzs{k}, of them running n_clzs_sj{k}, their km
     * n_cllc{k}, and the drivers n_sjzs{k}, of them driving n_sjzs_sj{k}, their km n_sjlc{k}.
     */
    static JSONObject figures(JSONObject office, LocalDate day) {
        int t = (int) ChronoUnit.DAYS.between(day, LocalDate.now());
        int s = Integer.parseInt(office.getString("c_dwdm")) % 97 + office.getIntValue("n_yllx");
        int fbs = office.getIntValue("n_fbs") + mod(3 * t + s, 5), km = office.getIntValue("n_lc");
        JSONObject f = new JSONObject(true);
        f.put("n_fbs", fbs);
        f.put("n_fcjss", fbs - mod(t + s, 3));
        f.put("n_ddjss", fbs - mod(2 * t + s, 4));
        f.put("n_zds", fbs - mod(t + 2 * s, 3));
        f.put("n_cjs", fbs - mod(t + s + 1, 3));
        f.put("n_cjycs", mod(t + s, 2));
        f.put("n_ysl", (long) fbs * (office.getIntValue("n_ysl") + 10 * mod(5 * t + s, 7)));
        for (int k = 1; k <= 2; k++) {
            int vans = office.getJSONArray("n_cls").getIntValue(k - 1), running = vans - mod(t + s + k, 3);
            f.put("n_clzs" + k, vans);
            f.put("n_clzs_sj" + k, running);
            f.put("n_cllc" + k, running * (km + 10 * mod(7 * t + s, 9)));
            int drivers = office.getJSONArray("n_sjs").getIntValue(k - 1), driving = drivers - mod(2 * t + s + k, 3);
            f.put("n_sjzs" + k, drivers);
            f.put("n_sjzs_sj" + k, driving);
            f.put("n_sjlc" + k, driving * (km * 2 / 3 + 10 * mod(3 * t + s + k, 7)));
        }
        return f;
    }

    /** name_7day: the keys summed per day; name_today: per province or city; hj_*: in all. */
    private static JSONObject counts(SeedData data, StandInServer.Request request, String name, String... keys)
            throws StandInServer.Failure {
        List<JSONObject> offices = offices(data, request);
        List<JSONObject> series = new ArrayList<>();
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        JSONObject reply = new JSONObject(true);
        for (String key : keys) {
            reply.put("hj_" + key.substring(2), 0L);
        }
        for (LocalDate day : days(request)) {
            JSONObject point = new JSONObject(true);
            point.put("d_tjrq", day.toString());
            for (String key : keys) {
                point.put(key, 0L);
            }
            for (JSONObject office : offices) {
                JSONObject f = figures(office, day), row = rows.computeIfAbsent(office.getString("id"), id -> row(office));
                for (String key : keys) {
                    add(point, key, f.getLongValue(key));
                    add(row, key, f.getLongValue(key));
                    add(reply, "hj_" + key.substring(2), f.getLongValue(key));
                }
            }
            series.add(point);
        }
        reply.put(name + "_7day", series);
        reply.put(name + "_today", new ArrayList<>(rows.values()));
        return reply;
    }

    /**
     * name_7day: per day the {p}zs vans (or drivers), the {p}zs_sj running that day, and the km per
     * van {p}rjlc and per running van {p}rjlc_sj; name_today per province or city: the vans, those that
     * ran in the range, and their km per van and day; hj_{p}zs, hj_{p}zs_sj and the km hj_lcs in all.
     */
    private static JSONObject mileage(SeedData data, StandInServer.Request request, String name, String kindKey, String p)
            throws StandInServer.Failure {
        String kind = request.text(kindKey);
        if (!"1".equals(kind) && !"2".equals(kind)) {
            throw new StandInServer.Failure(kindKey + " 有误");
        }
        List<JSONObject> offices = offices(data, request);
        List<LocalDate> days = days(request);
        String all = "n_" + p + "zs", used = "n_" + p + "zs_sj", km = "n_" + p + "lc";
        List<JSONObject> series = new ArrayList<>();
        for (LocalDate day : days) {
            long count = 0, running = 0, lc = 0;
            for (JSONObject office : offices) {
                JSONObject f = figures(office, day);
                count += f.getLongValue(all + kind);
                running += f.getLongValue(used + kind);
                lc += f.getLongValue(km + kind);
            }
            JSONObject point = new JSONObject(true);
            point.put("d_tjrq", day.toString());
            point.put(all, count);
            point.put(used, running);
            point.put("n_" + p + "rjlc", perDay(lc, count, 1));
            point.put("n_" + p + "rjlc_sj", perDay(lc, running, 1));
            series.add(point);
        }
        // per province or city: {vans, vans that ran on some day of the range, km}
        Map<String, long[]> sums = new LinkedHashMap<>();
        Map<String, String> names = new LinkedHashMap<>();
        long[] total = new long[3];
        for (JSONObject office : offices) {
            long count = 0, ran = 0, lc = 0;
            for (LocalDate day : days) {
                JSONObject f = figures(office, day);
                count = f.getLongValue(all + kind);
                ran = Math.max(ran, f.getLongValue(used + kind));
                lc += f.getLongValue(km + kind);
            }
            names.put(office.getString("id"), office.getString("name"));
            long[] sum = sums.computeIfAbsent(office.getString("id"), id -> new long[3]);
            long[] add = {count, ran, lc};
            for (int i = 0; i < 3; i++) {
                sum[i] += add[i];
                total[i] += add[i];
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, long[]> entry : sums.entrySet()) {
            long[] sum = entry.getValue();
            JSONObject row = new JSONObject(true);
            row.put("id", entry.getKey());
            row.put("name", names.get(entry.getKey()));
            row.put(all, sum[0]);
            row.put(used, sum[1]);
            row.put("n_" + p + "rjlc", perDay(sum[2], sum[0], days.size()));
            row.put("n_" + p + "rjlc_sj", perDay(sum[2], sum[1], days.size()));
            rows.add(row);
        }
        JSONObject reply = new JSONObject(true);
        reply.put(name + "_7day", series);
        reply.put(name + "_today", rows);
        reply.put("hj_" + p + "zs", total[0]);
        reply.put("hj_" + p + "zs_sj", total[1]);
        reply.put("hj_lcs", total[2]);
        return reply;
    }

    private static JSONObject row(JSONObject office) {
        JSONObject row = new JSONObject(true);
        row.put("id", office.getString("id"));
        row.put("name", office.getString("name"));
        return row;
    }

    static void add(JSONObject target, String key, long value) {
        target.put(key, target.getLongValue(key) + value);
    }

    /** km per van or driver and day, or blank where there is none to divide by. */
    private static Object perDay(long km, long count, int days) {
        return count == 0 ? "" : Math.round(km * 100.0 / (count * days)) / 100.0;
    }

    private static int mod(int value, int by) {
        return Math.floorMod(value, by);
    }
}
