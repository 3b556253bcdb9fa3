package com.ralrerel.healthpedometer.service;

import android.os.Handler;
import android.os.Message;

class ReloadHandler extends Handler {
	final StepService service;

	ReloadHandler(StepService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what){
			//점수 업데이트
			case 101:{
				service.updateLeaderboardScore();
				break;
			}
			//걷기 재시작
			case 102: {
				service.startWalking();
			}
			break;
			default:{
				super.handleMessage(msg);
			}
		}

	}
}
