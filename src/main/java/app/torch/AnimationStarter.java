/*
 * Starts the given AnimationDrawable when run, so the start can be queued anywhere a Runnable is
 * accepted, such as a handler or view post.
 */
package app.torch;

import android.graphics.drawable.AnimationDrawable;

import com.ixvazo.discolight.musiclight.light.Discolight.DiscoMainActivity;

public class AnimationStarter implements Runnable{

	//The drawable we're working with
	public final AnimationDrawable drawable;
	
	public AnimationStarter(DiscoMainActivity activity, AnimationDrawable drawable){
		this.drawable = drawable;
	}

	@Override
	public void run() {
		drawable.start(); //Start animation
	}
}
