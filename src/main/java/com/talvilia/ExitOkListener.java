/*
 * Positive button of the exit dialog opened from the options menu: confirming finishes
 * MainActivity.
 */
package com.talvilia;

import android.content.DialogInterface;

//菜单退出确定监听器
final class ExitOkListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	ExitOkListener(MainActivity mainActivity)
	{
		activity=mainActivity;
	}

	public final void onClick(DialogInterface dialog,int which)
	{
		this.activity.finish();
	}
}
