/*
 * Shows a full-width, focusable popup holding a PasswordView inflated from a layout, over a
 * translucent dark background with a custom animation. Tapping the cancel image or the keyboard's
 * back area dismisses the popup. Callers reach the PasswordView through getPwdView to attach their
 * own input handling.
 */
package com.example.dudumall.views.passwordkey;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.example.dudumall.R;
import com.example.dudumall.utils.SharedStorage;

public class PopEnterPassword extends PopupWindow {

	private Context mContext;
	private PasswordView mPwdView;

	public PopEnterPassword(Context context, Double price, String newString, String oldString) {
		super(context);
		this.mContext = context;
		SharedStorage.sharedRead(mContext, "tokens");
		View view = View.inflate(mContext, R.layout.pop_enter_password, null);
		mPwdView = view.findViewById(R.id.pwd_view);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the popup takes input ahead of the window beneath it.
		setFocusable(true);
		setAnimationStyle(R.style.pop_add_ainm);
		// ARGB colour: black at alpha 0x66, about 40 percent opacity, dimming the content behind.
		setBackgroundDrawable(new ColorDrawable(0x66000000));

		mPwdView.getImgCancel().setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});
		mPwdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	public PasswordView getPwdView() {
		return mPwdView;
	}
}
