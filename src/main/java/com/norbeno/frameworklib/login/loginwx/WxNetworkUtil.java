package com.norbeno.frameworklib.login.loginwx;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls a WeChat API address off the main thread and hands the reply to the handler, in the
 * message's data under "result" ("" when the call fails), with the given what.
 */
public class WxNetworkUtil {

    public static void sendWxAPI(Handler handler, String url, int what) {
        // Each call starts a new thread. The handler's looper decides which thread receives the
        // message.
        new Thread(() -> {
            String result = "";
            try {
                // getInputStream throws on an HTTP error status, so error replies also reach the
                // handler as "".
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    result = out.toString("UTF-8");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sent after a caught failure too, so each call delivers exactly one message with the
            // given what.
            Message msg = handler.obtainMessage(what);
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }).start();
    }
}
