/*
 * Background task whose doInBackground returns the lastVersion field after logging it at error
 * level; onPreExecute only defers to AsyncTask.
 */
package com.cyrilix.ocn.service;

import android.os.AsyncTask;
import android.util.Log;

class LastVersionTask extends AsyncTask {
    String lastVersion = "";

    final MyService service;

    LastVersionTask(MyService thisService) {
        service = thisService;
    }

    protected String fetchLastVersion(String... strings) {
        try {
            // The empty-string concatenation turns a null lastVersion into the text "null" for the
            // log.
            Log.e("lastVersion", ""+lastVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastVersion;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return fetchLastVersion((String[]) arg0);
    }
}
