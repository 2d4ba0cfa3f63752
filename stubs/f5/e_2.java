// Stand-in for Crashlytics' origin analytics event logger: it logs through the analytics connector, which sends nothing.
package f5;

public final class e_2 {
    public final a5.a_2 connector;

    public e_2(a5.a_2 connector) {
        this.connector = connector;
    }
}
