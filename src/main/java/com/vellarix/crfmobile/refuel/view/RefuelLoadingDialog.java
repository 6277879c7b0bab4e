/*
 * Shows a translucent, title-less dialog that the user can't dismiss, with an image rotating
 * inside it.
 */
package com.vellarix.crfmobile.refuel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.vellarix.crfmobile.R;

public class RefuelLoadingDialog extends Dialog {

    public RefuelLoadingDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refuel_loading);
        // Blocks back-key and outside-touch dismissal, so only code can close the dialog.
        setCancelable(false);

        // The layout must hold this id; the rotation begins when onCreate runs, on first show.
        ImageView imageView = findViewById(R.id.loading_animation_image);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.image_rotate_animation);
        imageView.startAnimation(animation);
    }
}
