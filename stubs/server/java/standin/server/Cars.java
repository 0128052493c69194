/*
 * Part of the stand-in server (see StandInServer): the car requests (1007 offices, 3001 van search,
 * 3002 archive with photos, 3003 task nodes, 3004 latest position, 3005 history track and planned
 * route), from the seed's offices, lines, vans and tasks and from cars.json (positions, task node
 * times, planned route waypoints, archives). Times in cars.json are minutes from now.
 */
package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;

import javax.imageio.ImageIO;

class Cars {
    static final String[] TASK_STATES = Routes.TASK_STATES;
    /** The node track's eight nodes in order (unloading start is never recorded); fb counts twice (sealed, left the gate). */
    static final String[] NODES = {"zcks", "zcjs", "fb", "fb", "sb", "rjsm", "xcks", "xcjs"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StandInServer server) {
        SeedData data = server.data;
        // 1007: the offices whose name holds c_dwmc (all for an empty text), with their positions.
        server.handle("1007", request -> {
            JSONArray list = new JSONArray();
            for (JSONObject office : data.list("offices", o -> o.getString("c_dwmc").contains(request.text("c_dwmc")))) {
                JSONObject item = new JSONObject(true);
                for (String key : new String[] {"c_dwmc", "c_dwdm", "n_zdwd", "n_zdjd"}) {
                    item.put(key, office.get(key));
                }
                list.add(item);
            }
            JSONObject reply = new JSONObject(true);
            reply.put("List", list);
            return reply;
        });
        // 3001: the vans whose plate holds c_cph and whose current task's line starts at c_sfjdm and
        // ends at c_zdjdm (each when sent).
        server.handle("3001", request -> {
            String plate = request.text("c_cph").trim().toUpperCase();
            String from = request.text("c_sfjdm"), to = request.text("c_zdjdm");
            if (plate.isEmpty() && from.isEmpty() && to.isEmpty()) {
                throw new StandInServer.Failure("请输入车牌号或选择起止局");
            }
            JSONArray list = new JSONArray();
            for (JSONObject van : data.list("vans", v -> v.getString("c_cph").toUpperCase().contains(plate))) {
                JSONObject line = line(data, currentTask(data, van.getString("c_cldm")));
                if ((!from.isEmpty() || !to.isEmpty()) && (line == null || !from.isEmpty() && !from.equals(line.getString("c_sfjdm"))
                        || !to.isEmpty() && !to.equals(line.getString("c_zdjdm")))) {
                    continue;
                }
                JSONObject item = new JSONObject(true);
                item.put("c_cph", van.getString("c_cph"));
                item.put("c_cldm", van.getString("c_cldm"));
                item.put("c_ylmc", line == null ? "" : line.getString("c_ylmc"));
                list.add(item);
            }
            JSONObject reply = new JSONObject(true);
            reply.put("list", list);
            return reply;
        });
        // 3002: the van's archive; its photos (licence front and back, up to four van photos) are
        // placeholder images served by this server.
        server.handle("3002", request -> {
            JSONObject van = van(data, request);
            JSONObject archive = data.require("van_archives", "c_cldm", van.getString("c_cldm"), "该车辆没有档案");
            JSONObject car = new JSONObject(true);
            car.put("c_cph", van.getString("c_cph"));
            car.put("c_dwmc", office(data, van.getString("c_dwdm")));
            for (String key : new String[] {"c_cpys", "c_clcx", "c_clxhmc", "n_edzzl", "n_zqyzzl", "n_cxc", "n_cxk", "n_cxg",
                    "n_cwkc", "n_cwkk", "n_cwkg", "c_clzt", "n_dw", "n_rj"}) {
                car.put(key, archive.get(key));
            }
            boolean licence = archive.getBooleanValue("licence");
            car.put("c_xszzylj", licence ? photo(server, van, "xsz-z", 0) : "");
            car.put("c_xszfylj", licence ? photo(server, van, "xsz-f", 1) : "");
            int photos = archive.getIntValue("n_photos");
            JSONObject ggw = new JSONObject(true);
            for (int i = 1; i <= 4; i++) {
                ggw.put("c_zp" + i, i <= photos ? photo(server, van, "zp" + i, i + 1) : "");
            }
            ggw.put("c_tplj", ggw.getString("c_zp1"));
            JSONObject reply = new JSONObject(true);
            reply.put("car", car);
            reply.put("havapic", photos > 0);
            reply.put("ggw", ggw);
            return reply;
        });
        // 3003: the task n_bcdh with its node times, the number of nodes reached (n_rwzt) and its
        // progress (jd, the share of the planned run time since departure).
        server.handle("3003", request -> {
            JSONObject task = data.require("tasks", "n_bcdh", request.text("n_bcdh"), "未找到该班次");
            LocalDateTime now = now();
            JSONObject times = times(data, task);
            JSONObject line = line(data, task);
            JSONObject van = data.find("vans", "c_cldm", task.getString("c_cldm"));
            JSONObject reply = new JSONObject(true);
            reply.put("n_bcdh", task.getString("n_bcdh"));
            reply.put("c_pcdh", "PC" + task.getString("n_bcdh"));
            reply.put("c_ldlsh", "LD" + task.getString("n_bcdh"));
            reply.put("c_cph", van.getString("c_cph"));
            reply.put("c_ycph", van.getString("c_cph"));
            reply.put("c_zjxm", times.getString("c_zjxm"));
            reply.put("c_fjxm", times.getString("c_fjxm"));
            reply.put("c_yldm", line.getString("c_yldm"));
            reply.put("c_ylmc", line.getString("c_ylmc"));
            reply.put("n_bzlc", line.get("n_bzlc"));
            reply.put("c_sfjmc", office(data, line.getString("c_sfjdm")));
            reply.put("c_zdjmc", office(data, line.getString("c_zdjdm")));
            reply.put("c_pbxz", "5".equals(line.getString("n_ylxz")) ? "临时" : "常规");
            reply.put("c_zwbbz", van.getIntValue("n_zb") == 1 ? "自办" : "委办");
            reply.put("d_zckssj", at(now, times, "zcks"));
            reply.put("d_zcjssj", at(now, times, "zcjs"));
            reply.put("d_jhfbsj", at(now, times, "jhfb"));
            reply.put("d_sjfbsj", at(now, times, "fb"));
            reply.put("d_sjsbsj", at(now, times, "sb"));
            reply.put("d_sj_sjsbsj", at(now, times, "sb"));
            reply.put("d_rjsmsj", at(now, times, "rjsm"));
            reply.put("d_xcjssj", at(now, times, "xcjs"));
            int reached = 0;
            for (int i = 0; i < NODES.length; i++) {
                if (times.get(NODES[i]) != null) {
                    reached = i + 1;
                }
            }
            reply.put("n_rwzt", String.valueOf(reached));
            boolean done = times.get("xcjs") != null;
            reply.put("n_wcqk", done ? "1" : "0");
            reply.put("c_wcqk", done ? "已完成" : "未完成");
            reply.put("n_jl", String.format("%.1f", track(data, task.getString("c_cldm"), times.getInteger("fb"), 0).km));
            int jd = 0;
            if (times.get("sb") != null) {
                jd = 100;
            } else if (times.get("fb") != null) {
                int planned = times.getIntValue("jhsb") - times.getIntValue("fb");
                jd = Math.min(100, -times.getIntValue("fb") * 100 / Math.max(1, planned));
            }
            reply.put("jd", jd);
            return reply;
        });
        // 3004: the van's latest position with its current task; {} when it has no position.
        server.handle("3004", request -> location(data, van(data, request)));
        // 3005: n_yycj 1 the van's positions from c_kssj to c_jssj; 2 the planned route of its current
        // task's line (no list when the line has none).
        server.handle("3005", request -> {
            JSONObject van = van(data, request);
            JSONObject reply = new JSONObject(true);
            if ("1".equals(request.text("n_yycj"))) {
                LocalDateTime now = now(), from = parse(request.text("c_kssj")), to = parse(request.text("c_jssj"));
                JSONArray list = new JSONArray();
                for (JSONObject position : positions(data, van.getString("c_cldm"))) {
                    LocalDateTime time = now.plusMinutes(position.getIntValue("n_min"));
                    if (!time.isBefore(from) && !time.isAfter(to)) {
                        JSONObject item = new JSONObject(true);
                        item.put("n_wd", position.get("n_wd"));
                        item.put("n_jd", position.get("n_jd"));
                        item.put("n_sd", position.get("n_sd"));
                        item.put("n_fx", position.get("n_fx"));
                        item.put("c_wzsj", time.format(TIME));
                        list.add(item);
                    }
                }
                reply.put("list", list);
            } else if ("2".equals(request.text("n_yycj"))) {
                JSONObject line = line(data, currentTask(data, van.getString("c_cldm")));
                JSONObject plan = line == null ? null : data.find("plan_routes", "c_yldm", line.getString("c_yldm"));
                if (plan != null) {
                    JSONArray list = new JSONArray();
                    list.add(point(data.find("offices", "c_dwdm", line.getString("c_sfjdm")).getDoubleValue("n_zdwd"),
                            data.find("offices", "c_dwdm", line.getString("c_sfjdm")).getDoubleValue("n_zdjd")));
                    for (Object waypoint : plan.getJSONArray("waypoints")) {
                        list.add(point(((JSONArray) waypoint).getDoubleValue(0), ((JSONArray) waypoint).getDoubleValue(1)));
                    }
                    list.add(point(data.find("offices", "c_dwdm", line.getString("c_zdjdm")).getDoubleValue("n_zdwd"),
                            data.find("offices", "c_dwdm", line.getString("c_zdjdm")).getDoubleValue("n_zdjd")));
                    reply.put("list", list);
                }
            } else {
                throw new StandInServer.Failure("n_yycj 须为 1 或 2");
            }
            return reply;
        });
    }

