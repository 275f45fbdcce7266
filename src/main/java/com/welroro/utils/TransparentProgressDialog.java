/*
 * Shows a centred dialog that cannot be cancelled and whose only content is one image, and spins
 * that image without end each time the dialog is shown.
 */
package com.welroro.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welroro.R;

public class TransparentProgressDialog extends Dialog {

    private ImageView iv;

    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context, R.style.TransparentProgressDialog);
        try {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            getWindow().setAttributes(layoutParams);
            setTitle(null);
            // The back key and taps outside the dialog cannot dismiss it, so whoever shows it must
            // dismiss it.
            setCancelable(false);
            setOnCancelListener(null);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            iv = new ImageView(context);
            iv.setImageResource(resourceIdOfImage);
            layout.addView(iv, params);
            // The image fills the whole vertical layout, and addContentView adds that layout to
            // the dialog's content.
            addContentView(layout, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show() {
        try {
            super.show();
            // Pivots of 0.5 relative to the image's own size rotate it about its centre. One full
            // turn takes 1500 ms, repeats forever, and runs at constant speed because of the
            // linear interpolator.
            RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setDuration(1500);
            // A new animation is built after super.show(), so each show restarts the spin from
            // zero degrees.
            iv.setAnimation(anim);
            iv.startAnimation(anim);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
