/*
 * Describes each fish species the game knows as an enum constant. Each constant holds a species
 * id, a fight-behavior key, a location behavior and a table that maps lure tags to bite odds. The
 * constructor fills that table by calling the constant's own setLureTags override. Callers pass a
 * LureObject to willBite or willBiteOdds, which look up the lure's FISH_TAG in that table; a lower
 * odds number means a more likely bite. getTimeOfDayBiteOdds adds a number per Lake time constant
 * that is the same for every species. Names and thumbnails are resolved through SpeciesIds by id,
 * and the thumbnail bitmap is cached per constant on the first getBitmap call.
 */
package com.calvotra.fishin2go_lite.gameobjects;

import android.content.Context;
import android.graphics.Bitmap;

import com.calvotra.fishin2go_lite.gameobjects.lakes.Lake;
import com.calvotra.fishin2go_lite.gameobjects.lures.LureObject;

import java.util.HashMap;

/**
 * setLureTags is abstract, so every constant must have a body that overrides it, or the enum does
 * not compile. values() lists the constants in declaration order, so inserting one shifts the
 * ordinal of every constant after it.
 */
public enum FishSpecies {

    // freshwater fish
    BASS_LARGEMOUTH(SpeciesIds.LARGEMOUTH_BASS, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
        // Largemouth maps 13 tags, with tags 0 and 2 at the strongest odds of 5. Tags 3, 10, 13
        // and 16 are not listed, so willBite returns false for them and willBiteOdds returns 2000.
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
    /**
     * Uses the same 13 tags as largemouth with different weights. Tag 2 here is HIGH (8) rather
     * than SUPERHIGH (5), and tags 9, 12 and 14 are stronger. Tag 0 is the only SUPERHIGH entry.
     */
    BASS_SMALLMOUTH(SpeciesIds.SMALLMOUTH_BASS, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * Uses the same tag set as the two bass above. Tag 7 is the only SUPERHIGH entry, so a lure
     * carrying tag 7 gets odds 5 while most other listed tags get 12.
     */
    BASS_SPOTTED(SpeciesIds.SPOTTED_BASS, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * Adds tags 3, 10 and 13 at VERYLOW (1000). willBite is therefore true for those lures, even
     * though their odds are only half as strong as the unlisted value of 2000. Tag 16 is the one
     * tag here that is not bitten.
     */
    BASS_WHITE(SpeciesIds.WHITE_BASS, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * Has two SUPERHIGH tags, 2 and 14. Tags 3, 13 and 16 are absent, so they fall through to the
     * indifferent odds.
     */
    STRIPED_BASS(SpeciesIds.STRIPED_BASS, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * Compared with striped bass, tags 11 and 15 are missing. A lure with tag 11 gets 25 from
     * striped bass but 2000 from this species, and willBite is false for it here.
     */
    HYBRID_BASS(SpeciesIds.HYBRID_BASS, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * Tag 9 is the only SUPERHIGH entry. Tags 3, 13, 15 and 16 are unmapped.
     */
    NORTHERN_PIKE(SpeciesIds.NORTHERN_PIKE, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
     * This table matches the northern pike table entry for entry, but it is separate data, so
     * editing one table leaves the other unchanged.
     */
    PICKEREL(SpeciesIds.PICKEREL, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
     * Tags 5 and 6 are both SUPERHIGH (5). Tag 3 is listed at LOW (100), so willBite is true for
     * it. Tags 10, 13, 15 and 16 are unmapped.
     */
    MUSKELLUNGE(SpeciesIds.MUSKELLUNGE, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * Tags 1, 4 and 8 share the top odds of 5, and tag 5 drops to LOW (100).
     */
    RAINBOW_TROUT(SpeciesIds.RAINBOW_TROUT, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * Uses the same keys as rainbow trout. Two entries differ: tag 6 is LOW (100) instead of 12,
     * and tag 11 is HIGH (8) instead of 25.
     */
    BROOK_TROUT(SpeciesIds.BROOK_TROUT, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * Uses brook trout's keys plus tag 10 at LOW. Tags 2 and 12 rise to HIGH (8), and tag 11 falls
     * to MIDHIGH (12).
     */
    LAKE_TROUT(SpeciesIds.LAKE_TROUT, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * Tags 0, 2 and 9 are SUPERHIGH, while tag 15 is LOW (100) rather than unmapped, so willBite
     * is still true for it.
     */
    WALLEYE(SpeciesIds.WALLEYE, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * This is the first constant that passes the catfish fight key and the bottom-feeder location.
     * It lists every tag from 0 to 15, so only tag 16 yields false from willBite. Tags 3 and 7
     * give odds of 5.
     */
    CATFISH_BULLHEAD(SpeciesIds.BULLHEAD_CATFISH, Fish.FIGHTBEHAVIOR_CATFISH, Fish.LocationBehavior.BOTTOM_FEEDER) {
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
     * Matches the bullhead table and adds tag 16 at MIDHIGH, so all 17 tags from 0 to 16 are
     * mapped. willBite returns true for any lure tag in that range.
     */
    CHANNEL_CATFISH(SpeciesIds.CHANNEL_CATFISH, Fish.FIGHTBEHAVIOR_CATFISH, Fish.LocationBehavior.BOTTOM_FEEDER) {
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
    /**
     * Also maps all 17 tags from 0 to 16. Compared with bullhead, tag 5 is HIGH (8), tag 12 drops
     * to VERYLOW and tag 16 is AVG.
     */
    CATFISH_FLATHEAD(SpeciesIds.CATFISH_FLATHEAD, Fish.FIGHTBEHAVIOR_CATFISH, Fish.LocationBehavior.BOTTOM_FEEDER) {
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
    /**
     * Maps all 17 tags. Tag 5 is the only SUPERHIGH entry, while tag 7, which is SUPERHIGH for the
     * other catfish, is only AVG (25) here.
     */
    CATFISH_BLUE(SpeciesIds.CATFISH_BLUE, Fish.FIGHTBEHAVIOR_CATFISH, Fish.LocationBehavior.BOTTOM_FEEDER) {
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
    /**
     * Maps all 17 tags, so every lure tag from 0 to 16 can be bitten. Tags 11 and 13 are listed at
     * VERYLOW (1000).
     */
    BLACK_CRAPPIE(SpeciesIds.BLACK_CRAPPIE, Fish.FIGHTBEHAVIOR_PANFISH, Fish.LocationBehavior.PANFISH) {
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
    /**
     * Maps tags 0 to 15, with tag 7 as the single SUPERHIGH entry. Unlike black crappie, tag 16 is
     * absent here, and tags 8 and 12 are weaker.
     */
    BLUEGILL(SpeciesIds.BLUEGILL, Fish.FIGHTBEHAVIOR_PANFISH, Fish.LocationBehavior.PANFISH) {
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
     * Holds the same entries as bluegill. Each constant owns its own map, so tuning one sunfish
     * does not change the others.
     */
    GREEN_SUNFISH(SpeciesIds.GREEN_SUNFISH, Fish.FIGHTBEHAVIOR_PANFISH, Fish.LocationBehavior.PANFISH) {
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
     * Holds the same entries as bluegill and green sunfish.
     */
    REDEAR_SUNFISH(SpeciesIds.REDEAR_SUNFISH, Fish.FIGHTBEHAVIOR_PANFISH, Fish.LocationBehavior.PANFISH) {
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
     * Lists 12 tags. Tags 2, 10, 11, 13 and 14 are absent here, whereas black crappie has them, so
     * a tag-2 lure gets 100 from black crappie but 2000 and no bite from this species.
     */
    WHITE_CRAPPIE(SpeciesIds.WHITE_CRAPPIE, Fish.FIGHTBEHAVIOR_PANFISH, Fish.LocationBehavior.PANFISH) {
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
    /**
     * Combines the salmon fight key with the bass location behavior. Tags 11, 12 and 14 are
     * SUPERHIGH. Tags 2, 4, 5, 6, 15 and 16 are unmapped.
     */
    SALMON_ATLANTIC(SpeciesIds.SALMON_ATLANTIC, Fish.FIGHTBEHAVIOR_SALMON, Fish.LocationBehavior.BASS) {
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
    /**
     * Tags 10 and 11 are SUPERHIGH. Tag 16 is AVG (25); this is the only entry that differs from
     * coho salmon.
     */
    SALMON_CHINOOK(SpeciesIds.SALMON_CHINOOK, Fish.FIGHTBEHAVIOR_SALMON, Fish.LocationBehavior.BASS) {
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
     * Matches chinook except that tag 16 is MIDHIGH (12) instead of AVG (25).
     */
    SALMON_COHO(SpeciesIds.SALMON_COHO, Fish.FIGHTBEHAVIOR_SALMON, Fish.LocationBehavior.BASS) {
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
    /**
     * Drops tags 3 and 8 compared with chinook and lists tag 9 at AVG. The table matches pink
     * salmon entry for entry.
     */
    SALMON_SOCKEYE(SpeciesIds.SALMON_SOCKEYE, Fish.FIGHTBEHAVIOR_SALMON, Fish.LocationBehavior.BASS) {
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
     * Holds the same entries as sockeye salmon.
     */
    SALMON_PINK(SpeciesIds.SALMON_PINK, Fish.FIGHTBEHAVIOR_SALMON, Fish.LocationBehavior.BASS) {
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
     * This is the first constant that passes the rockfish fight key and location behavior. Tag 7
     * is SUPERHIGH. Tags 0, 2, 4, 5, 6 and 16 are unmapped.
     */
    ROCKFISH_BLUE(SpeciesIds.ROCKFISH_BLUE, Fish.FIGHTBEHAVIOR_ROCKFISH, Fish.LocationBehavior.ROCKFISH) {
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
     * Matches blue rockfish plus tag 16 at AVG (25), so a tag-16 lure can be bitten here but not
     * by blue rockfish.
     */
    ROCKFISH_BLACK(SpeciesIds.ROCKFISH_BLACK, Fish.FIGHTBEHAVIOR_ROCKFISH, Fish.LocationBehavior.ROCKFISH) {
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
    /**
     * Holds the same entries as black rockfish.
     */
    ROCKFISH_QUILLBACK(SpeciesIds.ROCKFISH_QUILLBACK, Fish.FIGHTBEHAVIOR_ROCKFISH, Fish.LocationBehavior.ROCKFISH) {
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
    /**
     * Holds the same entries as black rockfish.
     */
    ROCKFISH_COPPER(SpeciesIds.ROCKFISH_COPPER, Fish.FIGHTBEHAVIOR_ROCKFISH, Fish.LocationBehavior.ROCKFISH) {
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
    /**
     * Passes the rockfish fight key and location behavior, and its lure table is the same as black
     * rockfish.
     */
    RED_SNAPPER(SpeciesIds.RED_SNAPPER, Fish.FIGHTBEHAVIOR_ROCKFISH, Fish.LocationBehavior.ROCKFISH) {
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
    /**
     * Lists only 8 tags, with 10, 13 and 14 at odds 5. Tags 0, 1, 2, 4, 5, 6, 9, 12 and 15 all
     * return 2000.
     */
    LINGCOD(SpeciesIds.LINGCOD, Fish.FIGHTBEHAVIOR_ROCKFISH, Fish.LocationBehavior.ROCKFISH) {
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
    /**
     * Among the rockfish-location tables, this is the only one that lists tag 6 (MIDHIGH). Tag 1
     * is raised to HIGH (8), and tag 15 is lowered to AVG (25).
     */
    ROCKFISH_TIGER(SpeciesIds.ROCKFISH_TIGER, Fish.FIGHTBEHAVIOR_ROCKFISH, Fish.LocationBehavior.ROCKFISH) {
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
    /**
     * Passes the catfish fight key and the bottom-feeder location. Tags 10 and 11 are SUPERHIGH,
     * and tag 15 is listed at LOW (100).
     */
    HALIBUT(SpeciesIds.HALIBUT, Fish.FIGHTBEHAVIOR_CATFISH, Fish.LocationBehavior.BOTTOM_FEEDER) {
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
    /**
     * Pairs the catfish fight key with the rockfish location. Tag 14 is the only SUPERHIGH entry.
     */
    STURGEON_SHOVELNOSE(SpeciesIds.STURGEON_SHOVELNOSE, Fish.FIGHTBEHAVIOR_CATFISH, Fish.LocationBehavior.ROCKFISH) {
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
     * Holds the same arguments and lure table as shovelnose sturgeon.
     */
    STURGEON_WHITE(SpeciesIds.STURGEON_WHITE, Fish.FIGHTBEHAVIOR_CATFISH, Fish.LocationBehavior.ROCKFISH) {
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
     * Among the shark-fight species, only this one passes the rockfish location. Its table matches
     * the leopard, sevengill and mako tables except that tag 7 is LOW (100) instead of MIDHIGH
     * (12).
     */
    DOGFISH(SpeciesIds.DOGFISH, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.ROCKFISH) {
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
    /**
     * Passes the shark fight key with the bass location. Tags 10, 11 and 14 are SUPERHIGH.
     */
    LEOPARD_SHARK(SpeciesIds.LEOPARD_SHARK, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.BASS) {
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
     * Holds the same arguments and table as leopard shark.
     */
    SEVENGILL_SHARK(SpeciesIds.SEVENGILL_SHARK, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.BASS) {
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
     * Holds the same arguments and table as leopard shark.
     */
    MAKO_SHARK(SpeciesIds.MAKO_SHARK, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.BASS) {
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
     * Passes the bass fight key and location like the other bass. Tags 2 and 7 are SUPERHIGH, and
     * tag 15 is LOW (100).
     */
    PEACOCK_BASS(SpeciesIds.PEACOCK_BASS, Fish.FIGHTBEHAVIOR_BASS, Fish.LocationBehavior.BASS) {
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
    /**
     * Passes the shark fight key with the rockfish location. Tags 7 and 13 are SUPERHIGH, and only
     * 8 tags are listed.
     */
    BLUEFIN_TUNA(SpeciesIds.BLUEFIN_TUNA, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.ROCKFISH) {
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
     * Holds the same arguments and table as bluefin tuna.
     */
    YELLOWFIN_TUNA(SpeciesIds.YELLOWFIN_TUNA, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.ROCKFISH) {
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
     * Matches bluefin tuna plus tag 9 at LOW (100), so willBite is true for tag 9 here but false
     * for bluefin.
     */
    BIGEYE_TUNA(SpeciesIds.BIGEYE_TUNA, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.ROCKFISH) {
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
    /**
     * Matches bigeye tuna plus tag 15 at LOW (100).
     */
    SKIPJACK_TUNA(SpeciesIds.SKIPJACK_TUNA, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.ROCKFISH) {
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
    /**
     * Of the shark-fight, rockfish-location species, only this one lists tag 2. Tags 7 and 13 are
     * SUPERHIGH.
     */
    MAHIMAHI(SpeciesIds.MAHIMAHI, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.ROCKFISH) {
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
    /**
     * Tags 10, 13 and 15 are SUPERHIGH. Tags 0, 1, 2, 5, 6 and 9 are unmapped.
     */
    FLOUNDER(SpeciesIds.FLOUNDER, Fish.FIGHTBEHAVIOR_CATFISH, Fish.LocationBehavior.BOTTOM_FEEDER) {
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
    /**
     * Tags 0, 1, 2, 5 and 6 are listed at VERYLOW (1000), so willBite is true for them, but their
     * odds number is 200 times the 5 given to tags 10, 11, 13, 14 and 15.
     */
    MACKEREL(SpeciesIds.MACKEREL, Fish.FIGHTBEHAVIOR_PANFISH, Fish.LocationBehavior.PANFISH) {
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
     * Holds the same arguments and table as mackerel.
     */
    JACKSMELT(SpeciesIds.JACKSMELT, Fish.FIGHTBEHAVIOR_PANFISH, Fish.LocationBehavior.PANFISH) {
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
     * Lists 7 tags, with 12 and 13 at SUPERHIGH. Tag 1 is HIGH (8).
     */
    BLUE_MARLIN(SpeciesIds.BLUE_MARLIN, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.BASS) {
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
    /**
     * Passes the shark fight key with the bass location. Tags 13 and 14 are SUPERHIGH.
     */
    REDDRUM(SpeciesIds.REDDRUM, Fish.FIGHTBEHAVIOR_SHARK, Fish.LocationBehavior.BASS) {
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
     * Passes the rockfish fight key with the bottom-feeder location. No tag is SUPERHIGH; the
     * strongest entry is tag 16 at HIGH (8).
     */
    LOBSTER(SpeciesIds.LOBSTER, Fish.FIGHTBEHAVIOR_ROCKFISH, Fish.LocationBehavior.BOTTOM_FEEDER) {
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
     * The odds scale runs 5, 8, 12, 25, 100 and 1000; for example, SUPERHIGH against LOW is 5
     * against 100. These are compile-time constants, so the setLureTags bodies, which run while
     * the enum constants are constructed and before other static initializers, read these exact
     * numbers. If any of them were made non-constant, the tables would record 0 for it.
     */
    private static final int BITEODDS_SUPERHIGH = 5;
    private static final int BITEODDS_HIGH = 8;
    private static final int BITEODDS_MIDHIGH = 12;
    private static final int BITEODDS_AVG = 25;
    private static final int BITEODDS_LOW = 100;
    private static final int BITEODDS_VERYLOW = 1000;
    /**
     * willBiteOdds returns this value only for a tag missing from the table. It is larger than
     * VERYLOW, so a tag listed at VERYLOW still scores better than an unlisted one.
     */
    private static final int BITEODDS_INDIFFERENT = 2000;
    private static Context mContext;

    /**
     * Each constant keeps its own cached thumbnail. It stays null until the first getBitmap call,
     * and enum constants live for the whole process, so a loaded bitmap stays cached for as long
     * as the class is loaded.
     */
    private Bitmap mImage = null;
    /**
     * The species id is the key passed to SpeciesIds for the name, the thumbnail and its resource
     * id.
     */
    private int mId;
    /**
     * Holds whichever Fish.FIGHTBEHAVIOR_ value the constant passed. Several species share one
     * key, for example the trout, pike and bass.
     */
    private int mFightBehaviorKey;
    private Fish.LocationBehavior mLocationBehavior;
    /**
     * The map is filled once during construction. put on a key that is already present replaces
     * the earlier value, so if a tag appeared twice in a setLureTags body, the later line would
     * win. Statement order inside a body does not matter otherwise.
     */
    protected HashMap<Integer, Integer>mLureTags; // integer id of lure tags, and the relative odds of being bitten; lower values bite more often

    /**
     * Each constant's body fills mLureTags here. It runs from the constructor, after the map
     * exists and before any caller can reach the constant.
     */
    protected abstract void setLureTags();

    /**
     * The map must be created before setLureTags is called; otherwise the first put in a constant
     * body would throw a NullPointerException.
     */
    FishSpecies(int id, int fight, Fish.LocationBehavior location) {
        mId = id;
        mFightBehaviorKey = fight;
        mLocationBehavior = location;
        mLureTags = new HashMap<Integer, Integer>();
        setLureTags();
    }

    /**
     * Returns the id this constant was built with, the same value used for the SpeciesIds lookups.
     */
    public int getId() {
        return mId;
    }

    // time-of-day ids 1..6; unknown ids get the lowest odds
    public int getTimeOfDayBiteOdds(int timeOfDay) {
        // The result does not depend on the species, because no instance field is read. For
        // example, Lake.TIME_MORNING and Lake.TIME_AFTERNOON both give 9, while dawn and sunset
        // give the smallest value, 6. The Lake constants must be distinct compile-time values,
        // because Java rejects duplicate case labels.
        switch (timeOfDay) {
            case Lake.TIME_DAYBREAK:
            case Lake.TIME_SUNSET:
                return 6;
            case Lake.TIME_MORNING:
            case Lake.TIME_AFTERNOON:
                return 9;
            case Lake.TIME_MIDDAY:
            case Lake.TIME_NIGHT:
                return 14;
            default:
                return 100;
        }

    }

    /**
     * Returns true for any listed tag, including ones at VERYLOW (1000). A lure whose FISH_TAG is
     * not a key returns false, even though willBiteOdds still gives it 2000. A null lure throws a
     * NullPointerException when FISH_TAG is read.
     */
    public boolean willBite(LureObject lure) {
        return mLureTags.containsKey(lure.FISH_TAG);
    }

    /**
     * The result is the table value when the tag is present, otherwise 2000. For example,
     * BASS_LARGEMOUTH with tag 2 gives 5, and with tag 3 gives BITEODDS_INDIFFERENT.
     */
    public int willBiteOdds(LureObject lure) {
        if (mLureTags.containsKey(lure.FISH_TAG))
            return mLureTags.get(lure.FISH_TAG);
        else
            return BITEODDS_INDIFFERENT;
    }

    /**
     * Resolves the name through SpeciesIds on every call with the given context. Unlike the
     * thumbnail, it is not cached.
     */
    public String getName(Context context) {
        return SpeciesIds.getName(context, mId);
    }

    /**
     * Returns the location behavior passed to the constructor. Several species share each value,
     * for example BASS for the trout and some sharks.
     */
    public Fish.LocationBehavior getLocationBehavior() {
        return mLocationBehavior;
    }

    /**
     * Returns the fight key passed to the constructor, unchanged.
     */
    public int getFightBehaviorKey() {
        return mFightBehaviorKey;
    }

    /**
     * Loads the thumbnail only while mImage is null; later calls return the cached bitmap whatever
     * context they pass. If the thumbnail loader ever returned null, the load would be tried again
     * on each call.
     */
    public Bitmap getBitmap(Context context) {
        if (mImage == null) {
            // This field is static and shared by all species, so each species' first load
            // overwrites the context stored by the one before. The application's context is
            // kept, so no screen stays reachable through it.
            mContext = context.getApplicationContext();
            // Loading uses the context passed to this call, with the resource id from
            // getImageResourceId, so the bitmap comes from this species' thumbnail id.
            mImage = SpeciesIds.getThumbnail(context, getImageResourceId());
        }
        return mImage;
    }

    /**
     * Maps the species id to a thumbnail resource id through SpeciesIds on every call; the result
     * is not stored.
     */
    public int getImageResourceId() {
        return SpeciesIds.getThumbnailId (mId);
    }

}
