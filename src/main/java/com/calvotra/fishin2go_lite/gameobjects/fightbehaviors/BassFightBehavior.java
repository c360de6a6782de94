/*
 * Runs a bass's fight as a timed state machine over four modes: running out, resting, rising to
 * jump and jumping. The constructor picks nibble settings from the fish's weight, and initFight
 * opens with a run that is longer for heavier fish. updateFightPhysics is called once per tick and
 * reads the current mode's remaining time, the stamina, the line distance and the rod input. It
 * switches mode through setFightMode, sets mDistSpeed, then passes the mode the tick began in to
 * updateFightPhysicsAll, which produces the returned status.
 */
package com.calvotra.fishin2go_lite.gameobjects.fightbehaviors;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.GameState;
import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.gameobjects.Fish;

public class BassFightBehavior extends FightBehavior {
	
	public BassFightBehavior(Fish fish) {
		super(fish);
		
		// Buckets are tested from the lightest up, so the first upper bound that matches wins;
		// weight 7 gets odds 4 and at most 3 nibbles.
		float weight = fish.getWeight();

		if(weight < 3) {
			mNibbleAgainOdds = 3;
			mMaxNibbles = 5;
		} else if(weight < 5) {
			mNibbleAgainOdds = 3;
			mMaxNibbles = 3;
		} else if(weight < 10) {
			mNibbleAgainOdds = 4;
			mMaxNibbles = 3;
		} else if(weight < 20) {
			mNibbleAgainOdds = 8;
			mMaxNibbles = 2;
		} else {
			mNibbleAgainOdds = 15;
			mMaxNibbles = 2;
		}
	}
	