    /**
     * 3004's reply for a van, built in this one place: position, task and the figures of the run since
     * its departure (mileage, mean speed, fuel), then the
     * fields of the van's entry in "vanVideo" (matched by c_cldm), if any.
     */
    static JSONObject location(SeedData data, JSONObject van) {
        String code = van.getString("c_cldm");
        List<JSONObject> positions = positions(data, code);
        JSONObject reply = new JSONObject(true);
        if (positions.isEmpty()) {
            return reply;
        }
        JSONObject latest = positions.get(positions.size() - 1);
        JSONObject task = currentTask(data, code);
        JSONObject line = line(data, task);
        JSONObject times = times(data, task);
        JSONObject archive = data.find("van_archives", "c_cldm", code);
        LocalDateTime now = now();
        Track run = track(data, code, times.getInteger("fb"), 0);
        double perKm = archive == null ? 0 : archive.getDoubleValue("n_bghy") / 100;
        reply.put("c_cldm", code);
        reply.put("c_cph", van.getString("c_cph"));
        reply.put("c_dwmc", office(data, van.getString("c_dwdm")));
        reply.put("c_pcdwmc", office(data, van.getString("c_dwdm")));
        reply.put("c_sydwdm", van.getString("c_dwdm"));
        reply.put("n_wd", latest.get("n_wd"));
        reply.put("n_jd", latest.get("n_jd"));
        reply.put("n_sd", latest.getString("n_sd"));
        reply.put("n_fx", latest.getString("n_fx"));
        reply.put("c_sbzxzt", latest.getIntValue("n_min") >= -30 ? "在线" : "离线");
        reply.put("n_lcs", String.format("%.1f", run.km));
        reply.put("n_pjsd", String.format("%.1f", run.speed));
        reply.put("n_pjyh", String.format("%.2f", perKm));
        reply.put("n_jryh", String.format("%.1f", run.km * perKm));
        reply.put("n_bcdh", task == null ? "" : task.getString("n_bcdh"));
        reply.put("c_pcdh", task == null ? "" : "PC" + task.getString("n_bcdh"));
        reply.put("c_ldlsh", task == null ? "" : "LD" + task.getString("n_bcdh"));
        reply.put("c_rwzt", task == null ? "无任务" : TASK_STATES[task.getIntValue("n_rwzt")]);
        reply.put("c_yldm", line == null ? "" : line.getString("c_yldm"));
        reply.put("c_ylmc", line == null ? "" : line.getString("c_ylmc"));
        reply.put("c_yljb", line == null ? "" : "2".equals(line.getString("n_yljb")) ? "二级干线" : "一级干线");
        reply.put("c_sfjmc", line == null ? "" : office(data, line.getString("c_sfjdm")));
        reply.put("c_zdjmc", line == null ? "" : office(data, line.getString("c_zdjdm")));
        reply.put("c_pyjmc", line == null ? "" : office(data, line.getString("c_sfjdm")));
        reply.put("d_jhfbsj", at(now, times, "jhfb"));
        reply.put("d_sjfbsj", at(now, times, "fb"));
        reply.put("d_jhsbsj", at(now, times, "jhsb"));
        reply.put("d_sjsbsj", at(now, times, "sb"));
        JSONObject video = data.find("vanVideo", "c_cldm", code);
        if (video != null) {
            reply.putAll(video);
        }
        return reply;
    }

