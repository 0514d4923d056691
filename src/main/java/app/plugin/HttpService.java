/*
 * HTTP contract covering blocking and callback-based GET, JSON and form POST, and file download
 * with progress; replies arrive as HttpResponse objects.
 */
package app.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface HttpService {
	
	public interface GetCallback {
		public void onFailure();
		public void onResponse(HttpResponse response);
	}

	public interface PostCallback {
		public void onFailure();
		public void onResponse(HttpResponse response);
	}
	
	/**
	 * progress is a fraction of the whole download, computed in HttpPlugin as received bytes over
	 * total.
	 */
	public interface DownloadListener {
		public void onProgress(float progress);
		public void onError(String message);
		public void onSuccess();
	}
 
	/**
	 * Nested in an interface, so it is implicitly public and static; implementations supply the
	 * status code and the body accessors.
	 */
	public abstract class HttpResponse {
		
		public abstract int getCode();
		public abstract String getText();
		public abstract byte[] getBytes();
		public abstract InputStream getStream();
		
		/**
		 * Any 2xx status counts as success: 204 does, while 304 and 404 do not.
		 */
		public boolean isSuccess() {
			int code = getCode();
			return code >= 200 && code < 300;
		}
		
	}
 
	/**
	 * 异步请求URL
	 */
	public void getAsync(String url, GetCallback callback);
	
	/**
	 * 同步请求URL
	 */
	public HttpResponse get(String url) throws IOException;
	
	/**
	 * 发送JSON数据
	 */
	public void postJson(String url, String data, PostCallback callback);
	
	/**
	 * 发送Form数据
	 */
	public void postForm(String url, Map<String, String> fields, PostCallback callback);
	
	/**
	 * 下载文件
	 */
	public void download(String url, String target, DownloadListener listener);

}
