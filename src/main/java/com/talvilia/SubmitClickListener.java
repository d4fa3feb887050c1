/*
 * Checks the company choice and the tracking number when the query button is tapped. It then
 * builds the query URL and starts ReachActivity with that URL, the company name and the number as
 * extras.
 */
package com.talvilia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

//查看快递
final class SubmitClickListener implements View.OnClickListener
{
	private final EditText input;
	final MainActivity activity;

	SubmitClickListener(MainActivity mainActivity, final EditText editText)
	{
		activity=mainActivity;
		this.input = editText;
	}

	public final void onClick(View view)
	{
		// This array is indexed by the position picked from the item array, so entry i of each
		// array belongs to one company.
		final String[] kid = this.activity.getResources().getStringArray(R.array.kid);
		// With no company chosen, shows a prompt and opens the company dialog instead of querying.
		if (this.activity.selectedIndex == -1)
		{
			this.activity.showToast("请选择您的快递方式！");
			this.activity.showCompanyDialog();
		} else if ("".equals(this.input.getText().toString().trim()))
			this.activity.showToast("请输入您的运单号！");
		else
		{
			// ReachActivity reads these extras: Text holds the full URL, name the shown company
			// text, and num the trimmed number.
			final Intent intent = new Intent();
			intent.setClass(this.activity, ReachActivity.class);
			// 查询地址快递公司
			final String companyKey = kid[this.activity.selectedIndex];
			// 获取输入框内容
			final String postNumber = this.input.getText().toString().trim();
			// 找出接口地址url
			final String postUrl ="http://www.kuaidi100.com/query?type=" + companyKey + "&postid=" + Uri.encode(postNumber)
					+ "&id=4&valicode=&temp=0.3967645091470315";
			// 获取要传递的信息
			final Bundle postData = new Bundle();
			// 将查询地址插入到传递信息中
			postData.putString("Text", postUrl);
			// Only blank input is rejected. The trimmed text goes into the "num" extra, and
			// encoded into the URL.
			postData.putString("name",this.activity.companyView.getText().toString());
			postData.putString("num", postNumber);
			intent.putExtras(postData);
			// 开始Activity
			this.activity.startActivity(intent);
		}
	}
}
