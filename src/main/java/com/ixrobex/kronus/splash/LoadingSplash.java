/*
 * Keeps a full-screen splash image over the current activity's content while the game loads. show
 * adds a new instance to the root, and hide removes every instance it finds there. Both view
 * changes run through MainThreadExecutor. Removal is delayed so that each splash stays on screen
 * at least MINIMAL_TIME milliseconds, counted from its construction.
 */
package com.ixrobex.kronus.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrobex.kronus.ContextHolder;
import com.ixrobex.kronus.Logger;
import com.ixrobex.kronus.MainThreadExecutor;
import com.ixrobex.kronus.R;

import java.util.Date;

public class LoadingSplash extends ImageView
{
    /**
     * The minimum time on screen, in milliseconds, measured from construction to removal.
     */
    private static final long MINIMAL_TIME = 2000;

    /**
     * Set once in the constructor, so the minimum time counts from when the view is created, not
     * from when it is attached.
     */
    private Date startTime;

    public LoadingSplash(Context context)
    {
        super(context);
        setImageResource(R.drawable.splash);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
        startTime = new Date();
    }

    public static void show()
    {
        // The view is created here but only added once the main thread runs the attach callback.
        new LoadingSplash(ContextHolder.getContext()).attachTo(getRoot());
    }

    public static void hide()
    {
        ViewGroup root = getRoot();
        // Every LoadingSplash child gets its own delayed removal, so repeated calls to show are
        // all undone by one hide.
        for (int i = 0; i < root.getChildCount(); i++)
        {
            View child = root.getChildAt(i);
            if (child instanceof LoadingSplash)
            {
                ((LoadingSplash) child).detachTo(root);
            }
        }
    }

    private void attachTo(final ViewGroup parent)
    {
        // Android view hierarchies must be changed on the main thread, so the add is routed there.
        MainThreadExecutor.execute(new MainThreadExecutor.Callback()
        {
            @Override
            public void doCallback()
            {
                parent.addView(LoadingSplash.this);
            }
        });
    }

    private void detachTo(final ViewGroup parent)
    {
        MainThreadExecutor.execute(new MainThreadExecutor.Callback()
        {
            @Override
            public void doCallback()
            {
                // The view is removed once the rest of the minimal time has passed; the main thread
                // goes on meanwhile.
                parent.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        parent.removeView(LoadingSplash.this);
                    }
                }, remainingMinimalTime());
            }
        });
    }

    /**
     * The milliseconds still to wait; none once the minimal time has passed.
     */
    private long remainingMinimalTime()
    {
        // Example: loading took 500 ms, so the view is removed 1500 ms later.
        long time_diff = new Date().getTime() - startTime.getTime();
        // Dividing by 1000f gives seconds with a fraction; for example, 500 ms logs 0.5.
        Logger.debug("Spent %s seconds to load game", time_diff / 1000f);
        // If loading took 2500 ms, this returns 0, and the posted removal runs as soon as the main
        // queue reaches it.
        if (time_diff < MINIMAL_TIME)
        {
            return MINIMAL_TIME - time_diff;
        }
        return 0;
    }

    /**
     * show and hide both resolve the root the same way, so hide searches the same content view
     * that show added to.
     */
    private static ViewGroup getRoot()
    {
        Activity activity = ContextHolder.getContextAsActivityIfPossible();
        return (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }
}
