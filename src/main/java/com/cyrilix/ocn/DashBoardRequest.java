package com.cyrilix.ocn;

class DashBoardRequest extends com.a.a.a.o {
    final DashBoardActivity activity;

    DashBoardRequest(DashBoardActivity dashBoardActivity, int i, String str, com.a.a.v listener, com.a.a.u listener1) {
        super(i, str, listener, listener1);
        this.activity = dashBoardActivity;
    }
}
