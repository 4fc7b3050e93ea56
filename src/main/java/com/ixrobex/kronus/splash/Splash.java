/*
 * Base activity for the splash screens. onCreate registers the activity in ContextHolder and then
 * calls the subclass's setupViews. That method ends by calling gotoGame directly or through
 * gotoGameDelay, which starts Kronus and finishes the splash. onDestroy clears the registration
 * only if it still points at this activity.
 */
package com.ixrobex.kronus.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.Kronus;

@SuppressLint({ "HandlerLeak" })
public abstract class Splash extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registered before setupViews so that code run during setup can reach this activity
        // through ContextHolder.
        ContextHolder.setContext(this);
        setupViews();
    }

    protected abstract void setupViews();

    protected void gotoGameDelay(long delay)
    {
        // Created on the main thread during setup, so the delayed gotoGame runs on the main thread
        // too.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                gotoGame();
            }
        }, delay);
    }

    protected void gotoGame()
    {
        Intent intent = new Intent(Splash.this, Kronus.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // If another activity has registered since, its entry is kept rather than cleared.
        if(ContextHolder.getContext() == this)
        {
            ContextHolder.setContext(null);            
        }
    }
}
