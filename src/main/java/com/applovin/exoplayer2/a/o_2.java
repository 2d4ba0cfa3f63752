/*
 * Holds two objects and an int that two interfaces read differently. execute treats them as an
 * upload coordinator, a destination and an attempt count, while invoke forwards them with the
 * listener to a_2.e0.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.l.p_2;

import transport.Destination;
import sync.SyncGuard;
import transport.UploadCoordinator;

public final class o_2 implements p_2.a_2, SyncGuard.CriticalSection {

    public final Object d;
    public final Object e;
    public final int c;

    public o_2(int attempt, Object first, Object second) {
        this.d = first;
        this.e = second;
        this.c = attempt;
    }

    @Override // sync.SyncGuard.CriticalSection
    public final Object execute() {
        UploadCoordinator coordinator = (UploadCoordinator) this.d;
        Destination destination = (Destination) this.e;
        int attempt = this.c;
        // Schedules the destination with the next attempt number, so attempt 2 schedules attempt
        // 3; null is returned because the section yields no value.
        coordinator.scheduler.schedule(destination, attempt + 1);
        return null;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        a_2.e0((b_2.a_2) this.d, (ab_2) this.e, this.c, (b_2) listener);
    }
}
