/*
 * Splash screen that fades its background image from half to full opacity over 3000 ms, then opens
 * MainActivity. Its lifecycle, back-press and message hooks do nothing, so the animation end is
 * the only trigger that leaves the screen.
 */
package com.dalnevik.Act;

import android.content.Intent;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.Base.YMBaseActivity;
import com.dalnevik.imn.MainActivity;
import com.dalnevik.imn.R;

public class WelcomeAct extends YMBaseActivity
{
	private ImageView m_iv_bg;
	private String TAG = WelcomeAct.class.getSimpleName();

	@Override
	protected int getLayoutResID(){
		return R.layout.welcome_act;
	}

	@Override
	protected void parserBundle()
	{
	}

	@Override
	protected void initVal()
	{
	}

	@Override
	protected void initWidget()
	{
		m_iv_bg = (ImageView) this.findViewById(R.id.wel_iv_bg);
		// 为图片加载动画
		AlphaAnimation aa = new AlphaAnimation(0.5f,
				1.0f);
		aa.setDuration(3000);
		m_iv_bg.startAnimation(aa);
		// redirectTo runs only from onAnimationEnd, so navigation waits for the full 3000 ms fade.
		aa.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				redirectTo();
			}
		});
	}

	@Override
	protected void onYMActivityStart(){

	}

	@Override
	protected void onYMActivityStop(){

	}

	@Override
	protected void onYMActivityResume(){

	}

	@Override
	protected void onYMActivityPause(){

	}

	@Override
	protected void onYMActivityDestroy(){
	}

	@Override
	protected void onYMBackPressed()
	{

	}

	@Override
	protected void onYMActivityResult(int requestCode, int resultCode, Intent data)
	{

	}

	@Override
	protected void onYMWindowFocusChanged(boolean hasFocus)
	{

	}

	@Override
	protected void onYMRefreshFromDiskDiskCache()
	{

	}

	@Override
	protected boolean onYMHandleMessage(Message msg)
	{
		return false;
	}

	private void redirectTo()
	{
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so pressing back in MainActivity does
		// not return here.
		finish();
	}

}
