/*
 * Sends form POSTs through one HttpClient, held by a single static instance, and returns the
 * response body as text.
 */
package net.lorraren.util;

import java.io.IOException;
import java.util.List;

import org.apache.http.Consts;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

/**
 * 共用一个 HttpClient 的 HTTP 工具; 表单与应答都按 UTF-8 编解码。
 */
public class HttpUtil {

	private static final HttpUtil instance = new HttpUtil();

	/**
	 * Created once with the class and never closed here, so every post shares its connections.
	 */
	private final CloseableHttpClient client = HttpClients.createDefault();

	private HttpUtil() {
	}

	public static HttpUtil getInstance() {
		return instance;
	}

	/**
	 * 以表单 POST 发送 params, 返回应答的内容
	 */
	public String post(String url, List<NameValuePair> params) throws IOException {
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(params, Consts.UTF_8));
		// Try-with-resources closes the response after the body is read, which frees the
		// connection for the next post. The status code is never looked at, so any response body
		// is returned the same way.
		try (CloseableHttpResponse response = client.execute(post)) {
			return EntityUtils.toString(response.getEntity(), Consts.UTF_8);
		}
	}
}
