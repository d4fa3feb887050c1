/*
 * Makes the text it covers clickable, and a tap starts MainActivity using the context held by the
 * LinkTagHandler that created the span.
 */
package com.talvilia;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

final class BackToMainSpan extends ClickableSpan implements View.OnClickListener
{
	final LinkTagHandler linkTagHandler;

	BackToMainSpan(final LinkTagHandler tagHandler)
	{
		linkTagHandler = tagHandler;
	}

	@Override
	public final void onClick(View v)
	{
		// A new MainActivity is started on each tap.
		linkTagHandler.context.startActivity(new Intent(
				linkTagHandler.context, MainActivity.class));
	}
}
