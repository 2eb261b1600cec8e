package com.cyrilix.ocn.calculator;

/**
 * The ordinal is stored in the saved instance state, so keep the constant order stable.
 */
public enum CalculatorState {

    /**
     * User is typing an expression.
     */
    INPUT,

    /**
     * System is evaluating the final expression.
     */
    EVALUATE,

    /**
     * Display result of the final expression.
     */
    RESULT,

    /**
     * Display error.
     */
    ERROR
}
