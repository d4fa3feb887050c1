/*
 * Positive button of the back-key exit dialog: confirming finishes MainActivity and closes that
 * screen.
 */
package com.talvilia;

import android.content.DialogInterface;

//返回键退出确定监听器
final class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	ExitConfirmListener(MainActivity mainActivity)
	{
		this.activity=mainActivity;
	}

	public final void onClick(DialogInterface dialog,
			int which)
	{
		activity.finish();
	}
}
