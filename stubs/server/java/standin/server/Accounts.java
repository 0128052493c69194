/*
 * Part of the stand-in server (see StandInServer): the account requests.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;

class Accounts {
    static void register(StandInServer server) {
        // 1001 login: account c_yhzh and password c_yhmm must match a user; the reply carries a new token.
        server.handle("1001", request -> {
            JSONObject user = server.data.find("users", "c_yhzh", request.text("c_yhzh"));
            if (user == null || !user.getString("c_yhmm").equals(request.text("c_yhmm"))) {
                throw new StandInServer.Failure("用户名或密码错误");
            }
            JSONObject reply = new JSONObject(true);
            reply.put("token", server.issueToken(user));
            reply.put("c_dwmc", user.getString("c_dwmc"));
            reply.put("c_yhzh", user.getString("c_yhzh"));
            reply.put("c_yhxm", user.getString("c_yhxm"));
            reply.put("c_sjhm", user.getString("c_sjhm"));
            reply.put("c_xtsj", LocalDateTime.now().format(Cars.TIME));
            return reply;
        });
        // 2002 log out: ends the request's token.
        server.handle("2002", request -> {
            server.endToken(request.token);
            return "";
        });
    }
}
