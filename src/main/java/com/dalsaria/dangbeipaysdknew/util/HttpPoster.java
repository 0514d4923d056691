/*
 * Sends form-encoded POST requests and returns the response body as a string, falling back first
 * to a backup host and finally to the literal "error". post builds the body and reads the reply.
 * On HTTP 200 it passes the host to DeviceInfoUtil.saveHost, resets the shared retry count in
 * PayStats and returns the text. On any other status or an exception it may report the failure
 * through PayStats.reportError, then hands off to fallbackPost. fallbackPost rebuilds the URL on
 * ApiConfig.backupHost only when the failed host equals ApiConfig.host, and calls post again, so
 * the caller blocks until every attempt finishes or times out.
 */
package com.dalsaria.dangbeipaysdknew.util;

import com.dalsaria.dangbeipaysdknew.DalsaRiaPayActivity;
import com.dalsaria.dangbeipaysdknew.core.config.ApiConfig;
import com.dalsaria.dangbeipaysdknew.core.config.DeviceInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.client.HttpClient;

public class HttpPoster {

	@SuppressWarnings("deprecation")
	private static HttpClient httpClient;

	public static String post(String url, Map<String, String> param) {
		// Read once up front; when it is null no error is reported, but the fallback still runs.
		DalsaRiaPayActivity dPayActivity = DalsaRiaPayActivity.getInstance();
		try {
			String tag = "postMessageInfo";
			PayLog.debug(tag ,"HttpURLConnection_Post-----------------" + url);
			URL urlConn = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) urlConn
					.openConnection();
			// A length of 0 selects the default chunk size, so the body is streamed in chunks
			// without a Content-Length header.
			connection.setChunkedStreamingMode(0);
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setUseCaches(false);
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			
			connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
			connection.connect();
			
			DataOutputStream out = new DataOutputStream(
					connection.getOutputStream());
			StringBuilder paramStr = new StringBuilder();
			// Each pair gets a leading "&" that substring(1) strips below, so {a=1, b=x y} becomes
			// "a=1&b=x+y". Only values are URL-encoded. An empty map makes substring(1, 0) throw,
			// which lands in the catch and then the fallback.
			for (Map.Entry<String, String> entry : param.entrySet()) {
				paramStr.append("&");
				paramStr.append(entry.getKey());
				paramStr.append("=");
				paramStr.append(URLEncoder.encode(
						entry.getValue(), "utf-8"));
			}
			PayLog.debug(tag ,"HttpURLConnection_Post-----------------"+ paramStr.substring(1, paramStr.length()));
			out.write(paramStr.substring(1, paramStr.length()).getBytes());
			out.flush();
			out.close();

			PayLog.debug(tag ,"urlConn.getResponseCode()-----------------" + connection.getResponseCode());

			if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){

                URI uri = URI.create(url);
                String host = uri.getHost();
                DeviceInfoUtil.saveHost(host);
                InputStream in = connection.getInputStream();
                byte[] ret = readAll(in);
                String result = new String(ret, "utf-8");
                PayLog.info("request","请求结果：" + result);
                PayStats.setRetryCount(0);
                return result;

		}
			else if(dPayActivity!=null){
				// PayStats.reportError posts through this same method, so this cap of three,
				// together with the reset on success, keeps failed reports from recursing without
				// end.
				if(PayStats.getRetryCount()<3){
					PayStats.reportError(dPayActivity.getApplicationContext(),dPayActivity.getChannel(), url + connection.getResponseMessage());
				}
				return fallbackPost(url,param);
			}else{
				return fallbackPost(url,param);
			}

		} catch (Exception e){
			PayLog.error("request", "--"+e.toString());
			if(dPayActivity!=null){
				if(PayStats.getRetryCount()<3){
					PayStats.reportError(dPayActivity.getApplicationContext(),dPayActivity.getChannel(), url + e.toString());
				}
			}
			return fallbackPost(url,param);
		}
	}

	private static byte[] readAll(InputStream is)throws IOException{
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int size = 0;
        while((size = is.read(buf)) != -1){
            bos.write(buf, 0, size);
        }
        byte[] ret = bos.toByteArray();
        bos.close();
        is.close();
        return ret;
    }

	private static String fallbackPost(String url, Map<String, String> param) {
		try {
			// 主域名请求失败时改用备用域名重试
			URI uri = URI.create(url);
			String host = uri.getHost();
			// Only the primary host gets a retry, keeping the scheme and path; any other host
			// yields "error".
			if(ApiConfig.host.equals(host)){
				return post(uri.getScheme()+"://"+ApiConfig.backupHost+uri.getPath(),param);
			}
			return "error";
		} catch (Exception e) {
			e.printStackTrace();
			PayLog.debug("postMessageInfo", "dealBackupUrl" + e.getMessage());
			return "error";
		}
	}

}
