/*
 * Shows the billing library's OpeningAnimation as the whole screen, and when it reports
 * completion, records the sound state it returns and moves on to the game through the base class.
 */
package com.ixrobex.kronus.splash;

import android.os.Build;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.ui.OpeningAnimation;

import com.ixrobex.kronus.Sound;

public class CMSplash extends Splash
{
    @Override
    protected void setupViews()
    {
        // Build.VERSION.SDK is a string, so it is parsed; for example, API level 10 or 14 gives
        // need_adjust true, and 12 gives false.
        int sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        boolean need_adjust = sdkVersion < 11 || sdkVersion > 13;
        View view = new OpeningAnimation(this, need_adjust, new GameInterface.AnimationCompleteCallback()
        {
            @Override
            public void onAnimationCompleted(boolean soundState)
            {
                // The sound state is stored before gotoGame starts the game activity and finishes
                // this one.
                Sound.setState(soundState);
                gotoGame();
            }
        });
        setContentView(view);
    }
}
