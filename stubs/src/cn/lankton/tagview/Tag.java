// Stand-in for the lankton TagView library, which no registry serves: one tag, a plain TextView the
// app styles itself.
package cn.lankton.tagview;

import android.content.Context;
import android.widget.TextView;

public class Tag extends TextView {
    public Tag(Context context) {
        super(context);
    }
}
