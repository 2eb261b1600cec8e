package com.cyrilix.ocn;

/**
 * Ad callbacks. Only b() does anything, by calling the superclass. The other overrides are empty.
 */
class DashBoardAdListener extends com.google.android.gms.ads.a_2 {
    final DashBoardActivity activity;

    DashBoardAdListener(DashBoardActivity dashBoardActivity) {
        this.activity = dashBoardActivity;
    }

    @Override
    public void b() {
        super.b();
    }

    @Override
    public void a() {
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }
}