	@Override
	public void initFight(long currentTime, GameState gs) {
	  // The parent setup runs before the opening mode is chosen, so the run set below is the mode
	  // the fight starts in.
	  super.initFight(currentTime, gs);
		
		float weight = mFish.getWeight();
		
		if(weight < 5) {
			// Lengths come in steps of ten; a random 420 gives a 4200 ms run.
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(300, 500) * 10);
		} else if(weight < 10) {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(400, 700) * 10);
		} else if(weight < 15) {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(500, 800) * 10);
		} else {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(700, 1000) * 10);
		}
	}
	
	@Override
	public int updateFightPhysics(int reelSpeedSimple, double reelForceIn, double reelForceUp, int rodOrientation, int fbFlick, double fbFlickForce) {
	  // out of stamina
	  if(mStamina <= 0) {
	  	// Clamping to zero and switching to FIGHT_NONE before the mode is read sends an exhausted
	  	// fish to the default case on this tick.
	  	mStamina = 0;
	  	
	  	setFightMode(FIGHT_NONE, 0L);
	  }
	
	  int status = STATUS_FIGHTING;
	
	  // The mode is captured before the switch, so updateFightPhysicsAll gets the mode this tick
	  // began in even when a branch below changes it.
	  int currentFightMode = mFightMode;
	
	  float staminaPercent = mStamina / 100f;
	  long currentTime = System.currentTimeMillis();
	
	  boolean modeOver = false;
	  // Remaining time of the current mode in ms, measured against the wall clock; zero or below
	  // means the mode has expired.
	  long modeLength = mFightModeEndTime - currentTime;
	  if(modeLength <= 0) {
	  	modeOver = true;
	  }
	  
	  switch(currentFightMode){
	    case FIGHT_RUNOUT:
	    	
	    	int angryChance = 0;
	    	
	    	if(modeOver) {
	    		// An expired run at high stamina may turn into a long rest. At stamina 80,
	    		// angryChance is 20 and a hit gives a rest of (100-80)*100+4000 = 6000 ms; a miss
	    		// sends the fish toward the surface to jump.
	    		if(mStamina >= 75) {
	    			angryChance = (int) (mStamina - 60f);
	    			
	    			if(Global.getChance(angryChance)) {
	    				long attack = (long) ((100f - mStamina) * 100f);
	    				
	    				attack += 4000;
	    				
	    				setFightMode(FIGHT_REST, attack);
	    			} else {
	    				setFightMode(FIGHT_PREJUMP, 0L);
	    			}
	    		} else if(mStamina >= 50) {
	    			angryChance = (int) (mStamina - 40f);
	    			
	    			if(Global.getChance(angryChance)) {
	    				// At stamina 60 the rest is 40*75 = 3000 ms, and it is never allowed above
	    				// 4000.
	    				long temp = (long) ((100f - mStamina) * 75f);
		    			
		    			if(temp > 4000) {
		    				temp = 4000;
		    			}
		    			
		    			setFightMode(FIGHT_REST, temp);
	    			} else {
	    				setFightMode(FIGHT_PREJUMP, 0L);
	    			}
	    		} else {
	    			// Below 50 stamina the fish always rests, and the rest is longer the more
	    			// tired it is: stamina 30 gives 7000 ms.
	    			setFightMode(FIGHT_REST, (long) ((100f - mStamina) * 100f));
	    		}
	    		
	    		// Breaking here skips the mDistSpeed update, so the previous tick's speed carries
	    		// into this one.
	    		break;
	    	} else if(rodOrientation == FishingThread.RODANGLE_HIGH && reelSpeedSimple >= FishingThread.REEL_MEDIUM && modeLength <= (mCurrentModeLength / 3)) {
	    		setFightMode(FIGHT_REST, (long) (mStamina * 70f));
	    	} else if(lineDistance > FishingThread.MAX_DISTANCE - 20 && mStamina < 75) {
	    		setFightMode(FIGHT_REST, (long) (mStamina * 60f));
	    	} else if(lineDistance < FishingThread.MAX_DISTANCE - 20) {
	    		// While the fish is still short of that limit and has at least 50 stamina, a
	    		// random roll can turn the run into a jump.
	    		if(mStamina >= 50 && Global.getChance(200)) {
	    			setFightMode(FIGHT_PREJUMP, 0L);
	    		}
	    	}
	    	
	    	// Every run tick that doesn't expire sets this speed, even if a branch above just
	    	// switched the mode; mult 0.5 at full stamina gives 0.1+0.1 = 0.2.
	    	mDistSpeed = (mRelativeWeightMult * 0.2f) + (staminaPercent * 0.1f);
	    	
	    	break;
	    	
	    case FIGHT_JUMP:
	    	
	    	if(modeOver) {
	    		setFightMode(FIGHT_REST, (long) ((100f - mStamina) * 20f));
	    	} else {
	    		mDistSpeed = 0;
	    	}
	    	
	    	break;
	      
	    case FIGHT_REST:
	    	
	    	if(modeOver) {
	    		if(mStamina >= 75) {
	    			// A rest is followed by a run that mixes weight and a random part, with a
	    			// floor per stamina tier; mult 0.5 and random 4000 give 3750+4000 = 7750 ms.
	    			long attackTime = (long) (7500.0d * mRelativeWeightMult + Global.getRandomInt(3000, 5000));
	    			if(attackTime < 5000) {
	    				attackTime = 5000;
	    			}
	    			setFightMode(FIGHT_RUNOUT, attackTime);
	    		} else if(mStamina >= 50) {
	    			long attackTime = (long) (5000.0d * mRelativeWeightMult + Global.getRandomInt(3000, 5000));
	    			if(attackTime < 4000) {
	    				attackTime = 4000;
	    			}
	    			setFightMode(FIGHT_RUNOUT, attackTime);
	    		} else {
	    			long attackTime = (long) (7500.0d * mRelativeWeightMult);
	    			if(attackTime < 3000) {
	    				attackTime = 3000;
	    			}
	    			setFightMode(FIGHT_RUNOUT, attackTime);
	    		}
	    		
	    		break;
	    	}
	    	
	    	// A resting fish drawn under 10 of line distance with at least 25 stamina starts a new
	    	// run early.
	    	if(lineDistance < 10 && mStamina >= 25) {
	    		long attackTime = (long) (5000.0d * mRelativeWeightMult + 3000.0d);
	    		if(attackTime < 3000) {
	    			attackTime = 3000;
	    		}
	    		setFightMode(FIGHT_RUNOUT, attackTime);
	    	}
	    	
	    	mDistSpeed = (mRelativeWeightMult * 0.1d) + (staminaPercent * 0.05f);
	    	
	    	break;
	    	
	    case FIGHT_PREJUMP:
	    	
	    	// fish reached the surface
	    	if(lineDepth <= 0) {
	    		// Reaching the surface tells the caller to play the jump animation, and the fish
	    		// then holds still for a 500 ms jump.
	    		status = STATUS_ANIMATEJUMP;
	    		
	    		setFightMode(FIGHT_JUMP, 500L);
	    		
	    		long vibrate[] = new long[]{0, 40, 100, 60};
	    		
	    		Global.vibrate(vibrate, -1);
	    	} else {
	    		mDistSpeed = (mRelativeWeightMult * 0.15f) + (staminaPercent * 0.1f);
	    	}
	    	
	    	break;
	    	
	    default:
	    	break;
	  }
	
	  // The shared update may replace the status; if it reports a slipped hook, line tension is
	  // cleared.
	  if(status != STATUS_SLIPPEDHOOK)
	    status = updateFightPhysicsAll(status, currentFightMode, reelForceIn, rodOrientation, reelSpeedSimple, fbFlick, fbFlickForce);
	  
	  
	  if(status == STATUS_SLIPPEDHOOK) {
	    lineTension = 0;
	  }
	
	  return status;
	}

}
