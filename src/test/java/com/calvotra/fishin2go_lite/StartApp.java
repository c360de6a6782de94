package com.calvotra.fishin2go_lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric as a device would and saves its first screen as
 * target/start-screen.png (see the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
	View screen = GameHarness.launch().getWindow().getDecorView();
	Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
	screen.draw(new Canvas(shot));
	try (FileOutputStream out = new FileOutputStream(new File("target/start-screen.png"))) {
	    shot.compress(Bitmap.CompressFormat.PNG, 100, out);
	}
    }
}
