package com.velvabex.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shown by Bookmark in containerBook when there is no favourite.
 */
public class No_Bookmark extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to containerBook.
		return inflater.inflate(R.layout.no_bookmark, container, false);
	}
}
