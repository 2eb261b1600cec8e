/*
 * Adds no behaviour of its own: the constructor only passes the dashboard on, so
 * PriceErrorListener's handling applies unchanged.
 */
package com.cyrilix.ocn;

/**
 * A failed dashboard coin summary request is handled as PriceErrorListener handles its own.
 */
class RateErrorListener extends PriceErrorListener {

    RateErrorListener(DashBoardActivity dashBoardActivity) {
        super(dashBoardActivity);
    }
}
