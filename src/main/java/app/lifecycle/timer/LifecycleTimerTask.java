/*
 * A TimerTask that, when the timer fires it, makes three calls on the held target's fields in a
 * fixed order, ending with running the target's b field.
 */
package app.lifecycle.timer;

import com.ironsource.lifecycle.a.a_2;

import java.util.TimerTask;

public final class LifecycleTimerTask extends TimerTask {
    public final a_2 lifecycleTarget;

    public LifecycleTimerTask(a_2 target) {
        this.lifecycleTarget = target;
    }

    /**
     * 此处表示生命周期计时时间结束
     */
    @Override
    public void run() {
        a_2 target = lifecycleTarget;
        target.a.b(target.f);
        target.c.c();
        target.b.run();
    }
}
