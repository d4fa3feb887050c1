/*
 * A tap opens the system chooser to share a plain-text message with a subject and a link to the
 * app's download page.
 */
package com.talvilia;

import android.content.Intent;
import android.view.View;

//分享按钮的监听器
final class ShareClickListener implements View.OnClickListener
{
	final MainActivity activity;

	ShareClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View view)
	{
		Intent share = new Intent(Intent.ACTION_SEND);
		// The plain-text type lets any app that takes text offer itself in the chooser.
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, "分享应用");
		share.putExtra(
				Intent.EXTRA_TEXT,
				"我在这使用一款很好的快递(物流)查询软件哦......大家赶快来下载吧<a href='"
						+ "http://zhushou.360.cn/detail/index/soft_id/231920"
						+ "'>"
						+ "http://zhushou.360.cn/detail/index/soft_id/231920" + "</a>");
		this.activity.startActivity(Intent.createChooser(share, "分享到..."));
	}
}
