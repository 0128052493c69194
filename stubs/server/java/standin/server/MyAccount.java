/*
 * Part of the stand-in server (see StandInServer): the "My" tab's requests. 1005 compares the version
 * the app sends with the newest of standin/my.json's app_versions and serves that version's APK (a small
 * zip made here); 1008 changes the password of the token's user in memory, so later 1001 logins use it.
 */
package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class MyAccount {
    static void register(StandInServer server) {
        // 1005 version check: c_zdbbh is the app's version name ("1.0"); n_sfyxbb "1" when a newer one is held.
        server.handle("1005", request -> {
            String sent = request.text("c_zdbbh");
            if (!sent.matches("\\d+(\\.\\d+)*")) {
                throw new StandInServer.Failure("版本号有误：" + sent);
            }
            JSONObject newest = null;
            for (JSONObject version : server.data.list("app_versions")) {
                if (newest == null || compare(version.getString("c_bbh"), newest.getString("c_bbh")) > 0) {
                    newest = version;
                }
            }
            JSONObject reply = new JSONObject(true);
            boolean newer = newest != null && compare(newest.getString("c_bbh"), sent) > 0;
            reply.put("n_sfyxbb", newer ? "1" : "0");
            if (newer) {
                String name = newest.getString("c_bbh");
                reply.put("c_xbblj_yzglyapp", server.serveFile("yzgly_" + name + ".apk", apk(name)));
                reply.put("c_xbbfbsj_yzglyapp", SeedData.day(newest.getIntValue("n_fbts")));
                reply.put("n_xbbgxnr_yzglyapp", newest.getString("c_gxnr"));
            }
            return reply;
        });
        // 1008 change password: the old password must be the user's, the phone (when sent) the user's phone.
        server.handle("1008", request -> {
            JSONObject user = request.user;
            if (!"1".equals(request.text("n_yycj"))) {
                throw new StandInServer.Failure("只支持用原密码修改");
            }
            String phone = request.text("c_sjhm");
            if (!phone.isEmpty() && !phone.equals(user.getString("c_sjhm"))) {
                throw new StandInServer.Failure("手机号与账号不符");
            }
            if (!user.getString("c_yhmm").equals(request.text("c_yhmm_old"))) {
                throw new StandInServer.Failure("原密码错误");
            }
            if (request.text("c_yhmm_new").isEmpty()) {
                throw new StandInServer.Failure("新密码不能为空");
            }
            user.put("c_yhmm", request.text("c_yhmm_new"));
            return new JSONObject();
        });
    }

    /** Compares dotted version names part by part as numbers ("1.10" is newer than "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    /** A small zip laid out like an APK, naming the package and the version. */
    static byte[] apk(String versionName) {
        // Unlike a real APK, this zip holds a plain-text manifest, no compiled code and no
        // signature, so Android will not install it; it only gives the app a file to download.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"com.dradeno.yygk.app.post\" android:versionName=\"" + versionName
                    + "\" />\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\nCreated-By: stand-in server\n".getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
