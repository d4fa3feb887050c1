/*
 * Opens MainActivity's company dialog when the company text view is tapped.
 */
package com.talvilia;

import android.view.View;

/**
 * 选择快递公司文字click事件
 */
final class ChooseCompanyListener implements View.OnClickListener
{
	final MainActivity activity;

	ChooseCompanyListener(MainActivity mainActivity)
	{
		this.activity = mainActivity;
	}

	public final void onClick(View view)
	{
		this.activity.showCompanyDialog();
	}
}
