/*
 * The entry screen, where the user picks a courier company from a dialog and types a tracking
 * number. Listeners open the company dialog, share the app and submit the query to ReachActivity.
 * The choice is kept in selectedIndex and companyView, which CompanyChoiceListener writes and
 * SubmitClickListener reads. The screen also places banner, pop-up and mini ads. The back key and
 * an options-menu item each open an exit confirmation dialog.
 */
package com.talvilia;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AppConnect;

public class MainActivity extends Activity
{
	/**
	 * -1 means no company has been picked yet, and SubmitClickListener then asks for one instead
	 * of querying.
	 */
	public int selectedIndex = -1;
	/**
	 * Shows the chosen company name and is read into the name extra when a query is sent.
	 */
	TextView companyView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// 初始化应用
		AppConnect.getInstance(this);
		// 调用Banner接口
		LinearLayout adLayout = findViewById(R.id.AdLinearLayout);// 获取广告容器
		// 显示Banner广告
		AppConnect.getInstance(this).showBannerAd(this, adLayout);
		// 插屏广告初始化
		AppConnect.getInstance(this).initPopAd(this);
		// 调用插屏广告接口
		AppConnect.getInstance(this).showPopAd(this);
		// 调用迷你广告接口
		AppConnect.getInstance(this).setAdBackColor(Color.argb(50, 120, 240, 120));// 设置迷你广告的背景颜色
		AppConnect.getInstance(this).setAdForeColor(Color.YELLOW);// 设置迷你广告的前景颜色
		LinearLayout miniLayout = findViewById(R.id.miniAdLinearLayout);
		AppConnect.getInstance(this).showMiniAd(this, miniLayout, 10);// 调用迷你广告接口

		final Button share = findViewById(R.id.button2);
		share.setOnClickListener(new ShareClickListener(this));
		final EditText input = findViewById(R.id.editText1);
		companyView = findViewById(R.id.textView1);
		companyView.setOnClickListener(new ChooseCompanyListener(this));
		// 设置查询按钮的响应动作
		findViewById(R.id.button1)
				.setOnClickListener(new SubmitClickListener(this, input));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	public final void showToast(String string)
	{
		Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
	}

	// 选择快递公司的对话框
	public final void showCompanyDialog()
	{
		// The dialog's listener keeps this same array, so a picked position maps back to its name.
		final String[] company = getResources().getStringArray(R.array.item);
		new AlertDialog.Builder(this).setTitle(R.string.select)
				.setItems(company, new CompanyChoiceListener(this, company))
				.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Only the back key opens the exit dialog, and its other button does nothing, so that
		// dialog just closes.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			new AlertDialog.Builder(this)
					.setTitle("确认退出吗？")
					.setPositiveButton("确定", new ExitConfirmListener(this))
					.setNegativeButton("返回", new StayDialogListener(this))
					.show();
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		super.onOptionsItemSelected(item);
		switch (item.getItemId())
		{
		case R.id.menu1:
			new AlertDialog.Builder(this).setTitle(R.string.about)
					.setMessage(R.string.about_content)
					.setPositiveButton("确定", null).show();
			break;
		case R.id.menu2:
			new AlertDialog.Builder(this).setTitle("确认退出吗？")
					.setPositiveButton("确定", new ExitOkListener(this))
					.setNegativeButton("返回", new StayListener(this)).show();
			break;
		}
		// Reports every item as handled, including ids that match neither case.
		return true;
	}
}
