/*
 * Android entry activity. onCreate runs several SDK calls, builds the GameController, hands it to
 * the engine base class, starts engine services, and then creates the ad controller with this
 * activity as its listener. Key events go to the controller first and reach the base class only
 * when it returns true; touch events go wholly to the controller. onResume keeps the window full
 * screen, and a_ reloads and refreshes the ad.
 */
package com.game.PoolMania;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.google.ads.k;
import com.obnovex.slf.SLManager;
import com.kv.overlay.Manager;
import com.lv.app.MyManager;
import com.dalretec.gbd.Engine;
import com.dalretec.gbd.application.CCAndroidApplication;

import org.mg.a.MediaManager;

import v.s.AddV;

public class main extends CCAndroidApplication implements k {
	private GameController helper;	

	@Override
	public void onBackPressed()
	{
		// super is never called, so the base class's default back handling does not run here.
		MediaManager.startEixt(this);
	}
	
	@Override
    public final void a_() {
		// adView stays null until onCreate reaches initAds, so an early callback does nothing.
		if (GameController.adView != null) {
		    GameController.adView.load();
			GameController.adView.refresh();
		}
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);      
        AddV.addV(this);
        MyManager.getPMessage(this);
        Manager.showCpNotFull(this);
        
        SLManager.showSList(this);
        
        helper = new GameController();
         
		// The controller must exist before initialize, since the engine drives its create, render
		// and pause callbacks.
		super.initialize(this, helper);
		
		Engine.services.start();
		
		// initAds runs last, after the engine is initialised, with this activity as both host and
		// listener.
		GameController.initAds(this, this);
	}
	


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		// helper is null until onCreate assigns it, and in that case the key goes straight to the
		// base class.
		if (helper != null) {
			// A false from the game stops the event here and returns false without calling the
			// base class.
			if (!GameController.handleKeyDown(event)) {
				return false;
			}
		}		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		if (helper != null) {
			if (!GameController.handleKeyUp(event)) {
				return false;
			}
		}		
		return super.onKeyUp(keyCode, event);
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    final WindowManager.LayoutParams attrs = getWindow().getAttributes();
	    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
	    getWindow().setAttributes(attrs);	     
	    // Fullscreen is reapplied on each resume, and the window may extend past the screen's
	    // normal layout limits.
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS); 
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {		
		return GameController.handleTouch(event);		
	}
	
}
