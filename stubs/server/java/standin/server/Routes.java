/*
 * Part of the stand-in server (see StandInServer): the route requests (4001 route list, 4002 contracts
 * and quotes, 4003 tasks) and the vans around an office (3006), from the seed's offices, lines, vans
 * and tasks, from routes.json (timings, contracts, carriages) and from cars.json (the vans' positions
 * and archives).
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

class Routes {
    static final String[] TASK_STATES = {"", "待发车", "在途", "已进局", "已卸车"};

    static void register(StandInServer server) {
        SeedData data = server.data;
        // 4001: the lines of kind n_ylzl ("1" railway, "0" highway) from c_sfjdm to c_zdjdm whose type
        // (n_ylxz) and level (n_yljb) are among the comma lists sent.
        server.handle("4001", request -> {
            String kind = request.text("n_ylzl");
            List<String> types = Arrays.asList(request.text("n_ylxz").split(","));
            List<String> levels = Arrays.asList(request.text("n_yljb").split(","));
            if (!kind.matches("[01]") || request.text("c_sfjdm").isEmpty() || request.text("c_zdjdm").isEmpty()
                    || request.text("n_ylxz").isEmpty() || request.text("n_yljb").isEmpty()) {
                throw new StandInServer.Failure("查询条件不完整");
            }
            JSONArray list = new JSONArray();
            for (JSONObject line : data.list("lines", l -> kind.equals(l.getString("n_ylzl"))
                    && request.text("c_sfjdm").equals(l.getString("c_sfjdm")) && request.text("c_zdjdm").equals(l.getString("c_zdjdm"))
                    && types.contains(l.getString("n_ylxz")) && levels.contains(l.getString("n_yljb")))) {
                JSONObject timing = data.find("route_timings", "c_yldm", line.getString("c_yldm"));
                JSONObject item = new JSONObject(true);
                item.put("c_yldm", line.getString("c_yldm"));
                item.put("c_ylmc", line.getString("c_ylmc"));
                item.put("c_sfz", data.find("offices", "c_dwdm", line.getString("c_sfjdm")).getString("c_dwmc"));
                item.put("c_zdz", data.find("offices", "c_dwdm", line.getString("c_zdjdm")).getString("c_dwmc"));
                item.put("c_ylxz", "5".equals(line.getString("n_ylxz")) ? "临时邮路" : "常规邮路");
                item.put("c_yljb", levelName(line));
                item.put("n_bzlc", line.get("n_bzlc"));
                for (String key : new String[] {"c_sfsj", "c_zdsj", "c_qcyxsj", "n_sfwfyl", "c_zwbbz", "c_yzhsd"}) {
                    item.put(key, timing == null ? "" : timing.getString(key));
                }
                list.add(item);
            }
            return listReply(list);
        });
        // 4002: the contracts of route c_yldm, each with its quotes.
        server.handle("4002", request -> {
            JSONObject line = line(data, request);
            JSONObject start = data.find("offices", "c_dwdm", line.getString("c_sfjdm"));
            JSONArray list = new JSONArray();
            for (JSONObject contract : data.list("route_contracts", c -> line.getString("c_yldm").equals(c.getString("c_yldm")))) {
                JSONObject htxx = new JSONObject(true);
                for (String key : new String[] {"c_qylx", "c_qygsmc", "d_htksrq", "d_htjsrq", "c_yzhsd", "c_jtwbhswb", "c_qdjmc", "c_lxfs"}) {
                    htxx.put(key, contract.getString(key));
                }
                htxx.put("c_sfmc", start.getString("c_sfmc"));
                htxx.put("c_yljb", levelName(line));
                JSONArray quotes = new JSONArray();
                for (int i = 0; i < contract.getJSONArray("quotes").size(); i++) {
                    JSONObject quote = new JSONObject(true);
                    quote.putAll(contract.getJSONArray("quotes").getJSONObject(i));
                    quote.put("c_yldm", line.getString("c_yldm"));
                    quotes.add(quote);
                }
                JSONObject item = new JSONObject(true);
                item.put("n_lc", contract.get("n_lc"));
                item.put("htxx", htxx);
                item.put("list", quotes);
                list.add(item);
            }
            return listReply(list);
        });
        // 4003: the tasks of route c_yldm, the newest day first; planned times from the route's timing,
        // actual ones as far as the task's state (n_rwzt) has come.
        server.handle("4003", request -> {
            JSONObject line = line(data, request);
            JSONObject timing = data.find("route_timings", "c_yldm", line.getString("c_yldm"));
            List<JSONObject> tasks = data.list("tasks", t -> line.getString("c_yldm").equals(t.getString("c_yldm")));
            tasks.sort((a, b) -> b.getIntValue("n_day") - a.getIntValue("n_day"));
            JSONArray list = new JSONArray();
            for (JSONObject task : tasks) {
                JSONObject van = data.find("vans", "c_cldm", task.getString("c_cldm"));
                JSONObject archive = data.find("van_archives", "c_cldm", task.getString("c_cldm"));
                JSONObject carriage = data.find("route_carriages", "c_cldm", task.getString("c_cldm"));
                int state = task.getIntValue("n_rwzt");
                LocalDateTime start = LocalDate.parse(SeedData.day(task.getIntValue("n_day")))
                        .atTime(Integer.parseInt(timing.getString("c_sfsj").substring(0, 2)), Integer.parseInt(timing.getString("c_sfsj").substring(2)));
                String[] run = timing.getString("c_qcyxsj").split(":");
                LocalDateTime end = start.plusHours(Integer.parseInt(run[0])).plusMinutes(Integer.parseInt(run[1]));
                JSONObject item = new JSONObject(true);
                item.put("c_rwzt", TASK_STATES[state]);
                item.put("c_cph", van.getString("c_cph"));
                item.put("c_ldlsh", "LD" + task.getString("n_bcdh"));
                item.put("d_jhfbsj", time(start));
                item.put("d_jhsbsj", time(end));
                item.put("d_sjfbsj", state >= 2 ? time(start) : "");
                item.put("d_sjsbsj", state >= 3 ? time(end) : "");
                item.put("n_ysl", task.get("n_ysl"));
                item.put("c_dwmc", data.find("offices", "c_dwdm", van.getString("c_dwdm")).getString("c_dwmc"));
                item.put("c_rwzdzt", van.getIntValue("n_zb") == 1 ? "自办运力" : "外包运力");
                item.put("c_cllxmc", archive == null ? "" : archive.getString("c_clcx"));
                item.put("n_edzzl", archive == null ? "" : archive.get("n_edzzl"));
                item.put("n_clcx", carriage == null ? "" : carriage.getString("n_clcx"));
                item.put("c_cxcph", carriage == null ? "" : carriage.getString("c_cxcph"));
                list.add(item);
            }
            return listReply(list);
        });
        // 3006: the vans whose latest position (cars.json's positions) lies within n_bj km of (n_jd, n_wd) (by default the
        // office c_zxjdm): n_yycj "1" counts them, "2" lists them with their running line.
        server.handle("3006", request -> {
            String scene = request.text("n_yycj");
            JSONObject office = data.find("offices", "c_dwdm", request.text("c_zxjdm"));
            if (!scene.matches("[12]")) {
                throw new StandInServer.Failure("未知的运营场景");
            }
            if (office == null) {
                throw new StandInServer.Failure("请选择中心局");
            }
            double radius = request.data.getDoubleValue("n_bj");
            if (radius <= 0) {
                throw new StandInServer.Failure("查询半径须大于0");
            }
            double lon = request.data.containsKey("n_jd") ? request.data.getDoubleValue("n_jd") : office.getDoubleValue("n_zdjd");
            double lat = request.data.containsKey("n_wd") ? request.data.getDoubleValue("n_wd") : office.getDoubleValue("n_zdwd");
            JSONArray list = new JSONArray();
            for (JSONObject van : data.list("vans")) {
                List<JSONObject> track = Cars.positions(data, van.getString("c_cldm"));
                JSONObject position = track.isEmpty() ? null : track.get(track.size() - 1);
                if (position == null || km(lat, lon, position.getDoubleValue("n_wd"), position.getDoubleValue("n_jd")) > radius) {
                    continue;
                }
                JSONObject item = new JSONObject(true);
                item.put("c_cldm", van.getString("c_cldm"));
                item.put("c_cph", van.getString("c_cph"));
                item.put("n_jd", position.get("n_jd"));
                item.put("n_wd", position.get("n_wd"));
                item.put("n_sd", position.get("n_sd"));
                JSONObject line = null;
                for (JSONObject task : Home.tasksOfDay(data, 0)) {
                    if (van.getString("c_cldm").equals(task.getString("c_cldm"))) {
                        line = data.find("lines", "c_yldm", task.getString("c_yldm"));
                    }
                }
                item.put("c_yldm", line == null ? "" : line.getString("c_yldm"));
                item.put("c_ylmc", line == null ? "" : line.getString("c_ylmc"));
                list.add(item);
            }
            JSONObject reply = new JSONObject(true);
            if ("1".equals(scene)) {
                reply.put("carNumbers", list.size());
            } else {
                reply.put("list", list);
            }
            return reply;
        });
    }

    /** The line named by c_yldm; a missing or unknown code is refused. */
    private static JSONObject line(SeedData data, StandInServer.Request request) throws StandInServer.Failure {
        return data.require("lines", "c_yldm", request.text("c_yldm"), "邮路不存在");
    }

    private static String levelName(JSONObject line) {
        return "2".equals(line.getString("n_yljb")) ? "二级干线" : "一级干线";
    }

    private static JSONObject listReply(JSONArray list) {
        JSONObject reply = new JSONObject(true);
        reply.put("list", list);
        return reply;
    }

    private static String time(LocalDateTime t) {
        return t.format(Cars.TIME);
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
