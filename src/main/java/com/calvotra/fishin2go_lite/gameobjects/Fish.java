/*
 * Models one fish that may bite a lure, with its species, its weight, a random mood and a fight
 * behavior chosen from the species' behavior key. The constructor fixes the mood and builds the
 * fight behavior once. Callers then ask wantsToBite, which combines the species' lure odds, the
 * global line-weight preference, the fish's weight and its mood-based interest in the lure into
 * one random yes or no. After a bite, initFight, nibble, getFightStatus and getFightStatsString
 * all delegate to the stored FightBehavior. The nested LocationBehavior enum turns a lake depth
 * into a random starting depth, reached through the species by getInitialDepth.
 */
package com.calvotra.fishin2go_lite.gameobjects;

import android.content.Context;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.GameState;
import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.gameobjects.fightbehaviors.BassFightBehavior;
import com.calvotra.fishin2go_lite.gameobjects.fightbehaviors.CatfishFightBehavior;
import com.calvotra.fishin2go_lite.gameobjects.fightbehaviors.FightBehavior;
import com.calvotra.fishin2go_lite.gameobjects.fightbehaviors.PanfishFightBehavior;
import com.calvotra.fishin2go_lite.gameobjects.fightbehaviors.RockfishFightBehavior;
import com.calvotra.fishin2go_lite.gameobjects.fightbehaviors.SalmonFightBehavior;
import com.calvotra.fishin2go_lite.gameobjects.fightbehaviors.SharkFightBehavior;
import com.calvotra.fishin2go_lite.gameobjects.lakes.Lake;
import com.calvotra.fishin2go_lite.gameobjects.lures.LureObject;

/**
 * Encapsulates object that is caught on a lure.
 */
public class Fish {

    /**
     * Mood values 0 to 3 are the switch keys in isInterestedInLure, and NUM_MOODS is the upper
     * bound passed when the constructor draws a random mood.
     */
    public static final int NUM_MOODS = 4;
    public static final int MOOD_AGGRESSIVE = 0;
    public static final int MOOD_HUNGRY = 1;
    public static final int MOOD_PASSIVE = 2;
    public static final int MOOD_CURIOUS = 3;

    /**
     * The constructor starts every fish at INTEREST_MEDIUM.
     */
    public static final int INTEREST_LOW = 0;
    public static final int INTEREST_MEDIUM = 1;
    public static final int INTEREST_HIGH = 2;

    /** Fishing Environment Modifiers **/
    public enum LocationBehavior {
        /**
         * Each constant passes (min, max) fractions of the total depth; BOTTOM_FEEDER, for
         * example, places a fish between 80% and all of the depth.
         */
        BASS(0.05f, 0.7f),
        PANFISH(0.05f, 0.9f),
        BOTTOM_FEEDER(0.8f, 1.0f),
        ROCKFISH(0.5f, 0.9f);


        private float mMaxRangeFactor;
        private float mMinRangeFactor;
        /**
         * Arguments arrive as (min, max), while the fields are declared max first; swapping the
         * assignments would invert every depth range.
         */
        LocationBehavior(float min, float max) {
            mMaxRangeFactor = max;
            mMinRangeFactor = min;
        }

        /**
         * @param currentDepth Total depth of lake or fishing spot
         * @param clarity Lake clarity
         * @param weather Weather
         * @param timeOfDay Time Of Day
         * @return random depth between the min and max range factors of the total depth
         */
        public int getDepth(int currentDepth, int clarity, int weather, int timeOfDay) {
            // Only currentDepth is used, and clarity, weather and timeOfDay do not change the
            // result. For BASS at depth 100, (int)(100*0.05)=5 and (int)(100*0.7)=70, so the value
            // comes from getRandomInt(5, 70). Both products are truncated, so a depth of 10 gives
            // BASS bounds of 0 and 7.
            return Global.getRandomInt(
                    (int)(currentDepth * mMinRangeFactor), (int)(currentDepth * mMaxRangeFactor));
        }

        public float getMaxRangeFactor() {
            return mMaxRangeFactor;
        }

        public float getMinRangeFactor() {
            return mMinRangeFactor;
        }
    }

    /** Fight Behaviors */
    public static final int FIGHTBEHAVIOR_BASS = 0;
    /**
     * The key returned by FishSpecies.getFightBehaviorKey is matched against these six values in
     * createFightBehavior, which returns null for any other key.
     */
    public static final int FIGHTBEHAVIOR_CATFISH = 1;
    public static final int FIGHTBEHAVIOR_PANFISH = 2;
    public static final int FIGHTBEHAVIOR_SALMON = 3;
    public static final int FIGHTBEHAVIOR_ROCKFISH = 4;
    public static final int FIGHTBEHAVIOR_SHARK = 5;

    @SuppressWarnings("unused")
    private static final String TAG = "Fish";

