package com.calvotra.fishin2go_lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the device's display (the host's part, tests only): Robolectric's SurfaceView
 * holder hands out no canvas, so this one hands out a canvas over a screen-sized bitmap, keeps the
 * last posted frame and paces frames as a display does.
 */
@Implements(SurfaceView.class)
public class DisplaySurfaceShadow extends ShadowSurfaceView {
    private static final long FRAME_MS = 2;

    private final Holder holder = new Holder();

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
	return holder;
    }

    public Holder getDisplay() {
	return holder;
    }

    public class Holder implements SurfaceHolder {
	private Bitmap mBuffer;
	private Bitmap mFrame;
	private int mFrames;

	public Canvas lockCanvas() {
	    return lockCanvas(null);
	}

	public synchronized Canvas lockCanvas(Rect dirty) {
	    if (mBuffer == null) {
		DisplayMetrics m = realView.getResources().getDisplayMetrics();
		mBuffer = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
	    }
	    return new Canvas(mBuffer);
	}

	public void unlockCanvasAndPost(Canvas canvas) {
	    synchronized (this) {
		mFrame = mBuffer.copy(Bitmap.Config.ARGB_8888, false);
		mFrames++;
		notifyAll();
	    }
	    try {
		Thread.sleep(FRAME_MS);
	    } catch (InterruptedException e) {
	    }
	}

	/** Waits until the game thread has posted the given number of further frames. */
	public synchronized void awaitFrames(int count) throws InterruptedException {
	    int target = mFrames + count;
	    // Counted in waits, not clock time: Robolectric's clock stands still until a test moves it.
	    for (int waits = 0; mFrames < target; waits++) {
		if (waits == 200) {
		    throw new AssertionError("the game thread posted no frame");
		}
		wait(50);
	    }
	}

	public synchronized Bitmap lastFrame() {
	    return mFrame;
	}

	public void saveFrame(File file) throws IOException {
	    file.getParentFile().mkdirs();
	    try (FileOutputStream out = new FileOutputStream(file)) {
		lastFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
	    }
	}

	public void addCallback(Callback callback) {}
	public void removeCallback(Callback callback) {}
	public boolean isCreating() { return false; }
	public void setType(int type) {}
	public void setFixedSize(int width, int height) {}
	public void setSizeFromLayout() {}
	public void setFormat(int format) {}
	public void setKeepScreenOn(boolean screenOn) {}
	public Rect getSurfaceFrame() { return new Rect(0, 0, mBuffer.getWidth(), mBuffer.getHeight()); }
	public Surface getSurface() { return null; }
    }
}
