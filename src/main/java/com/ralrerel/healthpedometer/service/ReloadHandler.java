package com.ralrerel.healthpedometer.service;

import android.os.Handler;
import android.os.Message;

/**
 * Runs delayed work posted to the service handler: MSG_UPDATE_SCORE submits today's score to the
 * leaderboard, MSG_START_WALKING restarts step detection, and any other code goes to the base
 * Handler.
 */
class ReloadHandler extends Handler {
	final StepService service;

	ReloadHandler(StepService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
			//점수 업데이트
			case StepService.MSG_UPDATE_SCORE:{
				service.updateLeaderboardScore();
				break;
			}
			//걷기 재시작
			case StepService.MSG_START_WALKING: {
				service.startWalking();
			}
			break;
			default:{
				super.handleMessage(msg);
			}
		}

	}
}
