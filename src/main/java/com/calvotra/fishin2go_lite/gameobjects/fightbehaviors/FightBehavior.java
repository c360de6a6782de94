/*
 * Simulates a hooked fish's behaviour, from the first nibble through the hook set and the fight
 * that follows. The constructor sorts the fish's weight into a relative weight class, and that
 * class drives nibble odds, timing windows, line tension, stamina drain and movement throughout.
 * nibble() starts a timed hook-set window, and updateHookSetStatus() is then polled against it
 * until the hook is set or lost. initFight() resets the line state and stamina. Subclasses
 * implement updateFightPhysics; the shared updateFightPhysicsAll updates tension, distance and
 * stamina, then calls moveX and updateDepth on the public line fields.
 */
package com.calvotra.fishin2go_lite.gameobjects.fightbehaviors;

import android.content.Context;
import android.util.Log;

import com.calvotra.fishin2go_lite.FishingThread;
import com.calvotra.fishin2go_lite.GameState;
import com.calvotra.fishin2go_lite.Global;
import com.calvotra.fishin2go_lite.gameobjects.Fish;
import com.calvotra.fishin2go_lite.gameobjects.lures.LureObject;

import java.text.DecimalFormat;

public abstract class FightBehavior {

	
	
	
	Fish mFish=null;
	
	/**
	 * Status codes held in mStatus and returned by getStatus and updateHookSetStatus;
	 * updateFightPhysicsAll can also return SLIPPEDHOOK or ANIMATEJUMP in place of the status
	 * passed in.
	 */
	public static final int STATUS_IDLE=1;
	
	public static final int STATUS_WAITINGFORHOOKSET=2;
	
	public static final int STATUS_HOOKSET=3;
	public static final int STATUS_HOOKSETLOST=4;
	
	public static final int STATUS_FIGHTING=5;
	public static final int STATUS_ANIMATEJUMP=6;
	
	public static final int STATUS_SLIPPEDHOOK=7;
	public static final int STATUS_BROKELINE=8;
	
	/**
	 * Set once in the constructor, which only assigns 0–3 and 5–9; the weight checks below compare
	 * against these WEIGHT_ values.
	 */
	protected int mRelativeWeight;
	public static final int WEIGHT_TINY=0;
	public static final int WEIGHT_SMALL=1;
	public static final int WEIGHT_MEDIUM=2;

	public static final int WEIGHT_LARGE=3;
	public static final int WEIGHT_LUNKER=4;
	public static final int WEIGHT_LUNKER2=5;
	public static final int WEIGHT_LUNKER3=6;
	public static final int WEIGHT_LUNKER4=7;
	public static final int WEIGHT_LUNKER5=8;	
	public static final int WEIGHT_LUNKER6=9;	

	

	public static final int NUM_RELATIVEWEIGHTS=9;	
	
	
	
	/**
	 * Indexes mReadableFightModes in toString, so it must stay within FIGHT_RUNOUT..FIGHT_NONE
	 * (0–4); it is changed only through setFightMode and starts at 0.
	 */
	protected int mFightMode;
	public static final int FIGHT_RUNOUT=0;
	public static final int FIGHT_JUMP=1;	
	public static final int FIGHT_REST=2;
	public static final int FIGHT_PREJUMP=3;
	public static final int FIGHT_NONE=4;
	
	
	private static final String TAG="FishBehavior";
	
	/**
	 * mFightModeEndTime is an absolute wall-clock time in ms, and mCurrentModeLength is the
	 * duration it was set from.
	 */
	protected long mFightModeEndTime,mCurrentModeLength;
	protected long mFightStartTime;
	/**
	 * -1 means no repeat nibble is scheduled; otherwise it holds the wall-clock ms at which the
	 * fish may nibble again.
	 */
	protected long mNibbleAgainTime;
	
	
	/**
	 * The fight state is written by initFight, nibble and the physics update; lineDepth is kept at
	 * 0 or deeper by updateDepth.
	 */
	public float lineDepth;
	public double lineTension;
	public float lineDistance;
	
	protected boolean mHookSet;
	
	/**
	 * Set to 100 by initFight and drained per update; divided by 100 it scales tension, depth and
	 * sideways speed.
	 */
	protected float mStamina;
	
	
	
	protected int mNumNibbles;
	protected int mStatus;

	protected int mMaxNibbles;
	/**
	 * 0.1 for tiny fish, otherwise the weight class divided by 5; for example, LARGE (3) gives 0.6
	 * and LUNKER6 (9) gives 1.8.
	 */
	protected double mRelativeWeightMult;
	
	private static final DecimalFormat DECFMT_STAMINA = new DecimalFormat("0.00");

	/**
	 * Length in ms of the current hook-set window, measured from mFightStartTime.
	 */
	protected long mHookSetExpireLength;