    /** The van named by c_cldm; an unknown code is refused. */
    private static JSONObject van(SeedData data, StandInServer.Request request) throws StandInServer.Failure {
        return data.require("vans", "c_cldm", request.text("c_cldm"), "未找到该车辆");
    }

    /** The van's task of the latest day (the first of that day), or null. */
    static JSONObject currentTask(SeedData data, String code) {
        JSONObject current = null;
        for (JSONObject task : data.list("tasks", t -> code.equals(t.getString("c_cldm")))) {
            if (current == null || task.getIntValue("n_day") > current.getIntValue("n_day")) {
                current = task;
            }
        }
        return current;
    }

    private static JSONObject line(SeedData data, JSONObject task) {
        return task == null ? null : data.find("lines", "c_yldm", task.getString("c_yldm"));
    }

    private static JSONObject times(SeedData data, JSONObject task) {
        JSONObject times = task == null ? null : data.find("task_times", "n_bcdh", task.getString("n_bcdh"));
        return times == null ? new JSONObject() : times;
    }

    private static String office(SeedData data, String code) {
        JSONObject office = data.find("offices", "c_dwdm", code);
        return office == null ? "" : office.getString("c_dwmc");
    }

    /** The van's positions in time order. */
    static List<JSONObject> positions(SeedData data, String code) {
        List<JSONObject> positions = data.list("positions", p -> code.equals(p.getString("c_cldm")));
        positions.sort((a, b) -> Integer.compare(a.getIntValue("n_min"), b.getIntValue("n_min")));
        return positions;
    }

