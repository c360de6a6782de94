/*
 * Tests the game's rules directly on its objects, outside the screens: species names and images,
 * nibble repeats, chance rolls, which lures species bite, where bites happen, hook-set outcomes,
 * and crankbait depth. Before each test, the global canvas size and the tacklebox are set up
 * again, because these tests read lures by id and depend on that shared static state.
 */
package com.calvotra.fishin2go_lite.gameobjects.fightbehaviors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.R;
import com.calvotra.fishin2go_lite.Tacklebox;
import com.calvotra.fishin2go_lite.gameobjects.Fish;
import com.calvotra.fishin2go_lite.gameobjects.FishSpecies;
import com.calvotra.fishin2go_lite.gameobjects.lakes.Lake;
import com.calvotra.fishin2go_lite.gameobjects.lakes.LakeTalon;
import com.calvotra.fishin2go_lite.gameobjects.lures.LureObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    private Context context;

    @Before
    public void setUp() {
	context = RuntimeEnvironment.getApplication();
	// Fixes the canvas at 320 by 480, so results do not depend on the emulated display.
	Global.init(context, 320, 480);
	// Stocks the tacklebox; getLureById and getDefaultLure below need it to be filled.
	Tacklebox.createAndStock();
    }

    @Test
    public void speciesAreNamedAndPicturedByTheirOwnIds() {
	assertEquals("Sockeye Salmon", FishSpecies.SALMON_SOCKEYE.getName(context));
	assertEquals(R.drawable.fish_sockeyesalmon, FishSpecies.SALMON_SOCKEYE.getImageResourceId());
	assertEquals("Pink Salmon", FishSpecies.SALMON_PINK.getName(context));
	assertEquals("Blue Rockfish", FishSpecies.ROCKFISH_BLUE.getName(context));
	assertEquals(R.drawable.fish_blackrockfish, FishSpecies.ROCKFISH_BLACK.getImageResourceId());
	assertNotNull(FishSpecies.ROCKFISH_BLACK.getBitmap(context));
    }

    @Test
    public void aSecondNibbleFollowsItsOddsUpToTheNibbleCap() {
	FightBehavior fight = new Fish(FishSpecies.BASS_LARGEMOUTH, 4f).getFightBehavior();
	// Odds of 1 make the re-nibble roll certain (see aChanceOfOneIsCertain), so only the cap can
	// stop it.
	fight.mNibbleAgainOdds = 1;
	// The loop runs one more time than mMaxNibbles. For example, with a cap of 3, i runs 0 to 3,
	// so four nibbles each schedule another. The next one then sets the time to -1.
	for (int i = 0; i <= fight.mMaxNibbles; i++) {
	    fight.nibble(context, Tacklebox.getDefaultLure());
	    assertTrue(fight.mNibbleAgainTime > 0);
	}
	fight.nibble(context, Tacklebox.getDefaultLure());
	assertEquals(-1, fight.mNibbleAgainTime);
    }

    @Test
    public void aChanceOfOneIsCertain() {
	// The roll is random, so it is repeated 100 times to show that odds of 1 never fail.
	for (int i = 0; i < 100; i++) {
	    assertTrue(Global.getChance(1));
	}
    }

    @Test
    public void speciesBiteOnlyTheLuresTheyList() {
	LureObject spinner = Tacklebox.getLureById(Tacklebox.ID_SPINNERBAIT_WHITE);
	LureObject stink = Tacklebox.getLureById(Tacklebox.ID_BAITS_STINKBAIT);
	assertFalse(FishSpecies.LOBSTER.willBite(spinner));
	// An unlisted lure gets odds of 2000, against 25 for the listed stinkbait.
	assertEquals(2000, FishSpecies.LOBSTER.willBiteOdds(spinner));
	assertTrue(FishSpecies.LOBSTER.willBite(stink));
	assertEquals(25, FishSpecies.LOBSTER.willBiteOdds(stink));
    }

    @Test
    public void liveBaitIsLeftAloneWhileReeledFastAndOtherLuresGetBites() {
	Lake lake = new LakeTalon();
	lake.stock();
	LureObject nightcrawler = Tacklebox.getLureById(Tacklebox.ID_BAITS_NIGHTCRAWLER);
	LureObject spinner = Tacklebox.getLureById(Tacklebox.ID_SPINNERBAIT_WHITE);
	// Checks every distance up to and including the lake's maximum. Live bait reeled fast, or
	// jerked with no reel, must never get a bite.
	for (int distance = 0; distance <= lake.getMaxDistance(); distance++) {
	    assertNull(lake.checkForFish(nightcrawler, distance, 0, 100, FishingThread.REEL_FAST, FishingThread.JERK_NONE));
	    assertNull(lake.checkForFish(nightcrawler, distance, 0, 100, FishingThread.REEL_NONE, FishingThread.JERK_MEDIUM));
	}
	Fish bite = null;
	// Bites are random, so up to 200 sweeps over all distances are tried before the test gives up.
	for (int pass = 0; pass < 200 && bite == null; pass++)
	    for (int distance = 0; distance <= lake.getMaxDistance() && bite == null; distance++)
		bite = lake.checkForFish(spinner, distance, 0, 100, FishingThread.REEL_SLOW, FishingThread.JERK_NONE);
	assertNotNull(bite);
	// A fresh bite starts out waiting for the hook set, not already hooked.
	assertEquals(FightBehavior.STATUS_WAITINGFORHOOKSET, bite.getFightStatus());
    }

    @Test
    public void hookSetFollowsTheFishSizeTheFlickAndTheWindow() {
	LureObject lure = Tacklebox.getDefaultLure();
	// The game's clock: Robolectric's, as the game's classes are instrumented.
	long now = SystemClock.uptimeMillis();
	// A 5 lb bass is hooked with no jerk at all.
	FightBehavior small = new Fish(FishSpecies.BASS_LARGEMOUTH, 5f).getFightBehavior();
	small.nibble(context, lure);
	assertEquals(FightBehavior.STATUS_HOOKSET, small.updateHookSetStatus(context, lure, now, 0, 0, 0, 30, FishingThread.JERK_NONE));

	FightBehavior tiny = new Fish(FishSpecies.BLUEGILL, 1f).getFightBehavior();
	tiny.nibble(context, lure);
	// Stops the bluegill from nibbling again, so its hook-set window can run out.
	tiny.mNibbleAgainTime = -1;
	assertEquals(FightBehavior.STATUS_WAITINGFORHOOKSET, tiny.updateHookSetStatus(context, lure, now, 0, 0, 0, 30, FishingThread.JERK_NONE));
	// The same call 10000 ms later finds the window closed, and the fish is lost.
	assertEquals(FightBehavior.STATUS_HOOKSETLOST, tiny.updateHookSetStatus(context, lure, now + 10000, 0, 0, 0, 30, FishingThread.JERK_NONE));

	FightBehavior medium = new Fish(FishSpecies.BASS_LARGEMOUTH, 15f).getFightBehavior();
	medium.nibble(context, lure);
	// A 15 lb bass needs more than a weak jerk; a strong one sets the hook.
	assertEquals(FightBehavior.STATUS_WAITINGFORHOOKSET, medium.updateHookSetStatus(context, lure, now, 0, 0, 0, 30, FishingThread.JERK_WEAK));
	assertEquals(FightBehavior.STATUS_HOOKSET, medium.updateHookSetStatus(context, lure, now, 0, 0, 0, 30, FishingThread.JERK_STRONG));
	FightBehavior pulled = new Fish(FishSpecies.BASS_LARGEMOUTH, 15f).getFightBehavior();
	pulled.nibble(context, lure);
	// A value of 90 in the argument after the time loses the hook on a fish that has only just
	// nibbled.
	assertEquals(FightBehavior.STATUS_HOOKSETLOST, pulled.updateHookSetStatus(context, lure, now, 90, 0, 0, 30, FishingThread.JERK_NONE));
    }

    @Test
    public void aDivingCrankbaitDivesOnlyAtAMiddleReelSpeedAndNoDeeperThanItsLimit() {
	LureObject crank = Tacklebox.getLureById(Tacklebox.ID_CRANKBAIT_SILVER);
	// Starting at depth 10, a reel value of 60 takes the crankbait deeper, 95 brings it up, and 0
	// lets it rise.
	assertTrue(crank.getRetrievalDepth(0, 10, 100, 60, 0) > 10);
	assertTrue(crank.getRetrievalDepth(0, 10, 100, 95, 0) < 10);
	assertTrue(crank.getRetrievalDepth(0, 10, 0, 0, 0) < 10);
	// Starting at 24.9, the dive stops at exactly 25, the lure's depth limit.
	assertEquals(25, crank.getRetrievalDepth(0, 24.9f, 100, 60, 0), 0);
    }
}