	/**
	 * Upper bound for Global.getRandomInt(0, odds); a repeat nibble is scheduled only when that
	 * draw returns 0.
	 */
	protected int mNibbleAgainOdds;

	protected int mMaxDepth;
	protected final static String[] mReadableFightModes={
		"RunOut","Jump","Rest","PreJump","None"
	};
	
	/**
	 * The counter runs 0..8 and the periodic action fires when it equals 8, so the action runs on
	 * one update call in nine.
	 */
	protected int mActionFrameInterval=8;
	protected int mActionFrameCounter=0;

	public float x;
	

	
	protected final static int STAMINA_SUPERLOW=10;	
	/**
	 * weightInverse = 1.5 - mRelativeWeightMult, floored at 0.1, so heavier fish lose stamina more
	 * slowly; for example, LARGE gives 0.9, while LUNKER5 (1.6) gives -0.1, raised to 0.1.
	 */
	private final double MAX_WEIGHTMULT=1.5;
	protected final static int STAMINA_LOW=25;
	
	protected final static int STAMINA_MEDIUM=50;
	protected final static int STAMINA_SUPERHIGH=90;
	protected final static int STAMINA_HIGH=75;
	
	/**
	 * The _EXT bounds let medium fish stray 50 px past either screen edge, and LARGE or heavier
	 * fish 100 px, when moveX works on a far line.
	 */
	public final static int RIGHT_BOUNDS=Global.CANVAS_WIDTH-3;
	protected final static int RIGHT_BOUNDS_EXT=Global.CANVAS_WIDTH-3+50;
	protected final static int RIGHT_BOUNDS_EXT2=Global.CANVAS_WIDTH-3+100;
	public final static int LEFT_BOUNDS=3;
	protected final static int LEFT_BOUNDS_EXT=3-50;
	protected final static int LEFT_BOUNDS_EXT2=3-100;
	
	/**
	 * Each is ±1 and is flipped at random or forced when a bound is hit.
	 */
	protected double mLastXDirection=1;
	protected double mLastZDirection=1;
	
	/**
	 * Added to lineDistance in every fight mode except jump; no assignment in this class changes
	 * it from 0.
	 */
	protected double mDistSpeed=0;
	
	/**
	 * Sorts weight into a class; for example, a 150-unit fish falls below 200, so it gets LUNKER2,
	 * nibble odds 8, at most 2 nibbles and a multiplier of 1.0.
	 */
	public FightBehavior(Fish fish) {
		
		float weight = fish.getWeight();
		mFish=fish;
		
		mNumNibbles=0;
		
		mStatus = STATUS_IDLE;
		if (weight < 3F) {
			mRelativeWeight = WEIGHT_TINY;
			mNibbleAgainOdds = 3;
			mMaxNibbles=5;
		} else if (weight < 12F) {
			mRelativeWeight = WEIGHT_SMALL;
			mNibbleAgainOdds = 3;
			mMaxNibbles=3;
		} else if (weight < 25F) {
			mRelativeWeight = WEIGHT_MEDIUM;
			mNibbleAgainOdds = 4;
			mMaxNibbles=3;
		} else if (weight < 100F) {
			mRelativeWeight = WEIGHT_LARGE;
			mNibbleAgainOdds = 5;
			mMaxNibbles=2;
		} else if (weight < 200F) {
			mRelativeWeight = WEIGHT_LUNKER2;
			mNibbleAgainOdds = 8;
			mMaxNibbles=2;
		} else if (weight < 400F) {
			mRelativeWeight = WEIGHT_LUNKER3;
			mNibbleAgainOdds = 12;
			mMaxNibbles=2;
		} else if (weight < 800F) {
			mRelativeWeight = WEIGHT_LUNKER4;
			mNibbleAgainOdds = 18;
			mMaxNibbles=2;
		} else if (weight < 1100F) {
			mRelativeWeight = WEIGHT_LUNKER5;
			mNibbleAgainOdds = 30;
			mMaxNibbles=1;
		} else {
			mRelativeWeight = WEIGHT_LUNKER6;
			mNibbleAgainOdds = 50;			
			mMaxNibbles=1;
		}
		mRelativeWeightMult=(mRelativeWeight==WEIGHT_TINY)?.1F:(double)mRelativeWeight/5;
		
	}
	
