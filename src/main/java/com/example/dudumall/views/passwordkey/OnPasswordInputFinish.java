package com.example.dudumall.views.passwordkey;

/**
 * Callback receiving the entered password once input is complete.
 */
public interface OnPasswordInputFinish {
	/**
	 * 回调
	 * 
	 * @param pass
	 *            密码
	 */
	public void inputFinish(String pass);
}
