package com.calvotra.fishin2go_lite.gameobjects.fightbehaviors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.R;
import com.calvotra.fishin2go_lite.Tacklebox;
import com.calvotra.fishin2go_lite.gameobjects.Fish;
import com.calvotra.fishin2go_lite.gameobjects.FishSpecies;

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
	Global.init(context, 320, 480);
	Tacklebox.createAndStock();
    }

    @Test
    public void speciesAreNamedAndPicturedByTheirOwnIds() {
	assertEquals("Sockeye Salmon", FishSpecies.SALMON_SOCKEYE.getName(context));
	assertEquals(R.drawable.fish_sockeyesalmon, FishSpecies.SALMON_SOCKEYE.getImageResourceId());
	assertEquals("Pink Salmon", FishSpecies.SALMON_PINK.getName(context));
	assertEquals("Blue Rockfish", FishSpecies.ROCKFISH_BLUE.getName(context));
	assertEquals(R.drawable.fish_blackrockfish, FishSpecies.ROCKFISH_BLACK.getImageResourceId());
    }

    @Test
    public void aSecondNibbleFollowsItsOddsUpToTheNibbleCap() {
	FightBehavior fight = new Fish(FishSpecies.BASS_LARGEMOUTH, 4f).getFightBehavior();
	fight.mNibbleAgainOdds = 1;
	for (int i = 0; i <= fight.mMaxNibbles; i++) {
	    fight.nibble(context, Tacklebox.getDefaultLure());
	    assertTrue(fight.mNibbleAgainTime > 0);
	}
	fight.nibble(context, Tacklebox.getDefaultLure());
	assertEquals(-1, fight.mNibbleAgainTime);
    }

    @Test
    public void aChanceOfOneIsCertain() {
	for (int i = 0; i < 100; i++) {
	    assertTrue(Global.getChance(1));
	}
    }
}