	public void initFight(long fightStartTime,GameState gs) {
		lineDepth=gs.lineDepth;
		lineDistance=gs.distance;
		x=gs.lineX;
		lineTension=mRelativeWeight+3;
		switch(Global.prefsLineWeight)
		{
		case Global.LINEWEIGHT_LIGHT:
			lineTension+=2;
			break;
		case Global.LINEWEIGHT_MEDIUMLIGHT:
			lineTension+=1;
			break;

		case Global.LINEWEIGHT_MEDIUMHEAVY:
			lineTension-=1;
			break;
		case Global.LINEWEIGHT_HEAVY:
			lineTension-=3;
			break;
		}
		if (lineTension<4)
			lineTension=4;
		if (lineTension>7)
			lineTension=7;
		
		// The deepest depth the fish may reach is one unit above the lake's maximum.
		mMaxDepth=gs.lake.getMaxDepth()-1;
		mStamina=100;
		mHookSet=false;
		mStatus=STATUS_FIGHTING;
		mActionFrameCounter=0;
		// The start time is taken from the clock, not from the fightStartTime argument.
		mFightStartTime=System.currentTimeMillis();
		mMoveToViewport=false;
		
	}
	
	
	public int getStatus() {
		return mStatus;
	}


	
	/**
	 * Chooses the change from mFightMode, not from its argument. In rest mode a LARGE fish at full
	 * stamina moves .006+.5 = .506 per call going down, or .006-.5 = -.494 going up.
	 */
	protected void updateDepth(int fightMoveStatus) {
		
		double lineDepthUpdate=0;
		
	
		
		switch(mFightMode) {
		
			
			case FIGHT_REST:
			case FIGHT_NONE:
				
				lineDepthUpdate=(mRelativeWeightMult*.01)+
						(mStamina*.005*mLastZDirection);
				
				lineDepth=(float)(lineDepth+lineDepthUpdate);
				// The vertical direction flips whenever Global.getChance(6) is true.
				mLastZDirection=(Global.getChance(6))?mLastZDirection*-1:mLastZDirection;
				
				break;
			case FIGHT_JUMP:
				// A jump pins the fish to the surface and returns early, so the bottom check below
				// is skipped.
				lineDepth=0;
				return;
			case FIGHT_RUNOUT:
				
				lineDepthUpdate=(mRelativeWeightMult*.02)+
				(mStamina*.005*mLastZDirection);
				lineDepth=(float)(lineDepth+lineDepthUpdate);
				// far out and shallow: head down
				if(lineDistance>8 && lineDepth<(mMaxDepth/4)) {
					mLastZDirection=1;
				}else {
					mLastZDirection=(Global.getChance(6))?mLastZDirection*-1:mLastZDirection;
				}
				break;
			case FIGHT_PREJUMP:
				// A pre-jump always rises; at full stamina a LARGE fish climbs .006+1 = 1.006 per
				// call.
				lineDepthUpdate=(mRelativeWeightMult*.01)+
					(mStamina*.01);
				lineDepth=(float)(lineDepth-lineDepthUpdate);
				break;
		
		}
		
		
		// Near the bottom, depth steps back up by twice the size of this call's update.
		if(this.lineDepth>mMaxDepth-2) {
			this.lineDepth=(float)(lineDepth-(2*Math.abs(lineDepthUpdate)));
		}
		else if(lineDepth<0) {
			// Only clamped to the surface when the fish is not in the bottom band.
			lineDepth=0;
		}
	}
	
	/**
	 * Returns the per-update distance change that the fight modes add to lineDistance.
	 */
	public double getDxDistance() {
		return mDistSpeed;
	}
		

	/**
	 * Moves x by dx along mLastXDirection, turning the fish at the bounds; dx from
	 * updateFightPhysicsAll is positive, for example 0.6*2+1*1.5 = 2.7 for a LARGE fish at full
	 * stamina.
	 */
	public void moveX(double dx){
		
		double newX=dx+x;
		
		// When the line is close, only the out-of-bounds cases assign x; past the right edge x
		// becomes (RIGHT_BOUNDS/5)*lineDistance, with integer division first, so at distance 2 it
		// lands at about two fifths of the width.
		if(lineDistance<5) {
			if(newX<LEFT_BOUNDS) {
				mLastXDirection=1;
				x=LEFT_BOUNDS;
			}
			else if(newX>RIGHT_BOUNDS) {
				mLastXDirection=-1;
				x=(RIGHT_BOUNDS/5)*lineDistance;
			}
			
		}else {
			int leftExt=LEFT_BOUNDS;
			int rightExt=RIGHT_BOUNDS;
			
			if (mRelativeWeight<=WEIGHT_SMALL) {
				rightExt=RIGHT_BOUNDS;
				leftExt=LEFT_BOUNDS;
			}else if (mRelativeWeight<=WEIGHT_MEDIUM) {
				leftExt=LEFT_BOUNDS_EXT;
				rightExt=RIGHT_BOUNDS_EXT;
				
			}else {
				leftExt=LEFT_BOUNDS_EXT2;
				rightExt=RIGHT_BOUNDS_EXT2;		
			}
			
			// Past the left edge, the fish drifts back into view at triple speed while
			// mMoveToViewport is set; beyond the extended bound it snaps to LEFT_BOUNDS; between
			// the two it keeps heading outward.
			if(newX<=LEFT_BOUNDS){
				
				if(this.mMoveToViewport) {
					mLastXDirection=1;
					x=(float) (x+(mLastXDirection*dx*3));
				}
				else if (newX<=leftExt) {
					mLastXDirection=1;
					x=LEFT_BOUNDS;
				}else {//below viewport but still within ext bounds
					mLastXDirection=-1;
					x=(float) (x+(mLastXDirection*dx));
				}
			}
			else if(newX>=RIGHT_BOUNDS) {
				if(this.mMoveToViewport) {
					mLastXDirection=-1;
					x=(float) (x+(mLastXDirection*dx*3));
				}					
				else if(newX>=rightExt) {
					mLastXDirection=-1;
					x=RIGHT_BOUNDS;
					mMoveToViewport=true;
				}
				else { //above viewport but still within bounds
					mLastXDirection=1;
					x=(float) (x+(mLastXDirection*dx));
				}
				
			}
			else {
				x=(float) (x+(mLastXDirection*dx));
				// Inside the bounds, the horizontal direction flips whenever Global.getChance(20)
				// is true.
				mLastXDirection=(Global.getChance(20))?mLastXDirection*-1:mLastXDirection;
				mMoveToViewport=false;
			}	
		}
	}
	private boolean mMoveToViewport;
	
