/*
 * Draws a selection underline beneath the child tab views, plus a bottom border across the full
 * width. The caller feeds setScrollPosition with the current page and the fractional scroll
 * offset. onDraw then slides the underline between the current and next child and blends their
 * colors by that offset. Colors come from a caller-supplied TabColorizer when one is set,
 * otherwise from an internal palette that cycles by position. Each setter invalidates the view, so
 * the next frame reflects the change.
 */
package com.ellevex.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

class SlidingTabIndicator extends LinearLayout {


	private final int bottomBorderHeight;
	private final int indicatorHeight;
	private final Paint bottomBorderPaint;
	private final Paint indicatorPaint;

	private final int foregroundColor;
	private final PaletteColorizer defaultColorizer;
	private SlidingTabLayout.TabColorizer customColorizer;
	private int selectedPosition;
	private float positionOffset;

	SlidingTabIndicator(Context context) {
		this(context, null);
	}

	SlidingTabIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ViewGroups skip onDraw by default; this enables it so the underline and border get
		// painted.
		setWillNotDraw(false);

		final float density = getResources().getDisplayMetrics().density;

		//这里修改非选中的颜色
		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground,
				outValue, true);
		final int themeForegroundColor = outValue.data;
		// The border color is the theme foreground color with its alpha replaced by 0x26, giving a
		// faint tint of the text color.
		foregroundColor = withAlpha(themeForegroundColor, (byte) 0x26);

		defaultColorizer = new PaletteColorizer();
		defaultColorizer
				.setColors(0xFF33B5E5);


		bottomBorderHeight = (int) (0.0f * density);
		bottomBorderPaint = new Paint();
		bottomBorderPaint.setColor(foregroundColor);


		// 3dp converted to pixels, for example 9 px at density 3.0.
		indicatorHeight = (int) (3.0f * density);
		indicatorPaint = new Paint();
	}

	void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
		customColorizer = customTabColorizer;
		invalidate();
	}

	/**
	 * Clears any custom colorizer so the palette takes effect; positions beyond the palette length
	 * wrap around.
	 */
	void setSelectedIndicatorColors(int... colors) {
		customColorizer = null;
		defaultColorizer.setColors(colors);
		invalidate();
	}

	/**
	 * Called on each scroll frame; the offset is the fraction of the way from position toward
	 * position + 1.
	 */
	void setScrollPosition(int position, float positionOffset) {
		this.selectedPosition = position;
		this.positionOffset = positionOffset;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();
		final SlidingTabLayout.TabColorizer tabColorizer = customColorizer != null ? customColorizer
				: defaultColorizer;


		// With no children there is nothing to underline, so only the border is drawn.
		if (childCount > 0) {
			View selectedTitle = getChildAt(selectedPosition);
			int left = selectedTitle.getLeft();
			int right = selectedTitle.getRight();
			int color = tabColorizer.getColor(selectedPosition);

			// Interpolates only while scrolling toward an existing next tab. For example, with
			// offset 0.25, the current tab at 0..100 and the next at 100..220, left becomes 25 and
			// right becomes 130.
			if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
				int nextColor = tabColorizer.getColor(selectedPosition + 1);
				if (color != nextColor) {
					// The offset weights the next color, so at 0.25 the result is one quarter next
					// color and three quarters current color.
					color = blendColors(nextColor, color, positionOffset);
				}

				View nextTitle = getChildAt(selectedPosition + 1);
				left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset)
						* left);
				right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset)
						* right);
			}


			indicatorPaint.setColor(color);
			canvas.drawRect(left, height - indicatorHeight, right,
					height, indicatorPaint);
		}


		canvas.drawRect(0, height - bottomBorderHeight, getWidth(), height,
				bottomBorderPaint);
	}

	/**
	 * Keeps the RGB channels and replaces only the alpha.
	 */
	private static int withAlpha(int color, byte alpha) {
		return Color.argb(alpha, Color.red(color),
				Color.green(color), Color.blue(color));
	}


	/**
	 * Mixes each channel linearly, with ratio weighting color1; red 200 and 100 at ratio 0.5 gives
	 * 150. Color.rgb makes the result fully opaque.
	 */
	private static int blendColors(final int color1, final int color2, final float ratio) {
		final float inverseRation = 1f - ratio;
		float r = (Color.red(color1) * ratio)
				+ (Color.red(color2) * inverseRation);
		float g = (Color.green(color1) * ratio)
				+ (Color.green(color2) * inverseRation);
		float b = (Color.blue(color1) * ratio)
				+ (Color.blue(color2) * inverseRation);
		return Color.rgb((int) r, (int) g, (int) b);
	}

	private static class PaletteColorizer implements SlidingTabLayout.TabColorizer {
		private int[] colors;

		@Override
		public final int getColor(final int position) {
			// The modulo cycles the palette: with two colors, positions 0, 2 and 4 get the first
			// color and positions 1 and 3 get the second.
			return colors[position % colors.length];
		}

		void setColors(final int... colors) {
			this.colors = colors;
		}
	}
}
