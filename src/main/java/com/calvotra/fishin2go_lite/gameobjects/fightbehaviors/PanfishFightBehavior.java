/*
 * Runs a panfish fight that only swaps between running out and resting. The constructor splits on
 * a weight of 1.2 for nibble settings, and initFight opens very light fish with a rest and the
 * others with a run. updateFightPhysics is called each tick and decides from the remaining mode
 * time, the stamina, the line distance and the rod input whether to switch mode. It sets
 * mDistSpeed and lets updateFightPhysicsAll produce the returned status from the mode the tick
 * began in.
 */
package com.calvotra.fishin2go_lite.gameobjects.fightbehaviors;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.GameState;
import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.gameobjects.Fish;

public class PanfishFightBehavior extends FightBehavior {
	
	public PanfishFightBehavior(Fish fish) {
		super(fish);
				
		float weight = fish.getWeight();

		// Fish under 1.2 may nibble up to 7 times with odds 3; from 1.2 up the limit is 3 with
		// odds 8.
		if(weight < 1.2) {
			mNibbleAgainOdds = 3;
			mMaxNibbles = 7;
		} else if(weight >= 1.2) {
			mNibbleAgainOdds = 8;
			mMaxNibbles = 3;
		} else {
			mNibbleAgainOdds = 20;
			mMaxNibbles = 2;
		}
	}
	
	@Override
	public void initFight(long currentTime, GameState gs) {
	  super.initFight(currentTime, gs);
		
		float weight = mFish.getWeight();
		
		// Fish under 0.5 open with a rest of a random int from 100 to 300 times ten ms; heavier
		// fish open with a run.
		if(weight < 0.5) {
			setFightMode(FIGHT_REST, Global.getRandomInt(100, 300) * 10);
		} else if(weight < 1.2) {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(200, 400) * 10);
		} else {
			setFightMode(FIGHT_RUNOUT, Global.getRandomInt(300, 600) * 10);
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
	  long modeLength = mFightModeEndTime - currentTime;
	  if(modeLength <= 0) {
	  	modeOver = true;
	  }
	  
	  switch(currentFightMode){
	    case FIGHT_RUNOUT: {
	    	if(modeOver) {
					// The chance of another run falls as mRelativeWeight rises: mRelativeWeight 5
					// gives (9-5)*3+1 = 13 at 75+ stamina, and (9-5)*5+1 = 21 from 50 to 74.
					int fastWiggleChange = (9 - mRelativeWeight) * 3 + 1;
					
					if(mStamina >= 75) {
						if(Global.getChance(fastWiggleChange)) {
							long randomAttack = (long) (5000.0d * mRelativeWeightMult + 1000.0d);
	        		setFightMode(FIGHT_RUNOUT, randomAttack);
						} else {
							// At stamina 80 the rest lasts (100-80)*50 = 1000 ms.
							setFightMode(FIGHT_REST, (long) ((100f - mStamina) * 50f));
						}
	        } else if(mStamina >= 50) {
	        	fastWiggleChange = (9 - mRelativeWeight) * 5 + 1;
	        	
	        	if(Global.getChance(fastWiggleChange)) {
							long randomAttack = (long) (5000.0d * mRelativeWeightMult + 1000.0d);
	        		setFightMode(FIGHT_RUNOUT, randomAttack);
						} else {
							setFightMode(FIGHT_REST, (long) ((100f - mStamina) * 60f));
						}
					} else {
						// Below 50 the fish always rests; stamina 40 gives (100-40)*80 = 4800 ms.
						setFightMode(FIGHT_REST, (long) ((100f - mStamina) * 80f));
					}
	    		
	    		// Breaking leaves mDistSpeed as it was on the previous tick.
	    		break;
	    	} else if(rodOrientation == FishingThread.RODANGLE_HIGH && reelSpeedSimple >= FishingThread.REEL_MEDIUM && modeLength <= (mCurrentModeLength / 3)) {
	    		setFightMode(FIGHT_REST, (long) (mStamina * 50f));
	    	} else if(lineDistance > FishingThread.MAX_DISTANCE - 20 && mStamina < 75) {
	    		setFightMode(FIGHT_REST, (long) (mStamina * 40f));
	    	}
	    	
	    	// Stamina counts double here; mult 0.5 at stamina 50 gives 0.05+0.1 = 0.15.
	    	mDistSpeed = (mRelativeWeightMult * 0.1f) + (staminaPercent * 0.2f);
	    	
	    	break;
	    }
	      
	    case FIGHT_REST: {
	    	if(modeOver) {
	        if(mStamina >= 75) {
	        	// The next run has a floor per stamina tier; mult 0.2 and random 3000 give 4500 at
	        	// 75+ stamina, which is raised to 5000.
	        	long randomWiggle = (long) (7500.0d * mRelativeWeightMult + Global.getRandomInt(2000, 4000));
	        	if(randomWiggle < 5000) {
	        		randomWiggle = 5000;
	        	}
	        	
	          setFightMode(FIGHT_RUNOUT, randomWiggle);
	        } else if(mStamina >= 50) {
	        	long randomWiggle = (long) (5000.0d * mRelativeWeightMult + Global.getRandomInt(2000, 4000));
	        	if(randomWiggle < 4000) {
	        		randomWiggle = 4000;
	        	}
	        	
	          setFightMode(FIGHT_RUNOUT, randomWiggle);
	        } else {
	        	long randomWiggle = (long) (7500.0d * mRelativeWeightMult);
	        	if(randomWiggle < 3000) {
	        		randomWiggle = 3000;
	        	}
	        	
	          setFightMode(FIGHT_RUNOUT, randomWiggle);
	        }
	    		
	    		break;
	    	}
	    	
	    	// A resting fish drawn under 10 of line distance with 25+ stamina runs again straight
	    	// away, for at least 3000 ms.
	    	if(lineDistance < 10 && mStamina >= 25) {
	    		long attackTime = (long) (5000.0d * mRelativeWeightMult + 1000.0d);
	    		if(attackTime < 3000) {
	    			attackTime = 3000;
	    		}
	    		setFightMode(FIGHT_RUNOUT, attackTime);
	    	}
	    	
	    	mDistSpeed = (mRelativeWeightMult * 0.1f) + (staminaPercent * 0.1f);
	    	
	    	break;
	    }
	    	
	    default:
	    	break;
	  }
	
	  // A slipped hook reported by the shared update clears the line tension.
	  if(status != STATUS_SLIPPEDHOOK)
	    status = updateFightPhysicsAll(status, currentFightMode, reelForceIn, rodOrientation, reelSpeedSimple, fbFlick, fbFlickForce);
	  
	  
	  if(status == STATUS_SLIPPEDHOOK) {
	    lineTension = 0;
	  }
	
	  return status;
	}

}
