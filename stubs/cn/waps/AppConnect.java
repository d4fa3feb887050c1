// Stand-in for the cn.waps ad SDK, which no registry serves: it has just the members that the
// activities call, lets them run and shows no ads.
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;

public final class AppConnect
{
	private static AppConnect instance;

	public static AppConnect getInstance(Context context)
	{
		if (instance == null)
			instance = new AppConnect();
		return instance;
	}

	public void showBannerAd(Context context, LinearLayout layout)
	{
	}

	public void initPopAd(Context context)
	{
	}

	public void showPopAd(Context context)
	{
	}

	public void setAdBackColor(int color)
	{
	}

	public void setAdForeColor(int color)
	{
	}

	public void showMiniAd(Context context, LinearLayout layout, int seconds)
	{
	}
}
