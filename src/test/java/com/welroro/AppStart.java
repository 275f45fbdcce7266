package com.welroro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welroro.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The host's part of the start command (see README), not a test: its name is outside surefire's
 * default test names, so only -Dtest=AppStart runs it. It starts the order server replacement,
 * launches the app under Robolectric, signs in with -Dapp.user and -Dapp.password as a user would,
 * and saves each screen that shows as a PNG under target/.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity login = launch();
        save(login, "target/screen-1-login.png");
        Intent intent = signIn(login, System.getProperty("app.user"), System.getProperty("app.password"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle();
        save(main, "target/screen-2-orders.png");
    }

    private static void save(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
