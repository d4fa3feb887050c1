/*
 * Runs on a background thread: downloads the activity's query URL and posts to its handler what 1
 * with the text, or what 0 when the download returned null.
 */
package com.talvilia;

import android.util.Log;

import com.net.fetch.HttpFetcher;

//查询任务
final class QueryTask implements Runnable
{
	final ReachActivity activity;

	QueryTask(final ReachActivity reachActivity)
	{
		activity = reachActivity;
	}

	public final void run()
	{
		// 获取查询地址URL
		final String queryUrl = activity.queryUrl;
		Log.i("msg", queryUrl);
		// 下载URL所对应的信息
		final String downloadString = HttpFetcher.download(queryUrl);
		// 当下载结果不为空时
		if (downloadString != null)
		{
			activity.handler.obtainMessage(1, downloadString).sendToTarget();
		} else
			activity.handler.obtainMessage(0).sendToTarget();
	}
}
