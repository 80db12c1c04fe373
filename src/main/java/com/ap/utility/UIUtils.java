/*
 * Flattens a view tree into one list in depth-first pre-order: each view comes before its
 * descendants, children in index order. A non-group view yields a one-element list.
 */
package com.ap.utility;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class UIUtils {
	public static ArrayList<View> getAllChildViews(View view) {
		if (!(view instanceof ViewGroup)) {
			ArrayList<View> viewArrayList = new ArrayList<View>();
			viewArrayList.add(view);
			return viewArrayList;
		}

		ArrayList<View> result = new ArrayList<View>();
		result.add(view);
		ViewGroup viewGroup = (ViewGroup) view;

		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			result.addAll(getAllChildViews(child));
		}

		return result;
	}
}
