/*
 * Supplies one Subline page for each subline counted in Value_Class, passing each page its index
 * under the key "i".
 */
package com.velvabex.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class Lines_TabAdapter extends FragmentStatePagerAdapter {

	private Value_Class call = new Value_Class();
	
	public Lines_TabAdapter(FragmentManager fm) {
		super(fm);
    }
	
	//Return the fragments
	@Override
	public Fragment getItem(int position) {
		// The pager may create neighbouring pages before they are shown, so this records the last
		// page created, not always the visible one.
		call.setPosition(position);
		Bundle args = new Bundle();
		args.putInt("i", position);
		
		return Subline.newInstance(args);
	}
	
	@Override
    public int getCount() {
    	return Value_Class.getSublineCount();
	}
}
