/*
 * Part of the stand-in server (see StandInServer): the transport resources report (5001), counted
 * from the seed's vans (n_zb 1 own, 0 outsourced; c_dwdm their office, whose c_sfdm/c_csdm give the
 * province and city) and resources.json's van_types (c_cllx the van type: ftxsc, ztxsc, qyct, bgcx,
 * qt; c_ylxz zy fixed or ls temporary); and the departures and transport volume report (5002) from
 * the daily figures of Reports (offices, days, figures), the volume split into pieces (n_ysl_j) and
 * bags (n_ysl_d) by resources.json's ysl_bags: each office's share of bags in percent.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Resources {
    static void register(StandInServer server) {
        // 5001: n_tjlx 1 own vans per province, 3 own vans per city of province c_sfdm, 2 outsourced
        // vans per province, split into fixed (_zy) and temporary (_ls).
        server.handle("5001", request -> {
            String tjlx = request.text("n_tjlx"), province = request.text("c_sfdm");
            boolean own = !"2".equals(tjlx), cities = "3".equals(tjlx);
            if (!"1".equals(tjlx) && !"2".equals(tjlx) && !cities) {
                throw new StandInServer.Failure("统计类型有误");
            }
            if (cities) {
                server.data.require("offices", "c_sfdm", province, "未知的省份代码");
            }
            List<String> keys = new ArrayList<>();
            if (own) {
                keys.add("n_clsl_zs");
                for (String kind : new String[]{"ftxsc", "ztxsc", "qyct", "bgcx", "qt"}) {
                    keys.add("n_clsl_" + kind);
                }
            } else {
                keys.add("n_clsl_zy");
                keys.add("n_clsl_ls");
                for (String kind : new String[]{"ftxsc", "qyct", "bgcx"}) {
                    keys.add("n_clsl_" + kind + "_zy");
                    keys.add("n_clsl_" + kind + "_ls");
                }
            }
            String level = cities ? "c_csdm" : "c_sfdm";
            // one row per province (or per city of the province), in the order of the offices
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            for (JSONObject office : server.data.list("offices")) {
                if (!cities || province.equals(office.getString("c_sfdm"))) {
                    rows.computeIfAbsent(office.getString(level), id -> {
                        JSONObject row = counts(keys);
                        row.put("id", id);
                        row.put("name", office.getString(cities ? "c_csmc" : "c_sfmc"));
                        return row;
                    });
                }
            }
            JSONObject total = counts(keys);
            for (JSONObject van : server.data.list("vans", van -> van.getIntValue("n_zb") == (own ? 1 : 0))) {
                JSONObject row = rows.get(server.data.find("offices", "c_dwdm", van.getString("c_dwdm")).getString(level));
                JSONObject type = server.data.find("van_types", "c_cldm", van.getString("c_cldm"));
                String suffix = own ? "" : "_" + type.getString("c_ylxz");
                for (JSONObject counts : row == null ? new JSONObject[]{} : new JSONObject[]{row, total}) {
                    for (String key : new String[]{own ? "n_clsl_zs" : "n_clsl" + suffix, "n_clsl_" + type.getString("c_cllx") + suffix}) {
                        if (counts.containsKey(key)) {
                            counts.put(key, counts.getIntValue(key) + 1);
                        }
                    }
                }
            }
            JSONObject reply = new JSONObject(true);
            reply.put(own ? "clsl_sf" : "clsl_gs", new ArrayList<>(rows.values()));
            if (own) {
                reply.put("clsl_zs", total.remove("n_clsl_zs"));
            } else {
                reply.put("clsl_zs_zy", total.remove("n_clsl_zy"));
                reply.put("clsl_zs_ls", total.remove("n_clsl_ls"));
            }
            reply.put("clsl_cx", total);
            return reply;
        });
        // 5002: per day from startDate to endDate (up to today) the departures n_fbs and volume n_ysl
        // (the series), per province (n_tjlx 1) or city of c_sfdm (4) and in all the departures and
        // the volume in pieces, bags and both, counting the route types of n_yllx.
        server.handle("5002", request -> {
            List<JSONObject> offices = Reports.offices(server.data, request);
            JSONObject bags = (JSONObject) server.data.get("ysl_bags");
            List<JSONObject> series = new ArrayList<>();
            Map<String, JSONObject> rows = new LinkedHashMap<>();
            JSONObject reply = new JSONObject(true);
            for (String key : new String[]{"hj_fbs", "hj_ysl_j", "hj_ysl_d", "hj_ysl"}) {
                reply.put(key, 0L);
            }
            for (LocalDate day : Reports.days(request)) {
                if (day.isAfter(LocalDate.now())) {
                    continue; // no departures yet: the day has no figures
                }
                JSONObject point = new JSONObject(true);
                point.put("d_tjrq", day.toString());
                point.put("n_fbs", 0L);
                point.put("n_ysl", 0L);
                for (JSONObject office : offices) {
                    JSONObject f = Reports.figures(office, day);
                    long volume = f.getLongValue("n_ysl"), bag = volume * bags.getIntValue(office.getString("c_dwdm")) / 100;
                    Reports.add(point, "n_fbs", f.getLongValue("n_fbs"));
                    Reports.add(point, "n_ysl", volume);
                    JSONObject row = rows.computeIfAbsent(office.getString("id"), id -> {
                        JSONObject r = new JSONObject(true);
                        r.put("id", id);
                        r.put("name", office.getString("name"));
                        return r;
                    });
                    for (JSONObject sums : new JSONObject[]{row, reply}) {
                        String prefix = sums == reply ? "hj_" : "n_";
                        Reports.add(sums, prefix + "fbs", f.getLongValue("n_fbs"));
                        Reports.add(sums, prefix + "ysl_j", volume - bag);
                        Reports.add(sums, prefix + "ysl_d", bag);
                        Reports.add(sums, prefix + "ysl", volume);
                    }
                }
                series.add(point);
            }
            reply.put("ysfbl_7day", series);
            reply.put("ysfbl_today", new ArrayList<>(rows.values()));
            return reply;
        });
    }

    private static JSONObject counts(List<String> keys) {
        JSONObject counts = new JSONObject(true);
        for (String key : keys) {
            counts.put(key, 0);
        }
        return counts;
    }
}
