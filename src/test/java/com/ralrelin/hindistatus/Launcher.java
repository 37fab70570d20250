/*
 * A manual run rather than an assertion test. It resets shared state through AppHost, starts
 * SpashActivity with a launcher intent and taps its button. It then builds MainActivity from the
 * intent the splash started and prints each category title the list shows.
 */
package com.ralrelin.hindistatus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as a launcher would and prints the main screen's categories:
 * mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        AppHost.prepare();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ralrelin.hindistatus", SpashActivity.class.getName());
        // setup() drives the activity through create, start and resume, as a real launch would.
        SpashActivity splash = Robolectric.buildActivity(SpashActivity.class, launch).setup().get();
        splash.findViewById(R.id.splash_sub).performClick();
        // The intent the tap fired becomes MainActivity's launch intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Runs the queued main-looper work so the list has laid out and bound its rows before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.quoteCategory);
        System.out.println("Main screen categories:");
        for (String title : AppHost.shown(list, R.id.textCategory)) {
            System.out.println("  " + title);
        }
    }
}