	/**
	 * Starts from the current tension and adds deltas chosen by lineMode, rod angle and reel
	 * speed, draining stamina as it goes. It then applies the line-weight effects, reels in
	 * distance by rod force, floors and caps tension, moves the fish, and runs the periodic
	 * vibration and jump check. It returns fightMoveStatus unless a slipped hook or a jump is
	 * rolled.
	 */
	protected int updateFightPhysicsAll(int fightMoveStatus,int lineMode,double rodForceIn,
			int rodAngle,int reelSpeedMode,int fbMode,double fbForce) {		
		double dx,dxTension;
		
		int adjustedStatus=fightMoveStatus;
		// With mStamina at 100 this is 1.0, so every stamina-scaled term is at full strength.
		float staminaMult=mStamina/100;
		double tensionMult;
		double lineTensionSpeed=lineTension;//setting to current tension measurement
		double weightInverse=MAX_WEIGHTMULT-mRelativeWeightMult;
		weightInverse=(weightInverse<=.1F)?.1F:weightInverse;

		
		switch(lineMode) {
			case FIGHT_JUMP:
				mStamina-=.6F*weightInverse;
				tensionMult=0;
				// Only this assignment depends on mFightMode; the addition below always runs,
				// adding 0 when the fish is not also in jump mode.
				if (mFightMode==FIGHT_JUMP )	
					tensionMult=(mRelativeWeightMult*.055)+(staminaMult*.01);
					lineTensionSpeed+=tensionMult;					
			
				switch(rodAngle) {
					case FishingThread.RODANGLE_LOW:
						
					switch(reelSpeedMode) {
						case FishingThread.REEL_FAST:
							lineTensionSpeed+=(mRelativeWeightMult*.005);					
						
							// Each reel speed with the rod low during a jump rolls a slipped hook
							// through Global.getChance, with arguments per weight class of
							// 400/500/700 for fast, down to 150/250/350 for no reeling.
							if((mRelativeWeight==WEIGHT_LUNKER && Global.getChance(400))
									||(mRelativeWeight==WEIGHT_LARGE && Global.getChance(500))
									||(mRelativeWeight!=WEIGHT_LUNKER && mRelativeWeight!=WEIGHT_LARGE && Global.getChance(700))) {
								adjustedStatus=STATUS_SLIPPEDHOOK;
							}
							break;
	
						case FishingThread.REEL_MEDIUM:
							lineTensionSpeed-=tensionMult;
	
							if((mRelativeWeight==WEIGHT_LUNKER && Global.getChance(300))
									||(mRelativeWeight==WEIGHT_LARGE && Global.getChance(400))
									||(mRelativeWeight!=WEIGHT_LUNKER && mRelativeWeight!=WEIGHT_LARGE && Global.getChance(550))) {
								adjustedStatus=STATUS_SLIPPEDHOOK;
							}
							break;
						
						
						case FishingThread.REEL_SLOW:
							if(mRelativeWeight<=WEIGHT_SMALL)
								lineTensionSpeed-=(tensionMult+(mRelativeWeight*.1F));
							else
								lineTensionSpeed-=(tensionMult+(mRelativeWeightMult*.08F));
	
							if((mRelativeWeight==WEIGHT_LUNKER && Global.getChance(200))
									||(mRelativeWeight==WEIGHT_LARGE && Global.getChance(300))
									||(mRelativeWeight!=WEIGHT_LUNKER && mRelativeWeight!=WEIGHT_LARGE && Global.getChance(450))) {
								adjustedStatus=STATUS_SLIPPEDHOOK;
							}
							break;
						case FishingThread.REEL_NONE:
							if(mRelativeWeight<=WEIGHT_SMALL)
								lineTensionSpeed-=(tensionMult+(mRelativeWeight*.3F));
							else
								lineTensionSpeed-=(tensionMult+(mRelativeWeightMult*.18F));
	
							if((mRelativeWeight==WEIGHT_LUNKER && Global.getChance(150))
									||(mRelativeWeight==WEIGHT_LARGE && Global.getChance(250))
									||(mRelativeWeight!=WEIGHT_LUNKER && mRelativeWeight!=WEIGHT_LARGE && Global.getChance(350))) {

								Log.v("","no rel, low rod slip");
								adjustedStatus=STATUS_SLIPPEDHOOK;
							}
							break;
					}
					
					
					break;
				// With the rod neutral during a jump, only a stopped reel can slip the hook; a
				// high rod never rolls a slip.
				case FishingThread.RODANGLE_NEUTRAL:
	
					switch(reelSpeedMode) {
						case FishingThread.REEL_FAST:
							lineTensionSpeed+=(mRelativeWeightMult*.03);					
							break;
						
						
						case FishingThread.REEL_MEDIUM:
							lineTensionSpeed+=(mRelativeWeightMult*.02);
							break;
						case FishingThread.REEL_SLOW:
							lineTensionSpeed+=0;	
							break;
							
						case FishingThread.REEL_NONE:
								lineTensionSpeed-=(mRelativeWeightMult*.05);
		
								if((mRelativeWeight==WEIGHT_LUNKER && Global.getChance(300))
										||(mRelativeWeight==WEIGHT_LARGE && Global.getChance(400))
										||(mRelativeWeight!=WEIGHT_LUNKER && mRelativeWeight!=WEIGHT_LARGE && Global.getChance(600))) {
									adjustedStatus=STATUS_SLIPPEDHOOK;
								}
								
								break;
					}
					
					break;
				case FishingThread.RODANGLE_HIGH:
					switch(reelSpeedMode) {
						case FishingThread.REEL_FAST:
							lineTensionSpeed+=(mRelativeWeightMult*.03);					
							break;
						case FishingThread.REEL_MEDIUM:
							lineTensionSpeed+=(mRelativeWeightMult*.02);
							break;
						case FishingThread.REEL_SLOW:
							lineTensionSpeed+=(mRelativeWeightMult*.005);
							break;
						case FishingThread.REEL_NONE:
							lineTensionSpeed+=(mRelativeWeightMult*.001);
							break;
					}
										
					break;
				}				
				break;		
			case FIGHT_REST:
			case FIGHT_NONE:
	
					// For example, a LARGE fish at full stamina gives .024+.03 = .054; the tension
					// is added only in rest mode and not for tiny fish.
					tensionMult=(mRelativeWeightMult*.04)+(staminaMult*.03);
					mStamina-=.04*weightInverse;
					
					if (lineMode==FIGHT_REST && mRelativeWeight>WEIGHT_TINY)
						lineTensionSpeed+=tensionMult;
					
					lineDistance=(float)(lineDistance+mDistSpeed);
					switch(rodAngle){
						case FishingThread.RODANGLE_LOW:
							
							switch(reelSpeedMode) {
								case FishingThread.REEL_FAST:
									lineTensionSpeed+=(mRelativeWeightMult*.01);					
									break;
								
								case FishingThread.REEL_SLOW:
									lineTensionSpeed-=tensionMult;
									break;
								case FishingThread.REEL_NONE:
									if(mRelativeWeight<=WEIGHT_SMALL) 
										lineTensionSpeed-=(tensionMult+(.12F*weightInverse));
									else
										lineTensionSpeed-=(tensionMult+(mRelativeWeightMult*.09F));
								
								
									// A low rod with no reeling lets the fish regain a little
									// stamina while resting.
									mStamina+=(mRelativeWeightMult*.0005);
									break;
							}
							
							break;
						case FishingThread.RODANGLE_NEUTRAL:
							switch(reelSpeedMode) {
								case FishingThread.REEL_FAST:
									
									lineTensionSpeed+=(mRelativeWeightMult*.0175);	
									break;
								case FishingThread.REEL_MEDIUM:
									
									lineTensionSpeed+=(mRelativeWeightMult*.0125);				
									break;
								case FishingThread.REEL_SLOW:
									lineTensionSpeed+=(mRelativeWeightMult*.005);					
									break;
								case FishingThread.REEL_NONE:
									if(mRelativeWeight<=WEIGHT_SMALL) 
										lineTensionSpeed-=(tensionMult+(.07F*weightInverse));
									else
										lineTensionSpeed-=(tensionMult+(mRelativeWeightMult*.05F));									
									break;
							}
							
							break;
							
						case FishingThread.RODANGLE_HIGH:
							switch(reelSpeedMode) {
								case FishingThread.REEL_FAST:
									lineTensionSpeed+=(mRelativeWeightMult*.02);					
									break;
								case FishingThread.REEL_MEDIUM:
									lineTensionSpeed+=(mRelativeWeightMult*.015);
									break;
								case FishingThread.REEL_SLOW:
									lineTensionSpeed+=(mRelativeWeightMult*.005);
									break;
								case FishingThread.REEL_NONE:
									lineTensionSpeed-=tensionMult;
									break;
							}
							
						 	break;
				}
					
				break;		
			case FIGHT_RUNOUT:
			case FIGHT_PREJUMP:
				// For example, a LARGE fish at full stamina gives .042+.04 = .082; a low rod at
				// medium reel cancels it exactly.
				dxTension=(mRelativeWeightMult*.07)+(staminaMult*.04);
				lineTensionSpeed+=dxTension;
				lineDistance=(float)(lineDistance+mDistSpeed);
				switch(rodAngle){
					case FishingThread.RODANGLE_LOW:
						
						switch(reelSpeedMode) {
							case FishingThread.REEL_FAST:
								lineTensionSpeed+=(mRelativeWeightMult*.05);					
								mStamina-=.12*weightInverse;
								break;
							case FishingThread.REEL_MEDIUM:
								lineTensionSpeed-=dxTension;
								mStamina-=.06*weightInverse;
													
								break;
							
							case FishingThread.REEL_SLOW:
								if(mRelativeWeight<=WEIGHT_SMALL) 
									lineTensionSpeed-=(dxTension+(.02F*weightInverse));
								else if (mRelativeWeight<=WEIGHT_LUNKER5)
									lineTensionSpeed-=(dxTension+(.02F*mRelativeWeightMult));
								else
									lineTensionSpeed-=(dxTension+(.06F*mRelativeWeightMult));
								
								mStamina-=(.05*weightInverse);
								break;
							case FishingThread.REEL_NONE:
								
								if(mRelativeWeight<=WEIGHT_SMALL) 
									lineTensionSpeed-=(dxTension+(.05F*weightInverse));
								else if (mRelativeWeight<=WEIGHT_LUNKER5)
									lineTensionSpeed-=(dxTension+(.04F*mRelativeWeightMult));
								else
									lineTensionSpeed-=(dxTension+(.08F*mRelativeWeightMult));
																
								mStamina-=(.04*weightInverse);
								
								
								break;
						}
						break;
					case FishingThread.RODANGLE_NEUTRAL:
						switch(reelSpeedMode) {
							case FishingThread.REEL_FAST:
								lineTensionSpeed+=(mRelativeWeightMult*.1);					
								mStamina-=.18*weightInverse;
								break;
							case FishingThread.REEL_MEDIUM:
								lineTensionSpeed+=(mRelativeWeightMult*.07);
								mStamina-=.12*weightInverse;
								break;
							
							case FishingThread.REEL_SLOW:
								lineTensionSpeed+=(mRelativeWeightMult*.05);
								mStamina-=(.08*weightInverse);
								break;
							case FishingThread.REEL_NONE:
								mStamina-=(.07*weightInverse);
								break;
						}
						
						break;
					case FishingThread.RODANGLE_HIGH:
						switch(reelSpeedMode) {
							case FishingThread.REEL_FAST:
								lineTensionSpeed+=(mRelativeWeightMult*.12);					
								mStamina-=.18*weightInverse;
								break;
							case FishingThread.REEL_MEDIUM:
								lineTensionSpeed+=(mRelativeWeightMult*.08);
								mStamina-=.12*weightInverse;
								break;
							
							case FishingThread.REEL_SLOW:
								lineTensionSpeed+=(mRelativeWeightMult*.06);									
								mStamina-=(.08*weightInverse);
								break;
							case FishingThread.REEL_NONE:
								lineTensionSpeed+=(mRelativeWeightMult*.02);					
								mStamina-=(.08*weightInverse);
								break;
						}
						
						break;
				}
				break;
		}
		// This is the divisor that turns rod force into reeled-in distance; lighter lines use a
		// larger one, so 80 force on medium line (170) reels in about 0.47, while heavy line (140)
		// reels in about 0.57. It stays at 160 when no case matches.
		double realLineDistSpeed=160;
		switch(Global.prefsLineWeight)
		{
		case Global.LINEWEIGHT_MEDIUM:
			realLineDistSpeed=170;
			break;
		case Global.LINEWEIGHT_LIGHT:
			lineTension+=.3;
			realLineDistSpeed=180;
			lineDistance+=.033F;
			break;
		case Global.LINEWEIGHT_MEDIUMLIGHT:
			lineTension+=.16;
			realLineDistSpeed=175;
			lineDistance+=.016F;
			break;

		case Global.LINEWEIGHT_MEDIUMHEAVY:
			lineTension-=.1;
			realLineDistSpeed=150;
			lineDistance-=.01F;
			break;
		case Global.LINEWEIGHT_HEAVY:
			lineTension-=.2;
			realLineDistSpeed=140;
			lineDistance-=.06F;
			break;
		}

		double lineDistSpeed=rodForceIn/realLineDistSpeed;

		lineDistance=(float)(lineDistance-lineDistSpeed);
		if (reelSpeedMode==3 && mRelativeWeight<=WEIGHT_SMALL )
			lineTension-=.02;

		// Tension between .1 and 3 is raised to 3 plus Global.getRandomFloat(.1F,.5F); values
		// below .1, including negatives, pass through unchanged.
		if (lineTensionSpeed<3 && lineTensionSpeed>=.1)
			lineTensionSpeed=3+Global.getRandomFloat(.1F,.5F);
		if(mRelativeWeight==WEIGHT_TINY)
			lineTensionSpeed=(lineTensionSpeed>5)?5:lineTensionSpeed;
		
		// This assignment replaces lineTension with the value computed in this call.
		lineTension=lineTensionSpeed;	

		dx=(mRelativeWeightMult*2)+(staminaMult*1.5);
		
		moveX(dx);
		
		updateDepth(lineMode);
		
		// The vibration length is 15+(tension-4)*10 ms, for example 35 ms at tension 6. A jump is
		// only rolled when the fish is close (<15), shallow (<4) and not pre-jumping, and x is
		// clamped on screen first so the jump is drawn in view.
		if (mActionFrameCounter==mActionFrameInterval) {
			if (mFightMode!=FIGHT_JUMP && lineTension>=3) {
				Global.vibrate((long)((15+((lineTension-4)*10))));
			}
			if (lineDistance<15 && mFightMode!=FIGHT_PREJUMP && this.lineDepth<4) {
				if (Global.getChance(8)) {
					if(x<LEFT_BOUNDS)
						x=LEFT_BOUNDS;
					else if (x>RIGHT_BOUNDS)
						x=RIGHT_BOUNDS;					
					adjustedStatus=STATUS_ANIMATEJUMP;
				} 
			}
			mActionFrameCounter=0;
		}
		else {
			mActionFrameCounter++;
		}
		return adjustedStatus;
		
	}
	
	
	public float getStamina() {
		return mStamina;
	}	
	
	
	private long sumArr(long[] arr) {
		
		long sum=0;
		for (int i=0;i<arr.length;i++)
			sum+=arr[i];
		
		return sum;
	}
	
