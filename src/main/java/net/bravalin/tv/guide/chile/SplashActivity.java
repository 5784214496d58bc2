package net.bravalin.tv.guide.chile;

import android.app.Activity;

/**
 * The app's first screen, opened by a tap on a reminder.
 */
public class SplashActivity extends Activity {
}
