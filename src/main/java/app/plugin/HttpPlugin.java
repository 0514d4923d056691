/*
 * Implements HttpService on OkHttp. Every request builds a fresh client from HttpClientFactory
 * using the cache field. GET can run blocking or queued, POST sends JSON or form bodies, and
 * toHttpResponse wraps each reply. Downloads go to the shared DownloadManager instead, and its
 * callbacks are translated into DownloadListener calls.
 */
package app.plugin;

import com.badlogic.gdx.Gdx;

import app.engine.core.net.download.DownloadCallback;
import app.engine.core.net.download.DownloadManager;
import app.common.core.net.http.HttpClientFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 默认下载
 */
public class HttpPlugin implements HttpService {

	static final String TAG = "DefaultDownloadPlugin";
	
	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes.
	 */
	public static final int CACHE_SIZE = 10 * 1024 * 1024;	// 缓存大小，10M
    public static final String CACHE_DIR = "okhttp/cache";	// 缓存目录
    
    private Cache cache;

    public void initCache() {
        new Cache(Gdx.files.local(CACHE_DIR).file(), CACHE_SIZE);
    }

	@Override
	public HttpResponse get(String url) throws IOException {
		// A client is made on each call, so a cache assigned later through setCache is picked up
		// by the next request.
		OkHttpClient client = HttpClientFactory.create(cache);
		Request request = new Request.Builder()
				.url(url)
				.build();
		// execute blocks the calling thread, and the Response is not closed here.
		Response response = client.newCall(request).execute();
		return toHttpResponse(response);
	}

	@Override
	public void getAsync(String url, GetCallback callback) {
		OkHttpClient client = HttpClientFactory.create(cache);
		Request request = new Request.Builder()
				.url(url)
				.build();
		// enqueue runs the call on OkHttp's dispatcher threads, so both callbacks fire off the
		// caller's thread.
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (callback != null)
					callback.onFailure();
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (callback != null)
					callback.onResponse(toHttpResponse(response));
				
				// The body is closed once the callback returns, so the callback must read it
				// synchronously; a stream taken from getStream can't be used after that.
				if (response.body() != null)
				response.body().close();
			}
		});
	}

	@Override
	public void postJson(String url, String json, PostCallback callback) {
		OkHttpClient client = HttpClientFactory.create(cache);
		// The MediaType carries the UTF-8 charset, so the JSON string is sent encoded as UTF-8.
		RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
		Request request = new Request.Builder()
				.url(url)
				.header("Content-Type", "application/json")
				.post(body)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (callback != null)
					callback.onFailure();
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (callback != null)
					callback.onResponse(toHttpResponse(response));
			}
		});
		
	}

	@Override
	public void postForm(String url, Map<String, String> fields, PostCallback callback) {
		OkHttpClient client = HttpClientFactory.create(cache);
		FormBody.Builder builder = new FormBody.Builder();
		// Each map entry becomes one form field, and FormBody url-encodes names and values.
		for (Map.Entry<String, String> entry : fields.entrySet()) {
			builder.add(entry.getKey(), entry.getValue());
		}
		RequestBody body = builder.build();
		Request request = new Request.Builder()
				.url(url)
				.header("Content-Type", "application/x-www-form-urlencoded")
				.post(body)
				.build();
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (callback != null)
					callback.onFailure();
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (callback != null)
					callback.onResponse(toHttpResponse(response));
			}
		});	}

	@Override
	public void download(String url, final String path, final DownloadListener listener) {
		// The download goes through the shared DownloadManager rather than OkHttp, so the cache
		// plays no part here.
		DownloadManager.getInstance().download(url, path, new DownloadCallback() {
			@Override
			public void onSuccess(String url) {
				if (listener != null)
					listener.onSuccess();				
			}
			@Override
			public void onFailed(String url) {
				// Both onFailed and onError report the target path, not the url or the throwable's
				// message.
				if (listener != null)
					listener.onError(path);
			}
			@Override
			public void onError(String url, Throwable throwable) {
				if (listener != null)
					listener.onError(path);
			}
			@Override
			public void onProgress(String url, long total, long progress) {
				// The cast makes the division floating point: 512 of 2048 bytes gives 0.25, where
				// integer division would give 0.
				if (listener != null)
					listener.onProgress((float)progress / total);
			}
		});
	}

	public Cache getCache() {
		return cache;
	}

	public void setCache(Cache cache) {
		this.cache = cache;
	}
	
	/**
	 * The wrapper reads lazily. getCode always answers, but each body accessor returns null when
	 * there is no body, when the status is outside 2xx, or when reading throws. An OkHttp body can
	 * be consumed only once, so use just one of getText, getBytes or getStream per response.
	 */
	private HttpResponse toHttpResponse(final Response response) {
		return new HttpResponse() {
			@Override
			public int getCode() {
				return response.code();
			}
			@Override
			public byte[] getBytes() {
				if (response.body() != null && isSuccess()) {
					try {
						return response.body().bytes();
					} catch (IOException e) {
						return null;
					}
				} else {
					return null;
				}
			}
			@Override
			public InputStream getStream() {
				if (response.body() != null && isSuccess()) {
					return response.body().byteStream();
				} else {
					return null;
				}
			}
			@Override
			public String getText() {
				if (response.body() != null && isSuccess()) {
					try {
						return response.body().string();
					} catch (IOException e) {
						return null;
					}
				} else {
					return null;
				}
			}
		};
	}
	
}
