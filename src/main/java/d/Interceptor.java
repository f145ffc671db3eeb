/*
 * An interceptor receives a Chain, reads its request, and can call proceed with an N.
 */
package d;

import java.io.IOException;

public interface Interceptor {

    U intercept(Chain chain) throws IOException;

    interface Chain {
        N request();

        U proceed(N request) throws IOException;
    }
}
