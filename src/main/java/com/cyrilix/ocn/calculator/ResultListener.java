package com.cyrilix.ocn.calculator;

/**
 * Receives the outcome of an evaluation.
 */
public interface ResultListener {
    /**
     * @param expr the expression evaluated, in its plain form.
     * @param result the value in the shown form, empty for an empty expression.
     * @param errorResourceId a string resource telling the error, or -1 for none.
     */
    void onResult(String expr, String result, int errorResourceId);
}
