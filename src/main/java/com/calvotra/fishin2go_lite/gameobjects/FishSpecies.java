package com.calvotra.fishin2go_lite.gameobjects;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvotra.fishin2go_lite.gameobjects.lures.LureObject;

import java.util.HashMap;

/**
 * Each constant is one species with its own lure table. Constants with a body are anonymous
 * subclasses, so getClass() on them is not FishSpecies.class; getDeclaringClass() is.
 */
public enum FishSpecies {

    // freshwater fish
    BASS_LARGEMOUTH(0, 0, Fish.LocationBehavior.BASS) {
        // Each override maps a lure tag to its odds. Put order does not matter in a hash map, and
        // a tag put twice keeps the last value. A tag left out makes willBite false for lures
        // carrying it.
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_SUPERHIGH);
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(2, BITEODDS_SUPERHIGH);
            mLureTags.put(5, BITEODDS_HIGH);
            mLureTags.put(6, BITEODDS_HIGH);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_LOW);
            mLureTags.put(8, BITEODDS_HIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(11, BITEODDS_LOW);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_MIDHIGH);
        }
    },
    BASS_SMALLMOUTH(1, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_SUPERHIGH);
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(2, BITEODDS_HIGH);
            mLureTags.put(5, BITEODDS_MIDHIGH);
            mLureTags.put(6, BITEODDS_MIDHIGH);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_HIGH);
            mLureTags.put(9, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_LOW);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(15, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_HIGH);
        }
    },
    BASS_SPOTTED(2, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_MIDHIGH);
            mLureTags.put(5, BITEODDS_MIDHIGH);
            mLureTags.put(6, BITEODDS_MIDHIGH);
            mLureTags.put(4, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(8, BITEODDS_HIGH);
            mLureTags.put(9, BITEODDS_MIDHIGH);
            mLureTags.put(11, BITEODDS_MIDHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(15, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_MIDHIGH);
        }
    },
    BASS_WHITE(3, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_MIDHIGH);
            mLureTags.put(5, BITEODDS_MIDHIGH);
            mLureTags.put(6, BITEODDS_MIDHIGH);
            mLureTags.put(4, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_VERYLOW);
            mLureTags.put(8, BITEODDS_HIGH);
            mLureTags.put(9, BITEODDS_HIGH);
            mLureTags.put(10, BITEODDS_VERYLOW);
            mLureTags.put(11, BITEODDS_AVG);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_VERYLOW);
            mLureTags.put(15, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_MIDHIGH);
        }
    },
    STRIPED_BASS(15, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_HIGH);
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(2, BITEODDS_SUPERHIGH);
            mLureTags.put(5, BITEODDS_MIDHIGH);
            mLureTags.put(6, BITEODDS_MIDHIGH);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_HIGH);
            mLureTags.put(9, BITEODDS_LOW);
            mLureTags.put(10, BITEODDS_AVG);
            mLureTags.put(11, BITEODDS_AVG);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_HIGH);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
        }
    },
    HYBRID_BASS(9, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_HIGH);
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(2, BITEODDS_SUPERHIGH);
            mLureTags.put(5, BITEODDS_MIDHIGH);
            mLureTags.put(6, BITEODDS_MIDHIGH);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_SUPERHIGH);
            mLureTags.put(9, BITEODDS_LOW);
            mLureTags.put(10, BITEODDS_LOW);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(14, BITEODDS_HIGH);
        }
    },
    NORTHERN_PIKE(10, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_HIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_AVG);
            mLureTags.put(5, BITEODDS_HIGH);
            mLureTags.put(6, BITEODDS_HIGH);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_SUPERHIGH);
            mLureTags.put(10, BITEODDS_LOW);
            mLureTags.put(11, BITEODDS_AVG);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_HIGH);
        }
    },
    /**
     * Same table as NORTHERN_PIKE. The two are separate copies, so a change to one has to be
     * repeated in the other to keep them equal.
     */
    PICKEREL(16, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_HIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_AVG);
            mLureTags.put(5, BITEODDS_HIGH);
            mLureTags.put(6, BITEODDS_HIGH);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_SUPERHIGH);
            mLureTags.put(10, BITEODDS_LOW);
            mLureTags.put(11, BITEODDS_AVG);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_HIGH);
        }
    },
    MUSKELLUNGE(17, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_AVG);
            mLureTags.put(5, BITEODDS_SUPERHIGH);
            mLureTags.put(6, BITEODDS_SUPERHIGH);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_AVG);
            mLureTags.put(3, BITEODDS_LOW);
            mLureTags.put(8, BITEODDS_HIGH);
            mLureTags.put(9, BITEODDS_MIDHIGH);
            mLureTags.put(11, BITEODDS_MIDHIGH);
            mLureTags.put(12, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_HIGH);
        }
    },
    RAINBOW_TROUT(11, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_SUPERHIGH);
            mLureTags.put(2, BITEODDS_MIDHIGH);
            mLureTags.put(5, BITEODDS_LOW);
            mLureTags.put(6, BITEODDS_MIDHIGH);
            mLureTags.put(4, BITEODDS_SUPERHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_SUPERHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(11, BITEODDS_AVG);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_AVG);
        }
    },
    BROOK_TROUT(20, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_SUPERHIGH);
            mLureTags.put(2, BITEODDS_MIDHIGH);
            mLureTags.put(5, BITEODDS_LOW);
            mLureTags.put(6, BITEODDS_LOW);
            mLureTags.put(4, BITEODDS_SUPERHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_SUPERHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_AVG);
        }
    },
    LAKE_TROUT(33, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_SUPERHIGH);
            mLureTags.put(2, BITEODDS_HIGH);
            mLureTags.put(5, BITEODDS_LOW);
            mLureTags.put(6, BITEODDS_LOW);
            mLureTags.put(4, BITEODDS_SUPERHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_SUPERHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_LOW);
            mLureTags.put(11, BITEODDS_MIDHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_AVG);
        }
    },
    WALLEYE(13, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_SUPERHIGH);
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(2, BITEODDS_SUPERHIGH);
            mLureTags.put(5, BITEODDS_AVG);
            mLureTags.put(6, BITEODDS_AVG);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_HIGH);
            mLureTags.put(9, BITEODDS_SUPERHIGH);
            mLureTags.put(10, BITEODDS_LOW);
            mLureTags.put(11, BITEODDS_MIDHIGH);
            mLureTags.put(12, BITEODDS_AVG);
            mLureTags.put(15, BITEODDS_LOW);
            mLureTags.put(14, BITEODDS_AVG);
        }
    },
    CATFISH_BULLHEAD(4, 1, Fish.LocationBehavior.BOTTOM_FEEDER) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_VERYLOW);
            mLureTags.put(1, BITEODDS_LOW);
            mLureTags.put(2, BITEODDS_VERYLOW);
            mLureTags.put(5, BITEODDS_AVG);
            mLureTags.put(6, BITEODDS_VERYLOW);
            mLureTags.put(4, BITEODDS_AVG);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_SUPERHIGH);
            mLureTags.put(8, BITEODDS_AVG);
            mLureTags.put(9, BITEODDS_LOW);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_MIDHIGH);
            mLureTags.put(12, BITEODDS_LOW);
            mLureTags.put(13, BITEODDS_AVG);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_MIDHIGH);
        }
    },
    /**
     * Same table as CATFISH_BULLHEAD except that it also lists tag 16.
     */
    CHANNEL_CATFISH(7, 1, Fish.LocationBehavior.BOTTOM_FEEDER) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_VERYLOW);
            mLureTags.put(1, BITEODDS_LOW);
            mLureTags.put(2, BITEODDS_VERYLOW);
            mLureTags.put(5, BITEODDS_AVG);
            mLureTags.put(6, BITEODDS_VERYLOW);
            mLureTags.put(4, BITEODDS_AVG);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_SUPERHIGH);
            mLureTags.put(8, BITEODDS_AVG);
            mLureTags.put(9, BITEODDS_LOW);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_MIDHIGH);
            mLureTags.put(12, BITEODDS_LOW);
            mLureTags.put(13, BITEODDS_AVG);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_MIDHIGH);
            mLureTags.put(16, BITEODDS_MIDHIGH);
        }
    },
    CATFISH_FLATHEAD(18, 1, Fish.LocationBehavior.BOTTOM_FEEDER) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_VERYLOW);
            mLureTags.put(1, BITEODDS_LOW);
            mLureTags.put(2, BITEODDS_VERYLOW);
            mLureTags.put(5, BITEODDS_HIGH);
            mLureTags.put(6, BITEODDS_VERYLOW);
            mLureTags.put(4, BITEODDS_AVG);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_SUPERHIGH);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_AVG);
            mLureTags.put(12, BITEODDS_VERYLOW);
            mLureTags.put(13, BITEODDS_AVG);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_MIDHIGH);
            mLureTags.put(16, BITEODDS_AVG);
        }
    },
    CATFISH_BLUE(19, 1, Fish.LocationBehavior.BOTTOM_FEEDER) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_VERYLOW);
            mLureTags.put(1, BITEODDS_LOW);
            mLureTags.put(2, BITEODDS_VERYLOW);
            mLureTags.put(5, BITEODDS_SUPERHIGH);
            mLureTags.put(6, BITEODDS_VERYLOW);
            mLureTags.put(4, BITEODDS_AVG);
            mLureTags.put(7, BITEODDS_AVG);
            mLureTags.put(3, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_VERYLOW);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_AVG);
            mLureTags.put(12, BITEODDS_VERYLOW);
            mLureTags.put(13, BITEODDS_AVG);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_AVG);
            mLureTags.put(16, BITEODDS_AVG);
        }
    },
    BLACK_CRAPPIE(5, 2, Fish.LocationBehavior.PANFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_LOW);
            mLureTags.put(5, BITEODDS_AVG);
            mLureTags.put(6, BITEODDS_AVG);
            mLureTags.put(4, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_HIGH);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_LOW);
            mLureTags.put(11, BITEODDS_VERYLOW);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(13, BITEODDS_VERYLOW);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_LOW);
            mLureTags.put(16, BITEODDS_LOW);
        }
    },
    BLUEGILL(6, 2, Fish.LocationBehavior.PANFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_LOW);
            mLureTags.put(5, BITEODDS_AVG);
            mLureTags.put(6, BITEODDS_AVG);
            mLureTags.put(4, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_HIGH);
            mLureTags.put(8, BITEODDS_LOW);
            mLureTags.put(9, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_LOW);
            mLureTags.put(11, BITEODDS_VERYLOW);
            mLureTags.put(12, BITEODDS_AVG);
            mLureTags.put(13, BITEODDS_VERYLOW);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_LOW);
        }
    },
    /**
     * Same table as BLUEGILL, and REDEAR_SUNFISH below matches it too. BLACK_CRAPPIE differs in
     * tags 8, 12 and 16.
     */
    GREEN_SUNFISH(8, 2, Fish.LocationBehavior.PANFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_LOW);
            mLureTags.put(5, BITEODDS_AVG);
            mLureTags.put(6, BITEODDS_AVG);
            mLureTags.put(4, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_HIGH);
            mLureTags.put(8, BITEODDS_LOW);
            mLureTags.put(9, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_LOW);
            mLureTags.put(11, BITEODDS_VERYLOW);
            mLureTags.put(12, BITEODDS_AVG);
            mLureTags.put(13, BITEODDS_VERYLOW);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_LOW);
        }
    },
    REDEAR_SUNFISH(12, 2, Fish.LocationBehavior.PANFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_LOW);
            mLureTags.put(5, BITEODDS_AVG);
            mLureTags.put(6, BITEODDS_AVG);
            mLureTags.put(4, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_HIGH);
            mLureTags.put(8, BITEODDS_LOW);
            mLureTags.put(9, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_LOW);
            mLureTags.put(11, BITEODDS_VERYLOW);
            mLureTags.put(12, BITEODDS_AVG);
            mLureTags.put(13, BITEODDS_VERYLOW);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_LOW);
        }
    },
    WHITE_CRAPPIE(14, 2, Fish.LocationBehavior.PANFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(5, BITEODDS_AVG);
            mLureTags.put(6, BITEODDS_AVG);
            mLureTags.put(4, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_HIGH);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_MIDHIGH);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(16, BITEODDS_LOW);
            mLureTags.put(15, BITEODDS_MIDHIGH);
        }
    },
    SALMON_ATLANTIC(21, 3, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_MIDHIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_HIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(12, BITEODDS_SUPERHIGH);
            mLureTags.put(13, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
        }
    },
    SALMON_CHINOOK(22, 3, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_AVG);
            mLureTags.put(1, BITEODDS_AVG);
            mLureTags.put(7, BITEODDS_HIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_HIGH);
            mLureTags.put(16, BITEODDS_AVG);
        }
    },
    /**
     * Same table as SALMON_CHINOOK except tag 16, which is MIDHIGH here and AVG there.
     */
    SALMON_COHO(23, 3, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_AVG);
            mLureTags.put(1, BITEODDS_AVG);
            mLureTags.put(7, BITEODDS_HIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_HIGH);
            mLureTags.put(16, BITEODDS_MIDHIGH);
        }
    },
    SALMON_SOCKEYE(24, 3, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_AVG);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_HIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_HIGH);
            mLureTags.put(16, BITEODDS_MIDHIGH);
        }
    },
    /**
     * Same table as SALMON_SOCKEYE.
     */
    SALMON_PINK(25, 3, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_AVG);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_HIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_HIGH);
            mLureTags.put(16, BITEODDS_MIDHIGH);
        }
    },
    ROCKFISH_BLUE(26, 4, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_MIDHIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_MIDHIGH);
        }
    },
    /**
     * Same table as ROCKFISH_BLUE plus tag 16. ROCKFISH_QUILLBACK, ROCKFISH_COPPER and RED_SNAPPER
     * copy this table exactly.
     */
    ROCKFISH_BLACK(27, 4, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_MIDHIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_MIDHIGH);
            mLureTags.put(16, BITEODDS_AVG);
        }
    },
    ROCKFISH_QUILLBACK(29, 4, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_MIDHIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_MIDHIGH);
            mLureTags.put(16, BITEODDS_AVG);
        }
    },
    ROCKFISH_COPPER(28, 4, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_MIDHIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_MIDHIGH);
            mLureTags.put(16, BITEODDS_AVG);
        }
    },
    RED_SNAPPER(30, 4, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_MIDHIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_MIDHIGH);
            mLureTags.put(16, BITEODDS_AVG);
        }
    },
    LINGCOD(31, 4, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(7, BITEODDS_AVG);
            mLureTags.put(3, BITEODDS_HIGH);
            mLureTags.put(8, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_MIDHIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
            mLureTags.put(16, BITEODDS_MIDHIGH);
        }
    },
    ROCKFISH_TIGER(32, 4, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(6, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_MIDHIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_MIDHIGH);
            mLureTags.put(16, BITEODDS_AVG);
        }
    },
    HALIBUT(34, 1, Fish.LocationBehavior.BOTTOM_FEEDER) {
        @Override protected void setLureTags() {
            mLureTags.put(7, BITEODDS_AVG);
            mLureTags.put(3, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(13, BITEODDS_HIGH);
            mLureTags.put(15, BITEODDS_LOW);
            mLureTags.put(14, BITEODDS_HIGH);
            mLureTags.put(16, BITEODDS_HIGH);
        }
    },
    STURGEON_SHOVELNOSE(35, 1, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(3, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_AVG);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_HIGH);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
            mLureTags.put(16, BITEODDS_MIDHIGH);
        }
    },
    /**
     * Same table as STURGEON_SHOVELNOSE.
     */
    STURGEON_WHITE(36, 1, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(3, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_AVG);
            mLureTags.put(9, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_HIGH);
            mLureTags.put(15, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
            mLureTags.put(16, BITEODDS_MIDHIGH);
        }
    },
    DOGFISH(37, 5, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_LOW);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(9, BITEODDS_HIGH);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
        }
    },
    LEOPARD_SHARK(42, 5, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(9, BITEODDS_HIGH);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
        }
    },
    /**
     * Same table as LEOPARD_SHARK, and MAKO_SHARK matches as well. DOGFISH differs only in tag 7.
     */
    SEVENGILL_SHARK(43, 5, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(9, BITEODDS_HIGH);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
        }
    },
    MAKO_SHARK(47, 5, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(9, BITEODDS_HIGH);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
        }
    },
    PEACOCK_BASS(38, 0, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_HIGH);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_SUPERHIGH);
            mLureTags.put(5, BITEODDS_AVG);
            mLureTags.put(6, BITEODDS_MIDHIGH);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_MIDHIGH);
            mLureTags.put(11, BITEODDS_MIDHIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(15, BITEODDS_LOW);
            mLureTags.put(14, BITEODDS_HIGH);
        }
    },
    BLUEFIN_TUNA(44, 5, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_AVG);
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(14, BITEODDS_HIGH);
        }
    },
    /**
     * Same table as BLUEFIN_TUNA. BIGEYE_TUNA adds tag 9, and SKIPJACK_TUNA adds tags 9 and 15.
     */
    YELLOWFIN_TUNA(46, 5, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_AVG);
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(14, BITEODDS_HIGH);
        }
    },
    BIGEYE_TUNA(49, 5, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_AVG);
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(9, BITEODDS_LOW);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(14, BITEODDS_HIGH);
        }
    },
    SKIPJACK_TUNA(48, 5, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_AVG);
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(9, BITEODDS_LOW);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_HIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(15, BITEODDS_LOW);
            mLureTags.put(14, BITEODDS_HIGH);
        }
    },
    MAHIMAHI(45, 5, Fish.LocationBehavior.ROCKFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_AVG);
            mLureTags.put(1, BITEODDS_MIDHIGH);
            mLureTags.put(2, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_SUPERHIGH);
            mLureTags.put(10, BITEODDS_AVG);
            mLureTags.put(11, BITEODDS_MIDHIGH);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(14, BITEODDS_MIDHIGH);
        }
    },
    FLOUNDER(39, 1, Fish.LocationBehavior.BOTTOM_FEEDER) {
        @Override protected void setLureTags() {
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(3, BITEODDS_HIGH);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(15, BITEODDS_SUPERHIGH);
            mLureTags.put(14, BITEODDS_HIGH);
            mLureTags.put(16, BITEODDS_HIGH);
        }
    },
    MACKEREL(40, 2, Fish.LocationBehavior.PANFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_VERYLOW);
            mLureTags.put(1, BITEODDS_VERYLOW);
            mLureTags.put(2, BITEODDS_VERYLOW);
            mLureTags.put(5, BITEODDS_VERYLOW);
            mLureTags.put(6, BITEODDS_VERYLOW);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(3, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(15, BITEODDS_SUPERHIGH);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
        }
    },
    /**
     * Same table as MACKEREL.
     */
    JACKSMELT(41, 2, Fish.LocationBehavior.PANFISH) {
        @Override protected void setLureTags() {
            mLureTags.put(0, BITEODDS_VERYLOW);
            mLureTags.put(1, BITEODDS_VERYLOW);
            mLureTags.put(2, BITEODDS_VERYLOW);
            mLureTags.put(5, BITEODDS_VERYLOW);
            mLureTags.put(6, BITEODDS_VERYLOW);
            mLureTags.put(4, BITEODDS_MIDHIGH);
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(3, BITEODDS_MIDHIGH);
            mLureTags.put(8, BITEODDS_MIDHIGH);
            mLureTags.put(9, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_SUPERHIGH);
            mLureTags.put(11, BITEODDS_SUPERHIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(15, BITEODDS_SUPERHIGH);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
        }
    },
    BLUE_MARLIN(50, 5, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(1, BITEODDS_HIGH);
            mLureTags.put(7, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_AVG);
            mLureTags.put(11, BITEODDS_AVG);
            mLureTags.put(12, BITEODDS_SUPERHIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(14, BITEODDS_AVG);
        }
    },
    REDDRUM(51, 5, Fish.LocationBehavior.BASS) {
        @Override protected void setLureTags() {
            mLureTags.put(7, BITEODDS_MIDHIGH);
            mLureTags.put(10, BITEODDS_HIGH);
            mLureTags.put(11, BITEODDS_HIGH);
            mLureTags.put(12, BITEODDS_MIDHIGH);
            mLureTags.put(13, BITEODDS_SUPERHIGH);
            mLureTags.put(15, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_SUPERHIGH);
        }
    },
    /**
     * Last constant. The semicolon after its body ends the list, so a new species goes before it
     * or takes the semicolon along.
     */
    LOBSTER(52, 4, Fish.LocationBehavior.BOTTOM_FEEDER) {
        @Override protected void setLureTags() {
            mLureTags.put(3, BITEODDS_AVG);
            mLureTags.put(10, BITEODDS_MIDHIGH);
            mLureTags.put(11, BITEODDS_MIDHIGH);
            mLureTags.put(13, BITEODDS_MIDHIGH);
            mLureTags.put(15, BITEODDS_AVG);
            mLureTags.put(14, BITEODDS_MIDHIGH);
            mLureTags.put(16, BITEODDS_HIGH);
        }
    };

    /**
     * These must stay compile-time constants. The constant bodies read them while the enum
     * constants are being built, which happens before any other static field is set. A literal
     * static final int is inlined, but a value computed at run time would still read 0 there. A
     * smaller number means a likelier bite, so the scale runs 5, 8, 12, 25, 100, 1000 from most to
     * least likely. SUPERHIGH at 5 is one twentieth of LOW at 100.
     */
    private static final int BITEODDS_SUPERHIGH = 5;
    private static final int BITEODDS_HIGH = 8;
    private static final int BITEODDS_MIDHIGH = 12;
    private static final int BITEODDS_AVG = 25;
    private static final int BITEODDS_LOW = 100;
    private static final int BITEODDS_VERYLOW = 1000;
    /**
     * Returned by willBiteOdds for a lure tag the species does not list. At 2000 it is twice
     * VERYLOW, so an unlisted lure ranks below every listed one, yet that method still gives it a
     * number instead of a refusal.
     */
    private static final int BITEODDS_INDIFFERENT = 2000;
    /**
     * Shared by every constant, not kept per species; only getBitmap writes it.
     */
    private static Context mContext;

    /**
     * Stays null until the first getBitmap call for this species.
     */
    private Bitmap mImage = null;
    /**
     * Key into SpeciesIds for names and thumbnails. The ids run from 0 to 52 with each used once,
     * but not in declaration order, so ordinal() and getId() differ. The next unused id is 53.
     */
    private int mId;
    private int mFightBehaviorKey;
    private Fish.LocationBehavior mLocationBehavior;
    /**
     * Filled once by the constructor and only read afterwards in this file. It is protected so the
     * constant bodies can write to it.
     */
    protected HashMap<Integer, Integer>mLureTags; // integer id of lure tags, and the relative odds of being bitten; lower values bite more often

    /**
     * Every constant has to supply this. A constant without a class body would leave the method
     * abstract and does not compile.
     */
    protected abstract void setLureTags();

    /**
     * Arguments are the species id, the fight behavior key and the location behavior, in that
     * order.
     */
    FishSpecies(int id, int fight, Fish.LocationBehavior location) {
        mId = id;
        mFightBehaviorKey = fight;
        mLocationBehavior = location;
        // The map must exist before the next line runs. Each constant's override writes straight
        // into it from inside this constructor, so moving this line below it throws
        // NullPointerException for every species.
        mLureTags = new HashMap<Integer, Integer>();
        // This runs the constant-specific override while the constant is still under construction.
        // An override may therefore only touch mLureTags and the compile-time BITEODDS values.
        setLureTags();
    }

    /**
     * Unique across all constants; it is the value passed to every SpeciesIds lookup in this file.
     */
    public int getId() {
        return mId;
    }

    // time-of-day ids 1..6; unknown ids get the lowest odds
    public int getTimeOfDayBiteOdds(int timeOfDay) {
        // The result is the same for every species. The six ids pair up as 1 with 5, 2 with 4 and
        // 3 with 6. With lower meaning likelier, ids 1 and 5 at 6 rank above ids 3 and 6 at 14.
        switch (timeOfDay) {
            case 1:
            case 5:
                return 6;
            case 2:
            case 4:
                return 9;
            case 3:
            case 6:
                return 14;
            default:
                return 100;
        }

    }

    /**
     * Only the presence of the tag counts and the stored odds are ignored, so even a VERYLOW entry
     * returns true. A null lure throws NullPointerException.
     */
    public boolean willBite(LureObject lure) {
        return mLureTags.containsKey(lure.FISH_TAG);
    }

    /**
     * Unlike willBite, this never answers "no", because an unlisted tag yields
     * BITEODDS_INDIFFERENT. The unboxing of get is reached only after containsKey succeeds, and no
     * override stores null. A null lure throws NullPointerException.
     */
    public int willBiteOdds(LureObject lure) {
        if (mLureTags.containsKey(lure.FISH_TAG))
            return mLureTags.get(lure.FISH_TAG);
        else
            return BITEODDS_INDIFFERENT;
    }

    /**
     * The name comes from the id, not from the constant name, so renaming a constant leaves the
     * returned name unchanged.
     */
    public String getName(Context context) {
        return SpeciesIds.getName(context, mId);
    }

    public Fish.LocationBehavior getLocationBehavior() {
        return mLocationBehavior;
    }

    /**
     * Passed through unchanged from the constructor; the table uses the values 0 to 5.
     */
    public int getFightBehaviorKey() {
        return mFightBehaviorKey;
    }

    /**
     * Loads the thumbnail once per species and keeps it. Later calls return the cached bitmap
     * whatever context they pass. If the lookup gives null, the next call tries again.
     */
    public Bitmap getBitmap(Context context) {
        if (mImage == null) {
            // This field is static and shared by all species, so each species' first load
            // overwrites the context stored by the one before. The application's context is
            // kept, so no screen stays reachable through it.
            mContext = context.getApplicationContext();
            mImage = SpeciesIds.getThumbnail(context, getImageResourceId());
        }
        return mImage;
    }

    /**
     * Not cached, unlike getBitmap; each call asks SpeciesIds again.
     */
    public int getImageResourceId() {
        return SpeciesIds.getThumbnailId (mId);
    }

}
