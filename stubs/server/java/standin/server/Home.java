/*
 * Part of the stand-in server (see StandInServer): the home figures.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

class Home {
    /** Task states (n_rwzt): 1 waiting, 2 running, 3 entered the end office, 4 unloaded there. */
    static final int WAITING = 1, RUNNING = 2;

    static void register(StandInServer server) {
        // 2000: today's (_jt) and yesterday's (_zt) running and arrived vans, departures and volume,
        // with the number of lines and the share of province pairs that a line joins directly.
        server.handle("2000", request -> {
            JSONObject reply = new JSONObject(true);
            reply.put("xls_sl", server.data.list("lines").size());
            Map<String, Set<String>> joined = Totals.joinedProvinces(server.data);
            long pairs = 0;
            for (Set<String> others : joined.values()) {
                pairs += others.size();
            }
            reply.put("xls_tdl", percent(pairs, joined.size() * (joined.size() - 1)));
            String[] suffixes = {"_jt", "_zt"};
            for (int day = 0; day < 2; day++) {
                List<JSONObject> tasks = tasksOfDay(server.data, -day);
                int running = 0, arrived = 0, departed = 0;
                long volume = 0;
                for (JSONObject task : tasks) {
                    int state = task.getIntValue("n_rwzt");
                    running += state == RUNNING ? 1 : 0;
                    arrived += state > RUNNING ? 1 : 0;
                    if (state > WAITING) {
                        departed++;
                        volume += task.getLongValue("n_ysl");
                    }
                }
                reply.put("ztcls" + suffixes[day], running);
                reply.put("ddcls" + suffixes[day], arrived);
                reply.put("fbl" + suffixes[day], departed);
                reply.put("ysl" + suffixes[day], volume);
            }
            return reply;
        });
    }

    static List<JSONObject> tasksOfDay(SeedData data, int offset) {
        return data.list("tasks", task -> task.getIntValue("n_day") == offset);
    }

    static String percent(long part, long whole) {
        return whole == 0 ? "0.00%" : String.format("%.2f%%", part * 100.0 / whole);
    }
}
