/*
 * The result screen: it reads the query URL, company name and number from the intent, shows a
 * progress dialog and starts a QueryTask thread. ResultHandler then fills resultView from the
 * message that thread posts.
 */
package com.talvilia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;

public class ReachActivity extends Activity
{
	String queryUrl;
	String companyName;
	String trackingNumber;
	TextView resultView;
	// 进度对话框
	ProgressDialog loadingDialog;
	/**
	 * Made while the activity is constructed on the main thread, so QueryTask's messages are
	 * handled on the UI thread.
	 */
	Handler handler = new ResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reach);
		// 调用迷你广告接口
		AppConnect.getInstance(this).setAdBackColor(Color.argb(50, 120, 240, 120));// 设置迷你广告的背景颜色
		AppConnect.getInstance(this).setAdForeColor(Color.YELLOW);// 设置迷你广告的前景颜色
		LinearLayout miniLayout = findViewById(R.id.ReachminiAdLinearLayout);
		AppConnect.getInstance(this).showMiniAd(this, miniLayout, 10);// 调用迷你广告接口

		// 获取从上一Activity传递过来的参数
		final Bundle bundle = getIntent().getExtras();
		// Keys must match what SubmitClickListener puts in: Text, name and num. getExtras returns
		// null when no extras were set.
		queryUrl = bundle.getString("Text");
		companyName = bundle.getString("name");
		trackingNumber = bundle.getString("num");
		resultView = findViewById(R.id.resaultView);
		// Dismissed by ResultHandler when the download ends, whether it succeeds or fails.
		loadingDialog = ProgressDialog.show(this, "快递(物流)查询", "正在查询数据,请稍候...");
		// 开启新线程进行网络连接
		new Thread(new QueryTask(this)).start();
	}

	/**
	 * Toast 显示信息
	 */
	public final void showToast(String string)
	{
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}
}
