// Stand-in for a pigeon proxy object built for an API, which is not served here.
package M4;

public class q0 {
    private final f0_2 api;

    public q0(f0_2 api) {
        this.api = api;
    }

    public f0_2 getApi() {
        return api;
    }
}
