/*
 * Sets no layout, so only the themed window shows for 2000 ms before SplashLauncher runs on the
 * main looper.
 */
package com.renvodor.mvmaster;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.callbacks.SplashLauncher;

/** The launcher: shows the app's window briefly, then SplashLauncher opens the home screen. */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The posted callback keeps a reference to this activity until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashLauncher(this), 2000);
    }
}
