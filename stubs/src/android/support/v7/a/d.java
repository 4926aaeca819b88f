/* Stand-in for the support library's compat activity base: a plain platform Activity. */
package android.support.v7.a;

import android.app.Activity;

public class d extends Activity {
}
