package com.cyrilix.ocn;

/**
 * Request type for dashboard calls. It only adds a reference to the activity.
 */
class DashBoardJsonRequest extends com.a.a.a.o {
    final DashBoardActivity activity;

    DashBoardJsonRequest(DashBoardActivity dashBoardActivity, int i, String str, com.a.a.v listener, com.a.a.u listener1) {
        super(i, str, listener, listener1);
        this.activity = dashBoardActivity;
    }
}
