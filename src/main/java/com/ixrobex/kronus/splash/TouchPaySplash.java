/*
 * Picks the next screen from the SIM card, then from the channel. GameLauncherActivity is used for
 * the two listed SIM types, CMSplash or CUSplash is chosen from the channel otherwise, and the
 * game opens when neither matches. Every branch leaves this activity finished.
 */
package com.ixrobex.kronus.splash;

import android.content.Intent;

import com.chinagame.billing.GameLauncherActivity;
import com.ixrobex.kronus.Channel;
import com.ixrobex.kronus.SimCard;

public class TouchPaySplash extends Splash
{
    @Override
    protected void setupViews()
    {
        SimCard simCard = SimCard.current();
        // The SIM check comes first, so a matching SIM overrides the channel.
        if (simCard == SimCard.ChinaMobile || simCard == SimCard.ChinaUnicom)
        {
            showTouchPaySplash();
        }
        else
        {
            // Only reached for other SIM types; the build channel then selects which splash to
            // show.
            Channel channel = Channel.current();
            if(channel == Channel.ChinaMobile)
            {
                showCMSplash();
            }
            else if (channel == Channel.ChinaUnicom)
            {
                showCUSplash();
            }
            else
            {
                // Neither the SIM nor the channel matched, so no splash is shown and the game
                // opens directly.
                gotoGame();
            }
        }
    }
    
    private void showTouchPaySplash()
    {
        Intent intent = new Intent(TouchPaySplash.this, GameLauncherActivity.class);
        startActivity(intent);
        finish();
    }
    
    private void showCMSplash()
    {
        Intent intent = new Intent(TouchPaySplash.this, CMSplash.class);
        startActivity(intent);
        finish();
    }
    
    private void showCUSplash()
    {
        Intent intent = new Intent(TouchPaySplash.this, CUSplash.class);
        startActivity(intent);
        finish();
    }
}
