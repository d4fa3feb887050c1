/*
 * Handles a pick in the company dialog by showing the chosen name in MainActivity's company view.
 */
package com.talvilia;

import android.content.DialogInterface;

//选择快递公司对话框的监听器
final class CompanyChoiceListener implements DialogInterface.OnClickListener
{
	private final String[] companies;
	final MainActivity activity;
	  CompanyChoiceListener(final MainActivity mainActivity, final String[] companyNames)
	  {
		  this.activity=mainActivity;
	    this.companies = companyNames;
	  }

	  public final void onClick(final DialogInterface dialog, final int which)
	  {
	    this.activity.companyView.setText(this.companies[which]);
	    // SubmitClickListener uses this same position to take the company key from the kid array.
	    this.activity.selectedIndex = which;
	  }
}
