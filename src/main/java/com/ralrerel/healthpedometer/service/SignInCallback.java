/*
 * Sign-in listener that StepService.onCreate hands to FitnessHelper. A successful sign-in submits
 * today's step count to the leaderboard; a failure is only logged.
 */
package com.ralrerel.healthpedometer.service;

import android.util.Log;

import com.ralrerel.healthpedometer.helper.SignInListener;

class SignInCallback implements SignInListener {

	final StepService service;

	SignInCallback(StepService service) {
		this.service = service;
	}

	@Override
	public void onSignInFailed() {
		Log.d("Helper","onSignInFailed");
	}

	@Override
	public void onSignInSucceeded() {
		Log.d("Helper","onSignInSucceeded");
		service.updateLeaderboardScore();
	}
}
