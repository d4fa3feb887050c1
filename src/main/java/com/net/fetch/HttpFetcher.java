package com.net.fetch;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Static members are shared by every call to download; each attempt replaces them with a new
 * request, client and response.
 */
public final class HttpFetcher
{
	private static DefaultHttpClient client;
	private static HttpGet request;
	private static HttpResponse response;

	/**
	 * 从指定的URL下载文本内容
	 * 
	 * @param pathString
	 *            要获取文本内容的URL地址
	 * @return 返回最终的结果
	 */
	public static String download(final String pathString)
	{
		String result = null;
		// 请求失败或状态码不是200时一直重试
		while (true)
		{
			// Retries with a new client until a 200 response's body is read. Any exception,
			// including the one thrown for other statuses, just loops again.
			try
			{
				request = new HttpGet(pathString);
				client = new DefaultHttpClient();
				response = client.execute(request);
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
				{
					throw new RuntimeException();
				} else
				{
					result = EntityUtils.toString(response.getEntity());
					break;
				}
			} catch (final Exception e)
			{
			}
		}
		return result;
	}
}
