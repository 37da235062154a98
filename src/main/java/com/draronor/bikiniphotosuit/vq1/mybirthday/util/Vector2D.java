/*
 * A float 2D vector built on PointF that can normalize itself and give the angle between two
 * vectors in degrees.
 */
package com.draronor.bikiniphotosuit.vq1.mybirthday.util;

import android.graphics.PointF;

public class Vector2D extends PointF {

	public Vector2D(float x, float y) {
		super(x, y);
	}
	public Vector2D(){
		
	}
	
	/**
	 * Normalizes both arguments in place, then subtracts their atan2 angles and converts radians
	 * to degrees. The result runs from vec1 to vec2 without wrapping, so it can fall anywhere in
	 * (-360, 360); for example, (1,0) to (0,1) gives 90. A zero-length vector divides 0 by 0 and
	 * yields NaN.
	 */
	public static float getAngle(Vector2D vec1, Vector2D vec2) {
		vec1.normalize();
		vec2.normalize();
		return (float) ((Math.atan2(vec2.y, vec2.x) - Math.atan2(vec1.y, vec1.x)) * 57.29577951308232 /* 180 / PI*/);
	}
	
	public void normalize() {
		float l = (float) (Math.sqrt(x*x + y*y));
		x /= l;
		y /= l;
	}
}
