/*
 * Runs ReachActivity end to end against TrackingServer, which the tests start once. They build
 * each intent through MainActivityTest.submit, so the extras match real use, and then poll until
 * resultView fills. They check the rendered answer: header, bulleted events, red location tags and
 * one link back to the main screen. They also cover the toast for a failed load, and bodies that
 * aren't valid JSON fed straight to the handler.
 */
package com.talvilia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tracking.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class ReachActivityTest
{
	@BeforeClass
	public static void startQueryService() throws Exception
	{
		// Reads stubs/tracking/records.txt relative to the working directory and binds port 80, so
		// it runs once per class; a second bind would fail.
		TrackingServer.main(new String[0]);
	}

	// Submits the query on MainActivity and returns the intent that it starts.
	private static Intent submit(int courier, String number)
	{
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		MainActivityTest.submit(main, courier, number);
		// Null if submit started nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	private static ReachActivity query(int courier, String number)
	{
		// setup() with the intent attached triggers the load.
		return Robolectric.buildActivity(ReachActivity.class, submit(courier, number)).setup().get();
	}

	private static Spanned awaitResult(ReachActivity activity) throws InterruptedException
	{
		// Waits at most 100 rounds of 100 ms (about 10 s), idling the main looper so results
		// posted from the fetch get handled, and stops once text appears.
		for (int i = 0; i < 100 && activity.resultView.getText().length() == 0; i++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Returns whatever is there after the timeout; the cast expects styled text.
		return (Spanned) activity.resultView.getText();
	}

	@Test
	public void resultShowsTheShipmentsEvents() throws Exception
	{
		final ReachActivity activity = query(0, "SF1234567890");
		final Spanned result = awaitResult(activity);
		assertFalse(activity.loadingDialog.isShowing());
		final String text = result.toString();
		assertTrue(text.contains("顺丰速运订单号：SF1234567890查询结果"));
		assertTrue(text.contains("●2026-12-03 14:20:11\n【上海市】 快件已签收，签收人：本人"));
		assertTrue(text.contains("●2026-12-01 18:12:30\n【深圳市】 顺丰速运已收取快件"));
		// Counts only red spans whose text is exactly one 【...】 tag; this number's records must
		// produce 4 of them.
		int red = 0;
		for (ForegroundColorSpan span : result.getSpans(0, result.length(), ForegroundColorSpan.class))
			if (span.getForegroundColor() == Color.RED && result.subSequence(result.getSpanStart(span),
					result.getSpanEnd(span)).toString().matches("【[^】]+】"))
				red++;
		assertEquals(4, red);
	}

	@Test
	public void linkInTheResultLeadsBackToTheMainScreen() throws Exception
	{
		final ReachActivity activity = query(5, "EA123456789CN");
		final Spanned result = awaitResult(activity);
		final ClickableSpan[] links = result.getSpans(0, result.length(), ClickableSpan.class);
		// Exactly one clickable span, the link back.
		assertEquals(1, links.length);
		assertEquals("返回首页", result.subSequence(result.getSpanStart(links[0]), result.getSpanEnd(links[0]))
				.toString());
		// Calling onClick directly must start MainActivity.
		links[0].onClick(activity.resultView);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unknownNumberShowsTheServicesMessage() throws Exception
	{
		// A number with no records gets the service's "not found" message in place of events, so
		// no bullet appears.
		final String text = awaitResult(query(1, "YT0000000000")).toString();
		assertTrue(text.contains("圆通速递订单号：YT0000000000查询结果"));
		assertTrue(text.contains("查无结果：运单号YT0000000000不存在或已过期"));
		assertFalse(text.contains("●"));
	}

	@Test
	public void failedLoadClosesTheProgressDialog() throws Exception
	{
		// putExtra replaces the "Text" URL that submit set, pointing the load at an address with
		// no query service.
		final ReachActivity activity = Robolectric.buildActivity(ReachActivity.class,
				submit(2, "ZT1").putExtra("Text", "http://localhost/missing")).setup().get();
		// Waits for any toast to appear, up to the same 10 s as awaitResult.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++)
		{
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("加载网络失败，请重试...", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.loadingDialog.isShowing());
	}

	@Test
	public void brokenAnswersStillShowTheHeader()
	{
		// Only created: the fetched answer can't reach the paused main looper before the messages below.
		final ReachActivity activity = Robolectric.buildActivity(ReachActivity.class, submit(2, "ZT1"))
				.create().get();
		// A non-JSON page and a JSON body cut off mid-record must each still show the header and
		// the link but no events.
		for (String body : new String[] { "<html>502 Bad Gateway</html>",
				"{\"status\":200,\"data\":[{\"time\":\"2026-12-01\",\"context\":\"【上海市】 已揽收\"},{\"ti" })
		{
			// Calls handleMessage directly with what 1 and the body as obj, so the text can be
			// read straight after.
			activity.handler.handleMessage(activity.handler.obtainMessage(1, body));
			final String text = activity.resultView.getText().toString();
			assertTrue(text.contains("中通快递订单号：ZT1查询结果"));
			assertFalse(text.contains("●"));
			assertTrue(text.contains("返回首页"));
		}
	}
}