    /** Distance driven and mean speed of the van's positions from minute from to minute to. */
    static class Track {
        double km, speed;
    }

    private static Track track(SeedData data, String code, Integer from, int to) {
        Track track = new Track();
        JSONObject last = null;
        int count = 0;
        for (JSONObject position : positions(data, code)) {
            int minute = position.getIntValue("n_min");
            if (from == null || minute < from || minute > to) {
                continue;
            }
            if (last != null) {
                track.km += Routes.km(last.getDoubleValue("n_wd"), last.getDoubleValue("n_jd"),
                        position.getDoubleValue("n_wd"), position.getDoubleValue("n_jd"));
            }
            track.speed += position.getDoubleValue("n_sd");
            count++;
            last = position;
        }
        track.speed = count == 0 ? 0 : track.speed / count;
        return track;
    }

    /** Now, to the minute, so that the requests of one minute agree. */
    private static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES);
    }

    /** The time of times' key (minutes from now) as text, "" when it is not reached. */
    private static String at(LocalDateTime now, JSONObject times, String key) {
        Integer minutes = times.getInteger(key);
        return minutes == null ? "" : now.plusMinutes(minutes).format(TIME);
    }

    private static LocalDateTime parse(String text) throws StandInServer.Failure {
        try {
            return LocalDateTime.parse(text.length() == 16 ? text + ":00" : text, TIME);
        } catch (DateTimeParseException e) {
            throw new StandInServer.Failure("时间格式有误：" + text);
        }
    }

    private static JSONObject point(double lat, double lon) {
        JSONObject point = new JSONObject(true);
        point.put("n_wd", lat);
        point.put("n_jd", lon);
        return point;
    }

    /** Serves a small placeholder PNG for the van's photo and returns its address. */
    private static String photo(StandInServer server, JSONObject van, String name, int shade) {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((van.getString("c_cldm").hashCode() % 12) / 12f + shade / 7f, 0.5f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server.serveFile(van.getString("c_cldm") + "-" + name + ".png", png.toByteArray());
    }
}
