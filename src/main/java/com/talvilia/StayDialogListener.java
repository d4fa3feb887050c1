/*
 * Negative button of the back-key exit dialog. Its empty handler lets the dialog close.
 */
package com.talvilia;

import android.content.DialogInterface;

//返回键退出返回监听器
final class StayDialogListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	StayDialogListener(MainActivity mainActivity)
	{
		this.activity=mainActivity;
	}

	public final void onClick(DialogInterface dialog,
			int which)
	{
	}
}
