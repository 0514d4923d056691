/*
 * Uploads device parameters by POST on a fresh background thread and delivers the parsed reply
 * through an UploadCallback. upload builds the body, reads the reply and parses it with the
 * supplied DeviceInfoParser. The parsed code chooses between onSuccess and onError. When the
 * request throws and the URL's host is idapi.primary.example, retryOnBackupHost starts a second
 * upload against idapi.backup.example with the same path; otherwise onFailure fires. Callbacks run
 * on the worker thread, never on the caller's.
 */
package com.dalsaria.edeviceid.net;

import com.dalsaria.edeviceid.DeviceIdLog;
import com.dalsaria.edeviceid.http.parsers.DeviceInfo;
import com.dalsaria.edeviceid.http.parsers.DeviceInfoParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

public class DeviceIdUploader {

    /**
     * onError covers a non-200 status or a nonzero parsed code; onFailure covers an exception that
     * is not retried on the backup host.
     */
    public interface UploadCallback{
        <T extends Object> void onSuccess(T t);
        void onError(String msg);
        void onFailure(String msg);
    }

    /**
     * Acts only for the primary host. The retry runs on its own new thread, so this returns at
     * once, and URL parse errors are only printed.
     */
    private static void retryOnBackupHost(String url, Map<String,String> params, UploadCallback callback,DeviceInfoParser parser){
        try{
            URI uri = URI.create(url);
            String host = uri.getHost();
            if("idapi.primary.example".equals(host)){
                upload(uri.getScheme()+"://idapi.backup.example"+uri.getPath(),params,callback,parser);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static boolean isPrimaryHost(String url){
        try{
            return "idapi.primary.example".equals(URI.create(url).getHost());
        }catch (Exception e){
            return false;
        }
    }

    /**
     * Returns immediately; the caller learns the outcome only through callback.
     */
    public static void upload(final String url, final Map<String,String> params, final UploadCallback callback, final DeviceInfoParser parser){
        new Thread(new Runnable() { // 新线程上传
            @Override
            public void run() {
                OutputStream os = null;
                InputStream is = null;
                // 调用接口设置的url
                String u = url;
                try {
                    String paramaters = "";
                    String temp = "";
                    // Keys and values are joined unencoded, so {a=1, b=2} becomes "a=1&b=2"; an
                    // empty map sends an empty body.
                    for(Map.Entry<String,String> entry: params.entrySet()){
                        paramaters += temp + entry.getKey() + "=" + entry.getValue();
                        temp = "&";
                    }
                    DeviceIdLog.debug("上传链接:"+u+"?"+paramaters);
                    URL url = new URL(u);
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setConnectTimeout(20 * 1000);
                    conn.setReadTimeout(20 * 1000);

                    os = conn.getOutputStream();
                    os.write(paramaters.getBytes());
                    os.flush();
                    int code = conn.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        is = conn.getInputStream();
                        InputStreamReader isr = new InputStreamReader(is, "UTF-8");
                        StringWriter sw = new StringWriter();
                        char[] buf = new char[1024];
                        int len = 0;
                        // Reads 1024 chars at a time and pauses 10 ms after each chunk, so a
                        // 5000-char reply takes five chunks and adds about 50 ms.
                        while ((len = isr.read(buf)) > 0) {
                            sw.write(buf, 0, len);
                            Thread.sleep(10);
                        }
                        String jsonResult = sw.getBuffer().toString();
                        DeviceIdLog.info(jsonResult);
                        DeviceInfo info = parser.parse(jsonResult);
                        if(info.getCode() == 0){
                            // The reply is parsed a second time here, so the object handed to
                            // onSuccess is a separate result from info.
                            callback.onSuccess(parser.parse(jsonResult));
                        }else{
                            callback.onError(info.getMessage());
                        }
                    } else {
                        callback.onError("接口请求失败");
                    }
                    conn.disconnect();
                } catch (Exception e) {
                    // Here url is the method's String parameter, because the URL local is scoped
                    // to the try block. A failure on the backup host ends in onFailure, since that
                    // host no longer matches.
                    if (isPrimaryHost(url)) {
                        retryOnBackupHost(url, params, callback,parser);
                    } else {
                        callback.onFailure(e.getMessage());
                    }
                    DeviceIdLog.info(e.getMessage());
                } finally {
                    // Streams are closed on every path, but the connection is disconnected only
                    // when no exception was thrown.
                    try {
                        if (os != null) {
                            os.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
