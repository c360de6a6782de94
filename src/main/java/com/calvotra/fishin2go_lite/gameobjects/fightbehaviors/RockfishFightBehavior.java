/*
 * Runs a rockfish fight as a timed switch between running out and resting, without jumps. The
 * constructor sets nibble limits by weight, and initFight starts with a run whose length grows
 * with weight. updateFightPhysics is called once per tick and reads the remaining mode time, the
 * stamina, the line distance and the rod input. It changes mode through setFightMode, sets
 * mDistSpeed, then passes the mode it started with to updateFightPhysicsAll, whose status it
 * returns.
 */
package com.calvotra.fishin2go_lite.gameobjects.fightbehaviors;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.GameState;
import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.gameobjects.Fish;

public class RockfishFightBehavior extends FightBehavior {
	
	public RockfishFightBehavior(Fish fish) {
		super(fish);
		
		float weight = fish.getWeight();

		// The lightest bucket is checked first; weight 4 gets odds 3 and at most 3 nibbles.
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
	  super.initFight(currentTime, gs);
		
		float weight = mFish.getWeight();
		
		// The length is a random int times ten; a random 750 for weight 16 gives 7500 ms.
		if(weight < 5) {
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
	  	mStamina = 0;
	  	
	  	setFightMode(FIGHT_NONE, 0L);
	  }
	
	  int status = STATUS_FIGHTING;
	
	  int currentFightMode = mFightMode;
	
	  float staminaPercent = mStamina / 100f;
	  long currentTime = System.currentTimeMillis();
	
	  boolean modeOver = false;
	  // Time left in the current mode in ms; zero or below means it has expired.
	  long modeLength = mFightModeEndTime - currentTime;
	  if(modeLength <= 0) {
	  	modeOver = true;
	  }
	  
	  switch(currentFightMode){
	    case FIGHT_RUNOUT:
	    	
	    	int angryChance = 0;
	    	
	    	if(modeOver) {
	    		
	    		// At 75+ stamina angryChance is stamina minus 60, so it runs from 15 to 40. A hit
	    		// gives a long rest, (100-80)*200 = 4000 ms at stamina 80; a miss starts another
	    		// run.
	    		if(mStamina >= 75) {
	    			angryChance = (int) (mStamina - 60f);
	    			
	    			if(Global.getChance(angryChance)) {
	    				setFightMode(FIGHT_REST, (long) ((100f - mStamina) * 200f));
	    			} else {
	    				long randomAttack = (long) (5000.0d * mRelativeWeightMult + 2000.0d);
	        		setFightMode(FIGHT_RUNOUT, randomAttack);
	    			}
	    		} else if(mStamina >= 50) {
	    			// In the middle tier mRelativeWeight drives the roll and a hit means another
	    			// run; mRelativeWeight 6 gives 16, and a miss rests (100-60)*90 = 3600 ms at
	    			// stamina 60.
	    			angryChance = ((9-mRelativeWeight)*5)+1;
	    			
	    			if(Global.getChance(angryChance)) {
	    				long randomAttack = (long) (5000.0d * mRelativeWeightMult + 1000.0d);
	        		setFightMode(FIGHT_RUNOUT, randomAttack);
	    			} else {
	    				setFightMode(FIGHT_REST, (long) ((100f - mStamina) * 90f));
	    			}
	    			
	    		} else {
	    			// Below 50 the fish always rests; stamina 20 gives 8000 ms.
	    			setFightMode(FIGHT_REST, (long) ((100f - mStamina) * 100f));
	    		}
	    		
	    		// Breaking skips the speed update, so mDistSpeed keeps its previous value.
	    		break;
	    	} else if(rodOrientation == FishingThread.RODANGLE_HIGH && reelSpeedSimple >= FishingThread.REEL_MEDIUM && modeLength <= (mCurrentModeLength / 3)) {
	    		setFightMode(FIGHT_REST, (long) (mStamina * 50f));
	    	} else if(lineDistance > FishingThread.MAX_DISTANCE - 20 && mStamina < 75) {
	    		setFightMode(FIGHT_REST, (long) (mStamina * 40f));
	    	}
	    	
	    	// Mult 0.5 at full stamina gives 0.05+0.12 = 0.17.
	    	mDistSpeed = (mRelativeWeightMult * 0.1f) + (staminaPercent * 0.12f);
	    	
	    	break;
	      
	    case FIGHT_REST:
	    	
	    	if(modeOver) {
	    		if(mStamina >= 75) {
	    			// At 75+ stamina the run is 6500*mult plus a random part, floored at 5000;
	    			// mult 0.3 and random 3000 give 4950, which is raised to 5000.
	    			long attackTime = (long) (6500.0d * mRelativeWeightMult + Global.getRandomInt(2500, 4000));
	    			if(attackTime < 5000) {
	    				attackTime = 5000;
	    			}
	    			setFightMode(FIGHT_RUNOUT, attackTime);
	    		} else if(mStamina >= 50) {
	    			long attackTime = (long) (5000.0d * mRelativeWeightMult + Global.getRandomInt(3000, 6000));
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
	    	
	    	// A resting fish pulled under 10 of line distance with 25+ stamina runs at once, for
	    	// no less than 3000 ms.
	    	if(lineDistance < 10 && mStamina >= 25) {
	    		long attackTime = (long) (5000.0d * mRelativeWeightMult + 1000.0d);
	    		if(attackTime < 3000) {
	    			attackTime = 3000;
	    		}
	    		setFightMode(FIGHT_RUNOUT, attackTime);
	    	}
	    	
	    	// Mult 0.5 at stamina 40 gives 0.04+0.06 = 0.1.
	    	mDistSpeed = (mRelativeWeightMult * 0.08f) + (staminaPercent * 0.15f);
	    	
	    	break;
	    	
	    default:
	    	break;
	  }
	
	  // Line tension is cleared only when the shared update reports a slipped hook.
	  if(status != STATUS_SLIPPEDHOOK)
	    status = updateFightPhysicsAll(status, currentFightMode, reelForceIn, rodOrientation, reelSpeedSimple, fbFlick, fbFlickForce);
	  
	  
	  if(status == STATUS_SLIPPEDHOOK) {
	    lineTension = 0;
	  }
	
	  return status;
	}

}
