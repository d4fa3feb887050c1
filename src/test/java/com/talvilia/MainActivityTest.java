/*
 * Drives MainActivity under Robolectric: the courier dialog, checks on the query form, the result
 * intent, sharing, the menu and exit confirmation. Each test gets a fresh activity from setUp.
 * Dialog checks read ShadowAlertDialog.getLatestAlertDialog, so each check must come right after
 * the action that opened its dialog. The static submit helper is also used by ReachActivityTest,
 * so both tests build the same query intent.
 */
package com.talvilia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private MainActivity activity;

	@Before
	public void setUp()
	{
		// setup() runs create, start and resume, so views exist and clicks are handled; a new
		// activity per test keeps selectedIndex from carrying over.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String text(int id)
	{
		// The cast works for the EditText and Buttons too, since both extend TextView.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	// Chooses a courier in the dialog, enters the number and presses the query button.
	static void submit(MainActivity activity, int courier, String number)
	{
		// The click must open the courier dialog first, because the next line picks an item in
		// whatever dialog opened last.
		activity.findViewById(R.id.textView1).performClick();
		// courier is a position in R.array.item; for example 1 gives the name checked in
		// choosingACourierShowsItsName.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(courier);
		((EditText) activity.findViewById(R.id.editText1)).setText(number);
		activity.findViewById(R.id.button1).performClick();
	}

	@Test
	public void mainScreenShowsItsViews()
	{
		assertEquals("请选择快递公司", text(R.id.textView1));
		assertEquals("", text(R.id.editText1));
		assertEquals("查询", text(R.id.button1));
		assertEquals("分享", text(R.id.button2));
	}

	@Test
	public void choosingACourierShowsItsName()
	{
		activity.findViewById(R.id.textView1).performClick();
		final ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("请选择快递公司", dialog.getTitle().toString());
		// The dialog lists exactly the resource array in order, so the indices that submit takes
		// line up with it.
		assertArrayEquals(activity.getResources().getStringArray(R.array.item), dialog.getItems());
		dialog.clickOnItem(1);
		assertEquals("圆通速递", text(R.id.textView1));
		assertEquals(1, activity.selectedIndex);
	}

	@Test
	public void submitOpensTheResultScreenWithTheQuery()
	{
		// Index 5 yields the name "EMS" and type=ems in the URL; only the prefix is checked, so
		// anything after postid may vary.
		submit(activity, 5, "EA123456789CN");
		final Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReachActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getStringExtra("Text")
				.startsWith("http://www.kuaidi100.com/query?type=ems&postid=EA123456789CN&"));
		assertEquals("EMS", intent.getStringExtra("name"));
		assertEquals("EA123456789CN", intent.getStringExtra("num"));
	}

	@Test
	public void submitWantsACourierAndANumber()
	{
		// With no courier chosen, the query click shows a toast and opens the courier dialog,
		// which the next assertion expects to be showing.
		activity.findViewById(R.id.button1).performClick();
		assertEquals("请选择您的快递方式！", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// A number of only spaces counts as empty; getNextStartedActivity stays null because
		// neither click started anything.
		submit(activity, 0, "  ");
		assertEquals("请输入您的运单号！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareOpensAChooserOverATextIntent()
	{
		activity.findViewById(R.id.button2).performClick();
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("分享到...", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("分享应用", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only checks that the text holds an HTML link whose address starts with http.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("<a href='http"));
	}

	/**
	 * Asserts the latest dialog is the exit confirmation, presses the given button, then runs
	 * pending main-looper work.
	 */
	private void answerExitDialog(int button)
	{
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出吗？", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// AlertDialog buttons hand their clicks to a handler, so without idling the listener, and
		// any finish(), would not have run before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuShowsAboutAndConfirmsExit()
	{
		// RoboMenu lets the test fill and query the menu directly, without a real options menu.
		final Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("关于", menu.findItem(R.id.menu1).getTitle().toString());
		assertEquals("退出", menu.findItem(R.id.menu2).getTitle().toString());
		activity.onOptionsItemSelected(menu.findItem(R.id.menu1));
		final ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("关于", about.getTitle().toString());
		assertEquals(activity.getString(R.string.about_content), about.getMessage().toString());
		activity.onOptionsItemSelected(menu.findItem(R.id.menu2));
		// Cancel must leave the activity running, and a second exit request must open a new dialog
		// that confirm then finishes.
		answerExitDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.onOptionsItemSelected(menu.findItem(R.id.menu2));
		answerExitDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyConfirmsExit()
	{
		// Only the key-down event is sent; the exit dialog must appear from that alone.
		final KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		answerExitDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		answerExitDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
