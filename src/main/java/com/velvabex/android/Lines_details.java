/*
 * Shows the selected line's routes as swipeable pages with matching action bar tabs. The title,
 * the tab count and the tab labels come from Value_Class as getAll_Routes fills it. Two listeners
 * keep the tab selection and the page selection in step, and the home arrow simply finishes the
 * activity.
 */
package com.velvabex.android;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

/**
 * A line's routes, one action bar tab and one Subline page per route, kept in step.
 */
@SuppressWarnings("deprecation")
public class Lines_details extends ActionBarActivity implements ActionBar.TabListener {

	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lines_details);
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(Value_Class.getName());
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new Lines_TabAdapter(getSupportFragmentManager()));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Swiping selects the matching tab, and onTabSelected does the reverse, so the tab
				// index and the page index point at the same route.
				actionBar.setSelectedNavigationItem(position);
			}
		});
		String[] Names = Value_Class.getSublineName();
		// Adds one tab per route, labelled with the route names in the order getAll_Routes stored
		// them.
		for (int i = 0; i != Value_Class.getSublineCount(); i++) {
			actionBar.addTab(actionBar.newTab().setText(Names[i]).setTabListener(this));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
}
