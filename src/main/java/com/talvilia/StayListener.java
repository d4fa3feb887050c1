/*
 * Negative button of the menu's exit dialog. Its empty handler just lets the dialog close.
 */
package com.talvilia;

import android.content.DialogInterface;

//菜单退出返回监听器
final class StayListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	StayListener(final MainActivity mainActivity)
	{
		activity=mainActivity;
	}

	public final void onClick(final DialogInterface dialog,
			final int which)
	{
	}
}
