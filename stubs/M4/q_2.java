// Stand-in for a camera plug-in default value built from an int, which is not served here.
package M4;

public class q_2 {
    private final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