    private FishSpecies mSpecies;
    private float mWeight;
    protected int mInterestLevel;
    private int mMood;
    private FightBehavior mFightBehavior;
    /** Sonar */
    public float sonarY;
    private float xSpeed;

    /**
     * Constructor
     * @param species
     * @param weight
     */
    public Fish(FishSpecies species, float weight) {
        // Weight, species and mood are assigned before createFightBehavior runs, because each
        // behavior is constructed with this; mFightBehavior itself is still unset during that
        // call.
        mWeight = weight;
        sonarY = 0.0f;
        mSpecies = species;
        // The mood stays fixed for the fish's lifetime and is the only input besides lure contrast
        // to isInterestedInLure.
        mMood = Global.getRandomInt(0, NUM_MOODS);
        mInterestLevel = INTEREST_MEDIUM;
        mFightBehavior = createFightBehavior(species.getFightBehaviorKey());
    }

    /**
     * Inits fight with current GameState
     * @param currentTime
     * @param gs
     */
    public void initFight(long currentTime, GameState gs) {
        mFightBehavior.initFight(currentTime, gs);
    }

    /** Public Methods */
    /**
     * Checks if Fish latched onto bait.
     * @param currentLure
     * @param currentLake
     * @param flickPower
     * @return true if may bite on lure, False otherwise
     */
    public boolean wantsToBite(LureObject currentLure, Lake currentLake, int flickPower) {
        // Any path that does not return inside this block falls through to the final
        // getChance(2000). That includes a species that will not bite, a failed bite roll, and a
        // strong flick on a lure the fish is not interested in.
        if (mSpecies.willBite(currentLure)) {
            int biteOdds = mSpecies.willBiteOdds(currentLure);
            /* Odds depend on the line weight preference and the fish weight. */
            int spitOdds = (int) ((mWeight / 2) + 1);
            // Each line weight maps a weight band to a fixed odds value; with the medium line a
            // 10-pound fish falls in the under-12 band and gets 5. The light, medium-light and
            // medium tables rise with weight, while the medium-heavy and heavy tables start high
            // for small fish and fall as weight grows.
            switch(Global.prefsLineWeight) {
                case Global.LINEWEIGHT_MEDIUM:
                    if (mWeight < 2f) {
                        spitOdds = 2;
                    } else if (mWeight < 6f) {
                        spitOdds = 3;
                    } else if (mWeight < 12f) {
                        spitOdds = 5;
                    } else if (mWeight < 20f) {
                        spitOdds = 8;
                    } else if (mWeight < 50f) {
                        spitOdds = 12;
                    } else if (mWeight < 300f) {
                        spitOdds = 15;
                    } else {
                        spitOdds = 20;
                    }
                    break;

                case Global.LINEWEIGHT_LIGHT:
                    if (mWeight < 2f) {
                        spitOdds = 1;
                    } else if (mWeight < 6f) {
                        spitOdds = 1;
                    } else if (mWeight < 12f) {
                        spitOdds = 3;
                    } else if (mWeight < 20f) {
                        spitOdds = 7;
                    } else if (mWeight < 100f) {
                        spitOdds = 12;
                    } else if (mWeight < 500f) {
                        spitOdds = 16;
                    } else {
                        spitOdds = 25;
                    }
                    break;

                case Global.LINEWEIGHT_MEDIUMLIGHT:
                    if (mWeight < 2f) {
                        spitOdds = 1;
                    } else if (mWeight < 6f) {
                        spitOdds = 2;
                    } else if (mWeight < 12f) {
                        spitOdds = 5;
                    } else if (mWeight < 20f) {
                        spitOdds = 9;
                    } else if (mWeight < 100f) {
                        spitOdds = 12;
                    } else if (mWeight < 500f) {
                        spitOdds = 16;
                    } else {
                        spitOdds = 25;
                    }
                    break;

                case Global.LINEWEIGHT_MEDIUMHEAVY:
                    if (mWeight < 2f) {
                        spitOdds = 50;
                    } else if (mWeight < 6f) {
                        spitOdds = 12;
                    } else if (mWeight < 12f) {
                        spitOdds = 8;
                    } else if (mWeight < 20f) {
                        spitOdds = 6;
                    } else if (mWeight < 80f) {
                        spitOdds = 4;
                    } else {
                        spitOdds = 3;
                    }
                    break;

                case Global.LINEWEIGHT_HEAVY:
                    if (mWeight < 2f) {
                        spitOdds = 300;
                    } else if (mWeight < 6f) {
                        spitOdds = 150;
                    } else if (mWeight < 12f) {
                        spitOdds = 15;
                    } else if (mWeight < 20f) {
                        spitOdds = 8;
                    } else if (mWeight < 50f) {
                        spitOdds = 4;
                    } else {
                        spitOdds = 2;
                    }
                    break;
            }

            // This separate roll can override whatever the table chose and set the odds to 1
            // before any later roll uses them.
            if (Global.getChance(10)) {
                spitOdds = 1;
            }

            // Passing biteOdds gates the lure checks. The result then depends on the lure: a bait,
            // a lure the fish is interested in, or another lure moved with a weak or medium flick.
            // Each case returns true if either the spitOdds roll or a fixed second roll succeeds.
            if (Global.getChance(biteOdds)) {
                if (currentLure.getCategory() == LureObject.CAT_BAITS) {
                    return Global.getChance(spitOdds) || Global.getChance(25);
                }
                else if (isInterestedInLure(currentLure)) {
                    return Global.getChance(spitOdds) || Global.getChance(200);
                }
                else {
                    // A flick of any other power returns nothing here and drops to the final roll.
                    if (flickPower == FishingThread.JERK_WEAK || flickPower == FishingThread.JERK_MEDIUM) {
                        return Global.getChance(spitOdds) || Global.getChance(25);
                    }
                }
            }
        }

        // A fixed fallback roll, so a bite is still possible when none of the checks above
        // returned.
        return Global.getChance(2000);
    }