	/**
	 * Plays a weight-dependent vibration pattern and opens a hook-set window lasting the wait time
	 * plus the pattern's total length; for example, a tiny fish gives 5000 + 100 = 5100 ms. It may
	 * also schedule a repeat nibble.
	 */
	public void nibble(Context context,LureObject lure) {
		
		
		long[] pattern=null;
		
		// vibration pattern, heavier fish pull longer
		switch(mRelativeWeight){
			case  WEIGHT_TINY:
				pattern=new long[6];
				pattern[0]=0;
				pattern[1]=10;
				pattern[2]=30;
				pattern[3]=30;
				pattern[4]=20;
				pattern[5]=10;
				break;
			case WEIGHT_SMALL:
				pattern=new long[6];
				pattern[0]=0;
				pattern[1]=30;
				pattern[2]=30;
				pattern[3]=50;
				pattern[4]=20;
				pattern[5]=30;
				break;
			case WEIGHT_MEDIUM:
				pattern=new long[8];
				pattern[0]=0;
				pattern[1]=30;
				pattern[2]=40;
				pattern[3]=50;
				pattern[4]=10;
				pattern[5]=70;
				pattern[6]=5;
				pattern[7]=40;
				break;
			case WEIGHT_LARGE:
				pattern=new long[8];
				pattern[0]=0;
				pattern[1]=50;
				pattern[2]=40;
				pattern[3]=100;
				pattern[4]=10;
				pattern[5]=30;
				pattern[6]=5;
				pattern[7]=100;
				break;
			default:
				pattern=new long[10];
				pattern[0]=0;
				pattern[1]=90;
				pattern[2]=50;
				pattern[3]=100;
				pattern[4]=10;
				pattern[5]=30;
				pattern[6]=10;
				pattern[7]=90;
				pattern[8]=20;
				pattern[9]=90;			
		}
		
		Global.vibrate(pattern,-1);
		Global.playSound(context, Global.SOUND_REEL, .8f);
		
		long totalVibrateTimeWithoutPulse=sumArr(pattern);
		
		// Same base and clamp as initFight, except that medium line subtracts 1 here and
		// medium-light line adds nothing.
		lineTension=mRelativeWeight+3;
		switch(Global.prefsLineWeight)
		{
		case Global.LINEWEIGHT_MEDIUM:
			lineTension-=1;
			break;
		case Global.LINEWEIGHT_LIGHT:
			lineTension+=2;
			break;

		case Global.LINEWEIGHT_MEDIUMHEAVY:
			lineTension-=1;
			break;
		case Global.LINEWEIGHT_HEAVY:
			lineTension-=3;
			break;
		}
		if (lineTension<4)
			lineTension=4;
		if (lineTension>7)
			lineTension=7;
		
		this.mStatus=FightBehavior.STATUS_WAITINGFORHOOKSET;
		
		long currentTime=System.currentTimeMillis();
		long waitTime=0;
			switch(mRelativeWeight){
			case  WEIGHT_TINY:
				waitTime=5000;
				break;
			case WEIGHT_SMALL:
				waitTime=4500;
				break;
			case WEIGHT_MEDIUM:
				waitTime=4000;				
				break;
			case WEIGHT_LARGE:
				waitTime=3500;
				break;
			default:
				waitTime=3000;
				
		}
			// Topwater wobbler lures give 2500 ms more to set the hook.
			if(lure.FISH_TAG==LureObject.FISHTAG_TOPWATERWOBBLER)
				waitTime+=2500;
			
			
		mHookSetExpireLength=  waitTime+ totalVibrateTimeWithoutPulse;
		
				
		// A repeat is scheduled at 80% of the window, for example 4080 ms into a 5100 ms window.
		// Scheduling stops once the count passes mMaxNibbles, so with a maximum of 1, repeats can
		// be scheduled at counts 0 and 1.
		if(mNumNibbles>mMaxNibbles || Global.getRandomInt(0, this.mNibbleAgainOdds)!=0) {
			this.mNibbleAgainTime=-1;
		}else {
			mNibbleAgainTime=(long) (currentTime+ (mHookSetExpireLength*.8));
			mNumNibbles++;
		}
		
		
		// Reused as the start of the hook-set window that updateHookSetStatus measures.
		mFightStartTime=currentTime;
		
	
		return;
		
	}
	
	
	/**
	 * Medium-or-heavier fish are hooked by a strong or medium jerk, small fish on any call, and
	 * tiny fish by any jerk. Otherwise, once the window expires, a scheduled repeat (always due by
	 * then, at 80% of the window) restarts the nibble, or else the hook is lost. Within the
	 * window, a rod force over 80 loses medium-or-heavier fish.
	 */
	public int updateHookSetStatus(Context context,LureObject lure,long currentTime,double rodForceIn,double rodForceUp,int rodAngleDeg,float lineDistance,int fbFlickInfo){
		
		if((mRelativeWeight>=WEIGHT_LUNKER || mRelativeWeight==WEIGHT_MEDIUM || mRelativeWeight==WEIGHT_LARGE) && (fbFlickInfo==FishingThread.JERK_STRONG|| fbFlickInfo==FishingThread.JERK_MEDIUM) ) {
			mStatus=FightBehavior.STATUS_HOOKSET;
		}
		else if (mRelativeWeight==WEIGHT_SMALL || (mRelativeWeight==WEIGHT_TINY && fbFlickInfo!=FishingThread.JERK_NONE)){
			mStatus=FightBehavior.STATUS_HOOKSET;
		}
		
		else {		
			if(currentTime-mFightStartTime>mHookSetExpireLength) {
				
				if (mNibbleAgainTime>0 && currentTime>=mNibbleAgainTime) {
					this.nibble(context,lure);
					this.mStatus=FightBehavior.STATUS_WAITINGFORHOOKSET;
				}
				else 
					mStatus=FightBehavior.STATUS_HOOKSETLOST;
			}else { 
				
				if (rodForceIn>80 && mRelativeWeight>=WEIGHT_MEDIUM) {
					this.mStatus=FightBehavior.STATUS_HOOKSETLOST;
				}
						
			}
		}
		return mStatus;
	}
	
	
	
	/**
	 * Per-update fight step that each fish behaviour supplies; it returns a status code.
	 */
	public abstract int updateFightPhysics(int reelSpeedSimple,double reelForceIn,double reelForceUp,
			int rodOrientation,int fbFlick,double fbFlickForce);
	
	/**
	 * Stores the mode and computes its end time from the current clock plus howLong ms.
	 */
	protected void setFightMode(int mode,long howLong) {
		
		mFightMode=mode;
		mFightModeEndTime=System.currentTimeMillis()+howLong;
		mCurrentModeLength=howLong;
		
	}
	

	/**
	 * Produces the fight mode name and stamina to two decimals, for example "Rest|S:87.50".
	 */
	public String toString() {
		
		return mReadableFightModes[mFightMode]+"|S:"+DECFMT_STAMINA.format(mStamina);
	}
	
	
	public int getFightMode() {
		return this.mFightMode;
	}


	public void setHook() {
		this.mHookSet=true;
		
	}


	/**
	 * After nibble this is the nibble time; after initFight it is the fight start time.
	 */
	public long getFightStartTime() {
		return mFightStartTime;
	}


	public int getRelativeWeight() {
		return this.mRelativeWeight;		
	}

}
