package com.talvilia;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//查询结果处理
final class ResultHandler extends Handler
{
	final ReachActivity activity;

	ResultHandler(ReachActivity reachActivity)
	{
		activity = reachActivity;
	}

	@Override
	public final void handleMessage(final Message msg)
	{
		// The what codes come from QueryTask: 1 carries the downloaded body in obj, and 0 means no
		// body.
		switch (msg.what)
		{

		// Closes the progress dialog and shows a toast, so the user can go back and try again.
		case 0:
			activity.loadingDialog.dismiss();
			activity.showToast("加载网络失败，请重试...");
			break;

		case 1:
			activity.loadingDialog.dismiss();

			// 获取下载的查询结果
			final String resultText = (String) msg.obj;

			// 显示内容
			String showText = "<h5 align='center'><font color='green'>"
					+ activity.companyName + "</font>订单号：<font color='red'>"
					+ TextUtils.htmlEncode(String.valueOf(activity.trackingNumber))
					+ "</font>查询结果</h5>";
			// Expects an object with an integer "status". On 200, every "data" entry gives "time"
			// and "context"; otherwise "message" is shown.
			final JSONTokener jsonParser = new JSONTokener(resultText);
			JSONObject answer;
			// A JSON error, or an answer that isn't an object, stops parsing, but the HTML built so
			// far, at least the header, is still displayed.
			try
			{
				answer = (JSONObject) jsonParser.nextValue();
				// 当状态为 返回200时
				if (answer.getInt("status") == 200)
				{
					// 获取物流记录列表
					final JSONArray data = answer.getJSONArray("data");
					for (int i = 0; i < data.length(); i++)
					{

						final JSONObject record = data.getJSONObject(i);

						// 获取时间
						final String date = TextUtils.htmlEncode(record.getString("time"));
						// 获取物流信息
						String where = TextUtils.htmlEncode(record.getString("context"));
						where = where
								.replaceAll("【", "<font color='#ff0000'>【")
								.replaceAll("】", "】</font>");
						// 读取末尾时间
						record.getString("ftime");
						// Server text is HTML-escaped first. Then 【 and 】 are wrapped in red font,
						// and escaping leaves those characters unchanged.
						showText += "<p><font color='#00bfff'><b>●" + date
								+ "</b></font><br>" + where + "</p>";

					}
					// 状态不为200时显示返回的信息
				} else
					showText += "<p><font color='green'>"
							+ TextUtils.htmlEncode(answer.getString("message"))
							+ "</font></p>";
			} catch (final JSONException | ClassCastException e)
			{
				e.printStackTrace();
			}
			showText += "<p><mxgsa>返回首页</mxgsa></p>";
			// LinkTagHandler turns any mxgsa tag in showText into a span that opens MainActivity.
			// The movement method makes it clickable.
			activity.resultView.setText(Html.fromHtml(showText, null,
					new LinkTagHandler(this.activity)));
			activity.resultView.setClickable(true);
			activity.resultView.setMovementMethod(LinkMovementMethod
					.getInstance());
			break;
		}
	}
}
