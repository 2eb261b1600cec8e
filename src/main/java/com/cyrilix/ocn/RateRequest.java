package com.cyrilix.ocn;

/**
 * Request type for the dashboard coin summary call. It only adds a reference to the activity.
 */
class RateRequest extends com.a.a.a.o {
    final DashBoardActivity activity;

    RateRequest(DashBoardActivity dashBoardActivity, int i, String str, com.a.a.v listener, com.a.a.u listener1) {
        super(i, str, listener, listener1);
        this.activity = dashBoardActivity;
    }
}
