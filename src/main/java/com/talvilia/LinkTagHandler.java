/*
 * Lets Html.fromHtml handle mxgsa tags, turning the text between an opening and a closing tag into
 * a span that leads back to the main screen.
 */
package com.talvilia;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.XMLReader;

public final class LinkTagHandler implements Html.TagHandler
{
	final Context context;

	public LinkTagHandler(Context context)
	{
		this.context = context;
	}

	/**
	 * Set at each opening tag, so a second opening tag before the close replaces it.
	 */
	private int start = 0;
	private int end = 0;

	@Override
	public void handleTag(boolean opening, String tag, Editable output,
			XMLReader xmlReader)
	{
		if (tag.toLowerCase().equals("mxgsa"))
			if (opening)
				start = output.length();
			else
			{
				end = output.length();
				output.setSpan(new BackToMainSpan(this), start, end,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
	}
}
