/*
 * Reads a drawable name from a string resource and shows that image for two seconds before the
 * game. If no drawable has that name, it opens the game at once.
 */
package com.ixrobex.kronus.splash;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrobex.kronus.AndroidUtils;
import com.ixrobex.kronus.R;

public class ChannelSplash extends Splash
{
    @Override
    protected void setupViews()
    {
        // The image is chosen by resource configuration, so each build can name its own splash
        // drawable without code changes.
        String drawableName = getResources().getString(R.string.channel_splash_drawable);
        if (drawableName != null)
        {
            int imageId = AndroidUtils.getResourceId(drawableName, "drawable");
            // A zero id is treated as no image. The game starts immediately rather than showing an
            // empty screen for two seconds.
            if (imageId == 0)
            {
                gotoGame();
            }
            else
            {
                ViewGroup root = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(imageId);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                root.addView(imageView);
                gotoGameDelay(2000);
            }
        }
    }
}
