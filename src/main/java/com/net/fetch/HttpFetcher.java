package com.net.fetch;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Each attempt of a download makes its own request, client and response, and shuts the client down.
 */
public final class HttpFetcher
{
	// 最多尝试的次数，以及两次尝试之间的等待（毫秒）
	private static final int MAX_ATTEMPTS = 3;
	private static final long RETRY_PAUSE = 1000;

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
		// 请求失败或状态码不是200时重试，全部失败时返回null
		for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++)
		{
			// Retries with a new client, after a pause, until a 200 response's body is read. Any
			// exception, including the one thrown for other statuses, just tries again.
			final DefaultHttpClient client = new DefaultHttpClient();
			try
			{
				if (attempt > 0)
					Thread.sleep(RETRY_PAUSE);
				final HttpGet request = new HttpGet(pathString);
				final HttpResponse response = client.execute(request);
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
			} finally
			{
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}
}
