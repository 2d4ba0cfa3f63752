package app.core;

import android.os.AsyncTask;

import java.util.UUID;

/**
 * An AsyncTask with an id of its own and two hooks: onPreRun before the background work and
 * onPostRun with its result, both on the main thread. A subclass that overrides onPreExecute or
 * onPostExecute itself replaces the matching hook.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /** Tells one run from another, e.g. as the tag of the progress dialog it opens. */
    public final String taskId = UUID.randomUUID().toString();

    @Override
    public void onPreExecute() {
        onPreRun();
    }

    @Override
    public void onPostExecute(Result result) {
        onPostRun(result);
    }

    public void onPreRun() {
    }

    public void onPostRun(Result result) {
    }
}
