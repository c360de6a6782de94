package com.calvotra.fishin2go_lite;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the device's sound pool (the host's part, tests only): Robolectric's own shadow
 * answers every play with stream 1 and ignores pause, resume and stop. A device gives each play a
 * stream of its own and pauses, resumes and stops streams by those ids alone; this shadow does the
 * same and keeps each stream playing until it is stopped.
 */
@Implements(SoundPool.class)
public class DeviceSoundPoolShadow extends ShadowSoundPool {
    private int mLastStream = 1000;
    private final Set<Integer> mPlaying = new HashSet<Integer>();
    private final Set<Integer> mPaused = new HashSet<Integer>();

    @Override
    @Implementation(minSdk = 34)
    protected synchronized int _play(int soundId, float left, float right, int priority, int loop, float rate, int player) {
	super._play(soundId, left, right, priority, loop, rate, player);
	mPlaying.add(++mLastStream);
	return mLastStream;
    }

    @Implementation
    protected synchronized void pause(int streamId) {
	if (mPlaying.contains(streamId)) mPaused.add(streamId);
    }

    @Implementation
    protected synchronized void resume(int streamId) {
	mPaused.remove(streamId);
    }

    @Implementation
    protected synchronized void stop(int streamId) {
	mPlaying.remove(streamId);
	mPaused.remove(streamId);
    }

    /** The streams that play and have not been stopped, paused ones among them. */
    public synchronized Set<Integer> playing() {
	return new HashSet<Integer>(mPlaying);
    }

    public synchronized Set<Integer> paused() {
	return new HashSet<Integer>(mPaused);
    }
}
