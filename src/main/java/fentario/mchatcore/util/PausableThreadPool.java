/*
 * Thread pool whose workers can be held back before each task starts. pause sets a flag under a
 * lock, beforeExecute makes each worker wait on a condition while the flag is set, and resume
 * clears the flag and wakes all waiting workers. Tasks already running are not stopped, and new
 * tasks keep queueing while the pool is paused.
 */
package fentario.mchatcore.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class PausableThreadPool extends ThreadPoolExecutor
{
    private boolean paused;
    private final ReentrantLock pauseLock;
    private final Condition resumed;

    public PausableThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue)
    {
        // Core and maximum size are both three, whatever sizes are passed.
        super(3, 3, keepAliveTime, unit, workQueue);
        paused = false;
        pauseLock = new ReentrantLock();
        resumed = pauseLock.newCondition();
    }

    public final void pause()
    {
        pauseLock.lock();
        try
        {
            paused = true;
        }
        finally
        {
            pauseLock.unlock();
        }
    }

    public final void resume()
    {
        pauseLock.lock();
        try
        {
            paused = false;
            resumed.signalAll();
        }
        finally
        {
            pauseLock.unlock();
        }
    }

    @Override
    protected final void beforeExecute(Thread t, Runnable r)
    {
        super.beforeExecute(t, r);
        pauseLock.lock();
        try
        {
            // A loop rather than a single await, so a spurious wakeup checks the flag again.
            while (paused)
            {
                resumed.await();
            }
        }
        catch (InterruptedException ie)
        {
            // Restores the interrupt flag, and the task then starts anyway.
            t.interrupt();
        }
        finally
        {
            pauseLock.unlock();
        }
    }
}
