/*
 * Progress dialog whose content is a custom layout with a frame animation. ctor builds an
 * indeterminate, non-cancelable instance, onCreate inflates the layout and captures its
 * AnimationDrawable, and show and dismiss start and stop that animation. The order matters:
 * animation is set only in onCreate, which runs during the first show, so super.show() comes
 * before animation.start().
 */
package tts.ktr.dailylucky;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

public class KTRProgressDialog extends ProgressDialog {
	private AnimationDrawable animation;
	public static ProgressDialog ctor(Context context)
	{
		KTRProgressDialog dialog = new KTRProgressDialog(context);
		dialog.setIndeterminate(true);
		// Back and outside touches will not close it, so the caller must call dismiss.
		dialog.setCancelable(false);
		return dialog;
	}
	public KTRProgressDialog(Context context) {
		super(context);
	}
	public KTRProgressDialog(Context context, int theme) {
		super(context, theme);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ktr_progressdialog);
		ImageView animationView = (ImageView) findViewById(R.id.animation);
		animationView.setBackgroundResource(R.drawable.ktr_dialoganimation);
		// The cast requires the ktr_dialoganimation drawable to be a frame animation.
		animation = (AnimationDrawable) animationView.getBackground();
	}
	@Override
	public void show() {
		super.show();
		animation.start();
	}
	@Override
	public void dismiss() {
		super.dismiss();
		animation.stop();
	}
}//eoc
