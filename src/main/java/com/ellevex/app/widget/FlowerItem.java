/*
 * Serializable holder for one drawn item: a position, start and end points, a value and a scale,
 * plus a Path and a Bitmap. Each getter and setter only reads or writes its field. resId, x, y and
 * scale have no getters here. toString reports resId, x, y, path and value.
 */
package com.ellevex.app.widget;

import android.graphics.Bitmap;
import android.graphics.Path;

import java.io.Serializable;

public class FlowerItem implements Serializable {
	private int resId;
	private float x;
	private float y;
	private float startX;
	private float startY;
	private float endX;
	private float endY;
	private float value;
	private float scale;
	private Path path;
	private Bitmap bitmap;


	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	


	public Path getPath() {
		return path;
	}


	public void setPath(Path path) {
		this.path = path;
	}


	public float getValue() {
		return value;
	}


	public void setValue(float value) {
		this.value = value;
	}


	public float getStartX() {
		return startX;
	}


	public void setStartX(float startX) {
		this.startX = startX;
	}


	public float getStartY() {
		return startY;
	}


	public void setStartY(float startY) {
		this.startY = startY;
	}


	public float getEndX() {
		return endX;
	}


	public void setEndX(float endX) {
		this.endX = endX;
	}


	public float getEndY() {
		return endY;
	}


	public void setEndY(float endY) {
		this.endY = endY;
	}



	/**
	 * The argument is stored as is, with no range check.
	 */
	public void setScale(float scal) {
		this.scale = scal;
	}


	@Override
	public String toString() {
		return "Fllower [resId=" + resId + ", x=" + x + ", y=" + y + ", path="
				+ path + ", value=" + value + "]";
	}

	
	
}
