// Stand-in for Firebase datatransport's scheduler, named as merged dispatcher cases name it; only the SDK reaches it.
package transport.scheduling;

public class Scheduler {
}
