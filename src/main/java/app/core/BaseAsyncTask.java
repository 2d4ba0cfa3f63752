package app.core;

import android.os.AsyncTask;

/**
 * Declares no members, so it behaves exactly like AsyncTask.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

}
