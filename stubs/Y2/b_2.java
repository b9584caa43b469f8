// Stand-in for a Glide model loader that wraps a source (a factory or another loader), which is not served here.
package Y2;

import android.content.Context;

public class b_2 implements q_2 {
    private final Context context;
    private final Object source;

    public b_2(Context context, Object source) {
        this.context = context;
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
