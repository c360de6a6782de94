/*
 * Runs a salmon's side of a hooked-fish fight as a timed state machine over the inherited fight
 * modes, with the fish's weight setting its nibble limits and the length of its opening run. The
 * constructor sets the nibble fields, initFight starts the fish in FIGHT_RUNOUT, and each
 * updateFightPhysics call moves between run, rest, pre-jump and jump. Each move depends on
 * stamina, the time left in the mode, line distance and depth, and the player's rod and reel
 * input. Each call sets mDistSpeed for the current mode, then hands the shared line physics to
 * updateFightPhysicsAll.
 */
package com.calvotra.fishin2go_lite.gameobjects.fightbehaviors;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.GameState;
import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.gameobjects.Fish;

public class SalmonFightBehavior extends FightBehavior {
	
	public SalmonFightBehavior(final Fish pFish) {
		
		super(pFish);
		
		final float weight = pFish.getWeight();
		
		// Heavier salmon get higher nibble-again odds and fewer nibbles; a weight of 12.0 falls in
		// the under-20 band, giving odds 8 and at most 2 nibbles.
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
		if (weight < 5.0f) {
			// The random value is multiplied by 15, so a fish under 5.0 gets an opening run of
			// 4500 to 7500, and one of 15.0 or more gets 10500 to 15000.
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(300, 500) * 15);
		}
		else if (weight < 10.0f) {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(400, 700) * 15);
		}
		else if (weight < 15.0f) {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(500, 800) * 15);
		}
		else {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(700, 1000) * 15);
		}
	}
	
	
	@Override
	public int updateFightPhysics(final int pReelSpeedSimple, final double pReelForceIn, final double pReelForceUp, final int pRodOrientation, final int pFBFlick, final double pFBFlickForce) {
		
		// A spent fish is dropped out of its active mode, and the clamp keeps staminaMult from
		// going negative.
		if (mStamina <= 0) {
			mStamina = 0; // Clamp at zero
			setFightMode(FIGHT_NONE, 0L);
		}
		
		// The mode is read before any setFightMode call, so the switch acts on the mode at entry
		// and updateFightPhysicsAll learns which mode this tick started in.
		final int previousFightMode = mFightMode;
		int newStatus = STATUS_FIGHTING;
		final float staminaMult = mStamina / 100.0f;
		
		final long now = System.currentTimeMillis();
		final long modeTimeRemaining = mFightModeEndTime - now;
		final boolean modeExpired = (modeTimeRemaining <= 0);
		
		switch (previousFightMode) {
		
			case FIGHT_RUNOUT:
			
				if (modeExpired) {
					// A fresh fish whose run has ended either rests or jumps; at stamina 90 the
					// rest chance is getChance(30) and the rest lasts 4000 + 10 * 100 = 5000,
					// otherwise a pre-jump starts at once.
					if (mStamina >= 75.0f) {
						if (Global.getChance((int) (mStamina - 60.0f))) {
							
							setFightMode(FIGHT_REST, 4000 + (long) ((100.0f - mStamina) * 100.0f));
						}
						else {
							setFightMode(FIGHT_PREJUMP, 0); // switch now, not waiting until mode's time-out
						}
					}
					else if (mStamina >= 50.0f) {
						if (Global.getChance((int) (mStamina - 40.0f))) {
							
							// At stamina 50 this is 50 * 65 = 3250, which the cap cuts to 3000.
							long time = (long) ((100.0f - mStamina) * 65.0f);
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
						// Below 50 stamina the fish always rests, and a weaker fish rests longer;
						// stamina 20 gives 80 * 85 = 6800.
						setFightMode(FIGHT_REST, (long) ((100.0f - mStamina) * 85.0f));
					}
				}
				else {
					
					// Holding the rod high and reeling at medium or faster in the last quarter of
					// the run makes the fish rest early, for stamina * 50; stamina 80 gives 4000.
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
					
					// Run speed grows with weight and stamina; with mRelativeWeightMult 1.0 and
					// stamina 50 it is 0.1 + 0.05 = 0.15.
					mDistSpeed = mRelativeWeightMult * 0.1f + 0.1f * staminaMult;
				}
				
				break;
			
			case FIGHT_JUMP:
			
				if (modeExpired) {
					
					setFightMode(FIGHT_REST, (long) ((100.0f - mStamina) * 80.0f)); // less stamina, longer time
				}
				else {
					// The fish gains no distance while it is in the air.
					mDistSpeed = 0;
				}
				
				break;
			
			case FIGHT_REST:
			
				if (modeExpired) {
					if (mStamina >= 75.0f) {
						// A rested, fit fish runs again for a weight-scaled time plus 1500 to
						// 2500, never under 2000.
						long time = (long) (mRelativeWeightMult * 3000.0 + Global.getRandomInt(1500, 2500));
						if (time < 2000) {
							time = 2000;
						}
						setFightMode(FIGHT_RUNOUT, time);
					}
					else if (mStamina >= 50.0f) {
						long time = (long) (mRelativeWeightMult * 2000.0 + Global.getRandomInt(1500, 2500));
						if (time < 2000) {
							time = 2000;
						}
						setFightMode(FIGHT_RUNOUT, time);
					}
					else {
						long time = (long) (3000 * mRelativeWeightMult);
						if (time < 1500) {
							time = 1500;
						}
						setFightMode(FIGHT_RUNOUT, time);
					}
				}
				else {
					// A fish pulled within 10 of the near end that still has 25 stamina breaks off
					// its rest into a run of at least 2500.
					if (lineDistance < 10 && mStamina >= 25.0f) {
						long time = (long) (mRelativeWeightMult * 3500.0 + 1000.0);
						if (time < 2500) {
							time = 2500;
						}
						setFightMode(FIGHT_RUNOUT, time);
					}
					
					mDistSpeed = mRelativeWeightMult * 0.06f + 0.08f * staminaMult;
				}
				
				break;
			
			case FIGHT_PREJUMP:
			
				// The jump waits until the line depth reaches 0 or less; until then the fish swims
				// up at run speed.
				if (lineDepth <= 0) {
					
					// STATUS_ANIMATEJUMP is passed on to updateFightPhysicsAll, the jump mode
					// lasts 500, and a vibration pattern plays with it.
					newStatus = STATUS_ANIMATEJUMP;
					setFightMode(FIGHT_JUMP, 500L);
					final long[] vb = {0L, 40L, 100L, 60L, 100L, 50L, 70L};
					Global.vibrate(vb, -1);
				}
				else {
					
					mDistSpeed = mRelativeWeightMult * 0.1f + 0.1f * staminaMult;
				}
				
				break;
			
			default:
				break;
		}
		if (newStatus != STATUS_SLIPPEDHOOK) {
			
			newStatus = updateFightPhysicsAll(newStatus, previousFightMode, pReelForceIn, pRodOrientation, pReelSpeedSimple, pFBFlick, pFBFlickForce);
		}
		
		// The shared physics can report STATUS_SLIPPEDHOOK, and the line then goes slack before
		// the status is returned.
		if (newStatus == STATUS_SLIPPEDHOOK) {
			lineTension = 0;
		}
		
		return newStatus;
	}
}
