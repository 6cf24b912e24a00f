/*
 * Callback that receives a progress value together with its maximum.
 */
package com.example.dudumall.widget;

public interface OnProgressBarListener {
	public void onProgressChange(int current, int max);
}
