/*
 * Shows the ct_splash drawable, center-cropped over the activity's content area, and opens the
 * game after two seconds.
 */
package com.ixrobex.kronus.splash;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrobex.kronus.AndroidUtils;

public class CTSplash extends Splash
{
    @Override
    protected void setupViews()
    {
        ViewGroup root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        ImageView imageView = new ImageView(this);
        // The drawable is looked up by name at run time rather than through a generated resource
        // constant.
        int imageId = AndroidUtils.getResourceId("ct_splash", "drawable");
        imageView.setImageResource(imageId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(imageView);
        gotoGameDelay(2000);
    }
}
