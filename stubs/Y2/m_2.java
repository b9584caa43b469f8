// Stand-in for a Glide model loader chosen by an int kind, which is not served here.
package Y2;

import android.content.Context;

public class m_2 implements q_2 {
    private final Context context;
    private final int kind;

    public m_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