    /**
     * Checks to see if a passed-in lure would be of interest to the Fish.
     * @param lure Lure.
     * @return boolean
     */
    public boolean isInterestedInLure(LureObject lure) {
        /* Interest depends on the Fish's mood and the lure's contrast */
        boolean isInterested = false;
        // Hungry fish accept natural or low contrast, passive fish natural or medium, curious fish
        // high or medium, and aggressive fish any contrast; every other mood or contrast leaves
        // the result false.
        int contrast = lure.getContrast();
        switch(mMood) {
            case MOOD_HUNGRY:
                switch(contrast) {
                    case LureObject.CONTRAST_NATURAL:
                    case LureObject.CONTRAST_LOW:
                        isInterested = true;
                        break;

                } // END switch CONTRAST
                break;

            case MOOD_PASSIVE:
                switch(contrast) {
                    case LureObject.CONTRAST_NATURAL:
                    case LureObject.CONTRAST_MEDIUM:
                        isInterested = true;
                        break;
                } // END switch CONTRAST
                break;

            case MOOD_CURIOUS:
                switch(contrast) {
                    case LureObject.CONTRAST_HIGH:
                    case LureObject.CONTRAST_MEDIUM:
                        isInterested = true;
                        break;
                } // END switch CONTRAST
                break;

            case MOOD_AGGRESSIVE:
                isInterested = true;
                break;

            default:
                break;
        }
        return isInterested;
    }

    /**
     * Returns initial depth of fish based on lake depth and other calculations
     * @param lakeDepth
     * @param clarity
     * @param weather
     * @param timeOfDay
     * @return initial depth
     */
    public int getInitialDepth(int lakeDepth, int clarity, int weather, int timeOfDay) {
        // Delegates to the species' LocationBehavior, so the same lake depth yields a different
        // range for each species; see LocationBehavior.getDepth.
        return mSpecies.getLocationBehavior().getDepth(lakeDepth, clarity, weather, timeOfDay);
    }

    /**
     * Replaces the behavior built in the constructor; later calls to initFight, nibble,
     * getFightStatus and getFightStatsString go to the new one.
     */
    public void setFightBehavior(FightBehavior behavior) {
        mFightBehavior = behavior;
    }

    /** Getters and Setters */
    public FishSpecies getSpecies() {
        return mSpecies;
    }

    public float getWeight() {
        return mWeight;
    }

    public void nibble(Context context, LureObject currentLure) {
        mFightBehavior.nibble(context, currentLure);
    }

    /**
     * Returns the behavior's toString text unchanged.
     */
    public String getFightStatsString() {
        return mFightBehavior.toString();
    }

    private FightBehavior createFightBehavior(int behaviorKey) {
        FightBehavior fightBehavior = null;

        // Each behavior is constructed with this fish, and an unmatched key leaves fightBehavior
        // null.
        switch (behaviorKey) {
            case FIGHTBEHAVIOR_CATFISH:
                fightBehavior = new CatfishFightBehavior(this);
                break;

            case FIGHTBEHAVIOR_SALMON:
                fightBehavior = new SalmonFightBehavior(this);
                break;

            case FIGHTBEHAVIOR_BASS:
                fightBehavior = new BassFightBehavior(this);
                break;

            case FIGHTBEHAVIOR_PANFISH:
                fightBehavior = new PanfishFightBehavior(this);
                break;

            case FIGHTBEHAVIOR_ROCKFISH:
                fightBehavior = new RockfishFightBehavior(this);
                break;

            case FIGHTBEHAVIOR_SHARK:
                fightBehavior = new SharkFightBehavior(this);
                break;
        }

        return fightBehavior;
    }

    public FightBehavior getFightBehavior() {
        return mFightBehavior;
    }

    public int getFightStatus() {
        return mFightBehavior.getStatus();
    }
}
