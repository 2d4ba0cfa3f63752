/*
 * Creates each thread with the fixed name HandlerDraftThread and at maximum thread priority.
 */
package draft3;

import java.util.concurrent.ThreadFactory;

public final class DraftThreadFactory implements ThreadFactory {

  @Override
  public Thread newThread(Runnable r) {

    Thread t = new Thread(r, "HandlerDraftThread");

    t.setPriority(Thread.MAX_PRIORITY);

    return t;
  }

}
