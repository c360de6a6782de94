/*
 * Runs a shark's side of a hooked-fish fight with the same run, rest, pre-jump and jump state
 * machine as the salmon, but with longer timings and faster movement. The constructor sets the
 * nibble fields by weight, initFight opens with a long FIGHT_RUNOUT, and each updateFightPhysics
 * call picks the next mode from stamina, the time left in the mode, the line position and the
 * player's rod and reel input. Each call sets mDistSpeed for the current mode, then runs
 * updateFightPhysicsAll and zeroes line tension when the hook slips.
 */
package com.calvotra.fishin2go_lite.gameobjects.fightbehaviors;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.GameState;
import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.gameobjects.Fish;

public class SharkFightBehavior extends FightBehavior {
	
	public SharkFightBehavior(final Fish pFish) {
		
		super(pFish);
		
		final float weight = pFish.getWeight();
		
		// A weight of 4.0 falls in the under-5 band, giving odds 3 and at most 3 nibbles; bigger
		// fish nibble fewer times.
		if (weight < 3.0f) {
			mNibbleAgainOdds = 3;
			mMaxNibbles = 5;
		}
		else if (weight < 5.0f) {
			mNibbleAgainOdds = 3;
			mMaxNibbles = 3;
		}
		else if (weight < 10.0f) {
			mNibbleAgainOdds = 4;
			mMaxNibbles = 3;
		}
		else if (weight < 20.0f) {
			mNibbleAgainOdds = 8;
			mMaxNibbles = 2;
		}
		else {
			mNibbleAgainOdds = 15;
			mMaxNibbles = 2;
		}
	}
	
	
	@Override
	public void initFight(final long pStartTime, final GameState pGS) {
		
		super.initFight(pStartTime, pGS);
		
		final float weight = mFish.getWeight();
		
		// Start in fight mode 0, longer for heavier fish
		if (weight < 20.0f) {
			// The random value is multiplied by 10, so a shark under 20.0 opens with a 6000 to
			// 9000 run, and one of 500.0 or more gets 13000 to 15000.
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(600, 900) * 10);
		}
		else if (weight < 100.0f) {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(700, 1000) * 10);
		}
		else if (weight < 500.0f) {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(1000, 1300) * 10);
		}
		else {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(1300, 1500) * 10);
		}
	}
	
	
	@Override
	public int updateFightPhysics(final int pReelSpeedSimple, final double pReelForceIn, final double pReelForceUp, final int pRodOrientation, final int pFBFlick, final double pFBFlickForce) {
		
		// A spent shark is dropped out of its active mode, and the clamp keeps staminaMult at zero
		// or above.
		if (mStamina <= 0) {
			mStamina = 0; // Clamp at zero
			setFightMode(FIGHT_NONE, 0L);
		}
		
		// The mode is read before any switch so this tick's case and updateFightPhysicsAll both
		// see the mode at entry.
		final int previousFightMode = mFightMode;
		int newStatus = STATUS_FIGHTING;
		final float staminaMult = mStamina / 100.0f;
		
		final long now = System.currentTimeMillis();
		final long modeTimeRemaining = mFightModeEndTime - now;
		final boolean modeExpired = (modeTimeRemaining <= 0);
		
		switch (previousFightMode) {
		
			case FIGHT_RUNOUT:
			
				if (modeExpired) {
					// At stamina 80 the rest chance is getChance(20) and the rest lasts 2000 + 20
					// * 100 = 4000; otherwise a pre-jump starts at once.
					if (mStamina >= 75.0f) {
						if (Global.getChance((int) (mStamina - 60.0f))) {
							
							setFightMode(FIGHT_REST, 2000 + (long) ((100.0f - mStamina) * 100.0f));
						}
						else {
							setFightMode(FIGHT_PREJUMP, 0); // switch now, not waiting until mode's time-out
						}
					}
					else if (mStamina >= 50.0f) {
						// Between 50 and 75 stamina the rest chance drops as stamina falls;
						// stamina 60 gives getChance(20).
						if (Global.getChance((int) (mStamina - 40.0f))) {
							
							long time = (long) ((100.0f - mStamina) * 50.0f) + 3000;
							if (time > 3000) {
								time = 3000;
							}
							setFightMode(FIGHT_REST, time);
						}
						else {
							setFightMode(FIGHT_PREJUMP, 0); // switch now, not waiting until mode's time-out
						}
					}
					else {
						// Below 50 stamina the shark always rests; stamina 40 gives 3000 + 60 * 75
						// = 7500.
						setFightMode(FIGHT_REST, 3000 + (long) ((100.0f - mStamina) * 75.0f));
					}
				}
				else {
					
					// A high rod and medium or faster reeling in the last quarter of the run
					// forces an early rest, for stamina * 50.
					if (pRodOrientation == FishingThread.RODANGLE_HIGH && pReelSpeedSimple >= FishingThread.REEL_MEDIUM && modeTimeRemaining <= mCurrentModeLength / 4) {
						setFightMode(FIGHT_REST, (long) (mStamina * 50.0f)); // more stamina, longer time
					}
					else if (lineDistance > FishingThread.MAX_DISTANCE - 20 && mStamina < 75.0f) {
						setFightMode(FIGHT_REST, (long) (mStamina * 40.0f)); // more stamina, longer time
					}
					else {
						if (lineDistance < FishingThread.MAX_DISTANCE - 20) {
							if (mStamina >= 50.0f) {
								if (Global.getChance(100)) {
									setFightMode(FIGHT_PREJUMP, 0); // switch now, not waiting until mode's time-out
								}
							}
						}
					}
					
					// The shark runs faster than the salmon; with mRelativeWeightMult 1.0 and
					// stamina 100 the speed is 0.13 + 0.12 = 0.25.
					mDistSpeed = mRelativeWeightMult * 0.13f + 0.12f * staminaMult;
				}
				
				break;
			
			case FIGHT_JUMP:
			
				if (modeExpired) {
					
					// After a jump the shark rests at least 3000; stamina 60 gives 3000 + 40 * 65
					// = 5600.
					setFightMode(FIGHT_REST, 3000 + (long) ((100.0f - mStamina) * 65.0f)); // less stamina, longer time
				}
				else {
					mDistSpeed = 0;
				}
				
				break;
			
			case FIGHT_REST:
			
				if (modeExpired) {
					if (mStamina >= 75.0f) {
						
						// With mRelativeWeightMult 0.5 this is 2500 plus 3500 to 5500, giving 6000
						// to 8000; the 4000 floor only matters for a small multiplier.
						long time = (long) (mRelativeWeightMult * 5000.0 + Global.getRandomInt(3500, 5500));
						if (time < 4000) {
							time = 4000;
						}
						setFightMode(FIGHT_RUNOUT, time);
					}
					else if (mStamina >= 50.0f) {
						
						long time = (long) (mRelativeWeightMult * 4000.0 + Global.getRandomInt(2500, 3500));
						if (time < 3000) {
							time = 3000;
						}
						setFightMode(FIGHT_RUNOUT, time);
					}
					else {
						
						// A tired shark runs only for a weight-scaled time; a multiplier of 0.25
						// gives 1000, which is raised to 1500.
						long time = (long) (4000 * mRelativeWeightMult);
						if (time < 1500) {
							time = 1500;
						}
						setFightMode(FIGHT_RUNOUT, time);
					}
				}
				else {
					// A shark pulled close in that still has 25 stamina bolts into a new run; the
					// 3000 base already tops the 2500 floor for any multiplier of zero or more.
					if (lineDistance < 10 && mStamina >= 25.0f) {
						
						long time = (long) (mRelativeWeightMult * 3500.0 + 3000.0);
						if (time < 2500) {
							time = 2500;
						}
						setFightMode(FIGHT_RUNOUT, time);
					}
					
					mDistSpeed = mRelativeWeightMult * 0.09f + 0.08f * staminaMult;
				}
				
				break;
			
			case FIGHT_PREJUMP:
			
				// The jump starts only once the line depth reaches the surface; below it the shark
				// keeps swimming at a run-like speed.
				if (lineDepth <= 0) {
					
					newStatus = STATUS_ANIMATEJUMP;
					setFightMode(FIGHT_JUMP, 500L);
					final long[] vb = {0L, 40L, 100L, 60L, 100L, 50L, 70L};
					Global.vibrate(vb, -1);
				}
				else {
					
					mDistSpeed = mRelativeWeightMult * 0.13f + 0.1f * staminaMult;
				}
				
				break;
			
			default:
				break;
		}
		if (newStatus != STATUS_SLIPPEDHOOK) {
			
			newStatus = updateFightPhysicsAll(newStatus, previousFightMode, pReelForceIn, pRodOrientation, pReelSpeedSimple, pFBFlick, pFBFlickForce);
		}
		
		// A slipped hook leaves the line slack.
		if (newStatus == STATUS_SLIPPEDHOOK) {
			lineTension = 0;
		}
		
		return newStatus;
	}
}
