/*
 * Subtype of Executor that adds no methods of its own.
 */
package app.resume.thread;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
