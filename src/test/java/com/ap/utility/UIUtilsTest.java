package com.ap.utility;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ap.plugin.UnityHost;

import org.junit.Test;

import java.util.List;

/**
 * Checks that getAllChildViews lists the root first, then walks depth-first in child order,
 * visiting each nested group's children before moving on: root, a, group, b, c.
 */
public class UIUtilsTest extends UnityHost {
	@Test
	public void listsEachViewOfTheTreeOnce() {
		LinearLayout root = new LinearLayout(activity);
		FrameLayout group = new FrameLayout(activity);
		View a = new View(activity), b = new View(activity), c = new View(activity);
		root.addView(a);
		root.addView(group);
		group.addView(b);
		group.addView(c);

		assertEquals(List.of(root, a, group, b, c), UIUtils.getAllChildViews(root));
	}
}
