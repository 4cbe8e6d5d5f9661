// Stand-in for the host IDE's API: a named background job; construct() runs in its own thread and
// finished() afterwards on the event dispatch thread.
package oracle.dbtools.raptor.utils;

import javax.swing.SwingUtilities;

public abstract class NamedSwingWorker {
    private final String name;
    private volatile Thread thread;
    private volatile Object value;

    public NamedSwingWorker(String name) {
        this.name = name;
    }

    /** The job; runs in the worker thread. */
    public abstract Object construct();

    /** Runs on the event dispatch thread once construct() has returned. */
    public void finished() {
    }

    public String getName() {
        return name;
    }

    public synchronized void start() {
        if (thread != null) {
            return;
        }
        Thread t = new Thread(() -> {
            try {
                value = construct();
            } finally {
                synchronized (NamedSwingWorker.this) {
                    thread = null;
                    NamedSwingWorker.this.notifyAll();
                }
                SwingUtilities.invokeLater(this::finished);
            }
        }, name == null ? "NamedSwingWorker" : name);
        thread = t;
        t.start();
    }

    /** Interrupts the worker thread. */
    public void interrupt() {
        Thread t = thread;
        if (t != null) {
            t.interrupt();
        }
    }

    /** Waits for construct() to return and gives its value (null if the waiting thread is interrupted). */
    public Object get() {
        synchronized (this) {
            while (thread != null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
        return value;
    }
}
