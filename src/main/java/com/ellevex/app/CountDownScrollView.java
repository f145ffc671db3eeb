/*
 * A LinearLayout that lays its children out horizontally, with the orientation applied from each
 * of its three constructors through one shared setup method.
 */
package com.ellevex.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ellevex.app.wheel.CustomWheelView;

import java.util.ArrayList;
import java.util.List;

public class CountDownScrollView extends LinearLayout {

	private int orientation = LinearLayout.HORIZONTAL;
	private List<CustomWheelView> wheelViews = new ArrayList<CustomWheelView>();

	public CountDownScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupOrientation(context, attrs);
	}

	public CountDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupOrientation(context, attrs);
	}

	public CountDownScrollView(Context context) {
		super(context);
		setupOrientation(context, null);
	}

	/**
	 * Context and attributes are accepted, but only the stored orientation field is applied, so
	 * XML attributes cannot change the orientation.
	 */
	private void setupOrientation(Context context, AttributeSet attrs) {

		setOrientation(orientation);

	}

}
